/*
 * Keeps parent SKUs mapped to lists of child tags and splits the parents into subscription and
 * one-time groups by whether their list holds any tag.
 */
package com.zenberio.billing

class SKUConfig {
    private val productsConfig = mutableMapOf<String, MutableList<String>>()
    fun putTag(parentSku: String, childTag: String) {
        // The tag is added only when the parent already has a list; for an unknown parent the call
        // changes nothing.
        productsConfig[parentSku]?.add(childTag)
    }

    fun getParentSkusSubs(): MutableList<String> {
        val parentSkus = mutableListOf<String>()
        val keys = productsConfig.keys
        keys.forEach {
            val sub = productsConfig[it]
            // A parent with at least one tag counts as a subscription, and the one-time query
            // below returns exactly the remaining keys, so each key lands in one of the two lists.
            if (sub.isNullOrEmpty().not()) {
                parentSkus.add(it)
            }
        }
        return parentSkus
    }

    fun getParentSkusOneTime(): MutableList<String> {
        val parentSkus = mutableListOf<String>()
        val keys = productsConfig.keys
        keys.forEach {
            val sub = productsConfig[it]
            if (sub.isNullOrEmpty()) {
                parentSkus.add(it)
            }
        }
        return parentSkus
    }
}
