/*
 * Static build and device checks. The flavor checks compare the fixed name "mainGoogle"
 * case-insensitively with each flavor name, the feature flags reuse those answers, and the screen
 * checks read the system configuration.
 */
package pl.lanvovio.dietandtraining.json.config

import android.content.res.Configuration
import android.content.res.Resources

class BuildFlavor {
    // Compares the current build flavor against the known flavor names.
    companion object {
        @JvmStatic
        fun isSunriseFit(): Boolean = "mainGoogle".equals("sunrisefit", ignoreCase = true)

        fun isGreenPlate(): Boolean = "mainGoogle".equals("greenplate", ignoreCase = true)

        fun isRelease(): Boolean = "release" == "release"

        fun hasCustomFont(): Boolean = isGreenPlate()

        @JvmStatic
        fun hasGrayStatusBar(): Boolean = isSunriseFit()

        /**
         * Tablet means a smallest screen width of at least 600dp in the system configuration, not
         * in any app-level override.
         */
        fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

        fun isLandscape(): Boolean = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
