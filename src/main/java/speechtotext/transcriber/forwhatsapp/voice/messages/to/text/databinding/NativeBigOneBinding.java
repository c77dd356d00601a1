/*
 * Binds the native_big_one layout, whose root is a CardView, to typed references for its ad body,
 * call-to-action button, media view, headline, icon and NativeAdView. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up each child by id and builds the holder only if all six are found. The
 * fields are final and set once in the private constructor, so a holder keeps the same views for
 * its whole life.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

public final class NativeBigOneBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView unifiedNativeAdView;

  private NativeBigOneBinding(@NonNull CardView rootView, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull MediaView adMedia, @NonNull TextView headline,
      @NonNull ImageView icon, @NonNull NativeAdView unifiedNativeAdView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.headline = headline;
    this.icon = icon;
    this.unifiedNativeAdView = unifiedNativeAdView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBigOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBigOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attach, and the view is added by hand afterwards, so root stays
    // the layout's own CardView rather than the parent that attaching would return. bind relies on
    // that for its cast, and the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.native_big_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBigOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still
    // holding the id that was not found. For example, if the headline is missing, id equals
    // R.id.headline when the block exits.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.unifiedNativeAdView;
      NativeAdView unifiedNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (unifiedNativeAdView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires rootView to be a CardView,
      // the root type of this layout.
      return new NativeBigOneBinding((CardView) rootView, adBody, adCallToAction, adMedia,
          headline, icon, unifiedNativeAdView);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
