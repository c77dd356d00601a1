/*
 * Holds a plan's integer title, level, color, feature texts and an optional, mutable timer string.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models

data class Plan(
    val title: Int,
    val level: Int,
    val features: List<String>,
    val color: Int,
    var timer: String? = null,
)
