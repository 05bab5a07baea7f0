/*
 * Null tests as plain functions, where isNotNull negates isNull.
 */
package pl.lanvovio.dietandtraining.json.navigation

fun isNotNull(o: Any?): Boolean = !isNull(o)

fun isNull(o: Any?): Boolean = o == null
