/*
 * Builds the navigation request that moves from the shop screen to the premium activity, carrying
 * one optional int argument, "pos". A caller gets an instance from the static factory, may chain
 * setPos, and can then pass it to AndroidX navigation, which reads getActionId for the route and
 * getArguments for the Bundle. A value given to setPos stays in a per-instance map until
 * getArguments copies it out.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

public class ShopFragmentDirections {
  private ShopFragmentDirections() {
  }

  public static ActionShopFragmentToPremiumActivity actionShopFragmentToPremiumActivity() {
    return new ActionShopFragmentToPremiumActivity();
  }

  public static class ActionShopFragmentToPremiumActivity implements NavDirections {
    /**
     * Holds only the arguments set explicitly; a missing key means the default is used when the
     * Bundle is built.
     */
    private final HashMap arguments = new HashMap();

    private ActionShopFragmentToPremiumActivity() {
    }

    @NonNull
    public ActionShopFragmentToPremiumActivity setPos(int pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The destination always receives "pos". setPos(2) yields pos=2, and no setPos call yields
      // pos=0.
      if (arguments.containsKey("pos")) {
        int pos = (int) arguments.get("pos");
        __result.putInt("pos", pos);
      } else {
        __result.putInt("pos", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_shopFragment_to_premiumActivity;
    }

    @SuppressWarnings("unchecked")
    public int getPos() {
      // Requires setPos to have been called first, because unboxing the absent map entry throws a
      // NullPointerException instead of returning the default 0.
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
      ActionShopFragmentToPremiumActivity that = (ActionShopFragmentToPremiumActivity) object;
      // Checks presence before value, so an instance with setPos(0) is not equal to one with no
      // setPos call, even though both produce the same Bundle.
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
      // Combines pos and the action id as 31*(31+pos)+actionId, so pos=2 contributes 1023 before
      // the id is added.
      result = 31 * result + getPos();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShopFragmentToPremiumActivity(actionId=" + getActionId() + "){"
          + "pos=" + getPos()
          + "}";
    }
  }
}
