package pl.lanvovio.dietandtraining;

/**
 * Build constants, as the Android build generates them for the app's code package. This is a
 * production build, not the test environment.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean TEST_ENVIRONMENT = false;
}
