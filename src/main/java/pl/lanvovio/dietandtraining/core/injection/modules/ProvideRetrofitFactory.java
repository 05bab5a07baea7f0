/*
 * Supplies a Retrofit built by RetrofitModule.provideRetrofit from a HostManager, an OkHttpClient
 * and a Gson. Each get() reads all three providers at that moment and passes the values to the
 * static provideRetrofit, which checks the module's result and throws NullPointerException on
 * null.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import pl.lanvovio.dietandtraining.core.di.RetrofitModule;
import pl.lanvovio.dietandtraining.network.HostManager;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for Retrofit, used by DaggerAppComponent.
 */
public final class ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<HostManager> hostManagerProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;

    public ProvideRetrofitFactory(Provider<HostManager> hostManagerProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.hostManagerProvider = hostManagerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are read left to right, first the host manager, then the client, then Gson; an
        // exception from one stops the later ones from being asked.
        return provideRetrofit(hostManagerProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
    }

    public static ProvideRetrofitFactory create(Provider<HostManager> hostManagerProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new ProvideRetrofitFactory(hostManagerProvider, okHttpClientProvider, gsonProvider);
    }

    /**
     * Static path for callers that already hold all three objects; nothing is cached, so each call
     * reaches the module again.
     */
    public static Retrofit provideRetrofit(HostManager hostManager, OkHttpClient okHttpClient, Gson gson) {
        return Preconditions.checkNotNull(RetrofitModule.provideRetrofit(hostManager, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
