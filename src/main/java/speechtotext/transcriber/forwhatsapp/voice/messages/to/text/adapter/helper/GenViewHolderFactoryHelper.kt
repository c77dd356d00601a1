/*
 * Keeps a view holder's ViewBinding and returns it cast to the type argument, so subclasses reach
 * typed views directly.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

object GenViewHolderFactoryHelper {
    open class GenViewHolder<ViewBindingType : ViewBinding>(private val viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The cast runs on each read, so the type argument must match the binding passed in.
         */
        val binding: ViewBindingType @Suppress("UNCHECKED_CAST")
        get() = viewBinding as ViewBindingType
    }
}
