/*
 * Registers a single ApiClient, created on first injection and reused afterwards.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di

import org.koin.dsl.module
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.api.ApiClient

val apiModule =
    module {
        single { ApiClient() }
    }
