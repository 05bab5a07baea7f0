package pl.lanvovio.dietandtraining.data.database.room.entities.user

/**
 * DAO of the User table; UserDao_Impl is its Room implementation.
 */
interface UserDao {
    fun getAll(): List<User>

    fun loadAllByIds(userIds: IntArray): List<User>

    fun findByName(first: String?, last: String?): User?

    fun insertAll(vararg users: User)

    fun delete(user: User)
}
