/*
 * Room database at schema version 1 that holds only the History table and exposes its DAO through
 * historyDao.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [HistoryEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
