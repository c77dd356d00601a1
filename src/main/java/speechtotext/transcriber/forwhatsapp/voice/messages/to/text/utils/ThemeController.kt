/*
 * Keeps the app's night mode as an AppCompatDelegate constant in the "theme_prefs" file and maps
 * it to the Theme enum; with nothing stored it reads as MODE_NIGHT_NO, that is LIGHT. swapTheme
 * flips between dark and light through setCurrentTheme, which applies the mode before saving it.
 * ensureCorrectTheme reapplies the saved mode whenever the delegate's current default differs from
 * it.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

class ThemeController(context: Context) {

    companion object {
        private const val PREF_NAME = "theme_prefs"
        private const val THEME_KEY = "current_theme"
    }

    enum class Theme {
        DARK,
        LIGHT,
        SYSTEM_DEFAULT
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getCurrentTheme(): Theme {
        val nightMode = preferences.getInt(
            THEME_KEY,
            AppCompatDelegate.MODE_NIGHT_NO
        )

        // Any stored value other than NO or YES, including FOLLOW_SYSTEM, reads as SYSTEM_DEFAULT.
        return when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> Theme.LIGHT
            AppCompatDelegate.MODE_NIGHT_YES -> Theme.DARK
            else -> Theme.SYSTEM_DEFAULT
        }
    }

    private fun setCurrentTheme(value: Theme) {
        val nightMode = when (value) {
            Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            Theme.SYSTEM_DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)
        preferences.edit().putInt(THEME_KEY, nightMode).apply()
    }

    fun swapTheme() {
        val newTheme = when (getCurrentTheme()) {
            // SYSTEM_DEFAULT is treated like LIGHT, so a swap from it always lands on DARK.
            Theme.SYSTEM_DEFAULT, Theme.LIGHT -> Theme.DARK
            Theme.DARK -> Theme.LIGHT
        }

        setCurrentTheme(newTheme)
    }

    fun ensureCorrectTheme() {
        val currentTheme = preferences.getInt(
            THEME_KEY,
            AppCompatDelegate.MODE_NIGHT_NO
        )

        if (AppCompatDelegate.getDefaultNightMode() != currentTheme) {
            AppCompatDelegate.setDefaultNightMode(currentTheme)
        }
    }
}
