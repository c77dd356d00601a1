/*
 * This is the closed set of states a transcription can report: loading with optional progress
 * text, an error message, the finished text, or the usage limit being exceeded.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data

sealed class  TranscribeState {
            data class Loading(val progress: String = "") : TranscribeState()
            data class Error(val error: String) : TranscribeState()
            data class Success(val text: String) : TranscribeState()

            data class UsageExceed(val progress: String = "") : TranscribeState()
        }
