/*
 * Shows HistoryEntity rows in a RecyclerView. Every position reports the HISTORY view type, so
 * GenAdapter creates a HistoryViewHolder for each row, and onBindViewHolder hands each holder its
 * entity plus the delete and copy callbacks fixed at construction. The list starts empty and is
 * only ever replaced as a whole by updateList.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter

import androidx.recyclerview.widget.RecyclerView

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewType
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.HistoryViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryEntity

class HistoryAdapter(
    private val delete: (HistoryEntity) -> Unit,
    private val copy: (HistoryEntity) -> Unit,
) : GenAdapter() {

    /**
     * The adapter owns this list, so items the caller later adds to or removes from the list it
     * passed to updateList do not reach it.
     */
    private val list: MutableList<HistoryEntity> = mutableListOf()

    /**
     * Copies the given entries into this adapter's own list, keeping their order, and redraws
     * every row.
     */
    fun updateList(list: List<HistoryEntity>) {
        this.list.clear()
        this.list.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        when (holder) {
            is HistoryViewHolder -> holder.bind(list[position], delete, copy)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Every row is a HISTORY row, so GenAdapter always creates a HistoryViewHolder for this
     * adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return GenViewType.HISTORY.type
    }
}
