/*
 * Wraps the History Room database in suspend functions that run each DAO call on Dispatchers.IO.
 * This lets callers on the main thread read, delete and save history without blocking it.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db

import android.content.Context

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRepo(private val context: Context) {
    /**
     * Each HistoryRepo instance builds its own handle to the database file "database-wa-history".
     * With fallbackToDestructiveMigration, a schema version change that has no migration wipes the
     * stored history instead of failing.
     */
    private val db =
        Room.databaseBuilder(
            context,
            AppDatabase::class.java, "database-wa-history"
        ).fallbackToDestructiveMigration().build()

    suspend fun getHistory(): List<HistoryEntity> = withContext(Dispatchers.IO) {
        return@withContext db.historyDao().getAll()
    }

    suspend fun deleteHistory(historyEntity: HistoryEntity) = withContext(Dispatchers.IO) {
        db.historyDao().delete(historyEntity)
    }

    suspend fun putHistory(historyEntity: HistoryEntity) = withContext(Dispatchers.IO) {
        db.historyDao().insertAll(historyEntity)
    }
}
