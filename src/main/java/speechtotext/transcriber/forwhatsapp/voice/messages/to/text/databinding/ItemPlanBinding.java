/*
 * Wraps one inflated item_plan card in typed references to seven children: two linear layouts, an
 * image, a nested card and three texts. Both inflate methods build the root and pass it to bind,
 * which finds the children in a fixed order and throws on the first missing one, so a returned
 * binding always holds every view. Nothing else is stored, and the fields never change after
 * construction.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of one item_plan card, whose root must be a MaterialCardView.
 */
public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout featuresHolder;

  @NonNull
  public final ImageView level;

  @NonNull
  public final LinearLayout limitedOffer;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView timer;

  /**
   * Private, so every instance comes from bind after all seven lookups succeed.
   */
  private ItemPlanBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout featuresHolder,
      @NonNull ImageView level, @NonNull LinearLayout limitedOffer,
      @NonNull MaterialCardView materialCardView, @NonNull TextView text,
      @NonNull TextView textView10, @NonNull TextView timer) {
    this.rootView = rootView;
    this.featuresHolder = featuresHolder;
    this.level = level;
    this.limitedOffer = limitedOffer;
    this.materialCardView = materialCardView;
    this.text = text;
    this.textView10 = textView10;
    this.timer = timer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the card already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.features_holder;
      // The order features_holder, level, limited_offer, materialCardView, text, textView10, timer
      // decides the reported id: with level and timer both absent, level is named.
      LinearLayout featuresHolder = ViewBindings.findChildViewById(rootView, id);
      if (featuresHolder == null) {
        break missingId;
      }

      id = R.id.level;
      // ItemLevelBinding binds the same id level as a TextView; here a view under this id that is
      // not an ImageView throws ClassCastException on assignment.
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.limited_offer;
      LinearLayout limitedOffer = ViewBindings.findChildViewById(rootView, id);
      if (limitedOffer == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      // findChildViewById skips rootView itself, so this is a nested MaterialCardView and never
      // the root card.
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new ItemPlanBinding((MaterialCardView) rootView, featuresHolder, level, limitedOffer,
          materialCardView, text, textView10, timer);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
