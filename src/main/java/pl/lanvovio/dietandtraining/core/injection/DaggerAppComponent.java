/*
 * Builds and holds the application's object graph from a single Application. The constructor runs
 * initialize, which wires Provider fields, each receiving the providers it depends on. Most
 * long-lived objects are wrapped in DoubleCheck, so the first get() creates the object and later
 * calls return that same instance. Presenters, Retrofit services, ApolloClient, PreferencesStore
 * and PaymentDelegate are instead assembled on every request by private get methods that draw on
 * those memoized singletons. Public inject methods pass a screen, service or the app to a private
 * injectXMembers method that sets its fields through static injector helpers.
 */
package pl.lanvovio.dietandtraining.core.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.work.RxWorker;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.android.DispatchingAndroidInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.lanvovio.dietandtraining.DabApp;
import pl.lanvovio.dietandtraining.AppWorkerInjector;
import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.network.api.auth.AuthApiClient;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;
import pl.lanvovio.dietandtraining.api.training.OfflineSyncPresenterFactory;
import pl.lanvovio.dietandtraining.api.training.TrainingMarkDoneService;
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.AuthHeaderInterceptor;
import pl.lanvovio.dietandtraining.api.menu.MenuService;
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;
import pl.lanvovio.dietandtraining.api.diet.DietProgressService;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.architecture.billing.AppWorkerFactory;
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.architecture.billing.ChildWorkerFactory;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker_Factory_Factory;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate_Factory;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.mvp.ErrorMapperInjector;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.PreferencesFactory;
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;
import pl.lanvovio.dietandtraining.core.download.FileDownloader;
import pl.lanvovio.dietandtraining.core.download.CrashReporterBinder;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideAdditionalMenuDaoFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideApiOkHttpClientFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideApolloCacheFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideApolloClientFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideAppDatabaseFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideAuthServiceFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideExerciseHelperFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideFacebookCallbackFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideFacebookLoginManagerFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideFacebookSdkFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideGsonFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideHostInterceptorFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideLoggingInterceptorFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideMenuServiceFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideNotificationsServiceFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideOkHttpClientFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideRequestInterceptorFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideRetrofitFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideShopServiceFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideTrainingsServiceFactory;
import pl.lanvovio.dietandtraining.core.injection.modules.ProvideUserServiceFactory;
import pl.lanvovio.dietandtraining.core.network.ApiServiceProvider;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.core.viewmodel.ViewModelFactoryProvider;
import pl.lanvovio.dietandtraining.data.database.WorkoutStore;
import pl.lanvovio.dietandtraining.data.database.FilesJobService;
import pl.lanvovio.dietandtraining.data.database.FilesJobServiceInjector;
import pl.lanvovio.dietandtraining.data.database.FilesService;
import pl.lanvovio.dietandtraining.data.database.FilesServiceInjector;
import pl.lanvovio.dietandtraining.data.database.room.AppDatabase;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolverFactory;
import pl.lanvovio.dietandtraining.data.offline.OfflineStore;
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService;
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationInjector;
import pl.lanvovio.dietandtraining.screens.more.MoreWrapperFragment;
import pl.lanvovio.dietandtraining.screens.more.HomeFragmentInjector;
import pl.lanvovio.dietandtraining.screens.more.MorePresenter;
import pl.lanvovio.dietandtraining.screens.more.HomePresenterFactory;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.DashboardFragmentInjector;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.MenuPresenter;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.DashboardPresenterFactory;
import pl.lanvovio.dietandtraining.submenu.AdditionalSubMenuFragment;
import pl.lanvovio.dietandtraining.submenu.AdditionalMenuFragmentInjector;
import pl.lanvovio.dietandtraining.submenu.SubMenuPresenter;
import pl.lanvovio.dietandtraining.submenu.AdditionalMenuPresenterFactory;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesFragment;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.NotificationsFragmentInjector;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesPresenter;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.NotificationsPresenterFactory;
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementFragment;
import pl.lanvovio.dietandtraining.ui.announcement.InfoFragmentInjector;
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementPresenter;
import pl.lanvovio.dietandtraining.ui.announcement.InfoPresenterFactory;
import pl.lanvovio.dietandtraining.screens.player.PlayerFragment;
import pl.lanvovio.dietandtraining.screens.player.ProfileFragmentInjector;
import pl.lanvovio.dietandtraining.player.WorkoutPresenter;
import pl.lanvovio.dietandtraining.player.ProfilePresenterFactory;
import pl.lanvovio.dietandtraining.training.TrainingsPresenterFactory;
import pl.lanvovio.dietandtraining.training.programs.ProgramsViewModel;
import pl.lanvovio.dietandtraining.training.programs.ProgramViewModelFactory;
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsSimpleFragment;
import pl.lanvovio.dietandtraining.program.presenter.ExerciseFragmentInjector;
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsPresenter;
import pl.lanvovio.dietandtraining.program.presenter.ExercisePresenterFactory;
import pl.lanvovio.dietandtraining.ui.cache.sync.WorkoutsPresenterFactory;
import pl.lanvovio.dietandtraining.ui.cache.sync.realm.DownloadPresenterFactory;
import pl.lanvovio.dietandtraining.json.AppInitializer;
import pl.lanvovio.dietandtraining.json.JsonSerializer;
import pl.lanvovio.dietandtraining.activity.ActivityDelegate;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.analytics.TrackingConfig;
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer;
import pl.lanvovio.dietandtraining.config.ViewModelInjector;
import auth.google.GoogleSignInDelegate;
import pl.lanvovio.dietandtraining.listeners.ActivityHandler;
import app.fitness.GoogleFitRepository;
import pl.lanvovio.dietandtraining.json.intents.IntentResolver;
import pl.lanvovio.dietandtraining.locale.LocaleManager;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;
import pl.lanvovio.dietandtraining.reactive.StringSource;
import pl.lanvovio.dietandtraining.usecase.training.SaveWorkout;
import pl.lanvovio.dietandtraining.ui.announcement.container.AnnouncementActivity;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginFragmentInjector;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginPresenterFactory;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterFragmentInjector;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterPresenterFactory;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.BaseResetPasswordActivity;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordFragmentInjector;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordPresenterFactory;
import pl.lanvovio.dietandtraining.ui.compliments.container.ComplimentsActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivityInjector;
import pl.lanvovio.dietandtraining.ui.main.MainMembersInjector;
import pl.lanvovio.dietandtraining.ui.main.MainPresenter;
import pl.lanvovio.dietandtraining.ui.main.MainViewModelFactory;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivityInjector;
import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingPresenter;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingViewModelFactory;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository;
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity;
import pl.lanvovio.dietandtraining.ui.pricing.PricingBaseActivity;
import pl.lanvovio.dietandtraining.ui.pricing.PricingMembersInjector;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyPricingBaseFragment;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.PricingFieldInjector;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.PricingPresenter;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.PricingViewModelFactory;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingPageFragment;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingPageFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingBaseFragment;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingBaseFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenterFactory;
import pl.lanvovio.dietandtraining.ui.sharing.SharingBaseActivity;
import pl.lanvovio.dietandtraining.ui.sharing.SharingFieldInjector;
import pl.lanvovio.dietandtraining.ui.sharing.SharingPresenter;
import pl.lanvovio.dietandtraining.ui.sharing.SharingViewModelFactory;
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity;
import pl.lanvovio.dietandtraining.ui.splash.SplashFieldInjector;
import pl.lanvovio.dietandtraining.ui.splash.SplashPresenter;
import pl.lanvovio.dietandtraining.ui.splash.SplashViewModelFactory;
import pl.lanvovio.dietandtraining.ui.start.BaseStartActivity;
import pl.lanvovio.dietandtraining.ui.start.StartFieldInjector;
import pl.lanvovio.dietandtraining.ui.start.StartPresenter;
import pl.lanvovio.dietandtraining.ui.start.StartViewModelFactory;
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationPresenter;
import pl.lanvovio.dietandtraining.ui.sync.SyncViewModelFactory;
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity;
import pl.lanvovio.dietandtraining.ui.sync.SyncFieldInjector;
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity;
import pl.lanvovio.dietandtraining.ui.trainings.program.preview.VideoPreviewActivity;
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity;
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivityInjector;
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment;
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragmentInjector;

