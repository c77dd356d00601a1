/*
 * Holds the navigation argument firstEnter for the guide screen in a map keyed by the argument
 * name, and converts it to and from a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle always store a value, using true when the key is absent. toBundle and
 * toSavedStateHandle likewise write true when the map lacks the key. Builder fills its own map and
 * hands it to the private map constructor, which copies the entries, so later builder changes
 * leave a built instance untouched.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GuideFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are boxed primitives, read back with casts in the getters.
   */
  private final HashMap arguments = new HashMap();

  private GuideFragmentArgs() {
  }

  private GuideFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GuideFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GuideFragmentArgs __result = new GuideFragmentArgs();
    // Setting this class's loader on the Bundle lets it unparcel values whose classes come from
    // the app.
    bundle.setClassLoader(GuideFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("firstEnter")) {
      boolean firstEnter;
      firstEnter = bundle.getBoolean("firstEnter");
      __result.arguments.put("firstEnter", firstEnter);
    } else {
      // A missing key defaults to true, so an empty Bundle yields getFirstEnter() == true.
      __result.arguments.put("firstEnter", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GuideFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    GuideFragmentArgs __result = new GuideFragmentArgs();
    if (savedStateHandle.contains("firstEnter")) {
      boolean firstEnter;
      firstEnter = savedStateHandle.get("firstEnter");
      __result.arguments.put("firstEnter", firstEnter);
    } else {
      __result.arguments.put("firstEnter", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFirstEnter() {
    // Unboxes the stored Boolean; instances made by fromBundle or fromSavedStateHandle always have
    // the key set.
    return (boolean) arguments.get("firstEnter");
  }

  @SuppressWarnings({"unchecked", "Cast"})
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("firstEnter")) {
      boolean firstEnter = (boolean) arguments.get("firstEnter");
      __result.putBoolean("firstEnter", firstEnter);
    } else {
      __result.putBoolean("firstEnter", true);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "Cast"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("firstEnter")) {
      boolean firstEnter = (boolean) arguments.get("firstEnter");
      __result.set("firstEnter", firstEnter);
    } else {
      __result.set("firstEnter", true);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GuideFragmentArgs that = (GuideFragmentArgs) object;
    // Two instances are unequal if only one of them has firstEnter stored, before the values are
    // compared at all.
    if (arguments.containsKey("firstEnter") != that.arguments.containsKey("firstEnter")) {
      return false;
    }
    if (getFirstEnter() != that.getFirstEnter()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the 31-multiplier pattern: firstEnter true gives 31*1+1 = 32, and false gives 31.
    result = 31 * result + (getFirstEnter() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GuideFragmentArgs{"
        + "firstEnter=" + getFirstEnter()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull GuideFragmentArgs original) {
      // Copies the original's entries, so the builder starts from its current values.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GuideFragmentArgs build() {
      // The constructor copies the builder's map, so later setter calls on this builder don't
      // alter the returned instance.
      GuideFragmentArgs result = new GuideFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFirstEnter(boolean firstEnter) {
      this.arguments.put("firstEnter", firstEnter);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getFirstEnter() {
      return (boolean) arguments.get("firstEnter");
    }
  }
}
