/*
 * Declares the Room database holding one entity, AdditionalMenu, at schema version 4, with column
 * types converted through AdditionalMenuConverter.
 */
package pl.lanvovio.dietandtraining.data.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao

@Database(entities = [AdditionalMenu::class], version = 4)
@TypeConverters(AdditionalMenuConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Hands out the DAO for the additional_menu table.
     */
    abstract fun additionalMenuDao(): AdditionalMenuDao
}
