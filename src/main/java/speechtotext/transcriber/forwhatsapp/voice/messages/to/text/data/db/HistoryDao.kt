/*
 * Room data access for the History table: read every row sorted by date with the newest first,
 * insert one or more rows, or delete one row.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {
    @Query("SELECT * FROM History order by date desc")
    fun getAll(): List<HistoryEntity>

    /**
     * REPLACE means that inserting an entity whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg history: HistoryEntity)

    @Delete
    fun delete(user: HistoryEntity)
}
