package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models

/**
 * A transcription language: the name shown to the user and the code sent as "lang" ("auto" sends
 * none).
 */
data class Language(val name: String, val code: String)
