/*
 * Binds one saved history entry to a row. It shows the entry's content and its date as day, month,
 * year, hours and minutes, and it wires the copy and delete buttons to callbacks that receive the
 * entry.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder

import androidx.viewbinding.ViewBinding

import java.text.SimpleDateFormat
import java.util.Date

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewHolderFactoryHelper.GenViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryEntity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemHistoryBinding

class HistoryViewHolder(vb: ViewBinding) : GenViewHolder<ItemHistoryBinding>(vb) {


    fun bind(
        data: HistoryEntity,
        delete: (HistoryEntity) -> Unit,
        copy: (HistoryEntity) -> Unit,
    ) {
        binding.btnCopy.setOnClickListener {
            copy(data)
        }

        binding.btnDelete.setOnClickListener {
            delete(data)
        }

        binding.content.text = data.content
        // Date reads data.date as epoch milliseconds, and the pattern is applied with the device's
        // default locale and time zone.
        binding.date.text = SimpleDateFormat("dd.MM.yyyy HH:mm").format(Date(data.date))
    }

}
