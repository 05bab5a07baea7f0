/*
 * A Dagger factory that supplies the EventBroadcaster by calling AppModule.provideDataStore. It
 * needs no inputs, so one shared instance serves every request, and Preconditions turns a null
 * result into a NullPointerException with the message shown.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;

public final class ApiServiceFactory implements Factory<EventBroadcaster> {
  private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

  @Override
  public EventBroadcaster get() {
    return provideApiService();
  }

  public static ApiServiceFactory getInstance() {
    return INSTANCE;
  }

  public static EventBroadcaster provideApiService() {
    EventBroadcaster broadcaster = AppModule.provideDataStore();
    Preconditions.checkNotNull(broadcaster, "Cannot return null from a non-@Nullable @Provides method");
    return broadcaster;
  }
}