import providers.ProvideActivityDelegateFactory;
import providers.ProvideActivityHandlerFactory;
import providers.ProvideAppStateManagerFactory;
import providers.ProvideBillingDelegateFactory;
import providers.ProvideCrashlyticsFactory;
import providers.ProvideEventBusFactory;
import providers.ProvideFileHandlerFactory;
import providers.ProvideFirebaseAnalyticsFactory;
import providers.ProvideGoogleSignInFactory;
import providers.ProvideGoogleSignInOptionsFactory;
import providers.ProvideIntentResolverFactory;
import providers.ProvidePricingFactory;
import providers.ProvideRemoteConfigConsumerFactory;
import providers.ProvideRemoteConfigFactory;
import providers.ProvideRemoteConfigSettingsFactory;
import providers.ProvideTimestampFactory;
import providers.ProvideTrackingConfigFactory;

import billing.play.PurchaseResultMapper;
import billing.play.PurchaseResultMapperFactory;

import retrofit2.Retrofit;

import timber.log.Timber;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.cache.http.HttpCacheStore;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import io.reactivex.disposables.CompositeDisposable;
import pl.lanvovio.dietandtraining.core.di.RetrofitModule;

/**
 * Implements AppComponent. Every provider field is assigned once, inside initialize during
 * construction, and is only read after that. A second component built from the same Application
 * would therefore create its own separate set of memoized singletons rather than share this one's.
 */
public final class DaggerAppComponent implements AppComponent {
	/**
	 * Not wrapped in DoubleCheck, so each get() goes back to PaymentDelegate_Factory instead of
	 * returning a cached delegate. Its only consumer is the payment cache worker factory; screens
	 * get their delegate from getPaymentDelegate() instead.
	 */
	private Provider<PaymentDelegate> paymentDelegateProvider;

	/**
	 * Stored under PaymentCacheWorker.class in getWorkerFactoriesMap, which is the only worker
	 * entry AppWorkerFactory receives.
	 */
	private Provider<PaymentCacheWorker.Factory> paymentCacheWorkerFactoryProvider;

	/**
	 * Despite the field name, this holds the AppEventsLogger built from the application Context.
	 * It is the first dependency handed to the analytics tracker.
	 */
	private Provider<AppEventsLogger> facebookCallbackProvider;

	private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

	/**
	 * Built from the memoized FirebaseAnalytics, and returned by getStore().
	 */
	private Provider<TrackingConfig> trackingConfigProvider;

	/**
	 * One memoized tracker shared by many presenters and by several fragments. Anything stateful
	 * inside it is seen by all of those callers.
	 */
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

	private Provider<GoogleSignInDelegate> googleSignInProvider;

	private Provider<CallbackManager> facebookSdkProvider;

	private Provider<LoginManager> facebookLoginManagerProvider;

	/**
	 * Built from the shared SharedPreferences and memoized, so the onboarding presenter and the
	 * register presenter receive the same repository instance.
	 */
	private Provider<OnboardingRepository> onboardingRepositoryProvider;

	/**
	 * Memoized DefaultLogger. The register presenter and getOnboardingHolder() both return this
	 * one instance.
	 */
	private Provider<DefaultLogger> onboardingProvider;

	private Provider<IntentResolver> intentResolverProvider;

	private Provider<NotificationsService> notificationsServiceProvider;

	private Provider<ErrorMessageResolver> exceptionMapperProvider;

	/**
	 * Memoized, so every MainActivity injected by this component receives the same MainPresenter.
	 * That includes an activity that is recreated while the component lives.
	 */
	private Provider<MainPresenter> mainPresenterProvider;

	private Provider<ActivityDelegate> activityDelegateProvider;

	private Provider<ActivityHandler> activityHandlerProvider;

	private Provider<AppDatabase> appDatabaseProvider;

	private Provider<AdditionalMenuDao> additionalMenuDaoProvider;

	private Provider<Realm> realmProvider;

	/**
	 * WorkoutStore built from the Context and the memoized Realm. The same store goes to
	 * FilesService, the profile presenter and the exercise presenter.
	 */
	private Provider<WorkoutStore> databaseHelperProvider;

	/**
	 * Not memoized, and used only to build other providers. getGraphRepository() builds its own
	 * loaders directly, without going through this field.
	 */
	private Provider<DayPlanLoader> graphRepositoryProvider;

	private Provider<ProgramsViewModel> programViewModelProvider;

	/**
	 * Maps a ViewModel class to the provider that creates it. Its only entry is ProgramsViewModel.
	 */
	private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

	/**
	 * Memoized EventBroadcaster. FilesJobService and FilesService therefore receive the same
	 * broadcaster instance.
	 */
	private Provider<EventBroadcaster> filesQueueProvider;

	/**
	 * InstanceFactory returns the exact Application passed to the builder on every get().
	 */
	private Provider<Application> applicationProvider;

	private Provider<GoogleFitRepository> fileHandlerProvider;

	private Provider<Context> contextProvider;

	private Provider<Timber.Tree> eventBusProvider;

	/**
	 * Memoized SharedPreferences, the root of most persisted state here. It feeds preferences(),
	 * the LocaleManager, the SessionStore, the billing delegate and the onboarding repository.
	 */
	private Provider<SharedPreferences> sharedPreferencesProvider;

	private Provider<AppInitializer> appStateManagerProvider;

	private Provider<PreferencesStore> preferencesProvider;

	private Provider<RemoteConfigConsumer> remoteConfigConsumerProvider;

	/**
	 * Going by the generic type, this field holds the settings object, which
	 * ProvideRemoteConfigFactory produces.
	 */
	private Provider<FirebaseRemoteConfigSettings> remoteConfigProvider;

	/**
	 * Going by the generic type, this field holds the FirebaseRemoteConfig instance, which is
	 * built from the settings provider above.
	 */
	private Provider<FirebaseRemoteConfig> remoteConfigSettingsProvider;

	private Provider<LocaleManager> languageManagerProvider;

	private Provider<RemoteConfigProvider> pricingProvider;

	/**
	 * AuthHeaderInterceptor. It is added only to the OkHttp client behind Retrofit, not to the
	 * client Apollo uses.
	 */
	private Provider<AuthHeaderInterceptor> requestInterceptorProvider;

	/**
	 * Memoized HostManager built from the LocaleManager. The host interceptor, Retrofit, Apollo,
	 * the menu service and several screens all read this one instance.
	 */
	private Provider<HostManager> apiConfigProvider;

	private Provider<HostInterceptor> hostInterceptorProvider;

	/**
	 * OkHttp client used for Apollo. It carries the logging and host interceptors but not the auth
	 * header interceptor.
	 */
	private Provider<OkHttpClient> okHttpClientProvider;

	private Provider<HttpCacheStore> apolloCacheProvider;

	private Provider<Gson> gsonProvider;

