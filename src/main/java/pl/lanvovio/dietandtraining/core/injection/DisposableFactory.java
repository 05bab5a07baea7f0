/*
 * A Dagger factory that supplies a CompositeDisposable from AppModule.provideTracker and refuses
 * null with a NullPointerException. It takes no inputs, so getInstance returns one shared factory,
 * while each get calls the module method again.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

public final class DisposableFactory implements Factory<CompositeDisposable> {
  private static final DisposableFactory INSTANCE = new DisposableFactory();

  @Override
  public CompositeDisposable get() {
    return provideDisposable();
  }

  public static DisposableFactory getInstance() {
    return INSTANCE;
  }

  public static CompositeDisposable provideDisposable() {
    CompositeDisposable disposable = AppModule.provideTracker();
    Preconditions.checkNotNull(disposable, "Cannot return null from a non-@Nullable @Provides method");
    return disposable;
  }
}
