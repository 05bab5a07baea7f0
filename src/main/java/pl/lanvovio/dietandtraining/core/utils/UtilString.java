package pl.lanvovio.dietandtraining.core.utils;

import pl.lanvovio.dietandtraining.BaseApplication;

public class UtilString {

    /**
     * Reads a string resource through the application, for code that holds no context.
     */
    public static String getString(int resId) {
        return BaseApplication.Companion.getInstance().getString(resId);
    }
}
