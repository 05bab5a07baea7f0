/*
 * A Dagger factory that supplies an EmailTextWatcher from AppModule.provideComponentsHelper and
 * refuses a null result with a NullPointerException. It keeps no shared instance, so callers
 * construct it directly.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher;

public final class UiComponentFactory implements Factory<EmailTextWatcher> {
  @Override
  public EmailTextWatcher get() {
    return provideUiComponent();
  }

  public static EmailTextWatcher provideUiComponent() {
    EmailTextWatcher watcher = AppModule.provideComponentsHelper();
    Preconditions.checkNotNull(watcher, "Cannot return null from a non-@Nullable @Provides method");
    return watcher;
  }
}
