/*
 * Sends a local audio file to a remote transcription service and returns the parsed result. One
 * OkHttp client with full body logging and one-minute connect and read timeouts backs a Retrofit
 * WhisperApi built once per ApiClient. transcribe reads the content URI on the IO dispatcher,
 * wraps the bytes as a multipart file part, adds a language part from Prefs unless the language is
 * auto, and awaits transcribeAudio.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.api

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

class ApiClient {

    private val client: OkHttpClient.Builder = OkHttpClient.Builder().apply {
        addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // keep the API key out of the request log
            redactHeader("Authorization")
        })
        connectTimeout(1, TimeUnit.MINUTES)
        readTimeout(1, TimeUnit.MINUTES)
    }

    /**
     * The base URL comes from the transcribe.url system property, with a fixed fallback; Retrofit
     * requires it to end in a slash.
     */
    private val whisperApi = Retrofit.Builder().baseUrl(System.getProperty("transcribe.url", "https://transcribe-api.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client.build())
        .build().create(WhisperApi::class.java)


    suspend fun transcribe(context: Context, uri: Uri): ApiResponse {
        return withContext(Dispatchers.IO) {
            // Parameters after the semicolon are dropped, so audio/ogg; codecs=opus becomes
            // audio/ogg; an unknown type falls back to audio/ogg.
            val fileType = context.contentResolver.getType(uri)?.split(";")?.get(0) ?: "audio/ogg"
            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
            val requestFile = context.contentResolver.openInputStream(uri)?.use {
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it.readBytes())
            }
            val body = MultipartBody.Part.createFormData("file", "audio.$fileExtension", requestFile!!)

            val selectedLang = Prefs(context).selectedLang
            // For auto the part is null, and Retrofit omits null parts, so the request carries no
            // lang field.
            val lang = if(selectedLang.code == "auto"){
                null
            }else{
                MultipartBody.Part.createFormData("lang", selectedLang.code)
            }

            whisperApi.transcribeAudio("API_KEY_PLACEHOLDER", body, lang)
        }
    }
}
