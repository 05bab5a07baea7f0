/*
 * A Dagger Factory that builds a new ViewModelFactory on every get(). It gets the map from
 * ViewModel class to ViewModel provider from the injected provider on each call.
 */
package pl.lanvovio.dietandtraining.core.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  /**
   * Read only in get(), so the map is fetched fresh for each factory built.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(viewModelProviders.get());
  }

  /**
   * A static shortcut for the constructor.
   */
  public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) { return new ViewModelFactoryProvider(viewModelProviders); }
}
