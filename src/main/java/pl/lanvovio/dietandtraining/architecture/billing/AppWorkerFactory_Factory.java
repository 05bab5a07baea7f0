/*
 * Dagger factory that builds AppWorkerFactory from a map keyed by RxWorker subclass, where each
 * value is a provider of ChildWorkerFactory. create only wraps the map provider. Nothing is
 * resolved until get runs.
 */
package pl.lanvovio.dietandtraining.architecture.billing;

import androidx.work.RxWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class AppWorkerFactory_Factory implements Factory<AppWorkerFactory> {
    private final Provider<Map<Class<? extends RxWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

    public AppWorkerFactory_Factory(Provider<Map<Class<? extends RxWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
        this.workerFactoriesProvider = workerFactoriesProvider;
    }

    @Override
    public AppWorkerFactory get() {
        // Reads the map provider again on every call and builds a new AppWorkerFactory each time,
        // so two get calls never share an instance.
        return newInstance(workerFactoriesProvider.get());
    }

    public static AppWorkerFactory_Factory create(Provider<Map<Class<? extends RxWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
        return new AppWorkerFactory_Factory(workerFactoriesProvider);
    }

    /**
     * Lets callers that already hold the map build the factory without a Provider wrapper.
     */
    public static AppWorkerFactory newInstance(Map<Class<? extends RxWorker>, Provider<ChildWorkerFactory>> workerFactories) {
        return new AppWorkerFactory(workerFactories);
    }
}
