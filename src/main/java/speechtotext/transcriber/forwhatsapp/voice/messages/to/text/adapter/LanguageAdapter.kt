/*
 * Shows the languages in a RecyclerView, one row per language with its name, and passes a tapped
 * language to the constructor's callback. The adapter inflates each row. The holder looks up its
 * text view once and sets the name and click handler again on every bind.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Language

class LanguageAdapter(
    private val languages: List<Language>,
    private val onLanguageSelected: (Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_item, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    override fun getItemCount(): Int = languages.size

    /**
     * Inner so the click handler can reach the adapter's onLanguageSelected.
     */
    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.languageName)

        fun bind(language: Language) {
            name.text = language.name
            // Set again on each bind, so a recycled row reports the language it now shows rather
            // than an earlier one.
            itemView.setOnClickListener {
                onLanguageSelected(language)
            }
        }
    }
}
