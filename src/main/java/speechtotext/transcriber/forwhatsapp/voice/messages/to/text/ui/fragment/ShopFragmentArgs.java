/*
 * Holds the integer navigation argument pos for the shop screen and converts it between its map, a
 * Bundle and a SavedStateHandle. Reading fills 0 when pos is absent, and writing emits 0 when the
 * map lacks it. Builder's no-argument constructor puts pos 0 at once, so an instance built from a
 * fresh builder has pos even if setPos is never called. build copies the builder's map into the
 * new instance.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShopFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ShopFragmentArgs() {
  }

  private ShopFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ShopFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShopFragmentArgs __result = new ShopFragmentArgs();
    // Setting this class's loader on the Bundle lets it unparcel values whose classes come from
    // the app.
    bundle.setClassLoader(ShopFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pos")) {
      int pos;
      pos = bundle.getInt("pos");
      __result.arguments.put("pos", pos);
    } else {
      // A missing key defaults to 0, so opening the shop with no arguments gives getPos() == 0.
      __result.arguments.put("pos", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ShopFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ShopFragmentArgs __result = new ShopFragmentArgs();
    if (savedStateHandle.contains("pos")) {
      int pos;
      // The value from the SavedStateHandle is unboxed into an int here.
      pos = savedStateHandle.get("pos");
      __result.arguments.put("pos", pos);
    } else {
      __result.arguments.put("pos", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPos() {
    return (int) arguments.get("pos");
  }

  @SuppressWarnings({"unchecked", "Cast"})
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pos")) {
      int pos = (int) arguments.get("pos");
      __result.putInt("pos", pos);
    } else {
      __result.putInt("pos", 0);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "Cast"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pos")) {
      int pos = (int) arguments.get("pos");
      __result.set("pos", pos);
    } else {
      __result.set("pos", 0);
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
    ShopFragmentArgs that = (ShopFragmentArgs) object;
    // Presence of pos is compared before its value.
    if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
      return false;
    }
    if (getPos() != that.getPos()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, pos 4 gives 31*1+4 = 35.
    result = 31 * result + getPos();
    return result;
  }

  @Override
  public String toString() {
    return "ShopFragmentArgs{"
        + "pos=" + getPos()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
      // Seeding pos with 0 makes build() give the same result as fromBundle on an empty Bundle.
      this.arguments.put("pos", 0);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ShopFragmentArgs original) {
      // Copies the original's entries, so the builder starts from its current pos.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ShopFragmentArgs build() {
      // The constructor copies the map, so later setPos calls on this builder don't reach the
      // returned instance.
      ShopFragmentArgs result = new ShopFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPos(int pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getPos() {
      return (int) arguments.get("pos");
    }
  }
}
