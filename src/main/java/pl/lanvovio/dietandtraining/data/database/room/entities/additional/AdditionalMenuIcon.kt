/*
 * Holds the base and active icon paths that each menu row stores inline.
 */
package pl.lanvovio.dietandtraining.data.database.room.entities.additional

data class AdditionalMenuIcon(
        val base: String,
        val active: String
)
