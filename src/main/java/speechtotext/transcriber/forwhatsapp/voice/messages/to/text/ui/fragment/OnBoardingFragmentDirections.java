/*
 * Builds navigation directions from the onboarding screen. ActionOnBoardingFragmentSelf carries a
 * pos argument, while the paywall and home actions carry only an action id. The pos-carrying
 * object stores pos in a map. Its getArguments turns the map into a Bundle, writing 0 if setPos
 * was never called, which is the default OnBoardingFragmentArgs.fromBundle applies when reading it
 * back.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

public class OnBoardingFragmentDirections {
  private OnBoardingFragmentDirections() {
  }

  @NonNull
  public static ActionOnBoardingFragmentSelf actionOnBoardingFragmentSelf() {
    // The returned object starts with no pos stored; setPos chains on it.
    return new ActionOnBoardingFragmentSelf();
  }

  @NonNull
  public static NavDirections actionOnBoardingFragmentToOnBoardingPaywallFragment() {
    return new ActionOnlyNavDirections(R.id.action_onBoardingFragment_to_onBoardingPaywallFragment);
  }

  @NonNull
  public static NavDirections actionOnBoardingFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_onBoardingFragment_to_homeFragment);
  }

  public static class ActionOnBoardingFragmentSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOnBoardingFragmentSelf() {
    }

    /**
     * Adds argument "pos"
     */
    @NonNull
    public ActionOnBoardingFragmentSelf setPos(int pos) {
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
        // With no setPos call the Bundle holds pos 0, matching OnBoardingFragmentArgs' default.
        __result.putInt("pos", 0);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_onBoardingFragment_self;
    }

    /**
     * Gets pos
     */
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
      ActionOnBoardingFragmentSelf that = (ActionOnBoardingFragmentSelf) object;
      // Key presence is compared first, so an explicit pos 0 differs from an unset pos.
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
      // For example, pos 1 gives 31*1+1 = 32, and then 31*32 + actionId = 992 + actionId.
      result = 31 * result + getPos();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOnBoardingFragmentSelf(actionId=" + getActionId() + "){"
          + "pos=" + getPos()
          + "}";
    }
  }
}
