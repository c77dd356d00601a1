/*
 * Checks how purchases handed to ZenbeRio set the plan in MinutesRepo and the premium flag of the
 * ads implementation, both read from Koin on every access. The purchase helper builds Play's
 * purchase JSON and delivers it with an OK result. It then idles so the update reaches both.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig
import uads.android.UAds
import uads.android.UAdsImpl

/** Hands Play's purchase result to ZenbeRio; purchaseState 4 is pending, 0 purchased. */
private fun purchase(vararg products: String, state: Int = 0) {
    // The token joins the products and the state, as "token-goldannual-0", so each call carries
    // its own token.
    val json = JSONObject().put("productIds", JSONArray(products.toList()))
        .put("purchaseState", state).put("purchaseToken", "token-${products.joinToString()}-$state")
        .put("quantity", 1).put("acknowledged", false)
    val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    zenbeRio().onPurchasesUpdated(ok, listOf(Purchase(json.toString(), "sig")))
    idleFor(1_000)
}

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @After
    fun tearDown() = stopApp()

    private val plan get() = KoinJavaComponent.get<MinutesRepo>(MinutesRepo::class.java).currentPlan
    private val adsPremium get() = (KoinJavaComponent.get<UAds>(UAds::class.java) as UAdsImpl).hasPremium

    @Test
    fun purchaseHandedToZenbeRioSetsThePlanAndAdsPremium() {
        openHome()
        assertEquals(PlansConfig.FREE to false, plan to adsPremium)
        purchase("goldannual")
        assertEquals(PlansConfig.GOLD to true, plan to adsPremium)
    }

    /**
     * Each update sets the plan from its own purchase list, and the highest tier in a list wins. A
     * pending purchase of an unknown product keeps platinum but turns ads premium off. goldmonthly
     * alone drops the plan to GOLD, and prem_yearly counts as platinum.
     */
    @Test
    fun highestTierWinsUnknownProductsKeepThePlanPendingIsNotPremium() {
        openHome()
        purchase("silverannual")
        assertEquals(PlansConfig.SILVER, plan)
        purchase("platinummonthly", "goldmonthly", "silvermonthly")
        assertEquals(PlansConfig.PLATINUM, plan)
        purchase("mediumpack", state = 4)
        assertEquals(PlansConfig.PLATINUM to false, plan to adsPremium)
        purchase("goldmonthly")
        assertEquals(PlansConfig.GOLD, plan)
        purchase("prem_yearly", "silvermonthly")
        assertEquals(PlansConfig.PLATINUM to true, plan to adsPremium)
    }
}
