/*
 * Provides the single navigation action from the onboarding paywall to the home screen, an
 * ActionOnlyNavDirections carrying the action id and no arguments.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R;

public class OnBoardingPaywallFragmentDirections {
  private OnBoardingPaywallFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnBoardingPaywallFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_onBoardingPaywallFragment_to_homeFragment);
  }
}
