/*
 * Ties each row kind used by the adapters to the int view type that RecyclerView works with.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.helper

enum class GenViewType(val type: Int) {
    PLAN(1), MINUTES(2), LEVEL(3), PAYWALL_FEATURE(4), HISTORY(5);

    companion object {
        /**
         * Linear scan over the entries: find(3) gives LEVEL, and find(0) gives null.
         */
        fun find(value: Int): GenViewType? {
            for (it in values()) {
                if (it.type == value) return it
            }
            return null
        }
    }
}
