/*
 * Contract for spending and topping up transcription time, the active plan, and observable
 * remaining text and percentage.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data

import androidx.lifecycle.LiveData

interface MinutesRepo {
    fun wasteMillis(millis: Long): Boolean
    fun addExtraMillis(millis: Long)
    var currentPlan: PlansConfig
    fun getMinutesAmount(): LiveData<String>
    fun getProgress(): LiveData<Int>
}
