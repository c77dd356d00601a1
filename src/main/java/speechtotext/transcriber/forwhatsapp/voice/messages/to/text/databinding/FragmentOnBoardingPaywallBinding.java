/*
 * Gives typed access to the three required views of fragment_on_boarding_paywall, a continue
 * button and two text views, maybeLater and priceText, under a LinearLayout root. inflate builds
 * the tree, attaches it only on request, and passes its root to bind. bind returns a binding only
 * when all three ids resolve, and otherwise throws, naming the first one missing.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the fragment_on_boarding_paywall layout, each of which must
 * exist when bound.
 */
public final class FragmentOnBoardingPaywallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView maybeLater;

  @NonNull
  public final TextView priceText;

  private FragmentOnBoardingPaywallBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull TextView maybeLater, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.maybeLater = maybeLater;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and the root's layout_ attributes are dropped for lack of a parent; the
    // caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout root for bind; with attachToParent set to
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_on_boarding_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingPaywallBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the failed lookup, skipping the return.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.maybe_later;
      TextView maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      // If maybe_later was found but price_text is not, the message names price_text; the order of
      // these three lookups decides which id is reported.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only once all three
      // views have been found.
      return new FragmentOnBoardingPaywallBinding((LinearLayout) rootView, btnContinue, maybeLater,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the package-qualified name, for example one ending in :id/maybe_later when
    // that view is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
