/*
 * Holds a regular price and an optional discount price as strings.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models

data class PeriodPrice(
    var regularPrice: String,
    var discountPrice: String? = null,

) {
        /**
         * A non-null discountPrice always wins over regularPrice.
         */
        val price: String
            get() = discountPrice ?: regularPrice
}
