/*
 * Extension functions read prices, trial eligibility and discount eligibility from a nullable Play
 * Billing ProductDetails. getPlanByOfferId finds a subscription offer by base plan and offer id,
 * and BASE_OFFER selects the plan that has no offer id. The price, trial and discount functions
 * all look up the offer through it and then inspect its pricing phases, where a price of zero
 * marks a free phase. When the product, offer or needed phases are missing, they fall back to a
 * caller-given default or to false.
 */
package com.zenberio.utils

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.zenberio.billing.ZenbeRio

/**
 * Offer id that callers pass to ask for the base plan itself rather than a named offer.
 */
const val BASE_OFFER = "base"

fun ProductDetails?.getPrice(plan: String, offer: String, defaultPrice: String): String {
    if (this == null) {
        log("++++++++++++++++++++++++++++++++++++++++++")
        log("price is null, returning default price")
        return defaultPrice
    }
    // In-app products use the one-time price, and every other product type is treated as a
    // subscription.
    return if (this?.productType == BillingClient.ProductType.INAPP) {
        this?.oneTimePurchaseOfferDetails?.formattedPrice.toString()
    } else {
        val plan = getPlanByOfferId(plan, offer)
        log("GET_PRICE: plan found =" + plan)
        // Shows the cheapest paid phase, so a free trial never appears as the price. A missing
        // offer, or one with no paid phase, yields defaultPrice.
        plan?.pricingPhases.leastPricedButNotFreePrice(defaultPrice)
    }
}


fun ProductDetails?.getPlanByOfferId(basePlanId: String, offerId: String): ProductDetails.SubscriptionOfferDetails? {
    log("PlanByOffer=" + basePlanId + " | " + offerId)


    if (offerId == BASE_OFFER) {
        log("Returning base offer")

        // The base plan is the offer without an offer id
        return this?.subscriptionOfferDetails?.firstOrNull {
            it.basePlanId == basePlanId && it.offerId == null
        }
    }

    // With a named offer id, both ids must match, and the first such offer or null is returned.
    val searchThru = this?.subscriptionOfferDetails?.firstOrNull {
        it.basePlanId == basePlanId && it.offerId == offerId
    }
    log("Searching plans thru: " + this?.subscriptionOfferDetails)
    log("Plan found=" + searchThru)
    return searchThru

}


/**
 * Example: phases [0, 1990000, 4990000] yield the formatted price of the 1990000 phase. A list
 * with only free phases, or no list at all, gives default.
 */
private fun ProductDetails.PricingPhases?.leastPricedButNotFreePrice(default: String): String {
    return this?.pricingPhaseList?.filter { it.priceAmountMicros > 0 }?.minByOrNull { it.priceAmountMicros }?.formattedPrice
        ?: default
}


fun log(zenbeRio: ZenbeRio, msg: String) {
    // Logs only when this ZenbeRio instance has loggerEnabled set.
    if (zenbeRio.loggerEnabled) {
        Log.i("ZENBERIO_LOGGER", msg)
    }

}

/**
 * Unlike the ZenbeRio variant, this logs regardless of loggerEnabled.
 */
fun log(msg: String) {
    Log.i("ZENBERIO_LOGGER2", msg)
}
fun ProductDetails?.isEligibleForDiscount(plan: String, offerSku: String): Boolean {
    log("IsEligableForDiscount?="+plan+" | "+offerSku)
    val planByOffer = getPlanByOfferId(plan, offerSku)
    val pricingPhaseList =
        planByOffer?.pricingPhases?.pricingPhaseList?.filter { it.priceAmountMicros > 0 }
    // True only with at least two paid phases, such as an intro price followed by the regular
    // price. A single paid phase or a missing offer gives false.
    val phaseListsize = pricingPhaseList?.size ?: 0
    return phaseListsize > 1

}

fun ProductDetails?.isEligibleForTrial(plan: String, offerSku: String): Boolean {
    log("IsEligableForTrial?="+plan+" | "+offerSku)
    val planByOffer = getPlanByOfferId(plan, offerSku)
    log("Found plan="+planByOffer?.basePlanId+" | "+planByOffer?.offerId+" ")
    val phases = planByOffer?.pricingPhases
    log("phases="+phases)
    log("============================")
    val pricingPhaseList =
        phases?.pricingPhaseList
    log("Pricing phase list= "+pricingPhaseList)
    pricingPhaseList?.forEach {
        log("Phase="+it)
    }
    log("pricingPhaseListsize="+pricingPhaseList?.filter { it.priceAmountMicros <= 0 }?.size)
    // Any phase priced at zero or less counts as a trial. A missing offer gives a count of 0 and
    // so returns false.
    val phaseListsize = pricingPhaseList?.filter { it.priceAmountMicros <= 0 }?.size ?: 0
    return phaseListsize > 0

}

fun ProductDetails?.getPricingOnDiscount(
    plan: String,
    discountedOfferId: String,
    defaultPrice: List<DiscountedProduct>
): List<DiscountedProduct> {
    if (this == null) return defaultPrice
    val planByOffer = getPlanByOfferId(plan, discountedOfferId)
    // Paid phases are sorted cheapest first. Example: [5990000, 2990000] becomes [2990000,
    // 5990000], so the second entry is the regular price and the first is the discount.
    val pricingPhaseList =
        planByOffer?.pricingPhases?.pricingPhaseList?.filter { it.priceAmountMicros > 0 }
            ?.sortedBy { it.priceAmountMicros }
    var firstpricingPhase: ProductDetails.PricingPhase? = null
    var secPricingPhase: ProductDetails.PricingPhase? = null
    // A null list, an empty list or a single paid phase makes one of these calls throw. The
    // exception is caught, a phase stays null, and the check below returns defaultPrice. With
    // three or more paid phases, only the two cheapest are used.
    try {
        firstpricingPhase = pricingPhaseList!!.first()
        secPricingPhase = pricingPhaseList!!.get(1)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    if (firstpricingPhase == null || secPricingPhase == null) return defaultPrice

    val discountedPrice = mutableListOf<DiscountedProduct>()
    // The result always holds exactly one entry: the higher price as defaultPrice and the lower as
    // discountedPrice.
    discountedPrice.add(
        DiscountedProduct(
            secPricingPhase.formattedPrice,
            firstpricingPhase.formattedPrice
        )
    )


    return discountedPrice

}
