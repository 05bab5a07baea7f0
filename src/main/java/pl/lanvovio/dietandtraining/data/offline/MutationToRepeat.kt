/*
 * One pending mutation: its queue id, its JSON body, and the class name used to deserialize it.
 */
package pl.lanvovio.dietandtraining.data.offline

data class MutationToRepeat(
        val id: String,
        val data: String,
        val clazzName: String
)
