/*
 * Holds onboarding tag strings and builds year-month-day date patterns around a chosen separator.
 */
package pl.lanvovio.dietandtraining

object AppConstants: BaseConstants(){
    val specialOfferTag = "android_specialoffer_onboarding"
    val moreTag = "more"

    fun datePattern(separator: Char): String = "yyyy${separator}MM${separator}dd"
}
