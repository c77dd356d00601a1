/*
 * Shows saved history entries in a list where each entry can be deleted or have its text copied to
 * the clipboard. Once the view exists, a lifecycle coroutine attaches a layout manager and an
 * adapter built with a delete callback and a copy callback, then loads entries from the injected
 * repository. Deleting reloads the whole list, and every load also toggles the empty-state view.
 * Tapping textView2 pops the back stack.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.HistoryAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentHistoryBinding

class HistoryFragment : BaseFragment() {
    /**
     * Null until the coroutine in onViewCreated builds it, which is why retrieveHistory uses a
     * safe call.
     */
    private var historyAdapter: HistoryAdapter? = null
    /**
     * Inflated on first access; onCreateView triggers that by returning the root.
     */
    private val binding: FragmentHistoryBinding by viewBinding(CreateMethod.INFLATE)
    private val historyRepo: HistoryRepo by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            historyAdapter = HistoryAdapter(
                { entity ->
                    lifecycleScope.launch {
                        historyRepo.deleteHistory(entity)
                        // Runs only after the delete returns, so the reloaded list and empty view
                        // reflect the removal.
                        retrieveHistory()
                    }
                },
                { entity ->
                    val clipboardManager =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData: ClipData =
                        ClipData.newPlainText("result", entity.content)
                    clipboardManager.setPrimaryClip(clipData)
                    Toast.makeText(requireActivity(), " Copied ", Toast.LENGTH_SHORT).show()
                }
            )
            binding.recyclerView.adapter = historyAdapter
            retrieveHistory()

        }
        binding.textView2.setOnClickListener {
            findNavController().popBackStack()
        }


    }

    private suspend fun retrieveHistory() {
        val list = historyRepo.getHistory()
        // Handed over as a mutable copy of the repository result.
        historyAdapter?.updateList(list.toMutableList())

        // The empty view appears only when the repository returned no entries, and hides again
        // after any load that returns one or more.
        binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }
}
