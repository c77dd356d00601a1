/*
 * Shows the old price struck through, with the discounted price on a second line in the #25D366
 * colour. Example: "9.99" is struck over 0–4, then appending "\n4.99" colours 5–9, skipping the
 * newline at index 4.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

fun TextView.setDiscountedPrice(oldPrice: String, discountedPrice: String) {
    val spannableString = SpannableStringBuilder(oldPrice)
    spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.append("\n$discountedPrice")
    spannableString.setSpan(
        ForegroundColorSpan(Color.parseColor("#25D366")),
        oldPrice.length + 1,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannableString
}
