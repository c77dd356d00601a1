/*
 * Holds typed references to the three required views of fragment_history: a TextView named empty,
 * a RecyclerView and textView2, all under a LinearLayout root. inflate builds the tree and leaves
 * every check to bind. bind resolves the ids in order and constructs the binding only if each one
 * is present; the first missing id ends the search with a NullPointerException. Because bind
 * accepts any root view, it serves both freshly inflated trees and trees built by other means.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the fragment_history layout, each of which must exist when
 * bound.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * Must be the androidx RecyclerView; a view of another class with this id fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root's layout_ attributes are dropped for lack of a parent, so
    // the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns only after all three views are found, so the fields of any binding handed back are
    // non-null.
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // If empty is found but recycler_view is not, the break fires here, the message names
      // recycler_view, and textView2 is never looked up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, empty, recyclerView, textView2);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package-qualified name, for example one ending in :id/textView2 when
    // that is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
