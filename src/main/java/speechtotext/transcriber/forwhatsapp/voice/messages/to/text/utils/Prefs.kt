/*
 * Wraps the private "prefs" SharedPreferences file as typed properties, each with its own key and
 * a default used when nothing is stored. Every instance opens the file and keeps one editor that
 * its setters reuse. Most setters write with apply, while the two timestamps use commit so they
 * are on disk before returning. The offer start stamp, written by NotificationReceiver, drives
 * timeLeft and isUserEligibleForDiscount.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Language

class Prefs(private val context: Context) {

    private val sharedPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    private val editor = sharedPrefs.edit()

    var guided: Boolean
        get() {
            return sharedPrefs.getBoolean("guided", false)
        }
        set(value) {
            editor.putBoolean("guided", value).apply()
        }

    var selectedLang: Language
        get() {
            val auto = sharedPrefs.getString("selectedlang", "auto")
            // The default "auto" means nothing is stored and yields the localized auto Language;
            // any other value is the JSON that the setter writes.
            if(auto == "auto"){
                return Language(context.getString(R.string.auto),"auto")
            }else{
                val rawLang = sharedPrefs.getString("selectedlang", "auto")

                return Gson().fromJson(rawLang, Language::class.java)
            }
        }
        set(value) {
            editor.putString("selectedlang", Gson().toJson(value)).apply()
        }

    var monthlyPlatinumPrice: String
        get() {
            return sharedPrefs.getString("monthlyPlatinumPrice", "4.99$").toString()
        }
        set(value) {
            editor.putString("monthlyPlatinumPrice", value).apply()
        }

    var onBoarded: Boolean
        get() {
            return sharedPrefs.getBoolean("onBoarded", false)
        }
        set(value) {
            editor.putBoolean("onBoarded", value).apply()
        }

    var isRewardAllowed: Boolean
        get() = sharedPrefs.getBoolean(
            "reward_allowed",
            true
        )
        set(value) {
            editor.putBoolean("reward_allowed", value).apply()
        }
    var isHistoryEnabled: Boolean
        get() = sharedPrefs.getBoolean(
            "history_enabled",
            true
        )
        set(value) {
            editor.putBoolean("history_enabled", value).apply()
        }

    /**
     * With nothing stored, the getter returns the current time, so it reads as a purchase made
     * just now.
     */
    var lastPurchaseTime: Long
        get() = sharedPrefs.getLong(
            "last_purchase_time",
            System.currentTimeMillis()
        )
        set(value) {
            editor.putLong("last_purchase_time", value).commit()
        }

    var limitedOfferStart: Long
        get() = sharedPrefs.getLong(
            "time_stamp_offer_start",
            0
        )
        set(value) {
            editor.putLong("time_stamp_offer_start", value).commit()
        }

    val timeLeft: Long
        get() {
            val now = System.currentTimeMillis()
            val timeElapsedSinceStart = now - limitedOfferStart

            // Example: an offer stamped 20 hours ago leaves 14,400,000 ms (4 hours). Past 24 hours
            // the value turns negative, and with no stamp (0) it is far below zero.
            return (TimeUnit.HOURS.toMillis(24) - timeElapsedSinceStart)
        }

    fun isUserEligibleForDiscount(): Boolean {
        val timestamp = limitedOfferStart
        // A stamp of 0 is the default when no offer was ever started; otherwise the 24-hour window
        // includes its last millisecond.
        if (timestamp == 0L) {
            return false
        }

        val now = System.currentTimeMillis()
        val timeElapsedSinceStart = now - timestamp
        return timeElapsedSinceStart <= TimeUnit.HOURS.toMillis(24)
    }
}
