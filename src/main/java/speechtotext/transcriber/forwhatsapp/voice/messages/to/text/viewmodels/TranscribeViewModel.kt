/*
 * Runs one transcription of an audio Uri in a coroutine and reports each outcome through a single
 * StateFlow. The steps run in a fixed order: check the Uri, read the file's duration, charge that
 * duration against the user's minutes, call the transcription API, optionally store the text in
 * history, then publish it. The flow first shows Loading, then ends in Error, UsageExceed or
 * Success. The work runs on the IO dispatcher, but every emission switches to Main.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.viewmodels

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.api.ApiClient
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.TranscribeState
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryEntity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.getFileDuration
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.logevpro
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

class TranscribeViewModel(
    private val application: Application,
    private val apiClient: ApiClient,
    private val minutesRepo: MinutesRepo,
    private val historyRepo: HistoryRepo,
    private val prefs: Prefs
) : ViewModel() {



    // UI state flow to hold the result of the transcription operation
    private val _uiState = MutableStateFlow<TranscribeState>(TranscribeState.Success(""))
    /**
     * Read-only view of the state; before any call it holds Success with empty text.
     */
    val uiState: StateFlow<TranscribeState> = _uiState

    fun transcribe(uri: Uri?) {
        application.logevpro("internal_starting_transcribe")

        // Each call launches its own coroutine in viewModelScope, so it is cancelled with the view
        // model, and two overlapping calls both write to the same flow.
        viewModelScope.launch(Dispatchers.IO) {
            // Emit loading state to UI
            withContext(Dispatchers.Main) { _uiState.emit(TranscribeState.Loading()) }

            // Any exception from the duration lookup, the minutes charge, the API call or the
            // history insert ends here as an Error.
            try {
                // Validate URI
                if (uri == null) {
                    application.logevpro("internal_uri_is_null")
                    withContext(Dispatchers.Main) { _uiState.emit(TranscribeState.Error("uri is null")) }
                    // Ends the coroutine before any minutes are charged or the API is called.
                    return@launch
                }

                application.logevpro("internal_uri_not_null")

                // Extract file duration
                val duration = getFileDuration(application.applicationContext, uri)
                application.logevpro("internal_duration_found")
                Log.e("uinfop","Dur:$duration")
                // Check if user has enough minutes
                val wasted = minutesRepo.wasteMillis(duration)
                // Minutes are charged before the API call; a false result means the charge did not
                // go through, so the request stops with UsageExceed.
                if (!wasted) {
                    application.logevpro("internal_exceed")
                    withContext(Dispatchers.Main) { _uiState.emit(TranscribeState.UsageExceed()) }
                    return@launch
                }

                application.logevpro("internal_wasted_success")

                // Call API to transcribe the file
                val transcribe = apiClient.transcribe(application.applicationContext, uri)
                application.logevpro("internal_transcribe_success")
                Log.e("uinfop","WastDur:${transcribe.duration}")

                // Save transcription history if enabled
                if (prefs.isHistoryEnabled && minutesRepo.currentPlan != PlansConfig.FREE) {
                    // History is kept only when the preference is on and the plan is not FREE; the
                    // entry is stamped with the current wall-clock millis.
                    historyRepo.putHistory(
                        HistoryEntity(content = transcribe.text, date = System.currentTimeMillis())
                    )

                }

                // Emit success state with the transcription text
                withContext(Dispatchers.Main) { _uiState.emit(TranscribeState.Success(transcribe.text)) }
            } catch (ex: Exception) {
                // Handle any exceptions and emit error state
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    // A null exception message becomes the text "null" through toString().
                    _uiState.emit(TranscribeState.Error(ex.message.toString()))
                }
            }
        }
    }
}
