/*
 * Pairs the monthly and annual PeriodPrice values.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models

data class PriceData(
    val monthlyPrice: PeriodPrice,
    val annualPrice: PeriodPrice,
) {
    /**
     * Returns true if either period has a non-null discountPrice, even when only one of them does.
     */
    fun hasDiscounted(): Boolean = monthlyPrice.discountPrice != null || annualPrice.discountPrice != null
}
