/*
 * Wraps one inflated item_pack card in typed references to its image and its minutes, price and
 * valued texts. Both inflate methods build the root and pass it to bind, which finds the four
 * children in a fixed order and throws on the first missing one, so a returned binding always
 * holds every view. The instance stores nothing else, and its fields never change after
 * construction.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of one item_pack card, whose root must be a CardView.
 */
public final class ItemPackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView valued;

  /**
   * Private, so instances come only from bind, with every view already found.
   */
  private ItemPackBinding(@NonNull CardView rootView, @NonNull ImageView img,
      @NonNull TextView minutesText, @NonNull TextView priceText, @NonNull TextView valued) {
    this.rootView = rootView;
    this.img = img;
    this.minutesText = minutesText;
    this.priceText = priceText;
    this.valued = valued;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the card attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemPackBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      // The order img, minutes_text, price_text, valued decides the reported id: if only
      // price_text and valued are absent, price_text is named.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.minutes_text;
      // A view with this id that is not a TextView throws ClassCastException here, not the
      // missing-view error.
      TextView minutesText = ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.valued;
      TextView valued = ViewBindings.findChildViewById(rootView, id);
      if (valued == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new ItemPackBinding((CardView) rootView, img, minutesText, priceText, valued);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full package:type/entry name of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
