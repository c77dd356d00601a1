/*
 * Shows a list of languages in a dialog and stores the one the user taps. onCreate sets the
 * layout, puts a localised auto entry in front of the fixed LANGUAGES table and gives the list to
 * LanguageAdapter with a pick callback. The callback writes the choice through Prefs, closes the
 * dialog and runs the caller's onPicked, in that order.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.LanguageAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Language
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

/**
 * Lists "auto" and the languages the transcription takes. Picking one saves it as the output
 * language, closes the dialog and then calls onPicked.
 */
class LanguagePickerDialog(
    private val activity: Activity,
    private val onPicked: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before findViewById, which finds nothing until the layout is set.
        setContentView(R.layout.dialog_language_picker)
        // Auto sits first at position 0, giving 1 + 99 = 100 entries; only its label comes from
        // resources, and the other names are fixed English.
        val languages = listOf(Language(activity.getString(R.string.auto), "auto")) + LANGUAGES
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView lays out no rows without a layout manager; this one stacks them vertically.
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = LanguageAdapter(languages) { language ->
            Prefs(activity).selectedLang = language
            dismiss()
            onPicked()
        }
    }

    /**
     * Built once when the companion loads and shared by every dialog.
     */
    companion object {
        /**
         * The 99 languages of the transcription model, by name with the ISO code it takes.
         */
        private val LANGUAGES = listOf(
            "Afrikaans" to "af", "Albanian" to "sq", "Amharic" to "am", "Arabic" to "ar",
            "Armenian" to "hy", "Assamese" to "as", "Azerbaijani" to "az", "Bashkir" to "ba",
            "Basque" to "eu", "Belarusian" to "be", "Bengali" to "bn", "Bosnian" to "bs",
            "Breton" to "br", "Bulgarian" to "bg", "Catalan" to "ca", "Chinese" to "zh",
            "Croatian" to "hr", "Czech" to "cs", "Danish" to "da", "Dutch" to "nl",
            "English" to "en", "Estonian" to "et", "Faroese" to "fo", "Finnish" to "fi",
            "French" to "fr", "Galician" to "gl", "Georgian" to "ka", "German" to "de",
            "Greek" to "el", "Gujarati" to "gu", "Haitian Creole" to "ht", "Hausa" to "ha",
            "Hawaiian" to "haw", "Hebrew" to "he", "Hindi" to "hi", "Hungarian" to "hu",
            "Icelandic" to "is", "Indonesian" to "id", "Italian" to "it", "Japanese" to "ja",
            "Javanese" to "jw", "Kannada" to "kn", "Kazakh" to "kk", "Khmer" to "km",
            "Korean" to "ko", "Lao" to "lo", "Latin" to "la", "Latvian" to "lv",
            "Lingala" to "ln", "Lithuanian" to "lt", "Luxembourgish" to "lb", "Macedonian" to "mk",
            "Malagasy" to "mg", "Malay" to "ms", "Malayalam" to "ml", "Maltese" to "mt",
            "Maori" to "mi", "Marathi" to "mr", "Mongolian" to "mn", "Myanmar" to "my",
            "Nepali" to "ne", "Norwegian" to "no", "Nynorsk" to "nn", "Occitan" to "oc",
            "Pashto" to "ps", "Persian" to "fa", "Polish" to "pl", "Portuguese" to "pt",
            "Punjabi" to "pa", "Romanian" to "ro", "Russian" to "ru", "Sanskrit" to "sa",
            "Serbian" to "sr", "Shona" to "sn", "Sindhi" to "sd", "Sinhala" to "si",
            "Slovak" to "sk", "Slovenian" to "sl", "Somali" to "so", "Spanish" to "es",
            "Sundanese" to "su", "Swahili" to "sw", "Swedish" to "sv", "Tagalog" to "tl",
            "Tajik" to "tg", "Tamil" to "ta", "Tatar" to "tt", "Telugu" to "te",
            "Thai" to "th", "Tibetan" to "bo", "Turkish" to "tr", "Turkmen" to "tk",
            "Ukrainian" to "uk", "Urdu" to "ur", "Uzbek" to "uz", "Vietnamese" to "vi",
            "Welsh" to "cy", "Yiddish" to "yi", "Yoruba" to "yo"
        ).map { (name, code) -> Language(name, code) }
    }
}
