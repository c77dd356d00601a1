/*
 * Gives typed access to the seventeen required views of fragment_home, held under a ScrollView
 * root. inflate inflates the layout unattached, adds it to the parent only when asked, and passes
 * the root to bind. bind resolves the ids one at a time in a fixed order, remembering the current
 * id. On the first miss it jumps out of the labeled block to throw a NullPointerException naming
 * that id; only when every view is found does it cast the root and call the private constructor.
 * Every public field is therefore a non-null view of its declared type inside the tree that
 * getRoot returns.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the fragment_home layout, each of which must exist when bound.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddMinutes;

  /**
   * Typed as a LinearLayout, unlike the Button fields around it, so the layout must use a
   * LinearLayout for this id or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnChangeLang;

  @NonNull
  public final Button btnCurrentPlan;

  @NonNull
  public final Button btnFile;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnHowToUse;

  @NonNull
  public final Button btnPremium;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final TextView currentPlan;

  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final SwitchCompat historySwitch;

  @NonNull
  public final ProgressBar limitProgress;

  @NonNull
  public final TextView minutesPerPlan;

  @NonNull
  public final FrameLayout nativeAdHolder;

  @NonNull
  public final TextView outputLang;

  @NonNull
  public final TextView textLimit;

  /**
   * Private and called only from bind, after each of the seventeen views has been found.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull Button btnAddMinutes,
      @NonNull LinearLayout btnChangeLang, @NonNull Button btnCurrentPlan, @NonNull Button btnFile,
      @NonNull Button btnHistory, @NonNull Button btnHowToUse, @NonNull Button btnPremium,
      @NonNull Button btnRateApp, @NonNull Button btnSupport, @NonNull TextView currentPlan,
      @NonNull SwitchCompat darkModeSwitch, @NonNull SwitchCompat historySwitch,
      @NonNull ProgressBar limitProgress, @NonNull TextView minutesPerPlan,
      @NonNull FrameLayout nativeAdHolder, @NonNull TextView outputLang,
      @NonNull TextView textLimit) {
    this.rootView = rootView;
    this.btnAddMinutes = btnAddMinutes;
    this.btnChangeLang = btnChangeLang;
    this.btnCurrentPlan = btnCurrentPlan;
    this.btnFile = btnFile;
    this.btnHistory = btnHistory;
    this.btnHowToUse = btnHowToUse;
    this.btnPremium = btnPremium;
    this.btnRateApp = btnRateApp;
    this.btnSupport = btnSupport;
    this.currentPlan = currentPlan;
    this.darkModeSwitch = darkModeSwitch;
    this.historySwitch = historySwitch;
    this.limitProgress = limitProgress;
    this.minutesPerPlan = minutesPerPlan;
    this.nativeAdHolder = nativeAdHolder;
    this.outputLang = outputLang;
    this.textLimit = textLimit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and nothing is
    // attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below so that
    // root remains the ScrollView, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a tree inflated just now goes through the full check, so a layout missing any of the
    // seventeen ids throws before any field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // The lookups stop at the first miss: if both btn_history and text_limit are missing, the
      // break happens at btn_history and text_limit is never searched.
      id = R.id.btn_add_minutes;
      Button btnAddMinutes = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMinutes == null) {
        break missingId;
      }

      id = R.id.btn_change_lang;
      LinearLayout btnChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLang == null) {
        break missingId;
      }

      id = R.id.btn_current_plan;
      Button btnCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentPlan == null) {
        break missingId;
      }

      id = R.id.btn_file;
      Button btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_history;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_how_to_use;
      Button btnHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToUse == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      Button btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_rate_app;
      Button btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btn_support;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.current_plan;
      TextView currentPlan = ViewBindings.findChildViewById(rootView, id);
      if (currentPlan == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      // Both switches must be the appcompat SwitchCompat; a platform Switch under dark_mode_switch
      // or history_switch fails the typed assignment with ClassCastException instead of taking the
      // missing-view path.
      SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.history_switch;
      SwitchCompat historySwitch = ViewBindings.findChildViewById(rootView, id);
      if (historySwitch == null) {
        break missingId;
      }

      id = R.id.limit_progress;
      ProgressBar limitProgress = ViewBindings.findChildViewById(rootView, id);
      if (limitProgress == null) {
        break missingId;
      }

      id = R.id.minutes_per_plan;
      TextView minutesPerPlan = ViewBindings.findChildViewById(rootView, id);
      if (minutesPerPlan == null) {
        break missingId;
      }

      id = R.id.nativeAdHolder;
      FrameLayout nativeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHolder == null) {
        break missingId;
      }

      id = R.id.output_lang;
      TextView outputLang = ViewBindings.findChildViewById(rootView, id);
      if (outputLang == null) {
        break missingId;
      }

      id = R.id.text_limit;
      // Last of the seventeen lookups; getting past it means every argument to the constructor
      // below is non-null.
      TextView textLimit = ViewBindings.findChildViewById(rootView, id);
      if (textLimit == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all lookups succeed; a root of another class
      // throws ClassCastException here.
      return new FragmentHomeBinding((ScrollView) rootView, btnAddMinutes, btnChangeLang,
          btnCurrentPlan, btnFile, btnHistory, btnHowToUse, btnPremium, btnRateApp, btnSupport,
          currentPlan, darkModeSwitch, historySwitch, limitProgress, minutesPerPlan, nativeAdHolder,
          outputLang, textLimit);
    }
    // Reached only through a break, so id is the failed lookup; getResourceName turns it into the
    // package-qualified form ending in :id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when current_plan is the first absent view the message ends in
    // :id/current_plan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
