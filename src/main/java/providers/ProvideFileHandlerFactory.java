/*
 * On each get(), resolves a Context and a CrashReporter from its two providers and gives them to
 * ProvidersModule.provideFileHandler, which returns the GoogleFitRepository. A null result is
 * rejected. A caller that already holds both values can call the static provideFileHandler and
 * skip the providers.
 */
package providers;

import android.content.Context;
import app.fitness.GoogleFitRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;

/**
 * Dagger-style factory for GoogleFitRepository, used by DaggerAppComponent.
 */
public final class ProvideFileHandlerFactory implements Factory<GoogleFitRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    public ProvideFileHandlerFactory(Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
        this.contextProvider = contextProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    @Override
    public GoogleFitRepository get() {
        // The context is fetched before the crash reporter, and both are fetched on every call.
        return provideFileHandler(contextProvider.get(), crashReporterProvider.get());
    }

    public static ProvideFileHandlerFactory create(Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
        return new ProvideFileHandlerFactory(contextProvider, crashReporterProvider);
    }

    public static GoogleFitRepository provideFileHandler(Context context, CrashReporter crashReporter) {
        return Preconditions.checkNotNull(ProvidersModule.provideFileHandler(context, crashReporter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
