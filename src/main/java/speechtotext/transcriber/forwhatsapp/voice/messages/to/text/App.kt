/*
 * Sets up the process at startup: it starts Koin, then wires up ads, the theme and billing state.
 * Background coroutines load backup ad units and start the ad configuration. Open-app ads and a
 * native ad layout are set up right away. For the life of the app, a collector turns each purchase
 * list into the ad premium flag and the current minutes plan. Every injected field is a lazy Koin
 * lookup, so none of them may be touched before startKoin runs.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.app.Application
import android.util.Log
import com.zenberio.billing.ZenbeRio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di.adModule
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di.apiModule
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di.appModule
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di.dbModule
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.di.prModule
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.ThemeController
import uads.android.UAds
import uads.android.help.FileReader
import uads.android.help.NativeAdBuilder
import uads.android.settings.NativeAdVersions

class App : Application() {

    /**
     * This stays null until the background coroutine in onCreate has finished calling initAds.
     */
    var adInitJob: Job? = null

    companion object {
        /**
         * This is assigned in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set
    }

    /**
     * The inject delegate resolves on first access, which must come after startKoin.
     */
    private val ad by inject<UAds>()
    private val zenbeRio: ZenbeRio by inject()
    /**
     * Because of SupervisorJob, one failing child coroutine does not cancel the others.
     * Dispatchers.Main runs the purchase collector on the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val minutesRepo: MinutesRepo by inject()
    private val themeController: ThemeController by inject()
    override fun onCreate() {
        super.onCreate()

        // This must run first, because themeController is read just below and resolves through
        // Koin.
        startKoin {
            androidContext(this@App)
            modules(prModule, apiModule, appModule, adModule, dbModule)
        }

        instance = this

        themeController.ensureCorrectTheme()

        // This runs on GlobalScope's default dispatcher, so reading the asset file does not block
        // onCreate. Backup units are set before the ad configuration starts.
        GlobalScope.launch {
            ad.setBackupUnits(
                FileReader.readFromAssets(
                    this@App, "adunits.txt"
                )
            )
            adInitJob = initAds()
            // start() starts the Job if it is lazy and has no effect if it is already active.
            adInitJob?.start()
        }
        // This runs right away, without waiting for the coroutine above, so it may run before
        // backup units or the ad configuration are in place.
        ad.startOpenAds(this)

        // This registers one native ad style that maps the big layout's view ids, tagged
        // NativeAdVersions.BIG_ONE.
        ad.getNativeAdsHelper().putAdStyles(
            mutableListOf(
                NativeAdBuilder()
                    .layout(R.layout.native_big_one)
                    .headline(R.id.headline)
                    .body(R.id.ad_body)
                    .icon(R.id.icon)
                    .button(R.id.ad_call_to_action)
                    .coreView(R.id.unifiedNativeAdView)
                    .mediaView(R.id.ad_media)
                    .style(null)
                    .build(version = NativeAdVersions.BIG_ONE)
            )
        )


        applicationScope.launch {
            // Each emission is handled from scratch, and collection continues for as long as
            // applicationScope lives.
            zenbeRio.purchases.collect { purchases ->
                Log.e("Info", "Purchases received in app class : ${purchases.size}")
                // Only purchases whose purchaseState equals 1 count toward the premium flag.
                val activePurchases = purchases.filter { it.purchaseState == 1 }
                Log.e("Info", "FILTERED Purchases received in app class : ${activePurchases.size}")

                try {
                    purchases.forEach { purchase ->
                        Log.e("Infop", "Products received: ${purchase.products}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // For example, an empty list with isPremium() false gives false, and any remaining
                // active purchase gives true.
                ad.setPremiumState(
                    zenbeRio.isPremium() || activePurchases.isNotEmpty()
                )

                // The tier flags scan the full purchases list, not activePurchases, by matching
                // each base SKU against a purchase's products.
                val hasSilver = purchases.any {
                    it.products.contains(PRODUCT.SILVER_MONTHLY.baseSku) || it.products.contains(
                        PRODUCT.SILVER_ANNUAL.baseSku
                    )
                }

                val hasGold = purchases.any {
                    it.products.contains(PRODUCT.GOLD_MONTHLY.baseSku) || it.products.contains(
                        PRODUCT.GOLD_ANNUAL.baseSku
                    )
                }
                val hasPlatinum = purchases.any {
                    it.products.contains(PRODUCT.PLATINUM_MONTHLY.baseSku) || it.products.contains(
                        PRODUCT.PLATINUM_ANNUAL.baseSku
                    )
                }
                val hasOld = purchases.any {
                    it.products.contains(PRODUCT.OLD_MONTHLY.baseSku) || it.products.contains(
                        PRODUCT.OLD_YEARLY.baseSku
                    )
                }
                Log.e("Info", "Has, silver=$hasSilver, gold=$hasGold, platinum=$hasPlatinum")
                // These checks run in order, and later matches overwrite earlier ones. Silver plus
                // gold ends as GOLD, and platinum or an old SKU always ends as PLATINUM. If
                // nothing matches, currentPlan keeps its previous value.
                if (hasSilver) {
                    minutesRepo.currentPlan = PlansConfig.SILVER
                }

                if (hasGold) {
                    minutesRepo.currentPlan = PlansConfig.GOLD
                }

                if (hasPlatinum || hasOld) {
                    minutesRepo.currentPlan = PlansConfig.PLATINUM
                }
            }
        }
    }

    /**
     * The premium state is read once, at call time, and passed to startUADS.
     */
    private suspend fun initAds(): Job {
        return ad.startUADS(
            "https://ads-config.example/release/uan-wa-transcribe",
            zenbeRio.isPremium()
        )
    }
}
