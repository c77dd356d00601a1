/*
 * Wraps the fragment_guide view tree, which has one required child, btn_continue. inflate creates
 * the tree unattached, adds it to a parent only when asked, and passes the root to bind; bind
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed reference to the continue button of the fragment_guide layout, whose root must be a
 * LinearLayout.
 */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here supplies layout params for the root but is not attached to. root stays
    // the layout's own root, and attachToParent set to true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block and skips the return, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a tree that both lacks the button and
      // has a different root type reports the missing button, not a ClassCastException.
      return new FragmentGuideBinding((LinearLayout) rootView, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after the break, so the message always names btn_continue, in package-qualified
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
