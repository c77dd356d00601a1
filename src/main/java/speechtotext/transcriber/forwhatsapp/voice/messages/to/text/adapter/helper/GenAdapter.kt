/*
 * Gives subclasses a shared onCreateViewHolder that maps the int view type to a GenViewType for
 * GenViewHolderFactory. An int with no matching GenViewType makes the !! throw.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class GenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GenViewHolderFactory.createViewHolder(GenViewType.find(viewType)!!, parent)
    }
}
