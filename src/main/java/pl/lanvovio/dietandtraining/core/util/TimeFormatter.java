/*
 * Formats a count of seconds as two-digit minutes and seconds, so 125 gives "02:05" and 6000 gives
 * "100:00".
 */
package pl.lanvovio.dietandtraining.core.util;

import java.util.Locale;

public class TimeFormatter {

    public static String formatSeconds(int remainingSeconds) {
        int minutes = remainingSeconds / 60;
        int seconds = remainingSeconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

}
