/*
 * Shows the guide screen and handles its continue button, choosing the destination from the
 * firstEnter navigation argument.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentGuideBinding

/**
 * Shows the three steps of transcribing a voice message. Continue goes home on the first entry,
 * otherwise back to where the guide was opened from.
 */
class GuideFragment : BaseFragment() {

    /**
     * CreateMethod.INFLATE makes the delegate inflate the layout itself, so onCreateView only
     * returns its root.
     */
    private val binding: FragmentGuideBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Read lazily from the fragment arguments; the navigation action must supply firstEnter.
     */
    private val args: GuideFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener {
            // On first entry the guide navigates forward to home; otherwise popping returns to the
            // screen below it on the back stack.
            if (args.firstEnter)
                findNavController().navigate(GuideFragmentDirections.actionGuideFragmentToHomeFragment())
            else findNavController().popBackStack()
        }
    }
}
