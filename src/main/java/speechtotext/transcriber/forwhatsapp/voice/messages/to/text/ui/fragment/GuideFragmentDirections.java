/*
 * Provides the two navigation actions out of the guide screen, to home and to the premium
 * activity. Neither carries arguments, so each is an ActionOnlyNavDirections wrapping only an
 * action id.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

public class GuideFragmentDirections {
  private GuideFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGuideFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_guideFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionGuideFragmentToPremiumActivity() {
    return new ActionOnlyNavDirections(R.id.action_guideFragment_to_premiumActivity);
  }
}
