/*
 * One saved row in the History table, holding text content and a date stored as a Long that
 * HistoryDao sorts on. The id stays null until Room generates it on insert.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "History")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    @ColumnInfo(name = "content") val content: String,
    @ColumnInfo(name = "date") val date: Long
)
