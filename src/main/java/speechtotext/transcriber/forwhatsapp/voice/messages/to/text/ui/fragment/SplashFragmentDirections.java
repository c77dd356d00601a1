/*
 * Creates the navigation requests that leave the splash screen for one of three destinations:
 * guide, home or onboarding. The home route takes no arguments, so it uses the library's
 * ActionOnlyNavDirections with only the action id. The guide and onboarding routes each have a
 * builder class that keeps one optional argument in its own map and fills in a default when
 * getArguments builds the Bundle. Callers get an instance from a static factory, may chain the
 * setter, and then pass it to navigation.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

/**
 * The private constructor leaves the static factory methods as the only entry points.
 */
public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static ActionSplashFragmentToGuideFragment actionSplashFragmentToGuideFragment() {
    return new ActionSplashFragmentToGuideFragment();
  }

  @NonNull
  public static NavDirections actionSplashFragmentToHomeFragment() {
    // No argument map is needed here, so the Bundle for this route carries no values set in this
    // class.
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment);
  }

  @NonNull
  public static ActionSplashFragmentToOnBoardingFragment actionSplashFragmentToOnBoardingFragment() {
    return new ActionSplashFragmentToOnBoardingFragment();
  }

  public static class ActionSplashFragmentToGuideFragment implements NavDirections {
    /**
     * Records whether firstEnter was set; when it was not, the default below applies.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToGuideFragment() {
    }

    @NonNull
    public ActionSplashFragmentToGuideFragment setFirstEnter(boolean firstEnter) {
      // The boolean is autoboxed into the map, and a later call replaces an earlier value.
      this.arguments.put("firstEnter", firstEnter);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unless setFirstEnter(false) was called, the guide screen receives firstEnter=true, so an
      // instance built without the setter still sends a value.
      if (arguments.containsKey("firstEnter")) {
        boolean firstEnter = (boolean) arguments.get("firstEnter");
        __result.putBoolean("firstEnter", firstEnter);
      } else {
        __result.putBoolean("firstEnter", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_splashFragment_to_guideFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstEnter() {
      // Call setFirstEnter first, because reading the absent entry unboxes null and throws a
      // NullPointerException instead of giving the default true.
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
      ActionSplashFragmentToGuideFragment that = (ActionSplashFragmentToGuideFragment) object;
      // An explicit setFirstEnter(true) and an unset instance build the same Bundle, yet they
      // count as unequal because presence is compared first.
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
      // The boolean counts as 1 or 0, so true gives 31*(31+1)=992 before the action id is added.
      result = 31 * result + (getFirstEnter() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToGuideFragment(actionId=" + getActionId() + "){"
          + "firstEnter=" + getFirstEnter()
          + "}";
    }
  }

  public static class ActionSplashFragmentToOnBoardingFragment implements NavDirections {
    /**
     * Same pattern as the guide builder, but with an int "pos" that defaults to 0.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToOnBoardingFragment() {
    }

    @NonNull
    public ActionSplashFragmentToOnBoardingFragment setPos(int pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Without setPos the onboarding screen gets pos=0, and setPos(3) sends pos=3.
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
      return R.id.action_splashFragment_to_onBoardingFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPos() {
      // Only valid after setPos, since the unboxing cast fails on the missing entry.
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
      ActionSplashFragmentToOnBoardingFragment that = (ActionSplashFragmentToOnBoardingFragment) object;
      // Presence is compared first, so an explicit 0 and an unset value are not equal.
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
      // The result follows 31*(31+pos)+actionId, so the same pos on a different route gives a
      // different hash.
      result = 31 * result + getPos();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the action id and pos through their getters to build the text.
      return "ActionSplashFragmentToOnBoardingFragment(actionId=" + getActionId() + "){"
          + "pos=" + getPos()
          + "}";
    }
  }
}
