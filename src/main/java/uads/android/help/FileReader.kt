/*
 * Reads a text asset into one string and appends a newline after every line read, so an asset
 * holding "a" and "b" without a final newline returns "a\nb\n". An empty asset, or any exception
 * while opening it, returns "". A read error after the first line keeps the text gathered so far.
 */
package uads.android.help

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object FileReader {
    fun readFromAssets(context: Context, filename: String): String {
        try {
            val stringBuilder = StringBuilder()
            val inputStream: InputStream = context.getAssets().open(filename)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var receiveString: String = ""

            receiveString = try {
                (bufferedReader.readLine() ?: run {
                    inputStream.close()
                    // The reader is never closed on this early-return path, so the stream is
                    // closed here directly.
                    return ""
                })
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }

            stringBuilder.append(receiveString).append("\n")
            // Append the remaining lines of the asset
            try {
                var line = bufferedReader.readLine()
                while (line != null) {
                    stringBuilder.append(line).append("\n")
                    line = bufferedReader.readLine()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Closing the reader also closes the underlying asset stream.
            bufferedReader.close()
            return stringBuilder.toString()
        } catch (_: Exception) {
            return ""
        }
    }
}
