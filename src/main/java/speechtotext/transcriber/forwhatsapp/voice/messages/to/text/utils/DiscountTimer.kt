/*
 * Counts down from millisInFuture, passing the remaining milliseconds to onTickD about once a
 * second and calling onFinishD at zero; nothing runs until start() is called.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.os.CountDownTimer

class DiscountTimer(
    private val millisInFuture: Long,
    private val onTickD: (Long) -> Unit,
    private val onFinishD: () -> Unit
) : CountDownTimer(millisInFuture, 1000) { // 1000 means, onTick will be called every second.

    override fun onTick(millisUntilFinished: Long) {
        onTickD(millisUntilFinished)
    }

    override fun onFinish() {
        onFinishD()
    }
}
