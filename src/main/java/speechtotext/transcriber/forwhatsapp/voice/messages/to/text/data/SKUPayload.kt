/*
 * Builds the billing product configurations, one ProductConfig per PRODUCT entry: six subscription
 * tiers (silver, gold and platinum, each monthly and annual) and four packs (small to extra
 * large). Each subscription config pairs its base SKU with a list of offer IDs and passes false as
 * the third argument. Each pack config has an empty offer list and passes true.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data

import com.zenberio.billing.ProductConfig

object SKUPayload {
    /**
     * This is a computed getter, so every read builds a fresh list of ten configs instead of
     * reusing one. The order is silver, gold, platinum, then the packs from small to extra large.
     */
    val skus: List<ProductConfig>
        get() {
            // Each offerId is forced with !!, so reading skus throws NullPointerException if any
            // listed PRODUCT entry has a null offerId. Gold monthly groups three offers under
            // GOLD_MONTHLY's base SKU: its own, the discounted one and the trial one. Gold annual
            // groups two: its own and the discounted one.
            return listOf(
                ProductConfig(
                    baseSku = PRODUCT.SILVER_MONTHLY.baseSku,
                    listOf(
                        PRODUCT.SILVER_MONTHLY.offerId!!,
                    ),
                    false
                ),
                ProductConfig(
                    baseSku = PRODUCT.SILVER_ANNUAL.baseSku,
                    listOf(
                        PRODUCT.SILVER_ANNUAL.offerId!!,
                    ),
                    false
                ),
                ProductConfig(
                    baseSku = PRODUCT.GOLD_MONTHLY.baseSku,
                    listOf(
                        PRODUCT.GOLD_MONTHLY.offerId!!,
                        PRODUCT.GOLD_MONTHLY_DISCOUNTED.offerId!!,
                        PRODUCT.GOLD_MONTHLY_TRIAL.offerId!!
                    ),
                    false
                ),

                ProductConfig(
                    baseSku = PRODUCT.GOLD_ANNUAL.baseSku,
                    listOf(
                        PRODUCT.GOLD_ANNUAL.offerId!!,
                        PRODUCT.GOLD_ANNUAL_DISCOUNTED.offerId!!
                    ),
                    false
                ),
                ProductConfig(
                    baseSku = PRODUCT.PLATINUM_MONTHLY.baseSku,
                    listOf(
                        PRODUCT.PLATINUM_MONTHLY.offerId!!,
                    ),
                    false
                ),
                ProductConfig(
                    baseSku = PRODUCT.PLATINUM_ANNUAL.baseSku,
                    listOf(
                        PRODUCT.PLATINUM_ANNUAL.offerId!!,
                    ),
                    false
                ),
                ProductConfig(
                    baseSku = PRODUCT.SMALL_PACK.baseSku,
                    listOf(),
                    true
                ),

                ProductConfig(
                    baseSku = PRODUCT.MEDIUM_PACK.baseSku,
                    listOf(),
                    true
                ),

                ProductConfig(
                    baseSku = PRODUCT.LARGE_PACK.baseSku,
                    listOf(),
                    true
                ),
                ProductConfig(
                    baseSku = PRODUCT.EXTRA_LARGE_PACK.baseSku,
                    listOf(),
                    true
                ),
            )
        }
}
