/*
 * Declares an empty abstract base that AppConstants extends.
 */
package pl.lanvovio.dietandtraining

abstract class BaseConstants {

}
