/*
 * Plain value holder for a numeric uid and an optional first and last name.
 */
package pl.lanvovio.dietandtraining.data.database.room.entities.user

data class User(val uid: Int,
                val firstName: String?,
                val lastName: String?)
