package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di

import com.zenberio.billing.ZenbeRio
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.SKUPayload

val prModule = module {
    // SKUPayload.skus is read once, when ZenbeRio is first injected.
    single { ZenbeRio(androidContext(), SKUPayload.skus) }
}
