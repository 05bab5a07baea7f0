/*
 * Four side values, such as a view's padding in pixels; InitialPadding aliases it.
 */
package pl.lanvovio.dietandtraining.json.navigation

data class Dimens(val left: Int, val top: Int, val right: Int, val bottom: Int)

typealias InitialPadding = Dimens
