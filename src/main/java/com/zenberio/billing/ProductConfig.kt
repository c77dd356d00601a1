/*
 * Describes a billing product, which counts as one-time when it has no plans.
 */
package com.zenberio.billing

data class ProductConfig(
    val baseSku: String,
    val plans: List<String>,
    var isConsumable: Boolean
) {

    val isOneTime get() = plans.isEmpty()
}
