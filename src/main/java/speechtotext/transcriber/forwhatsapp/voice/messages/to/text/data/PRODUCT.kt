/*
 * Lists store products: subscription tiers, time packs and a reward ad, each with a base SKU and,
 * for subscriptions, an offer id. Several entries share a base SKU and differ only by offer, such
 * as goldmonthly with base, discounted and trial.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data

enum class PRODUCT(var baseSku: String, var offerId: String?) {
    SILVER_MONTHLY("silvermonthly", "base"),
    SILVER_ANNUAL("silverannual", "base"),

    GOLD_MONTHLY("goldmonthly", "base"),
    GOLD_MONTHLY_DISCOUNTED("goldmonthly", "discounted"),
    GOLD_MONTHLY_TRIAL("goldmonthly", "trial"),
    GOLD_ANNUAL("goldannual", "base"),
    GOLD_ANNUAL_DISCOUNTED("goldannual", "discounted"),

    PLATINUM_MONTHLY("platinummonthly", "base"),
    PLATINUM_ANNUAL("platinumannual", "base"),

    SMALL_PACK("smallpack", null),
    MEDIUM_PACK("mediumpack", null),
    LARGE_PACK("largepack", null),
    EXTRA_LARGE_PACK("extralargepack", null),

    REWARD_AD("reward", null),

    OLD_MONTHLY("prem", null),
    OLD_YEARLY("prem_yearly", null);

    companion object {

        /**
         * Returns the first declared match, so goldmonthly always gives GOLD_MONTHLY, never its
         * discounted or trial variants; an unknown SKU gives null.
         */
        fun fromSKU(value: String): PRODUCT?{
            for(item in PRODUCT.values()){
                if(item.baseSku == value) return item
            }
            return null
        }

        /**
         * Collapses each subscription variant to its tier's monthly entry; every other entry has a
         * unique base SKU, so the fallback returns the entry itself.
         */
        public fun PRODUCT.getProductPlan(): PRODUCT {
            return when (this) {
                SILVER_MONTHLY -> SILVER_MONTHLY
                SILVER_ANNUAL -> SILVER_MONTHLY

                GOLD_MONTHLY -> GOLD_MONTHLY
                GOLD_MONTHLY_DISCOUNTED -> GOLD_MONTHLY
                GOLD_MONTHLY_TRIAL -> GOLD_MONTHLY
                GOLD_ANNUAL -> GOLD_MONTHLY
                GOLD_ANNUAL_DISCOUNTED -> GOLD_MONTHLY

                PLATINUM_MONTHLY -> PLATINUM_MONTHLY
                PLATINUM_ANNUAL -> PLATINUM_MONTHLY
                else -> fromSKU(this.baseSku)!!
            }
        }
    }
}
