/*
 * Fills a RecyclerView with three fixed rows, holding the silver, gold and platinum string
 * resource ids in that order. Every position reports the LEVEL view type, so the inherited
 * onCreateViewHolder builds rows of that kind. Each row receives its id as an Int.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter

import androidx.recyclerview.widget.RecyclerView

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewType
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.LevelViewHolder

class PaywallAdapter(
    private val onClick: (Any) -> Unit,
) : GenAdapter() {

    private val list: MutableList<Any> = mutableListOf(R.string.silver, R.string.gold, R.string.platinum)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        when (holder) {
            is LevelViewHolder -> holder.bind(list[position] as Int)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return GenViewType.LEVEL.type
    }

}
