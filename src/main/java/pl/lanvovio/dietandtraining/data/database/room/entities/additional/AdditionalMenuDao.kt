/*
 * Reads, clears and saves menu rows. The list queries return rows sorted by position, and saving
 * an entry whose position already exists replaces the old row.
 */
package pl.lanvovio.dietandtraining.data.database.room.entities.additional

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
interface AdditionalMenuDao {
    @Transaction
    @Query("SELECT * FROM additional_menu ORDER BY position")
    fun getAllAsSingle(): Single<List<AdditionalMenu>>

    @Transaction
    @Query("SELECT * FROM additional_menu ORDER BY position")
    fun getAll(): List<AdditionalMenu>

    /**
     * When no row has the given position, the Single ends with an error instead of a value.
     */
    @Transaction
    @Query("SELECT * FROM additional_menu WHERE position = :position")
    fun getMenuItem(position: Int): Single<AdditionalMenu>

    @Query("DELETE FROM additional_menu")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(menu: List<AdditionalMenu>)
}
