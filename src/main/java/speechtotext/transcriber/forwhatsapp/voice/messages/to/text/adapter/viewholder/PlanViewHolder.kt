/*
 * Binds one plan to a shop card. Glide loads data.level into the level image, the features become
 * rows in featuresHolder, and the title and timer are filled in. data.color tints the card stroke,
 * its background, the inner card's stroke and one text. A tap passes the plan to onClick.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewHolderFactoryHelper.GenViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemPlanBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Plan

class PlanViewHolder(vb: ViewBinding) : GenViewHolder<ItemPlanBinding>(vb) {


    fun bind(
        data: Plan,
        onClick: (Plan) -> Unit,
    ) {

        Glide.with(binding.root)
            .load(data.level)
            .into(binding.level)

        addTextViewsToLayout(binding.featuresHolder, data.features)
        binding.textView10.setText(data.title)

        // The limited offer badge shows only when timer is non-null, but the timer text is set
        // either way.
        binding.limitedOffer.visibility = if (data.timer != null) View.VISIBLE else View.GONE
        binding.timer.text = data.timer

        binding.root.setStrokeColor(data.color)
        binding.root.setCardBackgroundColor(data.color)
        binding.materialCardView.setStrokeColor(data.color)
        binding.text.setTextColor(data.color)

        binding.root.setOnClickListener {
            onClick(data)
        }
    }

    /**
     * Clears the layout first because a recycled card still holds the previous plan's rows, which
     * would otherwise pile up. Each text gets its own styled TextView, added in list order.
     */
    private fun addTextViewsToLayout(linearLayout: LinearLayout, texts: List<String>) {
        val context = linearLayout.context
        linearLayout.removeAllViews()

        texts.forEach { text ->
            val textView = TextView(context, null, 0, R.style.GrayStarTextView).apply {
                this.text = text
            }
            linearLayout.addView(textView)
        }
    }

}
