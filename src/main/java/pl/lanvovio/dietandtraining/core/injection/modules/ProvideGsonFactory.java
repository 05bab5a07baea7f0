/*
 * Supplies the Gson from GsonModule.createGson through a stateless factory; get() forwards to the
 * static provideGson, which throws NullPointerException if the module returns null and does no
 * caching of its own.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.GsonModule;

/**
 * Dagger-style factory for Gson, used by DaggerAppComponent.
 */
public final class ProvideGsonFactory implements Factory<Gson> {

    public ProvideGsonFactory() {
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    public static ProvideGsonFactory create() {
        return new ProvideGsonFactory();
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNull(GsonModule.createGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
