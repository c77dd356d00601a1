/*
 * Holds one purchasable pack: its PRODUCT, display price, minute amount, drawable and two flags
 * that are off by default. The title is built from the amount and a string resource.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models

import android.content.Context
import androidx.annotation.DrawableRes
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT

data class Pack(
    val product: PRODUCT,
    val price: String,
    val amount: Int,
    @DrawableRes val img: Int,
    val isBestValue: Boolean = false,
    val adOffer: Boolean = false,
) {
    /**
     * A Context is needed for the resource lookup. An amount of 30 yields "30 " followed by the
     * R.string.minutes text.
     */
    fun getTitle(context: Context): String = "$amount ${context.getString(R.string.minutes)}"
}
