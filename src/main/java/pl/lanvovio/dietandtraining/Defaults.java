/*
 * Holds one shared boxed false for code that needs a Boolean object.
 */
package pl.lanvovio.dietandtraining;

public final class Defaults {
    public static final Boolean DEFAULT_FALSE = Boolean.valueOf(false);
}
