/*
 * Wraps an inflated fragment_shop layout in typed, final references to its coins text, one image
 * and two recycler lists. Both inflate methods build the root from the layout and hand it to bind,
 * which does every lookup, so a direct bind call must pass a root made from the same layout. bind
 * finds the four children in a fixed order and fails on the first one absent, so a returned
 * binding always holds every view. Instances keep no other state and never change after
 * construction.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * Typed references to the views of the fragment_shop layout, each of which must exist when bound.
 */
public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView recyclerMinutes;

  @NonNull
  public final RecyclerView recyclerPlans;

  /**
   * Private, so every instance comes from bind and each field has already been checked non-null.
   */
  private FragmentShopBinding(@NonNull ScrollView rootView, @NonNull TextView coins,
      @NonNull ImageView imageView3, @NonNull RecyclerView recyclerMinutes,
      @NonNull RecyclerView recyclerPlans) {
    this.rootView = rootView;
    this.coins = coins;
    this.imageView3 = imageView3;
    this.recyclerMinutes = recyclerMinutes;
    this.recyclerPlans = recyclerPlans;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are dropped, since LayoutInflater needs a
    // parent to build LayoutParams from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coins;
      // Lookups go in the order coins, imageView3, recycler_minutes, recycler_plans: if coins and
      // recycler_plans were both absent, the message would name coins.
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.recycler_minutes;
      RecyclerView recyclerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMinutes == null) {
        break missingId;
      }

      id = R.id.recycler_plans;
      RecyclerView recyclerPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlans == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new FragmentShopBinding((ScrollView) rootView, coins, imageView3, recyclerMinutes,
          recyclerPlans);
    }
    // Reached only by a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
