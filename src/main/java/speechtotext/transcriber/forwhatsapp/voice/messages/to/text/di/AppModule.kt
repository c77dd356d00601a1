/*
 * Registers a new TranscribeViewModel for each request and one shared ThemeController built from
 * the Android context.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.ThemeController
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.viewmodels.TranscribeViewModel

val appModule =
    module {
        factory {
            // Each get() resolves its parameter by type, so a type with no definition in the
            // loaded modules makes creation fail at runtime.
            TranscribeViewModel(
                androidApplication(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        single {
            ThemeController(androidContext())
        }
    }
