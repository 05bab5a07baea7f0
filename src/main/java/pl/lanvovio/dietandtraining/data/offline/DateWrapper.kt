/*
 * Wraps one java.util.Date in a data class, so equality and hashing follow the wrapped date.
 */
package pl.lanvovio.dietandtraining.data.offline

import java.util.Date

data class DateWrapper(val date: Date)
