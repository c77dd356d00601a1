/*
 * Gives typed access to the activity_transcribe view tree, whose root must be a LinearLayout.
 * Either inflate overload inflates the layout unattached, adds it to a parent only on request,
 * then passes the root to bind. bind resolves twelve ids one after another and builds the binding
 * only when all were found; otherwise it throws, naming the first gap. The private constructor
 * only stores the views, so every public field points into the same tree that getRoot returns.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the activity_transcribe layout, each of which must exist when
 * bound.
 */
public final class ActivityTranscribeBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, so callers can use LinearLayout methods on
   * the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final Button btnOpenWavo;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FrameLayout nativeAdHolder;

  @NonNull
  public final CardView premBanner;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views only from bind, which has already checked that each one is present, so the
   * constructor does no checks of its own.
   */
  private ActivityTranscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull Button btnOpenWavo, @NonNull ImageView btnPremium, @NonNull ImageView btnShare,
      @NonNull Button btnUnlock, @NonNull LinearLayout linearLayout2,
      @NonNull FrameLayout nativeAdHolder, @NonNull CardView premBanner, @NonNull TextView price,
      @NonNull ProgressBar progress, @NonNull TextView resultText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnOpenWavo = btnOpenWavo;
    this.btnPremium = btnPremium;
    this.btnShare = btnShare;
    this.btnUnlock = btnUnlock;
    this.linearLayout2 = linearLayout2;
    this.nativeAdHolder = nativeAdHolder;
    this.premBanner = premBanner;
    this.price = price;
    this.progress = progress;
    this.resultText = resultText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityTranscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_transcribe, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps root as the layout's
    // root, because inflating with attach set to true returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking happens for every inflation, so a layout without one of the twelve ids throws
    // before any caller touches a field.
    return bind(root);
  }

  @NonNull
  public static ActivityTranscribeBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is updated before each lookup, so if both btn_share and toolbar are absent the break
      // happens while id still holds btn_share, and the message names it.
      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_open_wavo;
      Button btnOpenWavo = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWavo == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.nativeAdHolder;
      FrameLayout nativeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHolder == null) {
        break missingId;
      }

      id = R.id.prem_banner;
      CardView premBanner = ViewBindings.findChildViewById(rootView, id);
      if (premBanner == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view found here is cast to androidx.appcompat.widget.Toolbar, so a platform
      // android.widget.Toolbar with this id throws ClassCastException. This is the last lookup, so
      // reaching the return below means all twelve views were found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new ActivityTranscribeBinding((LinearLayout) rootView, btnCopy, btnOpenWavo,
          btnPremium, btnShare, btnUnlock, linearLayout2, nativeAdHolder, premBanner, price,
          progress, resultText, toolbar);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The name in the message is package-qualified, ending for example in :id/prem_banner when
    // that view is the one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
