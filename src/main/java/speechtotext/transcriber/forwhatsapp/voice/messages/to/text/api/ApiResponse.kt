/*
 * Transcription result that Gson fills from the reply's duration, text and language fields.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.api

data class ApiResponse(
    val duration: Float,
    val text: String,
    val language: String
)
