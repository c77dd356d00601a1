/*
 * Reads a media file's duration in milliseconds through MediaMetadataRetriever. It returns 0 when
 * the key is absent, the value isn't a number or the source can't be opened, and it releases the
 * retriever either way.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

fun getFileDuration(context: Context, fileUri: Uri): Long {
    val retriever = MediaMetadataRetriever()
    var duration: Long = 0
    try {
        retriever.setDataSource(context, fileUri)

        val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

        duration = durationString?.toLong() ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        retriever.release()
    }

    return duration
}
