/*
 * Stores two separate premium flags as booleans in a private SharedPreferences file: one for a
 * one-time purchase and one for a subscription. The file is opened lazily on first use. Each
 * setter writes its own key synchronously, and each getter returns false for a key that was never
 * written.
 */
package com.zenberio.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SecureStorage(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREF_NAME = "app_prefs"
        private const val PREMIUM_ONE_TIME_STATUS_KEY = "premium_status_one_time"
        private const val PREMIUM_SUB_STATUS_KEY = "premium_status_sub"
    }

    // Save one-time premium status
    fun setPremiumStatusOneTime(isPremium: Boolean) {
        // With commit = true the write finishes on the calling thread before the method returns,
        // rather than being queued the way apply would queue it.
        prefs.edit(commit = true) {
            putBoolean(PREMIUM_ONE_TIME_STATUS_KEY, isPremium)
        }
    }

    // Get one-time premium status
    fun getPremiumStatusOneTime(): Boolean {
        return prefs.getBoolean(PREMIUM_ONE_TIME_STATUS_KEY, false)
    }

    fun setPremiumStatusSub(isPremium: Boolean) {
        prefs.edit(commit = true) {
            putBoolean(PREMIUM_SUB_STATUS_KEY, isPremium)
        }
    }

    fun getPremiumStatusSub(): Boolean {
        return prefs.getBoolean(PREMIUM_SUB_STATUS_KEY, false)
    }
}
