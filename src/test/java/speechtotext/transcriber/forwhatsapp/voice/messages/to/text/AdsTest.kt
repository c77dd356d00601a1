package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import uads.android.UAds
import uads.android.UAdsImpl
import uads.android.api.UnitsRequest
import uads.android.callback.OnInit
import uads.android.help.AdUnitsHelper
import uads.android.help.FileReader
import uads.android.models.AdType
import uads.android.settings.AdBlocks
import uads.android.settings.NativeAdVersions

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backup get() = FileReader.readFromAssets(app, "adunits.txt")

    @After
    fun tearDown() = stopApp()

    /** Runs the main looper while background work (OkHttp, App's GlobalScope) goes on, until done. */
    private fun waitUntil(done: () -> Boolean) = idleMainUntil(30, done)

    private fun launchApp(): MainActivity {
        // The config URL cannot be reached here, so App's ads job ends on the backup units.
        waitUntil { App.instance.adInitJob?.isCompleted == true }
        return Robolectric.buildActivity(MainActivity::class.java, launcherIntent()).setup().get()
    }

    @Test
    fun appStartsAdsFromTheAssetAndSplashGoesOnAfterTheLaunchInterstitial() {
        val activity = launchApp()
        val units = KoinJavaComponent.get<UAds>(UAds::class.java).getAdBlocksHelper()
        assertEquals("Interstitial_Android", units.getBlock(AdType.INTERSTITIAL))
        assertEquals("Rewarded_Android", units.getBlock(AdType.REWARD))
        assertFalse(units.isAdmob)

        // The interstitial shows 5 s after the splash asks for it (the fallback would end at 2 s).
        idleFor(4_900)
        assertEquals(R.id.splashFragment, activity.navController?.currentDestination?.id)
        idleFor(200)
        assertEquals(R.id.onBoardingFragment, activity.navController?.currentDestination?.id)
    }

    /** A units server on this machine answering each request with the next (code, body). */
    private fun serve(vararg replies: Pair<Int, String>): String {
        val queue = ConcurrentLinkedQueue(replies.toList())
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val (code, body) = queue.poll() ?: (404 to "")
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/units"
    }

    private fun startWith(vararg replies: Pair<Int, String>): AdUnitsHelper {
        val uads = UAdsImpl(app)
        val job = runBlocking {
            uads.setBackupUnits(backup)
            uads.startUADS(serve(*replies))
        }
        job.start()
        waitUntil { job.isCompleted }
        return uads.getAdBlocksHelper()
    }

    @Test
    fun cloudUnitsReplaceTheBackupOnlyWhenComplete() {
        val cloud = startWith(200 to """{"app":"c","interstitial":"ci","native":"cn","rewarded":"cr"}""")
        assertEquals("ci", cloud.getBlock(AdType.INTERSTITIAL))
        assertEquals("cn", cloud.getBlock(AdType.NATIVE))
        assertEquals("", cloud.getBlock(AdType.BANNER))

        // No interstitial in the reply, or no units at all: the backup stays.
        assertEquals("Interstitial_Android",
            startWith(200 to """{"app":"c","native":"cn"}""").getBlock(AdType.INTERSTITIAL))
        assertEquals("Interstitial_Android", startWith(500 to "down").getBlock(AdType.INTERSTITIAL))

        // Cloud units without a native id ask the same URL again; the second reply brings it.
        val refetched = startWith(
            200 to """{"app":"c","interstitial":"ci"}""",
            200 to """{"app":"c","interstitial":"ci","native":"later"}"""
        )
        waitUntil { refetched.getBlock(AdType.NATIVE) == "later" }
    }

    @Test
    fun adUnitsHelperChoosesValidSetsAndLooksUpBlocks() {
        var inits = 0
        val helper = AdUnitsHelper(app, object : OnInit {
            override fun OnInit() { inits++ }
        }, UnitsRequest())
        var ran = false
        helper.initUADS { ran = true }
        assertTrue(ran)
        assertEquals(0, inits)
        assertEquals("", helper.getBlock(AdType.INTERSTITIAL))

        helper.setCloudAdBlocks(AdBlocks(app = "a"))
        assertEquals("", helper.getBlock(AdType.OPEN))

        helper.setBackupAdBlocks(AdBlocks("a", "b", "i", "n", "o", "r"))
        assertEquals(listOf("b", "i", "o", "n", "r"), AdType.values().map { helper.getBlock(it) })
        helper.initUADS(null)
        assertEquals(1, inits)

        helper.setCloudAdBlocks(AdBlocks(app = "c", interstitial = "ci", admob = true))
        assertEquals("ci", helper.getBlock(AdType.INTERSTITIAL))
        assertTrue(helper.isAdmob)
        val checks = mutableListOf<Boolean>()
        listOf(AdType.BANNER, AdType.INTERSTITIAL, AdType.OPEN, AdType.REWARD)
            .forEach { helper.checkAdBlocks(it) { ok -> checks += ok } }
        assertEquals(listOf(false, true, false, false), checks)

        // An incomplete backup is refused; a complete one replaces the cloud set.
        helper.setBackupAdBlocks(AdBlocks(interstitial = "x"))
        assertEquals("ci", helper.getBlock(AdType.INTERSTITIAL))
        helper.setBackupAdBlocks(AdBlocks(app = "a", interstitial = "i"))
        assertEquals("i", helper.getBlock(AdType.INTERSTITIAL))
        assertFalse(helper.isAdmob)
    }

    @Test
    fun fileReaderReadsAssetLinesAndGivesEmptyForAMissingOne() {
        val lines = File("src/main/assets/adunits.txt").readLines()
        assertEquals(lines.joinToString("") { it + "\n" }, backup)
        assertEquals("", FileReader.readFromAssets(app, "missing.txt"))

        // App hands an unreadable asset's "" to setBackupUnits, which then sets nothing.
        val uads = UAdsImpl(app)
        runBlocking { uads.setBackupUnits("") }
        assertEquals("", uads.getAdBlocksHelper().getBlock(AdType.INTERSTITIAL))
    }

    private fun frames(activity: MainActivity, vararg heights: Int): List<FrameLayout> {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val frames = heights.map { h ->
            FrameLayout(activity).also { content.addView(it, FrameLayout.LayoutParams(-1, h)) }
        }
        idleFor(100)
        return frames
    }

    @Test
    fun premiumUsersGetNoAds() {
        val activity = launchApp()
        val uads = UAdsImpl(app)
        runBlocking { uads.setBackupUnits(backup) }
        uads.setPremiumState(true)
        var finished = 0
        var reward: Boolean? = null
        runBlocking {
            uads.showLaunchInter(activity) { finished++ }
            uads.displayInter(activity) { finished++ }
            uads.displayReward(activity) { reward = it }
        }
        assertEquals(2, finished)
        assertEquals(true, reward)
        assertEquals(3, ShadowLog.getLogsForTag("info").count { it.msg == "User is premium" })

        val (big, banner) = frames(activity, 400, 100)
        uads.showNativeAd(activity, big, NativeAdVersions.BIG_ONE)
        uads.showNativeAd(activity, banner, NativeAdVersions.BIG_ONE)
        idleFor(100)
        assertEquals(0, big.childCount + banner.childCount)

        uads.setPremiumState(false)
        runBlocking { uads.showLaunchInter(activity) { finished++ } }
        idleFor(4_000)
        assertEquals(2, finished)
        idleFor(2_000)
        assertEquals(3, finished)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun nativeAdSizeTiersFollowTheFrameHeight() {
        val activity = launchApp()
        val uads = KoinJavaComponent.get<UAds>(UAds::class.java)
        // Pixels at density 2: under 50 dp nothing, then a banner up to 149 dp, small to 269 dp, big.
        val heights = intArrayOf(99, 100, 299, 300, 539, 540)
        val frames = frames(activity, *heights)
        frames.forEach { uads.showNativeAd(activity, it, NativeAdVersions.BIG_ONE) }
        idleFor(100)
        val shown = frames.map { it.getChildAt(0)?.javaClass }
        assertNull(shown[0])
        assertEquals(listOf(AdView::class.java, AdView::class.java), shown.subList(1, 3))
        assertEquals(listOf(NativeAdView::class.java, NativeAdView::class.java), shown.subList(3, 5))
        assertEquals(CardView::class.java, shown[5])
        assertTrue(frames[5].findViewById<View>(R.id.headline) != null) // App's style, native_big_one
    }

    @Test
    fun freeUsersGetTheOpenAdOnTheSplashAndNativeAdsInTheScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcherIntent()).setup()
        waitUntil { openAdsShown() == 1 }
        assertEquals(R.id.splashFragment, controller.get().navController?.currentDestination?.id)

        val onboarding = controller.get().also { it.awaitScreen(R.id.onBoardingFragment) }
        waitUntil { adHolder(onboarding).getChildAt(0) is NativeAdView } // the small tier
        // Back to the front after the splash has gone: its condition can no longer be asked.
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        controller.pause().stop().start().resume()
        idleFor(500)
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertNull(crash)
        assertEquals(1, openAdsShown())

        waitUntil { adHolder(startFromLauncher(R.id.homeFragment)).getChildAt(0) is CardView } // native_big_one
    }

    @Test
    fun premiumUsersGetNoOpenOrNativeAd() {
        Prefs(app).onBoarded = true
        handPurchase("goldmonthly")
        val home = startFromLauncher(R.id.homeFragment)
        idleFor(500)
        assertEquals(0, adHolder(home).childCount)
        assertEquals(0, openAdsShown())
    }

    private fun adHolder(activity: MainActivity) = activity.shownScreen.findViewById<FrameLayout>(R.id.nativeAdHolder)

    private fun openAdsShown() = ShadowLog.getLogsForTag("uads").count { it.msg == "Open ad shown" }

    @Test
    fun rewardedAdInTheShopCreditsThreeMinutesOnce() {
        Prefs(app).onBoarded = true
        val activity = launchApp()
        idleFor(5_100)
        assertEquals(R.id.homeFragment, activity.navController?.currentDestination?.id)
        val watchAd = app.getString(R.string.watch_ad)
        fun openShop(): RecyclerView {
            activity.findViewById<View>(R.id.btn_add_minutes).performClick()
            idleFor(500)
            assertEquals(R.id.shopFragment, activity.navController?.currentDestination?.id)
            return activity.findViewById(R.id.recycler_minutes)
        }

        val packs = openShop()
        assertEquals(5, packs.adapter!!.itemCount)
        val offer = packs.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(watchAd in texts(offer))
        offer.performClick()
        idleFor(500)

        val minutes = KoinJavaComponent.get<MinutesRepo>(MinutesRepo::class.java).getMinutesAmount()
        idleFor(100)
        assertEquals("8 " + app.getString(R.string.minutes), minutes.value)
        assertEquals(minutes.value, activity.findViewById<android.widget.TextView>(R.id.coins).text.toString())
        assertEquals(4, packs.adapter!!.itemCount)

        activity.findViewById<View>(R.id.imageView3).performClick()
        idleFor(500)
        val again = openShop()
        assertEquals(4, again.adapter!!.itemCount)
        assertFalse(watchAd in texts(again))
    }
}
