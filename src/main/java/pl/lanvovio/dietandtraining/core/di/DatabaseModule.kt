/*
 * Opens the Room database app_database.db and exposes its additional-menu DAO. The two migrations
 * are registered so Room can step an older file forward; a version-2 file runs 2→3 and then 3→4.
 */
package pl.lanvovio.dietandtraining.core.di

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Module
import dagger.Provides
import dagger.Reusable
import pl.lanvovio.dietandtraining.data.database.room.AppDatabase
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao

@Module
object DatabaseModule {

    @Provides
    @Reusable
    @JvmStatic
    fun provideAppDatabase(application: Application) =
        Room.databaseBuilder(application, AppDatabase::class.java, "app_database.db")
            .addMigrations(MIGRATION_2_3, MIGRATION_3_4)
            .build()

    @Provides
    @JvmStatic
    fun provideAdditionalMenuDao(appDatabase: AppDatabase): AdditionalMenuDao =
        appDatabase.additionalMenuDao()

    /**
     * The table is dropped and recreated rather than altered, so rows stored at version 2 are
     * lost. The new schema has an autoincrementing position key, and children is its only nullable
     * column.
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE additional_menu")
            database.execSQL("CREATE TABLE IF NOT EXISTS additional_menu (`position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `tabName` TEXT NOT NULL, `children` TEXT, `base` TEXT NOT NULL, `active` TEXT NOT NULL)")
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The menu table is removed, and nothing is created in its place.
            database.execSQL("DROP TABLE menu")
        }
    }
}
