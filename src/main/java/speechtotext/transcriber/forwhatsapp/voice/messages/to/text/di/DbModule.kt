/*
 * Registers three Koin singletons, each built once from the Android application context: a history
 * store, preferences, and a minutes repository exposed through its interface.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepoImpl
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

val dbModule = module {
    single { HistoryRepo(androidContext()) }
    single { Prefs(androidContext()) }
    // Registered under the MinutesRepo type, so callers must inject MinutesRepo; asking for
    // MinutesRepoImpl finds no definition.
    single<MinutesRepo> { MinutesRepoImpl(androidContext()) }
}
