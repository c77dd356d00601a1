/*
 * Durations in milliseconds: FREE is 300,000 (five minutes) and REWARD is 60,000 (one minute).
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

object Limits {
    const val FREE = 5 * 60 * 1000
    const val PREM = 666 * 60 * 1000
    const val REWARD = 1 * 60 * 1000
}
