/*
 * Loads a string resource and returns it with the first character upper-cased and the rest
 * lower-cased, so "hELLO wORLD" becomes "Hello world". An empty resource string throws
 * StringIndexOutOfBoundsException.
 */
package pl.lanvovio.dietandtraining.core.util;

import pl.lanvovio.dietandtraining.BaseApplication;

public class StringResources {
    public static String getCapitalizedString(int resId) {
        return BaseApplication.Companion.getInstance().getString(resId).substring(0, 1).toUpperCase() +
                BaseApplication.Companion.getInstance().getString(resId).substring(1).toLowerCase();
    }
}
