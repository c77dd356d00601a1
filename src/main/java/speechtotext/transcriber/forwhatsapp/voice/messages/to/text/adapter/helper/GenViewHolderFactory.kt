/*
 * Maps each GenViewType to a row layout binding and a holder class, so an adapter can create
 * holders from the view type alone. PAYWALL_FEATURE has no holder class of its own and wraps
 * PremFeatureBinding in the generic GenViewHolder. The when is an expression with no else branch,
 * so adding a value to GenViewType does not compile until a branch is added here.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.HistoryViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.LevelViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.PackViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder.PlanViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemHistoryBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemLevelBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemPackBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemPlanBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.PremFeatureBinding

object GenViewHolderFactory {
    /**
     * Inflates the row layout of the given type into parent's layout params without attaching it,
     * and wraps it in that type's holder.
     */
    fun createViewHolder(type: GenViewType, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater uses the parent's context, so the row views get the parent's theme.
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            // RecyclerView adds each holder's view to the list itself, so the view must not
            // already have a parent when it is returned.
            GenViewType.PLAN -> PlanViewHolder(ItemPlanBinding.inflate(inflater, parent, false))
            GenViewType.MINUTES -> PackViewHolder(ItemPackBinding.inflate(inflater, parent, false))
            GenViewType.LEVEL -> LevelViewHolder(ItemLevelBinding.inflate(inflater, parent, false))
            GenViewType.PAYWALL_FEATURE -> GenViewHolderFactoryHelper.GenViewHolder<PremFeatureBinding>(
                PremFeatureBinding.inflate(inflater, parent, false)
            )
            GenViewType.HISTORY -> HistoryViewHolder(ItemHistoryBinding.inflate(inflater, parent, false))
        }
    }
}