	private Provider<StringSource> timestampProvider;

	private Provider<SessionStore> sessionProvider;

	private Provider<ApolloClient> apolloClientProvider;

	private Provider<LoggingInterceptor> loggingInterceptorProvider;

	/**
	 * OkHttp client used for Retrofit. It is configured with the logging, auth header and host
	 * interceptors.
	 */
	private Provider<OkHttpClient> okHttpProvider;

	private Provider<Retrofit> retrofitProvider;

	private Provider<ShopApiClient> shopApiClientProvider;

	private Provider<PurchaseResultMapper> purchaseResultMapperProvider;

	private Provider<BillingDelegate> billingDelegateProvider;

	private Provider<CrashReporter> crashlyticsProvider;

	/**
	 * A single memoized CompositeDisposable. Every presenter that takes it receives this same
	 * container, so subscriptions added by different presenters end up in one place.
	 */
	private Provider<CompositeDisposable> schedulerRxProvider;

	private Provider<UserService> userServiceProvider;

	/**
	 * Builds a new StartPresenter on each call. It takes the memoized tracker, session, billing
	 * delegate, locale manager and disposable container, plus a fresh PreferencesStore. The error
	 * mapper is attached afterwards, so the presenter has none until injectStartPresenter returns.
	 */
	private StartPresenter getStartPresenter() {
		StartPresenter startPresenter = StartViewModelFactory.newInstance(analyticsTrackerProvider.get(),
				sessionProvider.get(), billingDelegateProvider.get(), languageManagerProvider.get(), preferences(),
				schedulerRxProvider.get());
		injectStartPresenter(startPresenter);
		return startPresenter;
	}

	/**
	 * Builds a new SynchronizationPresenter from the memoized activity handler and tracker and a
	 * fresh PreferencesStore. The error mapper is then attached before the presenter is returned.
	 */
	private SynchronizationPresenter getSyncPresenter() {
		SynchronizationPresenter syncPresenter = SyncViewModelFactory.newInstance(activityHandlerProvider.get(),
				analyticsTrackerProvider.get(), preferences());
		injectSyncPresenter(syncPresenter);
		return syncPresenter;
	}

	/**
	 * Returns a new DayPlanLoader on each call, built on a fresh ApolloClient. The exercise
	 * presenter's loader is therefore never the one held inside the memoized ProgramsViewModel.
	 */
	private DayPlanLoader getGraphRepository() {
		return new DayPlanLoader(getApolloClient(), schedulerRxProvider.get());
	}

