/*
 * Pairs a regular price with its discounted price as display strings.
 */
package com.zenberio.utils

data class DiscountedProduct(
    val defaultPrice: String,
    val discountedPrice: String
)
