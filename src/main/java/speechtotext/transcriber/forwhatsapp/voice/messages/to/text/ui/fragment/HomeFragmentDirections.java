/*
 * Builds navigation directions from the home screen. History and premium need only an action id,
 * while guide and shop each carry one argument. Those two return mutable direction objects whose
 * setter stores the value in a map. Their getArguments turns the map into a Bundle, filling a
 * default when no setter was called. Equality and hashing of these objects combine the argument
 * with the action id.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPremiumActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_premiumActivity);
  }

  @NonNull
  public static ActionHomeFragmentToGuideFragment actionHomeFragmentToGuideFragment() {
    // The returned object starts with no firstEnter stored, and getArguments sends true unless
    // setFirstEnter is called.
    return new ActionHomeFragmentToGuideFragment();
  }

  @NonNull
  public static ActionHomeFragmentToShopFragment actionHomeFragmentToShopFragment() {
    // The shop direction also starts empty, and getArguments sends pos 0 unless setPos is called.
    return new ActionHomeFragmentToShopFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_historyFragment);
  }

  /**
   * Carries the firstEnter flag under the same key name that GuideFragmentArgs.fromBundle reads
   * back.
   */
  public static class ActionHomeFragmentToGuideFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToGuideFragment() {
    }

    @NonNull
    public ActionHomeFragmentToGuideFragment setFirstEnter(boolean firstEnter) {
      // Returns this so calls can chain, as in
      // actionHomeFragmentToGuideFragment().setFirstEnter(false).
      this.arguments.put("firstEnter", firstEnter);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("firstEnter")) {
        boolean firstEnter = (boolean) arguments.get("firstEnter");
        __result.putBoolean("firstEnter", firstEnter);
      } else {
        // Writing true for a missing key matches the default that GuideFragmentArgs.fromBundle
        // applies on the receiving side.
        __result.putBoolean("firstEnter", true);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_guideFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstEnter() {
      return (boolean) arguments.get("firstEnter");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToGuideFragment that = (ActionHomeFragmentToGuideFragment) object;
      // Key presence is compared first, so a direction with firstEnter set explicitly differs from
      // one left at its default.
      if (arguments.containsKey("firstEnter") != that.arguments.containsKey("firstEnter")) {
        return false;
      }
      if (getFirstEnter() != that.getFirstEnter()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFirstEnter() ? 1 : 0);
      // The action id is folded in after the argument: firstEnter true gives 31*(31*1+1)+actionId
      // = 992 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToGuideFragment(actionId=" + getActionId() + "){"
          + "firstEnter=" + getFirstEnter()
          + "}";
    }
  }

  /**
   * Carries a pos index under the same key that ShopFragmentArgs reads back.
   */
  public static class ActionHomeFragmentToShopFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToShopFragment() {
    }

    @NonNull
    public ActionHomeFragmentToShopFragment setPos(int pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pos")) {
        int pos = (int) arguments.get("pos");
        __result.putInt("pos", pos);
      } else {
        // With no setPos call the Bundle holds pos 0, the same default ShopFragmentArgs applies
        // when reading.
        __result.putInt("pos", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_shopFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPos() {
      return (int) arguments.get("pos");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToShopFragment that = (ActionHomeFragmentToShopFragment) object;
      if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
        return false;
      }
      if (getPos() != that.getPos()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, pos 2 gives 31*1+2 = 33, and then 31*33 + actionId = 1023 + actionId.
      result = 31 * result + getPos();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToShopFragment(actionId=" + getActionId() + "){"
          + "pos=" + getPos()
          + "}";
    }
  }
}
