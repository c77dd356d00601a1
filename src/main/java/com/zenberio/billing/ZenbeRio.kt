/*
 * Wraps the Play Billing client for one fixed set of product configs. It connects when
 * constructed, loads owned purchases and product details into state flows, and launches
 * subscription or one-time purchase flows. A successful connection runs queryPurchases and
 * queryProductDetails. Results of a purchase flow arrive in onPurchasesUpdated, which acknowledges
 * each purchase and consumes consumable ones before raising isNewPurchaseAcknowledged. Premium
 * status is stored in SecureStorage by queryPurchases and read back by isPremium. Purchase calls
 * made before productWithProductDetails holds the product launch nothing.
 */
package com.zenberio.billing

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenberio.utils.BillingHelper
import com.zenberio.utils.SecureStorage
import com.zenberio.utils.getPlanByOfferId
import com.zenberio.utils.log

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * skus is the full catalogue. isOneTime decides which query type a config is sent under,
 * isConsumable decides whether a purchase is consumed after acknowledgement, and baseSku is used
 * as the Play product id.
 */
class ZenbeRio(
    context: Context,
    private val skus: List<ProductConfig>,
) : PurchasesUpdatedListener {

    /**
     * The IO dispatcher keeps billing work off the main thread. SupervisorJob keeps one failed
     * child, such as an exception during acknowledgement, from cancelling the others. Nothing in
     * the class cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val secureStorage = SecureStorage(context)

    /**
     * Keyed by product id and replaced as a whole by each queryProductDetails run, so readers
     * never see a partly merged map.
     */
    private val _productWithProductDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val productWithProductDetails = _productWithProductDetails.asStateFlow()

    /**
     * Holds the last non-empty purchase list from whichever source wrote it last: either query in
     * queryPurchases, or onPurchasesUpdated. Subscriptions and one-time purchases are never merged
     * here.
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases = _purchases.asStateFlow()

    /**
     * Carries the product id and quantity of the most recent successful consumption, and starts at
     * quantity 0.
     */
    private val _purchasesConsume = MutableStateFlow<Pair<String, Int>>(Pair("", 0)) //baseSku / qty
    val purchasesConsume = _purchasesConsume.asStateFlow()

    /**
     * Becomes true once a new purchase has been acknowledged and, if consumable, consumed. Nothing
     * in this class sets it back to false, so observers need their own reset.
     */
    private val _isNewPurchaseAcknowledged = MutableStateFlow(false)
    val isNewPurchaseAcknowledged = _isNewPurchaseAcknowledged.asStateFlow()

    /**
     * Registering this object as the PurchasesUpdatedListener routes the results of
     * launchBillingFlow to onPurchasesUpdated. Enabling pending one-time purchases lets the client
     * accept pending in-app transactions.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts()
            .build())
        .build()
    private val billingHelper = BillingHelper()

    var loggerEnabled = true

    public fun disableLogger() {
        loggerEnabled = false
    }

    /**
     * One budget of connection attempts for the life of the instance. It is not reset after a
     * successful connection.
     */
    private var billingConnectionRemainingRetries = 6

    /**
     * Connecting starts at construction, so purchases and product details begin loading before any
     * caller asks for them.
     */
    init {
        startBillingConnection()
    }

    private fun startBillingConnection() {
        // The post-decrement compares the old value. Starting from 6, attempts run while the
        // counter reads 6, 5, …, 0, which is seven attempts in all; after that the counter is
        // negative and further calls do nothing. An already ready client skips the attempt without
        // spending any of the budget.
        if (!billingClient.isReady && billingConnectionRemainingRetries-- >= 0) {
            log(this, "starting billing connection")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    log(this@ZenbeRio, "Billing connection finished: ${billingResult.responseCode}")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, "Billing response OK")
                        log(this@ZenbeRio, "Billing response is ok")
                        // queryPurchases returns as soon as it has issued its two async queries,
                        // so product details load alongside the purchase results rather than after
                        // them.
                        scope.launch {
                            queryPurchases()
                            queryProductDetails()
                        }
                    } else {
                        log(this@ZenbeRio, "Billing result is not ok, ${billingResult.debugMessage}")
                        Log.e(TAG, billingResult.debugMessage)
                        // Retries immediately, with no delay. Only the remaining-retries counter
                        // limits how often a failing setup repeats.
                        scope.launch {
                            startBillingConnection()
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    log(this@ZenbeRio, "Billing disconnected")
                    Log.i(TAG, "Billing connection disconnected")
                    // A disconnect reconnects through the same budget, so once all seven attempts
                    // are spent the client stays disconnected.
                    scope.launch {
                        startBillingConnection()
                    }
                }
            })
        }
    }

    /**
     * Issues the SUBS and INAPP queries independently. Each callback stores its own premium flag
     * and may replace _purchases, so the final list depends on which callback finishes last with
     * purchases. Example: with one active subscription and one owned in-app item, _purchases ends
     * up holding only the list whose callback arrived later.
     */
    private fun queryPurchases() {
        log(this, "query purchases: ${billingClient.isReady}")
        // Reconnection is only started here; the queries below are still sent on the current
        // client.
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
            startBillingConnection()
        }

        log(this, "querying subs")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            log(this, "Query purchases result subs : ${billingResult.responseCode}")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                log(this, "Query purchase subs is ok")
                log(this, "Found purchases:${purchases.size}")
                scope.launch {
                    // The stored flag is true when any returned subscription is PURCHASED; pending
                    // ones do not count. isPremium reads this value.
                    secureStorage.setPremiumStatusSub(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                    // An empty result never clears a list that is already filled. The else branch
                    // assigns an empty list only when the list is already empty.
                    if (purchases.isNotEmpty()) {
                        _purchases.value = purchases
                    } else if (_purchases.value.isEmpty()) {
                        _purchases.value = listOf()
                    }
                }
            } else {
                log(this, "Query purchases subs is not ok ${billingResult.debugMessage}")
                Log.e(TAG, billingResult.debugMessage)
            }
        }

        log(this, "querying iap's")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            ) { billingResult, purchases ->
            log(this, "Query purchases result iaps : ${billingResult.responseCode}")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                log(this, "Query purchase iaps is ok")
                log(this, "Found purchases:${purchases.size}")
                scope.launch {
                    // Follows the same rule as the subscription branch, but stores the result
                    // under the one-time flag.
                    secureStorage.setPremiumStatusOneTime(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                    if (purchases.isNotEmpty()) {
                        _purchases.value = purchases
                    } else if (_purchases.value.isEmpty()) {
                        _purchases.value = listOf()
                    }
                }
            } else {
                log(this, "Query purchases subs is not ok ${billingResult.debugMessage}")
                Log.e(TAG, billingResult.debugMessage)
            }
        }
    }

    /**
     * Turns the callback query into a deferred that resolves true when any purchase of the given
     * type is PURCHASED, and false on an error response. The isCompleted checks stop a repeated
     * callback from completing it twice.
     */
    private fun queryPurchasesAsync(productType: String): CompletableDeferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()

        log(this, "query purchases async")

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()
        ) { billingResult, purchases ->
            log(this, "query purchases async result is ${billingResult.responseCode}")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                log(this, "query purchases async is completed(${deferred.isCompleted}) with purchases size: ${purchases.size}")
                if (!deferred.isCompleted) {
                    deferred.complete(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                }
            } else {
                log(this,
                    "query purchases async error : ${billingResult.debugMessage} ${deferred.isCompleted}")
                Log.e(TAG, billingResult.debugMessage)
                if (!deferred.isCompleted) {
                    deferred.complete(false)
                }
            }
        }

        return deferred
    }

    /**
     * Awaits subscriptions first and then one-time products, one after the other. It only reports
     * ownership and writes neither the stored premium flags nor _purchases. Example: one PURCHASED
     * subscription and no in-app items gives true || false, which is true.
     */
    suspend fun restorePurchases(): Boolean {
        log(this, "Restore purchases")
        if (!billingClient.isReady) {
            log(this, "queryPurchasesRestore Purchases: BillingClient is not ready")
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
            startBillingConnection()
        }

        val hasSubs = queryPurchasesAsync(BillingClient.ProductType.SUBS).await()
        val hasOneTime = queryPurchasesAsync(BillingClient.ProductType.INAPP).await()

        log(this, "Has subs:$hasSubs, has one times: $hasOneTime")

        return hasSubs || hasOneTime
    }

    /**
     * Builds one query entry per config with the given product type. It resolves the deferred with
     * the returned details, or with null when the response is not OK or the list is empty, so
     * callers treat both cases as no products.
     */
    private fun getProductDetailsSync(
        skus: List<ProductConfig>,
        productType: String,
    ): CompletableDeferred<List<ProductDetails>?> {
        val deferred = CompletableDeferred<List<ProductDetails>?>()

        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        log(this, "Skus : $skus | $productType")
        for (config in skus) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(config.baseSku)
                .setProductType(productType)
                .build()

            productList.add(product)
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        Log.i(TAG, "queryProductDetailsAsyncSYNC")
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsListResp ->
            val productDetailsList = productDetailsListResp.productDetailsList

            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage

            Log.i(TAG, "queryProductDetailsAsyncResponseSYNC:$responseCode/$debugMessage")
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    log(this, "Product details query 200 OK SYNC")
                    // An OK response with no details is reported as null rather than as an empty
                    // list.
                    if (productDetailsList.isEmpty()) {
                        log(this, "Found null or empty ProductDetails sync.")
                        Log.e(
                            TAG,
                            "onProductDetailsResponse sync: Found null or empty ProductDetails. " +
                                    "Check to see if the Products you requested are correctly " +
                                    "published in the Google Play Console."
                        )
                        deferred.complete(null)
                    } else {
                        log(this, "Product details is ok sync, $productDetailsList")
                        deferred.complete(productDetailsList)
                    }
                }
                else -> {
                    Log.i(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                    deferred.complete(null)
                }
            }
        }

        return deferred
    }

    /**
     * Queries subscriptions and then one-time products, merges whichever lists are non-null, and
     * publishes a map keyed by productId. If one type's query fails, only the other type appears,
     * and the previous map is replaced entirely.
     */
    private suspend fun queryProductDetails() {
        log(this, "Query product details...")

        // The isOneTime flag picks the product type each sku is queried under. A sku placed under
        // the wrong type returns no details.
        val skusSubs = skus.filter { !it.isOneTime }
        val skusOneTimes = skus.filter { it.isOneTime }

        log(this, "Skus subs : $skusSubs")
        log(this, "Skus one times : $skusOneTimes")

        val subs = getProductDetailsSync(skusSubs, BillingClient.ProductType.SUBS).await()
        val oneTimes = getProductDetailsSync(skusOneTimes, BillingClient.ProductType.INAPP).await()
        val all = mutableListOf<ProductDetails>().apply {
            if (subs != null) {
                addAll(subs)
            }
            if (oneTimes != null) {
                addAll(oneTimes)
            }
        }

        Log.i(TAG, "queryProductDetailsAsync")
        log(this, "queryProductDetailsAsync")
        // associateBy keeps the last entry for a duplicate productId, so a one-time product
        // sharing an id with a subscription wins.
        val productDetailsMap = all.associateBy {
            it.productId
        }
        log(this, "Product details is ok, $productDetailsMap")
        _productWithProductDetails.value = productDetailsMap
    }

    /**
     * Receives the results of launched billing flows. Only an OK result with a non-empty list
     * updates _purchases and starts acknowledgement. Cancellations and other errors only log and
     * leave state unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        log(this, "On Purchases updated")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases?.isNotEmpty() == true) {

            log(this, "Purchases found : ${purchases.size}")

            // Replaces the whole list with the purchases from this flow. buy later uses this list
            // to choose between a normal purchase and a replacement purchase.
            _purchases.value = purchases

            for (purchase in purchases) {
                log(this, "Purchase found status : ${purchase.purchaseState}")
                acknowledgePurchases(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.e(TAG, "User has cancelled")
            log(this, "User has cancelled purchase flow")

        } else {
            // Handle any other error codes.
            log(this, "Some purchase error :${billingResult.debugMessage}/${billingResult.responseCode}")
        }
    }

    /**
     * Only unacknowledged purchases are handled; already acknowledged ones are skipped, and so is
     * their consumption. A null purchase makes the comparison fail, so it is skipped too.
     */
    private fun acknowledgePurchases(purchase: Purchase?) {
        log(this, "Acknowledge purchase")
        if (purchase?.isAcknowledged == false) {
            log(this, "Acknowledging... purchase")
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                log(this, "Acknowledge purchase result is : ${billingResult.responseCode}/ ${billingResult.debugMessage}")
                log(this, "PR STTATEL: ${purchase.purchaseState}")
                // Pending purchases can be acknowledged but fail the PURCHASED check, so they are
                // neither consumed nor flagged.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    log(this, "Acknowledged... 200 OK")
                    scope.launch {
                        log(this@ZenbeRio, "Finding if purchase is consumable : ${skus.first { it.baseSku == purchase.products.firstOrNull() }}")
                        log(this@ZenbeRio, "Finding if purchase is consumable2 : $skus")
                        log(this@ZenbeRio, "Finding if purchase is consumable3 : ${purchase.products}")
                        log(this@ZenbeRio, "Finding if purchase is consumable3 : ${purchase.products.firstOrNull()}")
                        // Matches the config by the purchase's first product id. first throws
                        // NoSuchElementException when no config's baseSku matches, which ends this
                        // coroutine before the flag is set.
                        if (skus.first { it.baseSku == purchase.products.firstOrNull() }.isConsumable) {
                            log(this@ZenbeRio, "Purchase is consumable, consuming : ${purchase.products}")
                            // Awaiting consumption before setting the flag means observers see
                            // isNewPurchaseAcknowledged only after the consume callback and its
                            // one-second wait.
                            consumePurchase(purchase).await()
                        }

                        _isNewPurchaseAcknowledged.value = true
                    }
                }
            }
        }
    }

    /**
     * Returns a deferred that the consume callback resolves. An exception while building or
     * sending the request resolves it false at once.
     */
    private fun consumePurchase(purchase: Purchase): CompletableDeferred<Boolean> {
        log(this, "Consume purchase:  ${purchase.products}")
        val deferred = CompletableDeferred<Boolean>()
        return try {
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            billingClient.consumeAsync(consumeParams) { billingResult, s ->
                log(this, "Consume result : ${billingResult.debugMessage}/ ${billingResult.responseCode}")

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch {
                        // StateFlow drops a value equal to the current one, so two consumptions in
                        // a row with the same product and quantity notify collectors only once.
                        _purchasesConsume.emit(Pair(purchase.products.first(), purchase.quantity))

                        // The deferred completes one second after the emission, which delays the
                        // flag in acknowledgePurchases by the same amount.
                        delay(1_000L)
                        if (!deferred.isCompleted) {
                            deferred.complete(true)
                        }
                    }

                } else {
                    // A non-OK consume result also completes with true, so the caller's await
                    // resumes either way.
                    if (!deferred.isCompleted) {
                        deferred.complete(true)
                    }
                }
            }
            deferred
        } catch (e: Exception) {
            e.printStackTrace()
            if (!deferred.isCompleted) {
                deferred.complete(false)
            }
            deferred
        }
    }

    /**
     * Routes to buyOneTime when the stored details are INAPP, and to buy otherwise. Example: a
     * subscription's productId, its base plan as baseSku, and offerId base launch the base plan.
     */
    public fun launchPurchaseFlow(
        activity: Activity,
        productId: String, //productId = sub or one time, basSku = basePlanId
        baseSku: String,
        offerId: String? = "",
    ) {
        Log.i(TAG, "laucnPurchaseFlow...")
        log(this, "Launch purchase flow productId=$productId base=$baseSku, offerId=$offerId")

        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
            startBillingConnection()
        }

        // A missing product only starts a background refresh. The lookup below runs at once, so
        // the !! throws, the catch prints it, and this call launches no flow.
        if (_productWithProductDetails.value[productId] == null) {
            scope.launch {
                queryProductDetails()
            }
        }

        Log.i(TAG, "laucnPurchaseFlow...isReady..")

        Log.i(TAG, "laucnPurchaseFlow...isReady.. :$productId |  $baseSku | $offerId")

        try {
            val productDetails = _productWithProductDetails.value[productId]!!

            log(this, "Product details: $productDetails")

            // buyOneTime looks one-time products up by baseSku, so for them productId and baseSku
            // must be the same id.
            if (productDetails.productType == BillingClient.ProductType.INAPP) {
                buyOneTime(activity, baseSku)
            } else {
                // A null offerId throws here and ends in the catch, so nothing is launched.
                buy(activity, productId, baseSku, offerId!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves an offer token for the requested base plan, then picks the flow type by comparing
     * the size of _purchases with MAX_CURRENT_PURCHASES_ALLOWED.
     */
    private fun buy(
        activity: Activity,
        productId: String,
        baseSku: String,
        offerId: String,
    ) {
        log(this, "Purchase flow subs $productId/$offerId")
        try {
            if (_productWithProductDetails.value[productId] == null) {
                scope.launch {
                    queryProductDetails()
                }
            }

            val productDetails = _productWithProductDetails.value[productId]!!

            log(this, "Product details sub purchase: $productDetails")

            // The fallback is the base plan's own entry among the offers, recognised by a null
            // offerId.
            val offer = productDetails.subscriptionOfferDetails?.firstOrNull {
                //fallback offer should be the first one.
                it.basePlanId == baseSku && it.offerId == null
            }
            // For any offerId other than base, the token comes from getPlanByOfferId's result; for
            // base, the fallback above is used. A null from either leaves offerToken null, and no
            // flow is launched.
            val offerToken: String? = productDetails.getPlanByOfferId(baseSku, offerId)
                //use the base plan when offerId is "base".
                .run {
                    if (offerId != "base") {
                        this
                    } else {
                        offer
                    }
                }
                ?.offerToken
            // With the default limit of 1, holding exactly one purchase makes this a replacement
            // of that purchase's token. The count also includes any one-time purchases the list
            // holds.
            if (_purchases.value.isNotEmpty() && _purchases.value.count() == MAX_CURRENT_PURCHASES_ALLOWED) {
                //Downgrade purchase
                log(this, "Downgrade purchase")
                val currentPurchasesProductsTokens = _purchases.value

                val currentSubscriptionToken = currentPurchasesProductsTokens.first().purchaseToken

                val billingFlowParams = offerToken?.let {
                    // The helper returns finished params here, while the normal path below
                    // receives a builder and calls build itself.
                    billingHelper.upDowngradeBillingFlowParamsBuilder(productDetails, it, currentSubscriptionToken)
                }
                if (billingFlowParams != null) {
                    billingClient.launchBillingFlow(activity, billingFlowParams)
                }
            } else if (_purchases.value.isEmpty()) {
                //Normal purchase
                log(this, "Normal purchase for $offerToken")
                val billingFlowParams =
                    offerToken?.let { billingHelper.billingFlowParamsBuilder(productDetails, it) }

                if (billingFlowParams != null) {
                    log(this, "Launching sub billing flow")
                    billingClient.launchBillingFlow(activity, billingFlowParams.build())
                }
            } else if (_purchases.value.isNotEmpty() && _purchases.value.count() > MAX_CURRENT_PURCHASES_ALLOWED) {
                log(this, "More than max purchases. ${_purchases.value.count()}")
                // should't count happen
                Log.d(TAG, "User has more than $MAX_CURRENT_PURCHASES_ALLOWED current purchase.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up details by baseSku and launches a flow only when they carry one-time offer details.
     * A missing entry follows the same refresh-then-fail path as launchPurchaseFlow.
     */
    private fun buyOneTime(
        activity: Activity,
        baseSku: String,
    ) {
        log(this, "Billing flow for one time $baseSku")
        try {
            if (_productWithProductDetails.value[baseSku] == null) {
                scope.launch {
                    queryProductDetails()
                }
            }

            val productDetails = _productWithProductDetails.value[baseSku]!!
            log(this, "Billing flow for one time product detial: $productDetails")
            val billingFlowParams = if (productDetails.oneTimePurchaseOfferDetails != null) {
                billingHelper.billingFlowParamsBuilder(productDetails)
            } else {
                null
            }

            log(this, "Billing params: $billingFlowParams")
            if (billingFlowParams != null) {
                log(this, "Launching billing flow for $baseSku")
                billingClient.launchBillingFlow(activity, billingFlowParams.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only ends the client connection. The coroutine scope stays active and the retry counter is
     * unchanged.
     */
    fun terminateBillingConnection() {
        Log.i(TAG, "Terminating connection")
        billingClient.endConnection()
    }

    /**
     * Reads the flags stored by queryPurchases, so it reflects the last successful query rather
     * than a live check. restorePurchases does not update these flags.
     */
    fun isPremium(): Boolean {
        log(this, "Check if premium : statusSub=${secureStorage.getPremiumStatusSub()} | oneTImes=${secureStorage.getPremiumStatusOneTime()}")
        return secureStorage.getPremiumStatusSub() || secureStorage.getPremiumStatusOneTime()
    }

    companion object {
        private const val TAG = "ZenbeRio"

        /**
         * Mutable and shared by every instance because it lives in the companion. buy compares the
         * purchase count against it.
         */
        var MAX_CURRENT_PURCHASES_ALLOWED = 1 // Number of subscriptions user can hold at one time
    }
}