	/**
	 * Builds a new Retrofit through getRetrofit() on each call and creates the user service from
	 * it. The scheduler is also requested anew on every call.
	 */
	private UserService getUserService() {
		return ProvideUserServiceFactory.provideUserService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	/**
	 * Builds the checkout PricingPresenter with its own PaymentDelegate from getPaymentDelegate().
	 * Two presenters built this way never share a delegate, although they share the memoized
	 * tracker, crash reporter, session, disposables and pricing provider.
	 */
	private PricingPresenter getPlansPresenter() {
		PricingPresenter plansPresenter = PricingViewModelFactory.newInstance(analyticsTrackerProvider.get(),
				crashlyticsProvider.get(), getPaymentDelegate(), preferences(), sessionProvider.get(),
				schedulerRxProvider.get(), pricingProvider.get());
		injectPlansPresenter(plansPresenter);
		return plansPresenter;
	}

	/**
	 * Each create() call receives the current value of the fields it names. A field must therefore
	 * be assigned before any line that passes it; moving a line above its dependency would pass
	 * null, which surfaces only at a later get(). DoubleCheck defers creation to the first get(),
	 * so this method wires the graph without building the wrapped objects.
	 */
	private void initialize(Application application) {
		this.applicationProvider = InstanceFactory.create(application);
		// Memoized Context derived from the Application provider.
		this.contextProvider = DoubleCheck.provider(ContextFactory.create(applicationProvider));
		this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(contextProvider));
		// Not memoized, so each get() returns a new PreferencesStore over the same
		// SharedPreferences, as preferences() also does.
		this.preferencesProvider = PreferencesFactory.create(sharedPreferencesProvider);
		this.remoteConfigProvider = DoubleCheck.provider(ProvideRemoteConfigFactory.create());
		// Built from the settings provider above. Both are memoized, so the settings are resolved
		// once and every consumer shares one remote config object.
		this.remoteConfigSettingsProvider = DoubleCheck.provider(ProvideRemoteConfigSettingsFactory.create(remoteConfigProvider));
		this.languageManagerProvider = DoubleCheck.provider(PreferencesStoreFactory.create(sharedPreferencesProvider));
		// The pricing provider combines remote config with the LocaleManager. It is injected into
		// both pricing presenters, the pricing activity and the remote config consumer.
		this.pricingProvider = DoubleCheck.provider(ProvidePricingFactory.create(remoteConfigSettingsProvider,
				languageManagerProvider));
		this.requestInterceptorProvider = DoubleCheck.provider(ProvideRequestInterceptorFactory.create());
		// HostManager depends only on the LocaleManager. The host interceptor below must be
		// created after this line because it captures this provider.
		this.apiConfigProvider = DoubleCheck.provider(MappingFactory.create(languageManagerProvider));
		this.hostInterceptorProvider = DoubleCheck.provider(ProvideHostInterceptorFactory.create(apiConfigProvider));
		this.loggingInterceptorProvider = DoubleCheck.provider(ProvideLoggingInterceptorFactory.create());
		// Only the logging and host interceptors go into this client. Requests sent through Apollo
		// therefore never pass through AuthHeaderInterceptor.
		this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(
				loggingInterceptorProvider, hostInterceptorProvider));
		// Not memoized. Each get() asks the factory for a cache store from the same Context.
		this.apolloCacheProvider = ProvideApolloCacheFactory.create(contextProvider);
		this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create());
		this.timestampProvider = DoubleCheck.provider(ProvideTimestampFactory.create());
		// SessionStore is memoized and built from SharedPreferences, Gson and the StringSource.
		// That makes it the single session object shared by presenters, Apollo and the web view
		// screens.
		this.sessionProvider = DoubleCheck.provider(SessionStoreFactory.create(sharedPreferencesProvider,
				gsonProvider, timestampProvider));
		// Not memoized, so each get() produces a separate ApolloClient. Its consumers are the
		// payment delegate provider and the DayPlanLoader provider.
		this.apolloClientProvider = ProvideApolloClientFactory.create(okHttpClientProvider, apolloCacheProvider,
				apiConfigProvider, sessionProvider);
		// Client for Retrofit. It adds the request interceptor to the logging and host
		// interceptors that the Apollo client also uses.
		this.okHttpProvider = DoubleCheck.provider(ProvideApiOkHttpClientFactory.create(
				loggingInterceptorProvider, requestInterceptorProvider, hostInterceptorProvider));
		// Not memoized. Each get() builds a Retrofit from the shared HostManager, the Retrofit
		// OkHttp client and Gson.
		this.retrofitProvider = ProvideRetrofitFactory.create(apiConfigProvider, okHttpProvider, gsonProvider);
		// RetrofitModule.newThreadScheduler() is evaluated once, here, and the result is captured
		// for this provider. getShopService() instead calls it again on every call.
		this.shopApiClientProvider = ProvideShopServiceFactory.create(RetrofitModule.newThreadScheduler(), retrofitProvider);
		this.purchaseResultMapperProvider = PurchaseResultMapperFactory.create(shopApiClientProvider);
		// Memoized BillingDelegate built from the purchase result mapper, SharedPreferences and
		// Gson. Login, register, start, main and both payment delegate paths all share it.
		this.billingDelegateProvider = DoubleCheck.provider(ProvideBillingDelegateFactory.create(
				purchaseResultMapperProvider, sharedPreferencesProvider, gsonProvider));
		this.crashlyticsProvider = DoubleCheck.provider(ProvideCrashlyticsFactory.create());
		this.schedulerRxProvider = DoubleCheck.provider(DisposableFactory.getInstance());
		this.userServiceProvider = ProvideUserServiceFactory.create(RetrofitModule.newThreadScheduler(), retrofitProvider);
		// Receives the same eight kinds of dependency that getPaymentDelegate() uses, but through
		// providers. Only the memoized ones among them resolve to shared instances.
		this.paymentDelegateProvider = PaymentDelegate_Factory.create(apolloClientProvider,
				billingDelegateProvider, crashlyticsProvider, schedulerRxProvider, shopApiClientProvider,
				sessionProvider, userServiceProvider, preferencesProvider);
		this.paymentCacheWorkerFactoryProvider = PaymentCacheWorker_Factory_Factory.create(
				preferencesProvider, pricingProvider, paymentDelegateProvider);
		this.facebookCallbackProvider = DoubleCheck.provider(ProvideFacebookCallbackFactory.create(contextProvider));
		this.firebaseAnalyticsProvider = DoubleCheck.provider(ProvideFirebaseAnalyticsFactory.create(contextProvider));
		this.trackingConfigProvider = DoubleCheck.provider(ProvideTrackingConfigFactory.create(firebaseAnalyticsProvider));
		// The tracker depends on the Facebook logger, the tracking config, the LocaleManager and
		// the crash reporter, so all four must already be assigned above this line.
		this.analyticsTrackerProvider = DoubleCheck.provider(TrackerFactory.create(facebookCallbackProvider,
				trackingConfigProvider, languageManagerProvider, crashlyticsProvider));
		this.googleSignInOptionsProvider = DoubleCheck.provider(ProvideGoogleSignInOptionsFactory.create(contextProvider));
		// The sign-in delegate is built from the memoized options. Login and register screens
		// receive the same delegate instance.
		this.googleSignInProvider = DoubleCheck.provider(ProvideGoogleSignInFactory.create(googleSignInOptionsProvider));
		this.facebookSdkProvider = DoubleCheck.provider(ProvideFacebookSdkFactory.create());
		this.facebookLoginManagerProvider = DoubleCheck.provider(ProvideFacebookLoginManagerFactory.create());
		this.onboardingRepositoryProvider = DoubleCheck.provider(OnboardingPreferencesFactory.create(sharedPreferencesProvider));
		this.onboardingProvider = DoubleCheck.provider(OnboardingFactory.getInstance());
		this.intentResolverProvider = DoubleCheck.provider(ProvideIntentResolverFactory.create());
		this.notificationsServiceProvider = ProvideNotificationsServiceFactory.create(RetrofitModule.newThreadScheduler(),
				retrofitProvider);
		this.exceptionMapperProvider = ErrorMessageResolverFactory.create(gsonProvider);
		// MainPresenter is memoized, so it is created once from these nine providers on the first
		// injection of a MainActivity.
		this.mainPresenterProvider = DoubleCheck.provider(MainViewModelFactory.create(notificationsServiceProvider,
				userServiceProvider, preferencesProvider, sessionProvider, shopApiClientProvider, billingDelegateProvider,
				analyticsTrackerProvider, languageManagerProvider, exceptionMapperProvider));
		this.activityDelegateProvider = DoubleCheck.provider(ProvideActivityDelegateFactory.create());
		this.activityHandlerProvider = DoubleCheck.provider(ProvideActivityHandlerFactory.create());
		// The Room database is built from the Application and memoized. The AdditionalMenuDao
		// below reads from that one database.
		this.appDatabaseProvider = DoubleCheck.provider(ProvideAppDatabaseFactory.create(applicationProvider));
		this.additionalMenuDaoProvider = DoubleCheck.provider(ProvideAdditionalMenuDaoFactory.create(appDatabaseProvider));
		this.realmProvider = DoubleCheck.provider(RealmFactory.getInstance());
		this.databaseHelperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(contextProvider,
				realmProvider));
		this.graphRepositoryProvider = OfflineSyncPresenterFactory.create(apolloClientProvider, schedulerRxProvider);
		// ProgramsViewModel is memoized, so the view model map below always hands out the same
		// instance for its class.
		this.programViewModelProvider = DoubleCheck.provider(ProgramViewModelFactory.create(graphRepositoryProvider,
				analyticsTrackerProvider));
		// The builder is sized for exactly one entry. The raw Provider cast lets a Provider of
		// ProgramsViewModel sit in a map typed for Provider of ViewModel. Adding a view model
		// means raising this size and adding another put.
		MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> viewModelsBuilder = MapProviderFactory.builder(1);
		viewModelsBuilder.put(ProgramsViewModel.class, (Provider) programViewModelProvider);
		this.viewModelsMapProvider = viewModelsBuilder.build();
		DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelsMapProvider));
		DoubleCheck.provider(WorkoutsPresenterFactory.create(databaseHelperProvider, graphRepositoryProvider,
				preferencesProvider, analyticsTrackerProvider, activityHandlerProvider, exceptionMapperProvider));
		// The EventBroadcaster is memoized here. Both file services receive this instance through
		// their injectors.
		this.filesQueueProvider = DoubleCheck.provider(ApiServiceFactory.getInstance());
		DoubleCheck.provider(DownloadPresenterFactory.create(databaseHelperProvider, filesQueueProvider, realmProvider,
				preferencesProvider, analyticsTrackerProvider, graphRepositoryProvider, activityDelegateProvider,
				exceptionMapperProvider));
		// GoogleFitRepository is built from the Context and the crash reporter and memoized. It is
		// handed to the profile presenter.
		this.fileHandlerProvider = DoubleCheck.provider(ProvideFileHandlerFactory.create(contextProvider, crashlyticsProvider));
		DoubleCheck.provider(TrainingsPresenterFactory.create(userServiceProvider, sessionProvider, exceptionMapperProvider));
		this.eventBusProvider = DoubleCheck.provider(ProvideEventBusFactory.create());
		this.appStateManagerProvider = DoubleCheck.provider(ProvideAppStateManagerFactory.create());
		// DoubleCheck runs this lambda once. The lambda creates the consumer and sets its delegate
		// from the pricing provider before returning, so getAnalytics() never hands out a consumer
		// without that delegate. pricingProvider is read when the lambda runs, not when this line
		// executes.
		this.remoteConfigConsumerProvider = DoubleCheck.provider(() -> injectRemoteConfigConsumerMembers(ProvideRemoteConfigConsumerFactory.provideRemoteConfigConsumer()));
	}

	/**
	 * Sets a freshly built MenuPresenter, so each injected fragment gets its own presenter with
	 * its own services and error mapper.
	 */
	private AdditionalMenuFragment injectDashboardFragmentMembers(AdditionalMenuFragment fragment) {
		DashboardFragmentInjector.injectPresenter(fragment, getDashboardPresenter());
		return fragment;
	}

	/**
	 * Each call attaches a newly constructed ErrorMessageResolver from getExceptionMapper().
	 * Resolvers are therefore not shared between presenters.
	 */
	private MenuPresenter injectDashboardPresenter(MenuPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private AdditionalSubMenuFragment injectAdditionalMenuFragmentMembers(AdditionalSubMenuFragment fragment) {
		AdditionalMenuFragmentInjector.injectPresenter(fragment, getAdditionalMenuPresenter());
		return fragment;
	}

	private SubMenuPresenter injectAdditionalMenuPresenter(SubMenuPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private AnnouncementFragment injectInfoFragmentMembers(AnnouncementFragment fragment) {
		InfoFragmentInjector.injectPresenter(fragment, getInfoPresenter());
		return fragment;
	}

	private AnnouncementPresenter injectInfoPresenter(AnnouncementPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Sets a new MorePresenter first and then a new PreferencesStore wrapper over the shared
	 * SharedPreferences.
	 */
	private MoreWrapperFragment injectHomeFragmentMembers(MoreWrapperFragment fragment) {
		HomeFragmentInjector.injectPresenter(fragment, getHomePresenter());
		HomeFragmentInjector.injectPreferences(fragment, preferences());
		return fragment;
	}

	/**
	 * Both values are memoized, so every web view fragment sees the same SessionStore and
	 * HostManager as the rest of the app.
	 */
	private WebViewFragment injectWebViewFragmentMembers(WebViewFragment fragment) {
		WebViewFragmentInjector.injectSession(fragment, sessionProvider.get());
		WebViewFragmentInjector.injectApiConfig(fragment, apiConfigProvider.get());
		return fragment;
	}

	/**
	 * The Android injector is built from two empty maps. The worker factory receives only the
	 * PaymentCacheWorker entry, so that worker class is the one AppWorkerFactory can map to a
	 * child factory.
	 */
	private DabApp injectDabAppMembers(DabApp app) {
		DaggerApplication_MembersInjector.injectAndroidInjector(app, getDispatchingAndroidInjector());
		AppWorkerInjector.injectWorkerFactory(app, getAppWorkerFactory());
		return app;
	}

	/**
	 * Attaches the single memoized crash reporter to the downloader.
	 */
	private FileDownloader injectFilesTaskMembers(FileDownloader task) {
		CrashReporterBinder.attachCrashReporter(task, crashlyticsProvider.get());
		return task;
	}

	private FilesJobService injectFilesJobServiceMembers(FilesJobService service) {
		FilesJobServiceInjector.injectEventBus(service, filesQueueProvider.get());
		return service;
	}

	/**
	 * Sets the shared EventBroadcaster and then the memoized WorkoutStore, so the service writes
	 * to the same store the presenters read.
	 */
	private FilesService injectFilesServiceMembers(FilesService service) {
		FilesServiceInjector.injectEventBus(service, filesQueueProvider.get());
		FilesServiceInjector.injectStore(service, databaseHelperProvider.get());
		return service;
	}

	/**
	 * The presenter is new for each activity, while the Google sign-in delegate, CallbackManager
	 * and LoginManager are memoized and shared with the register screen. The auth helper comes
	 * from a static call that is made once per injection.
	 */
	private LoginActivity2 injectLoginFragmentMembers(LoginActivity2 fragment) {
		LoginFragmentInjector.injectPresenter(fragment, getLoginPresenter());
		LoginFragmentInjector.injectGoogleSignInManager(fragment, googleSignInProvider.get());
		LoginFragmentInjector.injectFacebookSdk(fragment, facebookSdkProvider.get());
		LoginFragmentInjector.injectFacebookLoginManager(fragment, facebookLoginManagerProvider.get());
		LoginFragmentInjector.injectAuthHelper(fragment, UiComponentFactory.provideUiComponent());
		return fragment;
	}

	/**
	 * Returns a new Builder. The component cannot be created any other way because its constructor
	 * is private.
	 */
	public static AppComponent.AppComponentBuilder builder() {
		return new Builder();
	}

	private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Builds its own menu service and its own user service, each on a separate Retrofit from
	 * getRetrofit(), so one dashboard presenter costs two Retrofit builds. The DAO, session,
	 * tracker and HostManager are the shared memoized instances.
	 */
	private MenuPresenter getDashboardPresenter() {
		MenuPresenter dashboardPresenter = DashboardPresenterFactory.newInstance(getMenuService(),
				getUserService(), sessionProvider.get(), preferences(), analyticsTrackerProvider.get(),
				apiConfigProvider.get(), additionalMenuDaoProvider.get());
		injectDashboardPresenter(dashboardPresenter);
		return dashboardPresenter;
	}

	/**
	 * The presenter comes from the memoized provider, so each injected MainActivity receives the
	 * same MainPresenter together with the shared ActivityDelegate.
	 */
	private MainActivity injectMainActivityMembers(MainActivity activity) {
		MainMembersInjector.injectViewModel(activity, mainPresenterProvider.get());
		MainActivityInjector.injectAppComponent(activity, activityDelegateProvider.get());
		return activity;
	}

	/**
	 * Built from the shared tracker and the memoized AdditionalMenuDao. Every sub-menu presenter
	 * therefore reads through the same DAO.
	 */
	private SubMenuPresenter getAdditionalMenuPresenter() {
		SubMenuPresenter additionalMenuPresenter = AdditionalMenuPresenterFactory.newInstance(
				analyticsTrackerProvider.get(), additionalMenuDaoProvider.get());
		injectAdditionalMenuPresenter(additionalMenuPresenter);
		return additionalMenuPresenter;
	}

	private MessagesFragment injectNotificationsFragmentMembers(MessagesFragment fragment) {
		NotificationsFragmentInjector.injectPresenter(fragment, getNotificationsPresenter());
		return fragment;
	}

	private AnnouncementPresenter getInfoPresenter() {
		AnnouncementPresenter infoPresenter = InfoPresenterFactory.newInstance(analyticsTrackerProvider.get());
		injectInfoPresenter(infoPresenter);
		return infoPresenter;
	}

	private MessagesPresenter injectNotificationsPresenter(MessagesPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Returns a new ApolloClient on each call. The client shares the memoized Apollo OkHttp
	 * client, HostManager and SessionStore, but gets a cache store requested anew through
	 * getApolloCache().
	 */
	private ApolloClient getApolloClient() {
		return ProvideApolloClientFactory.provideApolloClient(okHttpClientProvider.get(), getApolloCache(),
				apiConfigProvider.get(), sessionProvider.get());
	}

	private ModernPricingBaseFragment injectSubscriptionFragmentMembers(ModernPricingBaseFragment fragment) {
		ModernPricingBaseFragmentInjector.injectPresenter(fragment, getSubscriptionPresenter());
		ModernPricingBaseFragmentInjector.injectAnalyticManager(fragment, analyticsTrackerProvider.get());
		return fragment;
	}

	/**
	 * Returns a new AppWorkerFactory on each call, wrapping the single-entry worker map.
	 */
	private AppWorkerFactory getAppWorkerFactory() {
		return new AppWorkerFactory(getWorkerFactoriesMap());
	}

	/**
	 * Only shared singletons are set here: the HostManager and the analytics tracker.
	 */
	private ModernPricingPageFragment injectSubscriptionDetailsFragmentMembers(ModernPricingPageFragment fragment) {
		ModernPricingPageFragmentInjector.injectHostManager(fragment, apiConfigProvider.get());
		ModernPricingPageFragmentInjector.injectPresenterFactory(fragment, analyticsTrackerProvider.get());
		return fragment;
	}

	private AuthApiClient getAuthService() {
		return ProvideAuthServiceFactory.provideAuthService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter injectSubscriptionPresenter(pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Both maps are empty, so the returned injector holds no injector factories for any class.
	 */
	private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
		return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
	}

	private MorePresenter injectHomePresenter(MorePresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Builds a new resolver over the shared Gson on each call. Every presenter inject method
	 * relies on this for its error mapper.
	 */
	private ErrorMessageResolver getExceptionMapper() {
		return new ErrorMessageResolver(gsonProvider.get());
	}

	/**
	 * All three values are newly built for each service. The ApolloClient comes from
	 * getApolloClient(), the OfflineStore wraps a fresh PreferencesStore, and the JsonSerializer
	 * wraps the shared Gson.
	 */
	private OfflineSynchronisationService injectOfflineSynchronisationServiceMembers(OfflineSynchronisationService service) {
		OfflineSynchronisationInjector.injectUserSession(service, getApolloClient());
		OfflineSynchronisationInjector.injectSyncCallback(service, getOfflineStorage());
		OfflineSynchronisationInjector.injectOfflineStore(service, getJsonSerializer());
		return service;
	}

	private HttpCacheStore getApolloCache() {
		return ProvideApolloCacheFactory.provideApolloCache(contextProvider.get());
	}

	private OnboardingActivity injectOnboardingActivityMembers(OnboardingActivity activity) {
		OnboardingActivityInjector.injectStateHolder(activity, getOnboardingPresenter());
		return activity;
	}

	private JsonSerializer getJsonSerializer() {
		return new JsonSerializer(gsonProvider.get());
	}

	private OnboardingPresenter injectOnboardingPresenter(OnboardingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Builds auth, user and shop services, each on its own Retrofit, so one login presenter costs
	 * three Retrofit builds and one extra ApolloClient. The session, tracker, billing delegate and
	 * disposables are shared singletons.
	 */
	private LoginPresenter getLoginPresenter() {
		LoginPresenter loginPresenter = LoginPresenterFactory.newInstance(getAuthService(), getUserService(),
				sessionProvider.get(), getShopService(), analyticsTrackerProvider.get(), getApolloClient(),
				billingDelegateProvider.get(), schedulerRxProvider.get());
		injectLoginPresenter(loginPresenter);
		return loginPresenter;
	}

	private PlayerFragment injectProfileFragmentMembers(PlayerFragment fragment) {
		ProfileFragmentInjector.injectPresenter(fragment, getProfilePresenter());
		ProfileFragmentInjector.injectPreferences(fragment, preferences());
		return fragment;
	}

	/**
	 * Collections.singletonMap returns an immutable map, so no worker can be added to it later.
	 * The raw Provider cast lets the payment worker factory provider fit the ChildWorkerFactory
	 * value type.
	 */
	private Map<Class<? extends RxWorker>, Provider<ChildWorkerFactory>> getWorkerFactoriesMap() {
		return Collections.singletonMap(PaymentCacheWorker.class, (Provider) paymentCacheWorkerFactoryProvider);
	}

	private WorkoutPresenter injectProfilePresenter(WorkoutPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Unlike the other service getters, the menu service also receives the HostManager alongside
	 * the scheduler and a new Retrofit.
	 */
	private MenuService getMenuService() {
		return ProvideMenuServiceFactory.provideMenuService(apiConfigProvider.get(), RetrofitModule.newThreadScheduler(),
				getRetrofit());
	}

	/**
	 * Sets the pricing provider, a new PreferencesStore and the shared CompositeDisposable on the
	 * pricing activity.
	 */
	private PricingBaseActivity injectPricingFragmentMembers(PricingBaseActivity fragment) {
		PricingMembersInjector.injectNavigator(fragment, pricingProvider.get());
		PricingMembersInjector.injectPreferences(fragment, preferences());
		PricingMembersInjector.injectPurchaseCallback(fragment, schedulerRxProvider.get());
		return fragment;
	}

	private MessagesPresenter getNotificationsPresenter() {
		MessagesPresenter notificationsPresenter = NotificationsPresenterFactory.newInstance(getNotificationsService());
		injectNotificationsPresenter(notificationsPresenter);
		return notificationsPresenter;
	}

	/**
	 * The exercise helper comes from a static provider call made once per injected fragment, after
	 * the presenter has been set.
	 */
	private ProgramSettingsSimpleFragment injectExerciseFragmentMembers(ProgramSettingsSimpleFragment fragment) {
		ExerciseFragmentInjector.injectPresenter(fragment, getExercisePresenter());
		ExerciseFragmentInjector.injectExerciseHelper(fragment, ProvideExerciseHelperFactory.provideExerciseHelper());
		ExerciseFragmentInjector.injectPreferences(fragment, preferences());
		return fragment;
	}

	private NotificationsService getNotificationsService() {
		return ProvideNotificationsServiceFactory.provideNotificationsService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private ProgramSettingsPresenter injectExercisePresenter(ProgramSettingsPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * The fully qualified name selects the presenter from the modern pricing package, which
	 * differs from the checkout PricingPresenter imported above. It is built through create and
	 * receives a new PaymentDelegate of its own.
	 */
	private pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter getSubscriptionPresenter() {
		pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter subscriptionPresenter = PricingPresenterFactory.create(
				analyticsTrackerProvider.get(), getPaymentDelegate(), preferences(), crashlyticsProvider.get(),
				sessionProvider.get(), schedulerRxProvider.get(), pricingProvider.get());
		injectSubscriptionPresenter(subscriptionPresenter);
		return subscriptionPresenter;
	}

	/**
	 * Same shared sign-in singletons as the login screen, plus the LocaleManager. The presenter is
	 * built fresh for each fragment.
	 */
	private RegisterScreen2 injectRegisterFragmentMembers(RegisterScreen2 fragment) {
		RegisterFragmentInjector.injectPresenter(fragment, getRegisterPresenter());
		RegisterFragmentInjector.injectGoogleSignInManager(fragment, googleSignInProvider.get());
		RegisterFragmentInjector.injectFacebookSdk(fragment, facebookSdkProvider.get());
		RegisterFragmentInjector.injectFacebookLoginManager(fragment, facebookLoginManagerProvider.get());
		RegisterFragmentInjector.injectLanguageManager(fragment, languageManagerProvider.get());
		RegisterFragmentInjector.injectAuthHelper(fragment, UiComponentFactory.provideUiComponent());
		return fragment;
	}

	private MorePresenter getHomePresenter() {
		MorePresenter homePresenter = HomePresenterFactory.newInstance();
		injectHomePresenter(homePresenter);
		return homePresenter;
	}

	private RegisterPresenter injectRegisterPresenter(RegisterPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Returns a new TrainingMarkDoneService combining a fresh ApolloClient, a fresh OfflineStore
	 * and a fresh JsonSerializer.
	 */
	private TrainingMarkDoneService getSyncRepository() {
		return new TrainingMarkDoneService(getApolloClient(), getOfflineStorage(), getJsonSerializer());
	}

	private BaseResetPasswordActivity injectResetPasswordFragmentMembers(BaseResetPasswordActivity fragment) {
		ResetPasswordFragmentInjector.injectPresenter(fragment, getResetPasswordPresenter());
		ResetPasswordFragmentInjector.injectAuthHelper(fragment, UiComponentFactory.provideUiComponent());
		return fragment;
	}

	/**
	 * Returns a new OfflineStore on each call, built from a new PreferencesStore and the shared
	 * Gson.
	 */
	private OfflineStore getOfflineStorage() {
		return new OfflineStore(preferences(), gsonProvider.get());
	}

	private ResetPasswordPresenter injectResetPasswordPresenter(ResetPasswordPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private OnboardingPresenter getOnboardingPresenter() {
		OnboardingPresenter onboardingPresenter = OnboardingViewModelFactory.create(analyticsTrackerProvider.get(),
				onboardingRepositoryProvider.get());
		injectOnboardingPresenter(onboardingPresenter);
		return onboardingPresenter;
	}

	private SharingBaseActivity injectSharingFragmentMembers(SharingBaseActivity fragment) {
		SharingFieldInjector.setSharingViewModel(fragment, getSharingPresenter());
		return fragment;
	}

	/**
	 * Builds a new delegate on each call, with its own ApolloClient, shop service and user
	 * service, each of the two services on a separate Retrofit. Billing delegate, crash reporter,
	 * disposables and session are the shared instances.
	 */
	private PaymentDelegate getPaymentDelegate() {
		return new PaymentDelegate(getApolloClient(), billingDelegateProvider.get(), crashlyticsProvider.get(),
				schedulerRxProvider.get(), getShopService(), sessionProvider.get(), getUserService(), preferences());
	}

	private SharingPresenter injectSharingPresenter(SharingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Combines the memoized Realm, WorkoutStore, tracker and GoogleFitRepository with a new
	 * trainings service and a SaveWorkout chain from getUploadManager().
	 */
	private WorkoutPresenter getProfilePresenter() {
		WorkoutPresenter profilePresenter = ProfilePresenterFactory.newInstance(realmProvider.get(), preferences(),
				databaseHelperProvider.get(), getTrainingsService(), analyticsTrackerProvider.get(),
				fileHandlerProvider.get(), getUploadManager());
		injectProfilePresenter(profilePresenter);
		return profilePresenter;
	}

	/**
	 * The presenter is set first, then three memoized singletons go to the remaining setters: the
	 * LocaleManager, the HostManager and the analytics tracker, in that order.
	 */
	private SplashActivity injectSplashActivityMembers(SplashActivity activity) {
		SplashFieldInjector.setSplashViewModel(activity, getSplashPresenter());
		SplashFieldInjector.setRemoteConfig(activity, languageManagerProvider.get());
		SplashFieldInjector.setAnalytics(activity, apiConfigProvider.get());
		SplashFieldInjector.setPreferences(activity, analyticsTrackerProvider.get());
		return activity;
	}

	private ShopApiClient getShopService() {
		return ProvideShopServiceFactory.provideShopService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private SplashPresenter injectSplashPresenter(SplashPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Builds a new user service, trainings service and DayPlanLoader. Each of these builds its own
	 * Retrofit or ApolloClient, while the WorkoutStore is shared.
	 */
	private ProgramSettingsPresenter getExercisePresenter() {
		ProgramSettingsPresenter exercisePresenter = ExercisePresenterFactory.newInstance(getUserService(),
				getTrainingsService(), preferences(), databaseHelperProvider.get(), getGraphRepository());
		injectExercisePresenter(exercisePresenter);
		return exercisePresenter;
	}

	private BaseStartActivity injectStartFragmentMembers(BaseStartActivity fragment) {
		StartFieldInjector.setRemoteConfig(fragment, languageManagerProvider.get());
		StartFieldInjector.setStartViewModel(fragment, getStartPresenter());
		return fragment;
	}

	/**
	 * Receives the memoized onboarding repository and DefaultLogger, so any state the register
	 * flow leaves there is visible to the onboarding presenter.
	 */
	private RegisterPresenter getRegisterPresenter() {
		RegisterPresenter registerPresenter = RegisterPresenterFactory.newInstance(sessionProvider.get(),
				getUserService(), getShopService(), analyticsTrackerProvider.get(), getApolloClient(),
				billingDelegateProvider.get(), onboardingRepositoryProvider.get(), onboardingProvider.get(),
				schedulerRxProvider.get());
		injectRegisterPresenter(registerPresenter);
		return registerPresenter;
	}

	private StartPresenter injectStartPresenter(StartPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Built from a fresh ApolloClient and the shared CompositeDisposable. The error mapper is
	 * attached before the presenter is returned.
	 */
	private ResetPasswordPresenter getResetPasswordPresenter() {
		ResetPasswordPresenter resetPasswordPresenter = ResetPasswordPresenterFactory.newInstance(getApolloClient(),
				schedulerRxProvider.get());
		injectResetPasswordPresenter(resetPasswordPresenter);
		return resetPasswordPresenter;
	}

	private SynchronizationActivity injectSynchronizationActivityMembers(SynchronizationActivity activity) {
		SyncFieldInjector.setSyncViewModel(activity, getSyncPresenter());
		return activity;
	}

	/**
	 * Returns a new Retrofit on each call, over the memoized Retrofit OkHttp client, HostManager
	 * and Gson. Every service getter in this class goes through here.
	 */
	private Retrofit getRetrofit() {
		return ProvideRetrofitFactory.provideRetrofit(apiConfigProvider.get(), okHttpProvider.get(), gsonProvider.get());
	}

	private SynchronizationPresenter injectSyncPresenter(SynchronizationPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Wraps a new TrainingMarkDoneService, so each SaveWorkout carries its own ApolloClient and
	 * OfflineStore.
	 */
	private SaveWorkout getUploadManager() {
		return new SaveWorkout(getSyncRepository());
	}

	/**
	 * Sets the pricing provider as the consumer's delegate. The lazy lambda in initialize and
	 * injectAnalytics both route through here.
	 */
	private RemoteConfigConsumer injectRemoteConfigConsumerMembers(RemoteConfigConsumer consumer) {
		ViewModelInjector.injectDelegate(consumer, pricingProvider.get());
		return consumer;
	}

	private SharingPresenter getSharingPresenter() {
		SharingPresenter sharingPresenter = SharingViewModelFactory.newInstance(analyticsTrackerProvider.get(),
				getSharingService(), schedulerRxProvider.get());
		injectSharingPresenter(sharingPresenter);
		return sharingPresenter;
	}

	private WebViewActivity injectWebViewActivityMembers(WebViewActivity activity) {
		WebViewActivityInjector.injectSession(activity, sessionProvider.get());
		return activity;
	}

	/**
	 * Returns a DietProgressService built by ApiServiceProvider from a fresh scheduler and a new
	 * Retrofit.
	 */
	private DietProgressService getSharingService() {
		return ApiServiceProvider.provideApi(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	/**
	 * Sets the checkout presenter and then four shared singletons: the HostManager, the analytics
	 * tracker, the crash reporter and the LocaleManager, in that order.
	 */
	private YearlyPricingBaseFragment injectPlansFragmentMembers(YearlyPricingBaseFragment fragment) {
		PricingFieldInjector.setPricingViewModel(fragment, getPlansPresenter());
		PricingFieldInjector.setAnalytics(fragment, apiConfigProvider.get());
		PricingFieldInjector.setPreferences(fragment, analyticsTrackerProvider.get());
		PricingFieldInjector.setCrashReporter(fragment, crashlyticsProvider.get());
		PricingFieldInjector.setRemoteConfig(fragment, languageManagerProvider.get());
		return fragment;
	}

	private SplashPresenter getSplashPresenter() {
		SplashPresenter splashPresenter = SplashViewModelFactory.newInstance(sessionProvider.get(), preferences(),
				intentResolverProvider.get());
		injectSplashPresenter(splashPresenter);
		return splashPresenter;
	}

	private PricingPresenter injectPlansPresenter(PricingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Returns the SpotifyService typed value built by ProvideTrainingsServiceFactory from a fresh
	 * scheduler and a new Retrofit.
	 */
	private SpotifyService getTrainingsService() {
		return ProvideTrainingsServiceFactory.provideTrainingsService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	/**
	 * Returns the memoized TrackingConfig, the same instance the analytics tracker was built with.
	 */
	@Override
	public TrackingConfig getStore() {
		return trackingConfigProvider.get();
	}

	@Override
	public void injectFilesJob(FilesJobService service) {
		injectFilesJobServiceMembers(service);
	}

	@Override
	public void injectPlayerFragment(PlayerFragment fragment) {
		injectProfileFragmentMembers(fragment);
	}

	@Override
	public void injectRegisterView(RegisterScreen2 fragment) {
		injectRegisterFragmentMembers(fragment);
	}

	/**
	 * Returns the memoized DefaultLogger that the register presenter also receives.
	 */
	@Override
	public DefaultLogger getOnboardingHolder() {
		return onboardingProvider.get();
	}

	@Override
	public void injectWebViewActivity(WebViewActivity activity) {
		injectWebViewActivityMembers(activity);
	}

	@Override
	public void injectMessagesFragment(MessagesFragment fragment) {
		injectNotificationsFragmentMembers(fragment);
	}

	@Override
	public BillingDelegate getBillingDelegate() {
		return billingDelegateProvider.get();
	}

	@Override
	public void injectPricingView(ModernPricingBaseFragment fragment) {
		injectSubscriptionFragmentMembers(fragment);
	}

	@Override
	public void injectPricingPresenter(ModernPricingPageFragment fragment) {
		injectSubscriptionDetailsFragmentMembers(fragment);
	}

	@Override
	public LocaleManager getLanguageManager() {
		return languageManagerProvider.get();
	}

	@Override
	public void injectAdditionalMenuFragment(AdditionalMenuFragment fragment) {
		injectDashboardFragmentMembers(fragment);
	}

	@Override
	public Timber.Tree getEventBus() {
		return eventBusProvider.get();
	}

	@Override
	public void injectSharingView(SharingBaseActivity fragment) {
		injectSharingFragmentMembers(fragment);
	}

	@Override
	public void injectStartView(BaseStartActivity fragment) {
		injectStartFragmentMembers(fragment);
	}

	@Override
	public void injectFileDownloader(FileDownloader task) {
		injectFilesTaskMembers(task);
	}

	/**
	 * Despite its name, this returns the memoized HostManager, not the LocaleManager.
	 */
	@Override
	public HostManager getLocaleManager() {
		return apiConfigProvider.get();
	}

	@Override
	public void injectPricingDialog(PricingBaseActivity fragment) {
		injectPricingFragmentMembers(fragment);
	}

	@Override
	public void injectMainActivity(MainActivity activity) {
		injectMainActivityMembers(activity);
	}

	/**
	 * Returns the memoized consumer, whose delegate was already set when it was first created.
	 */
	@Override
	public RemoteConfigConsumer getAnalytics() {
		return remoteConfigConsumerProvider.get();
	}

	@Override
	public void injectLoginView(LoginActivity2 fragment) {
		injectLoginFragmentMembers(fragment);
	}

	@Override
	public void injectOnboardingActivity(OnboardingActivity activity) {
		injectOnboardingActivityMembers(activity);
	}

	/**
	 * Does the same work as inject(DabApp) below; both set the Android injector and the worker
	 * factory.
	 */
	@Override
	public void injectApp(DabApp app) {
		injectDabAppMembers(app);
	}

	@Override
	public void inject(DabApp app) {
		injectDabAppMembers(app);
	}

	@Override
	public ActivityDelegate getActivityDelegate() {
		return activityDelegateProvider.get();
	}

	@Override
	public void injectAdditionalSubMenuFragment(AdditionalSubMenuFragment fragment) {
		injectAdditionalMenuFragmentMembers(fragment);
	}

	@Override
	public void injectMoreWrapperFragment(MoreWrapperFragment fragment) {
		injectHomeFragmentMembers(fragment);
	}

	@Override
	public void injectSynchronizationActivity(SynchronizationActivity activity) {
		injectSynchronizationActivityMembers(activity);
	}

	@Override
	public CrashReporter getCrashReporter() {
		return crashlyticsProvider.get();
	}

	@Override
	public void injectWebViewPresenter(WebViewFragment fragment) {
		injectWebViewFragmentMembers(fragment);
	}

	@Override
	public void injectProgramSettingsSimpleFragment(ProgramSettingsSimpleFragment fragment) {
		injectExerciseFragmentMembers(fragment);
	}

	@Override
	public void injectResetPasswordView(BaseResetPasswordActivity fragment) {
		injectResetPasswordFragmentMembers(fragment);
	}

	@Override
	public void injectAnnouncementFragment(AnnouncementFragment fragment) {
		injectInfoFragmentMembers(fragment);
	}

	/**
	 * Sets the pricing delegate on a consumer supplied by the caller, which may differ from the
	 * memoized one returned by getAnalytics().
	 */
	@Override
	public void injectAnalytics(RemoteConfigConsumer consumer) {
		injectRemoteConfigConsumerMembers(consumer);
	}

	@Override
	public void injectOfflineSync(OfflineSynchronisationService service) {
		injectOfflineSynchronisationServiceMembers(service);
	}

	/**
	 * Returns the memoized SessionStore, not a PreferencesStore.
	 */
	@Override
	public SessionStore getPreferences() {
		return sessionProvider.get();
	}

	@Override
	public AppInitializer getDataManager() {
		return appStateManagerProvider.get();
	}

	@Override
	public void injectFilesService(FilesService service) {
		injectFilesServiceMembers(service);
	}

	/**
	 * Returns the memoized AnalyticsTracker.
	 */
	@Override
	public AnalyticsTracker getLoginProvider() {
		return analyticsTrackerProvider.get();
	}

	@Override
	public void injectSplashActivity(SplashActivity activity) {
		injectSplashActivityMembers(activity);
	}

	@Override
	public void injectPricingPurchase(YearlyPricingBaseFragment fragment) {
		injectPlansFragmentMembers(fragment);
	}

	/**
	 * Returns a new PreferencesStore on each call, so two calls never yield the same object even
	 * though both wrap the same SharedPreferences.
	 */
	@Override
	public PreferencesStore getDataProvider() {
		return preferences();
	}

	/**
	 * Builds a new wrapper around the memoized SharedPreferences on every call. Callers must not
	 * rely on object identity, while data written through any wrapper is shared.
	 */
	public PreferencesStore preferences() {
		return new PreferencesStore(sharedPreferencesProvider.get());
	}

	/**
	 * The only constructor is private and runs the whole wiring in initialize, so a component
	 * exists only once every provider field has been assigned.
	 */
	private DaggerAppComponent(Application application) {
		initialize(application);
	}

	@Override
	public void injectComplimentsActivity(ComplimentsActivity activity) {}

	@Override
	public void injectPlayerActivity(PlayerActivity activity) {}

	@Override
	public void injectAnnouncementActivity(AnnouncementActivity activity) {}

	@Override
	public void injectProgramSettingsActivity(ProgramSettingsActivity activity) {}

	@Override
	public void inject(VideoPreviewActivity activity) {}

	/**
	 * Collects the single Application the component needs and refuses to build until it has been
	 * set.
	 */
	private static final class Builder implements AppComponent.AppComponentBuilder {
		private Application application;

		/**
		 * Delegates to setApplication, so the same null check applies.
		 */
		public Builder application(Application application) {
			setApplication(application);
			return this;
		}

		@Override
		public Builder setApplication(Application application) {
			// Preconditions.checkNotNull throws NullPointerException on null, so the builder never
			// stores a null application.
			Preconditions.checkNotNull(application);
			this.application = application;
			return this;
		}

		@Override
		public AppComponent build() {
			// Throws IllegalStateException if setApplication was never called. Each build() call
			// that passes this check returns a new component with its own singletons.
			Preconditions.checkBuilderRequirement(application, Application.class);
			return new DaggerAppComponent(application);
		}
	}
}
