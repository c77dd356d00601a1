package speechtotext.transcriber.forwhatsapp.voice.messages.to.text;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int _25d366 = 0x7f050000;
        public static final int bg_white = 0x7f050022;
        public static final int black = 0x7f050023;
        public static final int colorPrimary = 0x7f050036;
        public static final int gradient_00e676 = 0x7f050070;
        public static final int gradient_25d366 = 0x7f050071;
        public static final int gray = 0x7f050072;
        public static final int green = 0x7f050073;
        public static final int green_semi = 0x7f050074;
        public static final int ic_launcher_background = 0x7f050077;
        public static final int light_green = 0x7f050078;
        public static final int price = 0x7f050306;
        public static final int text_inactive = 0x7f05031b;
        public static final int white = 0x7f05031e;
    }

    public static final class dimen {
        private dimen() {}

        public static final int viewpager_current_item_horizontal_margin = 0x7f06031f;
        public static final int viewpager_next_item_visible = 0x7f060320;
    }

    public static final class drawable {
        private drawable() {}

        public static final int background = 0x7f07007f;
        public static final int bg_abstract = 0x7f070080;
        public static final int btn = 0x7f070081;
        public static final int btn_huge = 0x7f070086;
        public static final int btn_small = 0x7f07008b;
        public static final int cb_basic_off = 0x7f07008c;
        public static final int cb_basic_on = 0x7f07008d;
        public static final int checkbox_basic = 0x7f07008e;
        public static final int gradient_gold = 0x7f0700a9;
        public static final int gradient_green = 0x7f0700aa;
        public static final int gradient_platinum = 0x7f0700ab;
        public static final int gradient_silver = 0x7f0700ac;
        public static final int ic_ad = 0x7f0700ad;
        public static final int ic_arrow = 0x7f0700ae;
        public static final int ic_back = 0x7f0700b0;
        public static final int ic_close = 0x7f0700b9;
        public static final int ic_close_prem = 0x7f0700ba;
        public static final int ic_copy = 0x7f0700bb;
        public static final int ic_delete = 0x7f0700bc;
        public static final int ic_launcher_background = 0x7f0700be;
        public static final int ic_launcher_foreground = 0x7f0700bf;
        public static final int ic_send = 0x7f0700c8;
        public static final int ic_share = 0x7f0700c9;
        public static final int ic_star_gray = 0x7f0700ca;
        public static final int img_four_minute = 0x7f0700cb;
        public static final int img_onboard_first = 0x7f0700cc;
        public static final int img_onboard_paywall = 0x7f0700cd;
        public static final int img_onboard_second = 0x7f0700ce;
        public static final int img_onboard_third = 0x7f0700cf;
        public static final int img_one_minute = 0x7f0700d0;
        public static final int img_prem = 0x7f0700d1;
        public static final int img_status_gold = 0x7f0700d2;
        public static final int img_status_platinum = 0x7f0700d3;
        public static final int img_status_silver = 0x7f0700d4;
        public static final int img_step_one = 0x7f0700d5;
        public static final int img_step_three = 0x7f0700d6;
        public static final int img_step_two = 0x7f0700d7;
        public static final int img_three_minute = 0x7f0700d8;
        public static final int img_two_minute = 0x7f0700d9;
        public static final int limited_offer_bg = 0x7f0700da;
        public static final int logo = 0x7f0700db;
        public static final int premium_badge = 0x7f070123;
        public static final int round_stroke = 0x7f070124;
        public static final int shop_abstract = 0x7f070125;
        public static final int shop_coins = 0x7f070126;
        public static final int shop_zone = 0x7f070127;
        public static final int star = 0x7f070128;
        public static final int stroke_bg = 0x7f070129;
        public static final int white_overlay = 0x7f07012d;
    }

    public static final class font {
        private font() {}

        public static final int black = 0x7f080000;
        public static final int bold = 0x7f080001;
        public static final int light = 0x7f080002;
        public static final int regular = 0x7f080003;
        public static final int spectral_bold = 0x7f080004;
        public static final int spectral_medium = 0x7f080005;
        public static final int spectral_regular = 0x7f080006;
    }

    public static final class id {
        private id() {}

        public static final int action_guideFragment_to_homeFragment = 0x7f09003d;
        public static final int action_guideFragment_to_premiumActivity = 0x7f09003e;
        public static final int action_homeFragment_to_guideFragment = 0x7f09003f;
        public static final int action_homeFragment_to_historyFragment = 0x7f090040;
        public static final int action_homeFragment_to_premiumActivity = 0x7f090041;
        public static final int action_homeFragment_to_shopFragment = 0x7f090042;
        public static final int action_onBoardingFragment_self = 0x7f090049;
        public static final int action_onBoardingFragment_to_homeFragment = 0x7f09004a;
        public static final int action_onBoardingFragment_to_onBoardingPaywallFragment = 0x7f09004b;
        public static final int action_onBoardingPaywallFragment_to_homeFragment = 0x7f09004c;
        public static final int action_shopFragment_to_premiumActivity = 0x7f09004d;
        public static final int action_splashFragment_to_guideFragment = 0x7f09004e;
        public static final int action_splashFragment_to_homeFragment = 0x7f09004f;
        public static final int action_splashFragment_to_onBoardingFragment = 0x7f090050;
        public static final int ad_body = 0x7f090054;
        public static final int ad_call_to_action = 0x7f090055;
        public static final int ad_media = 0x7f090058;
        public static final int annual_checkbox = 0x7f090064;
        public static final int annual_description = 0x7f090065;
        public static final int annual_price = 0x7f090066;
        public static final int appbarlayout = 0x7f090069;
        public static final int bg = 0x7f090076;
        public static final int btn_add_minutes = 0x7f090082;
        public static final int btn_annual = 0x7f090083;
        public static final int btn_change_lang = 0x7f090084;
        public static final int btn_close = 0x7f090085;
        public static final int btn_contact = 0x7f090086;
        public static final int btn_continue = 0x7f090087;
        public static final int btn_copy = 0x7f090088;
        public static final int btn_current_plan = 0x7f090089;
        public static final int btn_dark_mode = 0x7f09008a;
        public static final int btn_delete = 0x7f09008b;
        public static final int btn_file = 0x7f09008c;
        public static final int btn_history = 0x7f09008d;
        public static final int btn_history_enabled = 0x7f09008e;
        public static final int btn_how_to_use = 0x7f09008f;
        public static final int btn_monthly = 0x7f090090;
        public static final int btn_next = 0x7f090091;
        public static final int btn_open_wavo = 0x7f090092;
        public static final int btn_premium = 0x7f090093;
        public static final int btn_purchase = 0x7f090094;
        public static final int btn_rate_app = 0x7f090095;
        public static final int btn_restore = 0x7f090096;
        public static final int btn_share = 0x7f090097;
        public static final int btn_support = 0x7f090098;
        public static final int btn_unlock = 0x7f090099;
        public static final int btn_upgrade = 0x7f09009a;
        public static final int cardView = 0x7f09009f;
        public static final int cardView2 = 0x7f0900a0;
        public static final int card_file = 0x7f0900a1;
        public static final int coins = 0x7f0900b4;
        public static final int collapsingtoolbarlayout = 0x7f0900b6;
        public static final int constraintLayout = 0x7f0900ba;
        public static final int content = 0x7f0900bc;
        public static final int coordinator = 0x7f0900c0;
        public static final int current_plan = 0x7f0900c5;
        public static final int dark_mode_switch = 0x7f0900ca;
        public static final int date = 0x7f0900cb;
        public static final int description = 0x7f0900d3;
        public static final int empty = 0x7f0900f2;
        public static final int features_holder = 0x7f0900fb;
        public static final int guideFragment = 0x7f090115;
        public static final int guideline = 0x7f090116;
        public static final int headline = 0x7f090118;
        public static final int historyFragment = 0x7f09011a;
        public static final int history_switch = 0x7f09011b;
        public static final int homeFragment = 0x7f09011e;
        public static final int icon = 0x7f090121;
        public static final int imageView = 0x7f090128;
        public static final int imageView2 = 0x7f090129;
        public static final int imageView3 = 0x7f09012a;
        public static final int imageView4 = 0x7f09012b;
        public static final int img = 0x7f09012c;
        public static final int languageCode = 0x7f090138;
        public static final int languageName = 0x7f090139;
        public static final int level = 0x7f09013e;
        public static final int limit_progress = 0x7f090140;
        public static final int limited_offer = 0x7f090141;
        public static final int linearLayout = 0x7f090145;
        public static final int linearLayout2 = 0x7f090146;
        public static final int linearLayout3 = 0x7f090147;
        public static final int linearLayout9 = 0x7f090148;
        public static final int materialCardView = 0x7f090152;
        public static final int maybe_later = 0x7f090168;
        public static final int minutes_per_plan = 0x7f09016d;
        public static final int minutes_text = 0x7f09016e;
        public static final int monthly_checkbox = 0x7f090175;
        public static final int monthly_description = 0x7f090176;
        public static final int monthly_price = 0x7f090177;
        public static final int nativeAdHolder = 0x7f090191;
        public static final int nav_graph_xml = 0x7f090193;
        public static final int nav_host_fragment = 0x7f090194;
        public static final int onBoardingFragment = 0x7f0901aa;
        public static final int onBoardingPaywallFragment = 0x7f0901ab;
        public static final int output_lang = 0x7f0901bc;
        public static final int prem_banner = 0x7f0901cd;
        public static final int premiumActivity = 0x7f0901ce;
        public static final int price = 0x7f0901d0;
        public static final int price_text = 0x7f0901d1;
        public static final int progress = 0x7f0901d2;
        public static final int recycler_minutes = 0x7f0901d8;
        public static final int recycler_plans = 0x7f0901d9;
        public static final int recycler_view = 0x7f0901da;
        public static final int result_text = 0x7f0901dc;
        public static final int root = 0x7f0901e2;
        public static final int shopFragment = 0x7f0901ff;
        public static final int splashFragment = 0x7f090211;
        public static final int text = 0x7f090235;
        public static final int textView = 0x7f09023c;
        public static final int textView10 = 0x7f09023d;
        public static final int textView2 = 0x7f09023e;
        public static final int textView36 = 0x7f09023f;
        public static final int textView360 = 0x7f090240;
        public static final int textView4 = 0x7f090241;
        public static final int textView5 = 0x7f090242;
        public static final int textView6 = 0x7f090243;
        public static final int textView7 = 0x7f090244;
        public static final int textView8 = 0x7f090245;
        public static final int textView9 = 0x7f090246;
        public static final int text_limit = 0x7f09024a;
        public static final int timer = 0x7f090252;
        public static final int title = 0x7f090253;
        public static final int toolbar = 0x7f090257;
        public static final int unifiedNativeAdView = 0x7f090264;
        public static final int valued = 0x7f090269;
        public static final int view = 0x7f09026b;
        public static final int welcome1 = 0x7f090274;
        public static final int welcome2 = 0x7f090275;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0c001c;
        public static final int activity_premium = 0x7f0c001d;
        public static final int activity_transcribe = 0x7f0c001e;
        public static final int dialog_language_picker = 0x7f0c0035;
        public static final int fragment_guide = 0x7f0c0036;
        public static final int fragment_history = 0x7f0c0037;
        public static final int fragment_home = 0x7f0c0038;
        public static final int fragment_on_boarding = 0x7f0c0039;
        public static final int fragment_on_boarding_paywall = 0x7f0c003a;
        public static final int fragment_shop = 0x7f0c003b;
        public static final int fragment_splash = 0x7f0c003c;
        public static final int item_history = 0x7f0c003d;
        public static final int item_level = 0x7f0c003e;
        public static final int item_pack = 0x7f0c003f;
        public static final int item_plan = 0x7f0c0040;
        public static final int language_item = 0x7f0c0041;
        public static final int native_big_one = 0x7f0c0075;
        public static final int prem_feature = 0x7f0c007c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;
    }

    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 0x7f0f0000;
    }

    public static final class string {
        private string() {}

        public static final int _0_minutes = 0x7f120000;
        public static final int _10_minutes_left = 0x7f120001;
        public static final int _30_minutes = 0x7f120002;
        public static final int _50_discount_gold = 0x7f120003;
        public static final int _60_minutes = 0x7f120004;
        public static final int _99_languages_supported = 0x7f120005;
        public static final int _minutes_30 = 0x7f120006;
        public static final int _minutes_60 = 0x7f120007;
        public static final int ad_offer = 0x7f120023;
        public static final int add_1_minute = 0x7f120024;
        public static final int add_minutes = 0x7f120025;
        public static final int additional_minutes = 0x7f120026;
        public static final int ai_powered_trans = 0x7f120027;
        public static final int annual_description = 0x7f120029;
        public static final int annual_price = 0x7f12002a;
        public static final int anual = 0x7f12002b;
        public static final int app_name = 0x7f12002c;
        public static final int audio_file = 0x7f12002e;
        public static final int auto = 0x7f12002f;
        public static final int become_a_premium_user = 0x7f120030;
        public static final int best_value = 0x7f120031;
        public static final int buy_extra_minutes_or_premium_unlimited_version = 0x7f120038;
        public static final int choose_transcriber_from_share_menu = 0x7f120043;
        public static final int click_the_share_icon_on_the_top_bar = 0x7f120045;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120046;
        public static final int contact_us = 0x7f120059;
        public static final int continue_ = 0x7f12005a;
        public static final int dark_mode = 0x7f12005c;
        public static final int default_web_client_id = 0x7f12005d;
        public static final int discount = 0x7f12005e;
        public static final int elevate_your_experience = 0x7f12005f;
        public static final int elevate_your_experience_emoji = 0x7f120060;
        public static final int experience_the_gold_standard = 0x7f120063;
        public static final int file_transcribe_descr = 0x7f12006b;
        public static final int free = 0x7f12006c;
        public static final int gcm_defaultSenderId = 0x7f12006d;
        public static final int gold = 0x7f12006e;
        public static final int google_api_key = 0x7f12006f;
        public static final int google_app_id = 0x7f120070;
        public static final int google_crash_reporting_api_key = 0x7f120071;
        public static final int google_storage_bucket = 0x7f120072;
        public static final int high_accuracy = 0x7f120074;
        public static final int history = 0x7f120075;
        public static final int history_is_empty = 0x7f120076;
        public static final int how_to_use = 0x7f120077;
        public static final int limit = 0x7f12007a;
        public static final int limited_offer = 0x7f12007b;
        public static final int maybe_later = 0x7f1200a2;
        public static final int minutes = 0x7f1200a3;
        public static final int minutes_added = 0x7f1200a4;
        public static final int minutes_per_month = 0x7f1200a5;
        public static final int monthly = 0x7f1200a6;
        public static final int monthly_description = 0x7f1200a7;
        public static final int monthly_price_placeholder = 0x7f1200a8;
        public static final int next = 0x7f1200ec;
        public static final int no_ads = 0x7f1200ed;
        public static final int only_per_month = 0x7f1200f8;
        public static final int open_wavo = 0x7f1200f9;
        public static final int output_language = 0x7f1200fa;
        public static final int paywall_onboard_price_and_cond = 0x7f120100;
        public static final int plans = 0x7f120101;
        public static final int platinum = 0x7f120102;
        public static final int platinum_feature_1 = 0x7f120103;
        public static final int prem_banner_description = 0x7f120104;
        public static final int prem_banner_title = 0x7f120105;
        public static final int prem_conditions = 0x7f120106;
        public static final int prem_descr = 0x7f120107;
        public static final int prem_descr_new = 0x7f120108;
        public static final int premium = 0x7f120109;
        public static final int premium_support = 0x7f12010a;
        public static final int press_and_hold_voice_message_in_your_chat = 0x7f12010b;
        public static final int price_placeholder = 0x7f12010c;
        public static final int price_text = 0x7f12010d;
        public static final int project_id = 0x7f12010e;
        public static final int rate_app = 0x7f12010f;
        public static final int reminder = 0x7f120110;
        public static final int reminder_text = 0x7f120111;
        public static final int remove_limits = 0x7f120112;
        public static final int restore_purchases = 0x7f120113;
        public static final int save_history = 0x7f12011b;
        public static final int seconds = 0x7f120120;
        public static final int silver = 0x7f120123;
        public static final int silver_feature_1 = 0x7f120124;
        public static final int special_offer_just_for_you = 0x7f120125;
        public static final int speech_to_text = 0x7f120126;
        public static final int start = 0x7f120127;
        public static final int start_free_trial = 0x7f120128;
        public static final int start_now = 0x7f120129;
        public static final int step_1 = 0x7f12012b;
        public static final int step_2 = 0x7f12012c;
        public static final int step_3 = 0x7f12012d;
        public static final int support = 0x7f12012e;
        public static final int support_99 = 0x7f12012f;
        public static final int t_unlock_all_features_60_minutes_month_24_7_priority_support_99_languages = 0x7f120130;
        public static final int thank_you_for_purchase_restarting_app_to_apply = 0x7f120131;
        public static final int these_minutes_are_not_added_to_your_account_every_month_but_they_do_not_disappear_after_a_month_you_can_use_them_until_you_spend_them_all = 0x7f120132;
        public static final int transcribe = 0x7f120133;
        public static final int transcribe_from_file = 0x7f120134;
        public static final int transcribe_messages = 0x7f120135;
        public static final int transcribe_voice_messages = 0x7f120136;
        public static final int transcribe_with_ai = 0x7f120137;
        public static final int transcribed = 0x7f120138;
        public static final int unlimited_minutes = 0x7f120139;
        public static final int unlimited_transcription = 0x7f12013a;
        public static final int unlock_gold_access = 0x7f12013b;
        public static final int unlock_silver_access = 0x7f12013c;
        public static final int unlock_the_gold_version_at_50_off_hurry_limited_time_offer = 0x7f12013d;
        public static final int unlock_unlimited_access_with_platinum_plan = 0x7f12013e;
        public static final int upgrade = 0x7f12013f;
        public static final int usage_exceed = 0x7f120140;
        public static final int view_transcription = 0x7f120141;
        public static final int voice_messages_transcriber = 0x7f120142;
        public static final int watch_ad = 0x7f120143;
        public static final int wavo = 0x7f120145;
        public static final int welcome = 0x7f120146;
        public static final int welcome_onboard = 0x7f120147;
        public static final int welcome_to_wavo = 0x7f120148;
        public static final int yearly = 0x7f120149;
        public static final int your_current_plan_is_s = 0x7f12014a;
    }

    public static final class style {
        private style() {}

        public static final int GrayStarTextView = 0x7f130123;
        public static final int Theme_WhatsappTranscribe = 0x7f130274;
        public static final int Widget_App_CardView = 0x7f1302e7;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150002;
    }
}
