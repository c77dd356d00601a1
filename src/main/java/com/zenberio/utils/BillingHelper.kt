/*
 * Builds Google Play Billing purchase requests for subscriptions. It filters offers by tag, picks
 * the offer token that holds the cheapest pricing phase, and assembles BillingFlowParams for a
 * first purchase or for a plan change. The methods keep no state. The list returned by
 * retrieveEligibleOffers fits the input of leastPricedOfferToken, and the token that returns fits
 * the offerToken parameter of the builders.
 */
package com.zenberio.utils

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

class BillingHelper {

    fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        val eligibleOffers = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
        // Offers keep their input order. An offer whose tag list lacks the tag, including an offer
        // with no tags, is left out, so an empty input gives an empty list.
        offerDetails.forEach { offerDetail ->
            if (offerDetail.offerTags.contains(tag)) {
                eligibleOffers.add(offerDetail)
            }
        }
        return eligibleOffers
    }

    fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        // Stays empty when the list is empty, which the billing flow builders would then receive
        // as the offer token.
        var offerToken = ""
        var leastPricedoffer = offerDetails

        if (leastPricedoffer.isNotEmpty()) {
            var minPrice = Long.MAX_VALUE
            leastPricedoffer.forEach { offerDetail ->
                offerDetail.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                    if (pricingPhase.priceAmountMicros < minPrice) {
                        minPrice = pricingPhase.priceAmountMicros
                        offerToken = offerDetail.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    fun upDowngradeBillingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String,
        oldToken: String
    ): BillingFlowParams {
        // The new offer replaces the subscription bought under oldToken. CHARGE_FULL_PRICE makes
        // the new plan take effect at once at its full price.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                    .build()
            ).build()
    }


    fun billingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams.Builder {
        // Returns the unbuilt Builder, so the caller can add more settings before calling build().
        // The request holds exactly one product with the given offer.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
    }

    fun billingFlowParamsBuilder(productDetails: ProductDetails): BillingFlowParams.Builder {
        // This overload sets no offer token, which suits products without subscription offers,
        // such as one-time in-app products.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(

                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)

                        .build()
                )
            )
    }


}
