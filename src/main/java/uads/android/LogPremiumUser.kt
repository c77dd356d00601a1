package uads.android

import android.util.Log

fun logPremiumUser() {
    // Logged at error level under the tag "info".
    Log.e("info", "User is premium")
}
