/*
 * Registers one shared UAds instance, a UAdsImpl built from the Android application, in Koin.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import uads.android.UAds
import uads.android.UAdsImpl

val adModule = module {
    single<UAds> {
        UAdsImpl(androidApplication())
    }
}
