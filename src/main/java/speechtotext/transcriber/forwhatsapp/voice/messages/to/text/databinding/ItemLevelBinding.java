/*
 * Wraps one inflated item_level page in typed references to its bg image and level text. Both
 * inflate methods build the root and pass it to bind, which finds bg and then level and throws on
 * the first one missing, so a returned binding holds both. Nothing else is stored and the fields
 * never change.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of one item_level page, whose root must be a MaterialCardView.
 */
public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView level;

  /**
   * Private: only bind creates instances, after both lookups succeed.
   */
  private ItemLevelBinding(@NonNull MaterialCardView rootView, @NonNull ImageView bg,
      @NonNull TextView level) {
    this.rootView = rootView;
    this.bg = bg;
    this.level = level;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById searches below rootView and skips rootView itself, so the root cannot
      // stand in for bg.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.level;
      // A view with id level that is not a TextView makes this assignment throw ClassCastException
      // instead of the missing-view error.
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new ItemLevelBinding((MaterialCardView) rootView, bg, level);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
