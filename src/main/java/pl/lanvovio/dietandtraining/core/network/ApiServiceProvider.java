/*
 * A Dagger-style Factory for DietProgressService. Callers use the static provideApi, which builds
 * the service with ServiceFactory.createService from a Scheduler and a Retrofit instance.
 */
package pl.lanvovio.dietandtraining.core.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import pl.lanvovio.dietandtraining.api.diet.DietProgressService;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Factory<DietProgressService> {
        // No providers are held here, so the service is only built through provideApi.
        @Override
        public DietProgressService get() {
                throw new UnsupportedOperationException();
        }

        public static DietProgressService provideApi(Scheduler apiDefinition, Retrofit retrofit) {
                // checkNotNull throws a NullPointerException with this message if createService
                // returns null.
                return Preconditions.checkNotNull(ServiceFactory.createService(apiDefinition, retrofit),
                                                                                                   "Cannot return null from a non-@Nullable @Provides method");
        }
}
