/*
 * Builds a UserTrainingViewModelFactory from three providers. get() takes the user service and
 * session store, passes them to the constructor through newInstance, then hands the error-message
 * resolver to ErrorMapperInjector. That last dependency therefore arrives as a member injection
 * after construction, not as a constructor argument. create only wraps the providers. newInstance
 * lets a caller that already holds the two values skip both the providers and the member
 * injection.
 */
package pl.lanvovio.dietandtraining.training;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;
import pl.lanvovio.dietandtraining.mvp.ErrorMapperInjector;

/**
 * Dagger-style factory for UserTrainingViewModelFactory, used by DaggerAppComponent.
 */
public final class TrainingsPresenterFactory implements Factory<UserTrainingViewModelFactory> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<SessionStore> accountManagerProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    public TrainingsPresenterFactory(Provider<UserService> userServiceProvider, Provider<SessionStore> accountManagerProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.userServiceProvider = userServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    @Override
    public UserTrainingViewModelFactory get() {
        // Each call reads every provider again, so two results share a service only if that
        // provider is scoped to return one instance.
        UserTrainingViewModelFactory instance = newInstance(userServiceProvider.get(), accountManagerProvider.get());
        ErrorMapperInjector.injectErrorMapper(instance, errorMessageResolverProvider.get());
        return instance;
    }

    public static TrainingsPresenterFactory create(Provider<UserService> userServiceProvider, Provider<SessionStore> accountManagerProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new TrainingsPresenterFactory(userServiceProvider, accountManagerProvider, errorMessageResolverProvider);
    }

    public static UserTrainingViewModelFactory newInstance(UserService userService, SessionStore accountManager) {
        return new UserTrainingViewModelFactory(userService, accountManager);
    }
}
