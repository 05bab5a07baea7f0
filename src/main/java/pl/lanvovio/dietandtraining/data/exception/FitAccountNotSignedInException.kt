/*
 * Carries no message or cause, so callers can tell the condition apart only by its type.
 */
package pl.lanvovio.dietandtraining.data.exception

class FitAccountNotSignedInException : Exception()
