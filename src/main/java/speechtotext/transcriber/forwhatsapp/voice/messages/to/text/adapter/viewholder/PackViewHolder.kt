/*
 * Binds one minutes pack to a shop row. Glide loads its image, the title comes from the pack given
 * a context, and the price text and badge depend on adOffer. A tap passes the pack to onClick.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper.GenViewHolderFactoryHelper.GenViewHolder
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemPackBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Pack

class PackViewHolder(vb: ViewBinding) : GenViewHolder<ItemPackBinding>(vb) {


    fun bind(
        data: Pack,
        onClick: (Pack) -> Unit,
    ) {

        Glide.with(binding.root)
            .load(data.img)
            .into(binding.img)

        binding.minutesText.text = data.getTitle(context = binding.root.context)

        // A normal pack shows its own price, and an ad offer shows fixed text instead.
        if (!data.adOffer) {
            binding.priceText.text = data.price

        } else {
            val spannable = SpannableString("0.49$ FREE")
            // The span from 0 to 5 covers "0.49$", the first five characters, so that price is
            // struck through while " FREE" is not.
            spannable.setSpan(StrikethroughSpan(), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.priceText.text = spannable
        }


        val valued = binding.valued
        // With adOffer true the badge shows watch_ad, whatever isBestValue is. With only
        // isBestValue true it shows best_value, and with both false it is hidden.
        valued.visibility = if (!data.isBestValue && !data.adOffer) View.GONE else View.VISIBLE
        binding.valued.text = if (data.adOffer) {
            binding.root.context.getString(R.string.watch_ad)
        } else binding.root.context.getString(R.string.best_value)

        binding.root.setOnClickListener {
            onClick(data)
        }

    }

}
