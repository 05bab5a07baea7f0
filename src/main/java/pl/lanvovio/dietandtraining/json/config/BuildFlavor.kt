package pl.lanvovio.dietandtraining.json.config

class BuildFlavor {
    // Compares the current build flavor against the known flavor names.
    companion object {
        /**
         * JvmStatic lets Java callers call isSunriseFit() without going through Companion.
         */
        @JvmStatic
        fun isSunriseFit(): Boolean = "mainGoogle".equals("sunrisefit", ignoreCase = true)

        fun isGreenPlate(): Boolean = "mainGoogle".equals("greenplate", ignoreCase = true)

        fun isRelease(): Boolean = "release" == "release"
    }
}
