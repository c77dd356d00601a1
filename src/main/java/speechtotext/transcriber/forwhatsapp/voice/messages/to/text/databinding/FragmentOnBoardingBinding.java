/*
 * Gives typed access to the five required views of fragment_on_boarding, a button, two texts, an
 * image and a FrameLayout named nativeAdHolder, under a LinearLayout root. inflate creates the
 * tree unattached, attaches it only on request, then hands the root to bind. bind checks the ids
 * in order and throws a NullPointerException naming the first one absent, so a returned binding
 * always has all five fields set.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the fragment_on_boarding layout, each of which must exist when
 * bound.
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout nativeAdHolder;

  @NonNull
  public final TextView title;

  private FragmentOnBoardingBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull TextView description, @NonNull ImageView img, @NonNull FrameLayout nativeAdHolder,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.description = description;
    this.img = img;
    this.nativeAdHolder = nativeAdHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the root loses its layout_ attributes and
    // the caller must place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout root rather than the parent; the parent, if
    // any, only provides layout params, and attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If description and img are both absent, the search already stopped at description, so the
      // message never mentions img.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nativeAdHolder;
      FrameLayout nativeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five views are found, so a missing view is
      // reported before a wrong root type.
      return new FragmentOnBoardingBinding((LinearLayout) rootView, btnContinue, description, img,
          nativeAdHolder, title);
    }
    // Reached only by a break; the resulting message is package-qualified, for example ending in
    // :id/title when the title view is the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
