/*
 * Declares Retrofit multipart POST endpoints relative to ApiClient's base URL; each uploads an
 * audio file part and Gson maps the reply to ApiResponse.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface WhisperApi {

    @Multipart
    @POST("transcribe")
    suspend fun transcribeAudio(
        @Header("Authorization") authToken: String,
        @Part file: MultipartBody.Part,
        @Part lang: MultipartBody.Part?
    ): ApiResponse

    /**
     * Authenticates with an x-api-key header; response_format defaults to null, which Retrofit
     * leaves out of the request.
     */
    @Multipart
    @POST("watrj")
    suspend fun transcribeAudioB(
        @Header("x-api-key") authToken: String,
        @Part file: MultipartBody.Part,
        @Part("model") model: RequestBody,
        @Part("response_format") format: RequestBody? = null,
    ): ApiResponse

    /**
     * Same shape as the others but posts to a translations path with a model part.
     */
    @Multipart
    @POST("v1/audio/translations")
    suspend fun translateAudio(
        @Header("Authorization") authToken: String,
        @Part file: MultipartBody.Part,
        @Part("model") model: RequestBody
    ): ApiResponse
}
