/*
 * Defines the plan tiers with the int MinutesRepoImpl persists and each tier's monthly allowance
 * in milliseconds.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data

import java.util.concurrent.TimeUnit

enum class PlansConfig(var intRepresentation: Int, val millis: Long) {
    FREE(0, TimeUnit.MINUTES.toMillis(5)),
    SILVER(1, TimeUnit.MINUTES.toMillis(30)),
    GOLD(2, TimeUnit.MINUTES.toMillis(60)),
    PLATINUM(3, TimeUnit.MINUTES.toMillis(100000));

    /**
     * Only PLATINUM, at 100000 minutes, passes the 10000-minute threshold.
     */
    val isUnlim: Boolean
        get() = millis > TimeUnit.MINUTES.toMillis(10000)

    companion object {

        // Unknown values give null; MinutesRepoImpl falls back to FREE.
        fun fromIntRepresentation(value: Int): PlansConfig?{
            for(item in PlansConfig.values()){
                if(item.intRepresentation == value) return item
            }
            return null
        }
    }
}
