/*
 * Styles a level card from the string resource id it is given. The id chooses a stroke color and a
 * gradient background, and it is also shown as the card's label.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder

import android.graphics.Color

import androidx.viewbinding.ViewBinding

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewHolderFactoryHelper.GenViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemLevelBinding

class LevelViewHolder(vb: ViewBinding) : GenViewHolder<ItemLevelBinding>(vb) {

    /**
     * data must be a string resource id, since setText(data) resolves it as one. PaywallAdapter
     * passes the silver, gold or platinum id.
     */
    fun bind(data: Int) {
        val root = binding.root

        root.setStrokeColor(
            Color.parseColor(
                when (data) {
                    R.string.silver -> "#D3D3D3"
                    R.string.gold -> "#9B8201"
                    R.string.platinum -> "#575757"
                    else -> "#575757"
                }
            )
        )

        val bg = binding.bg
        bg.setImageResource(
            when (data) {
                R.string.silver -> R.drawable.gradient_silver
                R.string.gold -> R.drawable.gradient_gold
                R.string.platinum -> R.drawable.gradient_platinum
                else -> R.drawable.gradient_platinum
            }
        )

        binding.level.setText(data)
    }


}
