/*
 * Lists a mix of Plan and Pack items and hands a tapped item to onClick. updateList replaces the
 * contents, and getItemViewType picks PLAN or MINUTES from each item's class. The inherited
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item back to that
 * holder's model.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter

import androidx.recyclerview.widget.RecyclerView

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewType
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.PackViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.PlanViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Pack
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Plan

class ShopAdapter(
    private val onClick: (Any) -> Unit,
) : GenAdapter() {

    private val list: MutableList<Any> = mutableListOf()

    /**
     * Keeps its own list, so later changes to the passed list are not seen until the next call.
     * notifyDataSetChanged then rebinds every row.
     */
    fun updateList(list: List<Any>) {
        this.list.clear()
        this.list.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is PlanViewHolder -> holder.bind(list[position] as Plan, onClick)
            is PackViewHolder -> holder.bind(list[position] as Pack, onClick)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {

        return when (list[position]) {
            is Plan -> {
                GenViewType.PLAN.type
            }

            is Pack -> {
                GenViewType.MINUTES.type
            }

            else -> {
                GenViewType.MINUTES.type
            }
        }
    }
}
