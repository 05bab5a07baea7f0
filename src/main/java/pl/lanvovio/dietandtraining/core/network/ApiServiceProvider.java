package pl.lanvovio.dietandtraining.core.network;

import i.a.Factory;

import i.a.Preconditions;

import m.a.p_2;

import pl.lanvovio.dietandtraining.api.diet.DietProgressService;

import retrofit2.r_2;

/**
 * The Factory contract is not used for this service; callers go through the static provideApi
 * instead.
 */
public final class ApiServiceProvider implements Factory<DietProgressService> {
        // No providers are held here, so the service is only built through provideApi.
        @Override
        public DietProgressService get() {
                throw new UnsupportedOperationException();
        }

        /**
         * Builds the service from the definition and the Retrofit instance. A null result is
         * rejected here with this message instead of being handed on for injection.
         */
        public static DietProgressService provideApi(p_2 apiDefinition, r_2 retrofit) {
                return Preconditions.checkNotNull(ServiceFactory.createService(apiDefinition, retrofit),
                                                                                                   "Cannot return null from a non-@Nullable @Provides method");
        }
}
