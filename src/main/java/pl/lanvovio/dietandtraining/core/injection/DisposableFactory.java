package pl.lanvovio.dietandtraining.core.injection;

public final class DisposableFactory implements i.a.d<m.a.w.a> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final DisposableFactory INSTANCE = new DisposableFactory();

  @Override
  public m.a.w.a get() {
    return provideDisposable();
  }

  public static DisposableFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Each call goes straight to AppModule; nothing is cached here.
   */
  public static m.a.w.a provideDisposable() {
    m.a.w.a disposable = AppModule.provideTracker();
    i.a.g_2.c(disposable, "Cannot return null from a non-@Nullable @Provides method");
    return disposable;
  }
}
