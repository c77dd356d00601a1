package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import com.android.billingclient.api.ProductDetails
import com.zenberio.billing.SKUConfig
import com.zenberio.utils.DiscountedProduct
import com.zenberio.utils.getPlanByOfferId
import com.zenberio.utils.getPrice
import com.zenberio.utils.getPricingOnDiscount
import com.zenberio.utils.isEligibleForDiscount
import com.zenberio.utils.isEligibleForTrial
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT.Companion.getProductPlan
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.SKUPayload
import java.util.Locale

/** Play's product details, built from their JSON as the billing library does. */
fun details(json: JSONObject): ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
    .apply { isAccessible = true }.newInstance(json.toString())

fun offer(plan: String, offerId: String?, vararg micros: Long): JSONObject = JSONObject()
    .put("basePlanId", plan).put("offerId", offerId ?: "").put("offerIdToken", "$plan.$offerId")
    .put("pricingPhases", JSONArray(micros.map {
        JSONObject().put("priceAmountMicros", it).put("formattedPrice", String.format(Locale.US, "€%.2f", it / 1e6))
    }))

fun subs(id: String, vararg offers: JSONObject) =
    details(JSONObject().put("productId", id).put("type", "subs").put("subscriptionOfferDetails", JSONArray(offers.toList())))

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    @After
    fun tearDown() = stopApp()

    private val gold = subs("goldmonthly",
        offer("goldmonthly", "trial", 0, 4_990_000),
        offer("goldmonthly", null, 4_990_000),
        offer("goldmonthly", "discounted", 4_990_000, 2_490_000))

    @Test
    fun priceIsCheapestPaidPhaseOfTheOfferOrTheOneTimePriceOrDefault() {
        assertEquals("€4.99", gold.getPrice("goldmonthly", "base", "x"))
        assertEquals("€4.99", gold.getPrice("goldmonthly", "trial", "x"))
        assertEquals("x", gold.getPrice("goldannual", "base", "x"))
        assertEquals("x", (null as ProductDetails?).getPrice("goldmonthly", "base", "x"))
        val pack = details(JSONObject().put("productId", "smallpack").put("type", "inapp").put("oneTimePurchaseOfferDetails",
            JSONObject().put("priceAmountMicros", 990_000).put("formattedPrice", "€0.99").put("priceCurrencyCode", "EUR")))
        assertEquals("€0.99", pack.getPrice("smallpack", "base", "x"))
    }

    @Test
    fun baseOfferIsTheOneWithoutOfferIdOthersMatchExactly() {
        assertNull(gold.getPlanByOfferId("goldmonthly", "base")?.offerId)
        assertEquals("trial", gold.getPlanByOfferId("goldmonthly", "trial")?.offerId)
        assertNull(gold.getPlanByOfferId("goldannual", "trial"))
        assertNull((null as ProductDetails?).getPlanByOfferId("goldmonthly", "base"))
    }

    @Test
    fun discountNeedsTwoPaidPhasesTrialNeedsAFreeOne() {
        assertTrue(gold.isEligibleForDiscount("goldmonthly", "discounted"))
        assertFalse(gold.isEligibleForDiscount("goldmonthly", "trial"))
        assertFalse(gold.isEligibleForDiscount("goldmonthly", "base"))
        assertTrue(gold.isEligibleForTrial("goldmonthly", "trial"))
        assertFalse(gold.isEligibleForTrial("goldmonthly", "discounted"))
        assertFalse(gold.isEligibleForTrial("goldannual", "trial"))

        val fallback = listOf(DiscountedProduct("4.99$", "2.49$"))
        assertEquals(listOf(DiscountedProduct("€4.99", "€2.49")), gold.getPricingOnDiscount("goldmonthly", "discounted", fallback))
        assertEquals(fallback, gold.getPricingOnDiscount("goldmonthly", "trial", fallback))
        assertEquals(fallback, (null as ProductDetails?).getPricingOnDiscount("goldmonthly", "discounted", fallback))
    }

    @Test
    fun skuConfigAndProductConfigSortOneTimeFromSubscriptions() {
        val config = SKUConfig()
        config.putTag("goldmonthly", "base")
        assertEquals(emptyList<String>(), config.getParentSkusSubs())
        assertEquals(emptyList<String>(), config.getParentSkusOneTime())

        val (oneTime, subscriptions) = SKUPayload.skus.partition { it.isOneTime }
        assertEquals(listOf("smallpack", "mediumpack", "largepack", "extralargepack"), oneTime.map { it.baseSku })
        assertTrue(oneTime.all { it.isConsumable } && subscriptions.none { it.isConsumable })
        assertEquals(listOf("base", "discounted", "trial"), subscriptions.first { it.baseSku == "goldmonthly" }.plans)
    }

    @Test
    fun productPlanIsTheTiersMonthlyAndFromSkuTakesTheFirstMatch() {
        PRODUCT.values().forEach {
            assertEquals(if (it.offerId == null) it else PRODUCT.valueOf(it.name.substringBefore('_') + "_MONTHLY"), it.getProductPlan())
        }
        assertEquals(PRODUCT.GOLD_MONTHLY, PRODUCT.fromSKU("goldmonthly"))
        assertNull(PRODUCT.fromSKU("discounted"))
    }
}
