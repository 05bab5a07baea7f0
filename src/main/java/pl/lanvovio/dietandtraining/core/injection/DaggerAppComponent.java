package pl.lanvovio.dietandtraining.core.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.work.RxWorker;

import app.fitness.GoogleFitRepository;

import auth.google.GoogleSignInDelegate;

import billing.play.PurchaseResultMapper;
import billing.play.PurchaseResultMapper_Factory;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.cache.http.HttpCacheStore;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.lanvovio.dietandtraining.AppWorkerInjector;
import pl.lanvovio.dietandtraining.DabApp;
import pl.lanvovio.dietandtraining.activity.ActivityDelegate;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.analytics.TrackingConfig;
import pl.lanvovio.dietandtraining.api.diet.DietProgressService;
import pl.lanvovio.dietandtraining.api.menu.MenuService;
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;
import pl.lanvovio.dietandtraining.api.training.OfflineSyncPresenterFactory;
import pl.lanvovio.dietandtraining.api.training.TrainingMarkDoneService;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.architecture.billing.AppWorkerFactory;
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.architecture.billing.ChildWorkerFactory;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker_Factory_Factory;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate_Factory;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer;
import pl.lanvovio.dietandtraining.config.ViewModelInjector;
import pl.lanvovio.dietandtraining.core.PreferencesFactory;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.di.ApolloModule;
import pl.lanvovio.dietandtraining.core.di.DatabaseModule;
import pl.lanvovio.dietandtraining.core.di.FacebookModule;
import pl.lanvovio.dietandtraining.core.di.GsonModule;
import pl.lanvovio.dietandtraining.core.di.OkHttpModule;
import pl.lanvovio.dietandtraining.core.di.RetrofitModule;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import pl.lanvovio.dietandtraining.core.di.SpotifyModule;
import pl.lanvovio.dietandtraining.core.download.CrashReporterBinder;
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;
import pl.lanvovio.dietandtraining.core.download.FileDownloader;
import pl.lanvovio.dietandtraining.core.network.ApiServiceProvider;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.core.viewmodel.ViewModelFactoryProvider;
import pl.lanvovio.dietandtraining.data.database.FilesJobService;
import pl.lanvovio.dietandtraining.data.database.FilesJobServiceInjector;
import pl.lanvovio.dietandtraining.data.database.FilesService;
import pl.lanvovio.dietandtraining.data.database.FilesServiceInjector;
import pl.lanvovio.dietandtraining.data.database.WorkoutStore;
import pl.lanvovio.dietandtraining.data.database.room.AppDatabase;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolverFactory;
import pl.lanvovio.dietandtraining.data.offline.OfflineStore;
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationInjector;
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService;
import pl.lanvovio.dietandtraining.json.AppInitializer;
import pl.lanvovio.dietandtraining.json.JsonSerializer;
import pl.lanvovio.dietandtraining.json.intents.IntentResolver;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;
import pl.lanvovio.dietandtraining.listeners.ActivityHandler;
import pl.lanvovio.dietandtraining.locale.LocaleManager;
import pl.lanvovio.dietandtraining.mvp.ErrorMapperInjector;
import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.network.api.auth.AuthApiClient;
import pl.lanvovio.dietandtraining.network.api.interceptor.AuthHeaderInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;
import pl.lanvovio.dietandtraining.player.WorkoutPresenter;
import pl.lanvovio.dietandtraining.player.WorkoutPresenter_Factory;
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsPresenter;
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsPresenter_Factory;
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsSimpleFragment;
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsSimpleFragment_MembersInjector;
import pl.lanvovio.dietandtraining.reactive.StringSource;
import pl.lanvovio.dietandtraining.screens.more.MorePresenter;
import pl.lanvovio.dietandtraining.screens.more.MorePresenter_Factory;
import pl.lanvovio.dietandtraining.screens.more.MoreWrapperFragment;
import pl.lanvovio.dietandtraining.screens.more.MoreWrapperFragment_MembersInjector;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment_MembersInjector;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.MenuPresenter;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.MenuPresenter_Factory;
import pl.lanvovio.dietandtraining.screens.player.PlayerFragment;
import pl.lanvovio.dietandtraining.screens.player.PlayerFragment_MembersInjector;
import pl.lanvovio.dietandtraining.submenu.AdditionalSubMenuFragment;
import pl.lanvovio.dietandtraining.submenu.AdditionalSubMenuFragment_MembersInjector;
import pl.lanvovio.dietandtraining.submenu.SubMenuPresenter;
import pl.lanvovio.dietandtraining.submenu.SubMenuPresenter_Factory;
import pl.lanvovio.dietandtraining.training.UserTrainingViewModelFactory_Factory;
import pl.lanvovio.dietandtraining.training.programs.ProgramsViewModel;
import pl.lanvovio.dietandtraining.training.programs.ProgramsViewModel_Factory;
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementFragment;
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementFragment_MembersInjector;
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementPresenter;
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementPresenter_Factory;
import pl.lanvovio.dietandtraining.ui.announcement.container.AnnouncementActivity;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2_MembersInjector;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginPresenter_Factory;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterPresenter_Factory;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2_MembersInjector;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.BaseResetPasswordActivity;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.BaseResetPasswordActivity_MembersInjector;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordPresenter_Factory;
import pl.lanvovio.dietandtraining.ui.cache.sync.TrainingSyncJob_Factory;
import pl.lanvovio.dietandtraining.ui.cache.sync.realm.RealmSyncJob_Factory;
import pl.lanvovio.dietandtraining.ui.compliments.container.ComplimentsActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivityInjector;
import pl.lanvovio.dietandtraining.ui.main.MainMembersInjector;
import pl.lanvovio.dietandtraining.ui.main.MainPresenter;
import pl.lanvovio.dietandtraining.ui.main.MainViewModelFactory;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesFragment;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesFragment_MembersInjector;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesPresenter;
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesPresenter_Factory;
import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivityInjector;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingPresenter;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingViewModelFactory;
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity;
import pl.lanvovio.dietandtraining.ui.pricing.PricingBaseActivity;
import pl.lanvovio.dietandtraining.ui.pricing.PricingMembersInjector;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.PricingFieldInjector;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.PricingPresenter;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.PricingViewModelFactory;
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyPricingBaseFragment;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingBaseFragment;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingPageFragment;
import pl.lanvovio.dietandtraining.ui.pricing.w.ModernPricingBaseFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.w.ModernPricingPageFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.w.PricingPresenterFactory;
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
import pl.lanvovio.dietandtraining.ui.sync.SyncFieldInjector;
import pl.lanvovio.dietandtraining.ui.sync.SyncViewModelFactory;
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity;
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationPresenter;
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity;
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity;
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity_MembersInjector;
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment;
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment_MembersInjector;
import pl.lanvovio.dietandtraining.usecase.training.SaveWorkout;

import providers.ProvidersModule;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Object graph for AppComponent, built from one Application. Providers wrapped in DoubleCheck hand
 * out one instance for the life of this component. Every other provider or private getter here
 * calls its factory again on each use, so those objects are not shared between callers. Create it
 * only through builder(); all provider fields are assigned once, in initialize, from the
 * constructor.
 */
public final class DaggerAppComponent implements AppComponent {
	private Provider<PaymentDelegate> paymentDelegateProvider;

	private Provider<PaymentCacheWorker.Factory> paymentCacheWorkerFactoryProvider;

	private Provider<AppEventsLogger> facebookCallbackProvider;

	private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

	private Provider<TrackingConfig> trackingConfigProvider;

	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

	private Provider<GoogleSignInDelegate> googleSignInProvider;

	private Provider<CallbackManager> facebookSdkProvider;

	private Provider<LoginManager> facebookLoginManagerProvider;

	private Provider<OnboardingRepository> onboardingRepositoryProvider;

	private Provider<DefaultLogger> onboardingProvider;

	private Provider<IntentResolver> intentResolverProvider;

	private Provider<NotificationsService> notificationsServiceProvider;

	private Provider<ErrorMessageResolver> exceptionMapperProvider;

	private Provider<MainPresenter> mainPresenterProvider;

	private Provider<ActivityDelegate> activityDelegateProvider;

	private Provider<ActivityHandler> activityHandlerProvider;

	private Provider<AppDatabase> appDatabaseProvider;

	private Provider<AdditionalMenuDao> additionalMenuDaoProvider;

	private Provider<Realm> realmProvider;

	private Provider<WorkoutStore> databaseHelperProvider;

	private Provider<DayPlanLoader> graphRepositoryProvider;

	private Provider<ProgramsViewModel> programViewModelProvider;

	/**
	 * Keyed by view model class. Only ProgramsViewModel is registered, in initialize.
	 */
	private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

	private Provider<EventBroadcaster> filesQueueProvider;

	private Provider<Application> applicationProvider;

	private Provider<GoogleFitRepository> fileHandlerProvider;

	private Provider<Context> contextProvider;

	private Provider<Timber.Tree> eventBusProvider;

	private Provider<SharedPreferences> sharedPreferencesProvider;

	private Provider<AppInitializer> appStateManagerProvider;

	private Provider<PreferencesStore> preferencesProvider;

	private Provider<RemoteConfigConsumer> remoteConfigConsumerProvider;

	private Provider<FirebaseRemoteConfigSettings> remoteConfigProvider;

	private Provider<FirebaseRemoteConfig> remoteConfigSettingsProvider;

	private Provider<LocaleManager> languageManagerProvider;

	private Provider<RemoteConfigProvider> pricingProvider;

	private Provider<AuthHeaderInterceptor> requestInterceptorProvider;

	private Provider<HostManager> apiConfigProvider;

	private Provider<HostInterceptor> hostInterceptorProvider;

	/**
	 * Built from the request and host interceptors only; this client backs the Apollo client.
	 */
	private Provider<OkHttpClient> okHttpClientProvider;

	private Provider<HttpCacheStore> apolloCacheProvider;

	private Provider<Gson> gsonProvider;

	private Provider<StringSource> timestampProvider;

	private Provider<SessionStore> sessionProvider;

	private Provider<ApolloClient> apolloClientProvider;

	private Provider<LoggingInterceptor> loggingInterceptorProvider;

	/**
	 * Built from the logging interceptor as well as the request and host interceptors; this client
	 * backs Retrofit, not Apollo.
	 */
	private Provider<OkHttpClient> okHttpProvider;

	private Provider<Retrofit> retrofitProvider;

	private Provider<ShopApiClient> shopApiClientProvider;

	private Provider<PurchaseResultMapper> purchaseResultMapperProvider;

	private Provider<BillingDelegate> billingDelegateProvider;

	private Provider<CrashReporter> crashlyticsProvider;

	private Provider<CompositeDisposable> schedulerRxProvider;

	private Provider<UserService> userServiceProvider;

	/**
	 * Builds a new StartPresenter per call. The ErrorMessageResolver is set only after construction, so
	 * the presenter's constructor cannot use it.
	 */
	private StartPresenter getStartPresenter() {
		StartPresenter startPresenter = StartViewModelFactory.newInstance(analyticsTrackerProvider.get(),
				sessionProvider.get(), billingDelegateProvider.get(), languageManagerProvider.get(), getDataProvider(),
				schedulerRxProvider.get());
		injectStartPresenter(startPresenter);
		return startPresenter;
	}

	private SynchronizationPresenter getSynchronizationPresenter() {
		SynchronizationPresenter syncPresenter = SyncViewModelFactory.newInstance(activityHandlerProvider.get(),
				analyticsTrackerProvider.get(), getDataProvider());
		injectSynchronizationPresenter(syncPresenter);
		return syncPresenter;
	}

	/**
	 * New repository per call, each with its own Apollo client from getApolloClient.
	 */
	private DayPlanLoader getGraphRepository() {
		return new DayPlanLoader(getApolloClient(), schedulerRxProvider.get());
	}

	/**
	 * Builds a fresh Retrofit and a fresh service on every call. The OkHttp client, HostManager and
	 * Gson underneath are the shared singletons.
	 */
	private UserService getUserService() {
		return ServiceModule.createProfileService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	/**
	 * Gets its own PaymentDelegate from getPaymentDelegate(), so this presenter and
	 * pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter never share a delegate instance.
	 */
	private PricingPresenter getPricingPresenter() {
		PricingPresenter plansPresenter = PricingViewModelFactory.newInstance(analyticsTrackerProvider.get(),
				crashlyticsProvider.get(), getPaymentDelegate(), getDataProvider(), sessionProvider.get(),
				schedulerRxProvider.get(), pricingProvider.get());
		injectPricingPresenter(plansPresenter);
		return plansPresenter;
	}

	/**
	 * Each create() receives the value a field holds at that moment, not a live link to the field.
	 * A provider must therefore be assigned before any line that passes it on; moving a line above
	 * its dependency hands the factory null. The order follows the dependencies: Application, then
	 * Context, then SharedPreferences, and so on.
	 */
	private void initialize(Application application) {
		// The Application is wrapped as given; every Context-based singleton below derives from
		// it.
		this.applicationProvider = InstanceFactory.create(application);
		// DoubleCheck creates the value on the first get() and returns that same object
		// afterwards, from any thread.
		this.contextProvider = DoubleCheck.provider(ContextFactory.create(applicationProvider));
		this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(contextProvider));
		// Unscoped: each get() makes a new PreferencesStore over the one shared SharedPreferences,
		// the same as getDataProvider() does.
		this.preferencesProvider = PreferencesFactory.create(sharedPreferencesProvider);
		this.remoteConfigProvider = DoubleCheck.provider(ProvidersModule::provideRemoteConfigSettings);
		this.remoteConfigSettingsProvider = DoubleCheck.provider(() -> ProvidersModule.provideRemoteConfig(remoteConfigProvider.get()));
		this.languageManagerProvider = DoubleCheck.provider(PreferencesStoreFactory.create(sharedPreferencesProvider));
		this.pricingProvider = DoubleCheck.provider(() -> ProvidersModule.providePricing(remoteConfigSettingsProvider.get(),
				languageManagerProvider.get()));
		this.requestInterceptorProvider = DoubleCheck.provider(OkHttpModule::createAuthInterceptor);
		this.apiConfigProvider = DoubleCheck.provider(MappingFactory.create(languageManagerProvider));
		this.hostInterceptorProvider = DoubleCheck.provider(() -> OkHttpModule.createHostInterceptor(apiConfigProvider.get()));
		this.okHttpClientProvider = DoubleCheck.provider(() -> OkHttpModule.createOkHttpClient(
				loggingInterceptorProvider.get(), hostInterceptorProvider.get()));
		// Unscoped, so every Apollo client obtained through apolloClientProvider asks for its own
		// cache.
		this.apolloCacheProvider = () -> ApolloModule.createCache(contextProvider.get());
		this.gsonProvider = DoubleCheck.provider(GsonModule::createGson);
		this.timestampProvider = DoubleCheck.provider(ProvidersModule::provideTimestamp);
		this.sessionProvider = DoubleCheck.provider(SessionStoreFactory.create(sharedPreferencesProvider,
				gsonProvider, timestampProvider));
		// Unscoped: each get() builds another Apollo client. Only the OkHttp client, HostManager and
		// SessionStore behind it are shared.
		this.apolloClientProvider = () -> ApolloModule.createApolloClient(okHttpClientProvider.get(), apolloCacheProvider.get(),
				apiConfigProvider.get(), sessionProvider.get());
		this.loggingInterceptorProvider = DoubleCheck.provider(OkHttpModule::createDebugInterceptor);
		this.okHttpProvider = DoubleCheck.provider(() -> OkHttpModule.createAuthenticatedOkHttpClient(
				requestInterceptorProvider.get(), loggingInterceptorProvider.get(), hostInterceptorProvider.get()));
		// Unscoped Retrofit. The service providers below build on whatever Retrofit get() returns
		// at the time they are asked.
		this.retrofitProvider = () -> RetrofitModule.provideRetrofit(apiConfigProvider.get(), okHttpProvider.get(), gsonProvider.get());
		this.shopApiClientProvider = () -> ServiceModule.createExerciseService(RetrofitModule.newThreadScheduler(), retrofitProvider.get());
		this.purchaseResultMapperProvider = PurchaseResultMapper_Factory.create(shopApiClientProvider);
		// The billing delegate is a singleton, so the unscoped purchaseResultMapperProvider is
		// resolved just once, when the delegate is first created. The same holds for unscoped
		// inputs of every DoubleCheck provider below; MainPresenter's services are one example.
		this.billingDelegateProvider = DoubleCheck.provider(() -> ProvidersModule.provideBillingDelegate(
				purchaseResultMapperProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get()));
		this.crashlyticsProvider = DoubleCheck.provider(ProvidersModule::provideCrashlytics);
		this.schedulerRxProvider = DoubleCheck.provider(DisposableFactory.getInstance());
		this.userServiceProvider = () -> ServiceModule.createProfileService(RetrofitModule.newThreadScheduler(), retrofitProvider.get());
		// Unscoped, and passed only to the worker factory provider below. Presenters build their
		// PaymentDelegate through getPaymentDelegate() instead.
		this.paymentDelegateProvider = PaymentDelegate_Factory.create(apolloClientProvider,
				billingDelegateProvider, crashlyticsProvider, schedulerRxProvider, shopApiClientProvider,
				sessionProvider, userServiceProvider, preferencesProvider);
		// Registered in getWorkerFactoriesMap under PaymentCacheWorker.
		this.paymentCacheWorkerFactoryProvider = PaymentCacheWorker_Factory_Factory.create(
				preferencesProvider, pricingProvider, paymentDelegateProvider);
		this.facebookCallbackProvider = DoubleCheck.provider(() -> FacebookModule.createFacebookLogger(contextProvider.get()));
		this.firebaseAnalyticsProvider = DoubleCheck.provider(() -> ProvidersModule.provideFirebaseAnalytics(contextProvider.get()));
		this.trackingConfigProvider = DoubleCheck.provider(() -> ProvidersModule.provideTrackingConfig(firebaseAnalyticsProvider.get()));
		this.analyticsTrackerProvider = DoubleCheck.provider(TrackerFactory.create(facebookCallbackProvider,
				trackingConfigProvider, languageManagerProvider, crashlyticsProvider));
		this.googleSignInOptionsProvider = DoubleCheck.provider(() -> ProvidersModule.provideGoogleSignInOptions(contextProvider.get()));
		this.googleSignInProvider = DoubleCheck.provider(() -> ProvidersModule.provideGoogleSignIn(googleSignInOptionsProvider.get()));
		this.facebookSdkProvider = DoubleCheck.provider(FacebookModule::createCallbackManager);
		this.facebookLoginManagerProvider = DoubleCheck.provider(FacebookModule::createLoginManager);
		this.onboardingRepositoryProvider = DoubleCheck.provider(OnboardingPreferencesFactory.create(sharedPreferencesProvider));
		this.onboardingProvider = DoubleCheck.provider(OnboardingFactory.getInstance());
		this.intentResolverProvider = DoubleCheck.provider(ProvidersModule::provideIntentResolver);
		this.notificationsServiceProvider = () -> ServiceModule.createMenuService(RetrofitModule.newThreadScheduler(),
				retrofitProvider.get());
		this.exceptionMapperProvider = ErrorMessageResolverFactory.create(gsonProvider);
		// Scoped: one MainPresenter exists for the component's lifetime, so a recreated
		// MainActivity receives the same presenter instance as the one before it.
		this.mainPresenterProvider = DoubleCheck.provider(MainViewModelFactory.create(notificationsServiceProvider,
				userServiceProvider, preferencesProvider, sessionProvider, shopApiClientProvider, billingDelegateProvider,
				analyticsTrackerProvider, languageManagerProvider, exceptionMapperProvider));
		this.activityDelegateProvider = DoubleCheck.provider(ProvidersModule::provideActivityDelegate);
		this.activityHandlerProvider = DoubleCheck.provider(ProvidersModule::provideActivityHandler);
		this.appDatabaseProvider = DoubleCheck.provider(() -> DatabaseModule.provideAppDatabase(applicationProvider.get()));
		this.additionalMenuDaoProvider = DoubleCheck.provider(() -> DatabaseModule.provideAdditionalMenuDao(appDatabaseProvider.get()));
		this.realmProvider = DoubleCheck.provider(RealmFactory.getInstance());
		this.databaseHelperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(contextProvider,
				realmProvider));
		this.graphRepositoryProvider = OfflineSyncPresenterFactory.create(apolloClientProvider, schedulerRxProvider);
		// Scoped, so the map entry below always yields the same ProgramsViewModel object.
		this.programViewModelProvider = DoubleCheck.provider(ProgramsViewModel_Factory.create(graphRepositoryProvider,
				analyticsTrackerProvider));
		// The 1 is the expected number of entries. A view model class not put here has no entry in
		// the map.
		MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> viewModelsBuilder = MapProviderFactory.builder(1);
		// Raw Provider cast: the map expects Provider<ViewModel>, while the field is typed
		// Provider<ProgramsViewModel>.
		viewModelsBuilder.put(ProgramsViewModel.class, (Provider) programViewModelProvider);
		this.viewModelsMapProvider = viewModelsBuilder.build();
		DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelsMapProvider));
		DoubleCheck.provider(TrainingSyncJob_Factory.create(databaseHelperProvider, graphRepositoryProvider,
				preferencesProvider, analyticsTrackerProvider, activityHandlerProvider, exceptionMapperProvider));
		this.filesQueueProvider = DoubleCheck.provider(ApiServiceFactory.getInstance());
		DoubleCheck.provider(RealmSyncJob_Factory.create(databaseHelperProvider, filesQueueProvider, realmProvider,
				preferencesProvider, analyticsTrackerProvider, graphRepositoryProvider, activityDelegateProvider,
				exceptionMapperProvider));
		this.fileHandlerProvider = DoubleCheck.provider(() -> ProvidersModule.provideFileHandler(contextProvider.get(), crashlyticsProvider.get()));
		DoubleCheck.provider(UserTrainingViewModelFactory_Factory.create(userServiceProvider, sessionProvider, exceptionMapperProvider));
		this.eventBusProvider = DoubleCheck.provider(ProvidersModule::provideEventBus);
		this.appStateManagerProvider = DoubleCheck.provider(ProvidersModule::provideAppStateManager);
		this.remoteConfigConsumerProvider = DoubleCheck.provider(
				() -> injectRemoteConfigConsumerMembers(ProvidersModule.provideRemoteConfigConsumer()));
	}

	/**
	 * Each injection builds a new MenuPresenter; a recreated fragment gets a fresh presenter.
	 */
	private AdditionalMenuFragment injectAdditionalMenuFragmentMembers(AdditionalMenuFragment fragment) {
		AdditionalMenuFragment_MembersInjector.injectPresenter(fragment, getMenuPresenter());
		return fragment;
	}

	/**
	 * Field injection after construction. Every presenter receives a new ErrorMessageResolver over the
	 * shared Gson; the other inject*Presenter methods follow the same pattern.
	 */
	private MenuPresenter injectMenuPresenter(MenuPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private AdditionalSubMenuFragment injectAdditionalSubMenuFragmentMembers(AdditionalSubMenuFragment fragment) {
		AdditionalSubMenuFragment_MembersInjector.injectPresenter(fragment, getSubMenuPresenter());
		return fragment;
	}

	private SubMenuPresenter injectSubMenuPresenter(SubMenuPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private AnnouncementFragment injectAnnouncementFragmentMembers(AnnouncementFragment fragment) {
		AnnouncementFragment_MembersInjector.injectAnnouncementPresenter(fragment, getAnnouncementPresenter());
		return fragment;
	}

	private AnnouncementPresenter injectAnnouncementPresenter(AnnouncementPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Besides the presenter, the fragment gets a new PreferencesStore wrapper.
	 */
	private MoreWrapperFragment injectHomeFragmentMembers(MoreWrapperFragment fragment) {
		MoreWrapperFragment_MembersInjector.injectPresenter(fragment, getHomePresenter());
		MoreWrapperFragment_MembersInjector.injectNavigator(fragment, getDataProvider());
		return fragment;
	}

	private WebViewFragment injectWebViewFragmentMembers(WebViewFragment fragment) {
		WebViewFragment_MembersInjector.injectAccountManager(fragment, sessionProvider.get());
		WebViewFragment_MembersInjector.injectHostManager(fragment, apiConfigProvider.get());
		return fragment;
	}

	/**
	 * The worker factory installed here maps only PaymentCacheWorker.
	 */
	private DabApp injectDabAppMembers(DabApp app) {
		DaggerApplication_MembersInjector.injectAndroidInjector(app, getDispatchingAndroidInjector());
		AppWorkerInjector.injectWorkerFactory(app, getAppWorkerFactory());
		return app;
	}

	private FileDownloader injectFilesTaskMembers(FileDownloader task) {
		CrashReporterBinder.attachCrashReporter(task, crashlyticsProvider.get());
		return task;
	}

	/**
	 * EventBroadcaster is a singleton, so this service and FilesService work on the same queue.
	 */
	private FilesJobService injectFilesJobServiceMembers(FilesJobService service) {
		FilesJobServiceInjector.injectEventBus(service, filesQueueProvider.get());
		return service;
	}

	/**
	 * Both the queue and the database helper are singletons shared with other consumers.
	 */
	private FilesService injectFilesServiceMembers(FilesService service) {
		FilesServiceInjector.injectEventBus(service, filesQueueProvider.get());
		FilesServiceInjector.injectStore(service, databaseHelperProvider.get());
		return service;
	}

	/**
	 * provideUiComponent() is called directly on each injection with no provider in between. The
	 * Google and Facebook objects are singletons, the same instances RegisterScreen2 receives.
	 */
	private LoginActivity2 injectLoginActivity2Members(LoginActivity2 fragment) {
		LoginActivity2_MembersInjector.injectPresenter(fragment, getLoginPresenter());
		LoginActivity2_MembersInjector.injectClientAuthenticator(fragment, googleSignInProvider.get());
		LoginActivity2_MembersInjector.injectCallbackManager(fragment, facebookSdkProvider.get());
		LoginActivity2_MembersInjector.injectFacebookLoginManager(fragment, facebookLoginManagerProvider.get());
		LoginActivity2_MembersInjector.injectEmailValidator(fragment, UiComponentFactory.provideUiComponent());
		return fragment;
	}

	/**
	 * The only way to obtain this component; the constructor is private.
	 */
	public static AppComponent.AppComponentBuilder builder() {
		return new Builder();
	}

	private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * MenuService and UserService are built here, each on its own Retrofit.
	 */
	private MenuPresenter getMenuPresenter() {
		MenuPresenter dashboardPresenter = MenuPresenter_Factory.newInstance(getMenuService(),
				getUserService(), sessionProvider.get(), getDataProvider(), analyticsTrackerProvider.get(),
				apiConfigProvider.get(), additionalMenuDaoProvider.get());
		injectMenuPresenter(dashboardPresenter);
		return dashboardPresenter;
	}

	/**
	 * The presenter comes from the scoped provider and is not rebuilt for each activity.
	 */
	private MainActivity injectMainActivityMembers(MainActivity activity) {
		MainMembersInjector.injectViewModel(activity, mainPresenterProvider.get());
		MainActivityInjector.injectAppComponent(activity, activityDelegateProvider.get());
		return activity;
	}

	private SubMenuPresenter getSubMenuPresenter() {
		SubMenuPresenter additionalMenuPresenter = SubMenuPresenter_Factory.newInstance(
				analyticsTrackerProvider.get(), additionalMenuDaoProvider.get());
		injectSubMenuPresenter(additionalMenuPresenter);
		return additionalMenuPresenter;
	}

	private MessagesFragment injectMessagesFragmentMembers(MessagesFragment fragment) {
		MessagesFragment_MembersInjector.injectPresenter(fragment, getMessagesPresenter());
		return fragment;
	}

	private AnnouncementPresenter getAnnouncementPresenter() {
		AnnouncementPresenter infoPresenter = AnnouncementPresenter_Factory.newInstance(analyticsTrackerProvider.get());
		injectAnnouncementPresenter(infoPresenter);
		return infoPresenter;
	}

	private MessagesPresenter injectMessagesPresenter(MessagesPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Each call builds a new client with a new cache from getApolloCache. The OkHttp client
	 * without logging, HostManager and SessionStore are the shared singletons.
	 */
	private ApolloClient getApolloClient() {
		return ApolloModule.createApolloClient(okHttpClientProvider.get(), getApolloCache(),
				apiConfigProvider.get(), sessionProvider.get());
	}

	private ModernPricingBaseFragment injectModernPricingBaseFragmentMembers(ModernPricingBaseFragment fragment) {
		ModernPricingBaseFragmentInjector.injectPresenter(fragment, getModernPricingPresenter());
		ModernPricingBaseFragmentInjector.injectAnalyticManager(fragment, analyticsTrackerProvider.get());
		return fragment;
	}

	/**
	 * New factory per call. In this class it is requested only from injectDabAppMembers.
	 */
	private AppWorkerFactory getAppWorkerFactory() {
		return new AppWorkerFactory(getWorkerFactoriesMap());
	}

	private ModernPricingPageFragment injectModernPricingPageFragmentMembers(ModernPricingPageFragment fragment) {
		ModernPricingPageFragmentInjector.injectHostManager(fragment, apiConfigProvider.get());
		ModernPricingPageFragmentInjector.injectPresenterFactory(fragment, analyticsTrackerProvider.get());
		return fragment;
	}

	private AuthApiClient getAuthService() {
		return ServiceModule.createDietService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter injectModernPricingPresenter(pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Both binding maps passed in are empty.
	 */
	private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
		return DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap());
	}

	private MorePresenter injectHomePresenter(MorePresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * New mapper per call over the shared Gson; presenters never share one.
	 */
	private ErrorMessageResolver getExceptionMapper() {
		return new ErrorMessageResolver(gsonProvider.get());
	}

	/**
	 * All three members are built fresh for this service. Its Apollo client is a separate object
	 * from the ones presenters hold.
	 */
	private OfflineSynchronisationService injectOfflineSynchronisationServiceMembers(OfflineSynchronisationService service) {
		OfflineSynchronisationInjector.injectOfflineStore(service, getApolloClient());
		OfflineSynchronisationInjector.injectSyncCallback(service, getOfflineStorage());
		OfflineSynchronisationInjector.injectUserSession(service, getJsonSerializer());
		return service;
	}

	/**
	 * Calls the provide method again on every use, with the singleton Context.
	 */
	private HttpCacheStore getApolloCache() {
		return ApolloModule.createCache(contextProvider.get());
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
	 * getAuthService, getUserService and getShopService each build their own Retrofit. One
	 * LoginPresenter therefore holds three Retrofit instances over the same OkHttp client.
	 */
	private LoginPresenter getLoginPresenter() {
		LoginPresenter loginPresenter = LoginPresenter_Factory.newInstance(getAuthService(), getUserService(),
				sessionProvider.get(), getShopService(), analyticsTrackerProvider.get(), getApolloClient(),
				billingDelegateProvider.get(), schedulerRxProvider.get());
		injectLoginPresenter(loginPresenter);
		return loginPresenter;
	}

	private PlayerFragment injectPlayerFragmentMembers(PlayerFragment fragment) {
		PlayerFragment_MembersInjector.injectPlayerPresenter(fragment, getWorkoutPresenter());
		PlayerFragment_MembersInjector.injectPreferences(fragment, getDataProvider());
		return fragment;
	}

	/**
	 * Only PaymentCacheWorker is keyed, and the map from Collections.singletonMap is immutable.
	 * The raw cast is needed because the provider is typed PaymentCacheWorker.Factory, not
	 * ChildWorkerFactory.
	 */
	private Map<Class<? extends RxWorker>, Provider<ChildWorkerFactory>> getWorkerFactoriesMap() {
		return Collections.singletonMap(PaymentCacheWorker.class, (Provider) paymentCacheWorkerFactoryProvider);
	}

	private WorkoutPresenter injectWorkoutPresenter(WorkoutPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Unlike the other services, this one also takes HostManager.
	 */
	private MenuService getMenuService() {
		return ServiceModule.createTrainingService(apiConfigProvider.get(), RetrofitModule.newThreadScheduler(),
				getRetrofit());
	}

	private PricingBaseActivity injectPricingBaseActivityMembers(PricingBaseActivity fragment) {
		PricingMembersInjector.injectNavigator(fragment, pricingProvider.get());
		PricingMembersInjector.injectPreferences(fragment, getDataProvider());
		PricingMembersInjector.injectPurchaseCallback(fragment, schedulerRxProvider.get());
		return fragment;
	}

	private MessagesPresenter getMessagesPresenter() {
		MessagesPresenter notificationsPresenter = MessagesPresenter_Factory.newInstance(getNotificationsService());
		injectMessagesPresenter(notificationsPresenter);
		return notificationsPresenter;
	}

	private ProgramSettingsSimpleFragment injectProgramSettingsSimpleFragmentMembers(ProgramSettingsSimpleFragment fragment) {
		ProgramSettingsSimpleFragment_MembersInjector.injectPresenter(fragment, getProgramSettingsPresenter());
		ProgramSettingsSimpleFragment_MembersInjector.injectSpotifyManager(fragment, SpotifyModule.createSpotifyPlayer());
		ProgramSettingsSimpleFragment_MembersInjector.injectPreferences(fragment, getDataProvider());
		return fragment;
	}

	private NotificationsService getNotificationsService() {
		return ServiceModule.createMenuService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private ProgramSettingsPresenter injectProgramSettingsPresenter(ProgramSettingsPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Like PricingPresenter, it gets its own PaymentDelegate from getPaymentDelegate().
	 */
	private pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter getModernPricingPresenter() {
		pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter subscriptionPresenter = PricingPresenterFactory.create(
				analyticsTrackerProvider.get(), getPaymentDelegate(), getDataProvider(), crashlyticsProvider.get(),
				sessionProvider.get(), schedulerRxProvider.get(), pricingProvider.get());
		injectModernPricingPresenter(subscriptionPresenter);
		return subscriptionPresenter;
	}

	private RegisterScreen2 injectRegisterScreen2Members(RegisterScreen2 fragment) {
		RegisterScreen2_MembersInjector.injectPresenter(fragment, getRegisterPresenter());
		RegisterScreen2_MembersInjector.injectClientAuthenticator(fragment, googleSignInProvider.get());
		RegisterScreen2_MembersInjector.injectCallbackManager(fragment, facebookSdkProvider.get());
		RegisterScreen2_MembersInjector.injectFacebookLoginManager(fragment, facebookLoginManagerProvider.get());
		RegisterScreen2_MembersInjector.injectPreferenceStore(fragment, languageManagerProvider.get());
		RegisterScreen2_MembersInjector.injectEmailValidator(fragment, UiComponentFactory.provideUiComponent());
		return fragment;
	}

	private MorePresenter getHomePresenter() {
		MorePresenter homePresenter = MorePresenter_Factory.newInstance();
		injectHomePresenter(homePresenter);
		return homePresenter;
	}

	private RegisterPresenter injectRegisterPresenter(RegisterPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Apollo client, OfflineStore and JsonSerializer are all new here and are not shared with
	 * OfflineSynchronisationService.
	 */
	private TrainingMarkDoneService getSyncRepository() {
		return new TrainingMarkDoneService(getApolloClient(), getOfflineStorage(), getJsonSerializer());
	}

	private BaseResetPasswordActivity injectBaseResetPasswordActivityMembers(BaseResetPasswordActivity fragment) {
		BaseResetPasswordActivity_MembersInjector.injectPresenter(fragment, getResetPasswordPresenter());
		BaseResetPasswordActivity_MembersInjector.injectEmailValidator(fragment, UiComponentFactory.provideUiComponent());
		return fragment;
	}

	/**
	 * Wraps a new PreferencesStore and the shared Gson.
	 */
	private OfflineStore getOfflineStorage() {
		return new OfflineStore(getDataProvider(), gsonProvider.get());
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

	private SharingBaseActivity injectSharingBaseActivityMembers(SharingBaseActivity fragment) {
		SharingFieldInjector.setSharingViewModel(fragment, getSharingPresenter());
		return fragment;
	}

	/**
	 * Takes the same arguments PaymentDelegate_Factory receives, but from per-call getters. Each
	 * call therefore brings a new Apollo client, ShopApiClient, UserService and PreferencesStore,
	 * alongside the singleton billing, crash-reporting and scheduler objects.
	 */
	private PaymentDelegate getPaymentDelegate() {
		return new PaymentDelegate(getApolloClient(), billingDelegateProvider.get(), crashlyticsProvider.get(),
				schedulerRxProvider.get(), getShopService(), sessionProvider.get(), getUserService(), getDataProvider());
	}

	private SharingPresenter injectSharingPresenter(SharingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Realm and the database helper are singletons shared with ProgramSettingsPresenter and FilesService.
	 * SaveWorkout is fresh, with its own TrainingMarkDoneService.
	 */
	private WorkoutPresenter getWorkoutPresenter() {
		WorkoutPresenter profilePresenter = WorkoutPresenter_Factory.newInstance(realmProvider.get(), getDataProvider(),
				databaseHelperProvider.get(), getTrainingsService(), analyticsTrackerProvider.get(),
				fileHandlerProvider.get(), getUploadManager());
		injectWorkoutPresenter(profilePresenter);
		return profilePresenter;
	}

	private SplashActivity injectSplashActivityMembers(SplashActivity activity) {
		SplashFieldInjector.setSplashViewModel(activity, getSplashPresenter());
		SplashFieldInjector.setRemoteConfig(activity, languageManagerProvider.get());
		SplashFieldInjector.setAnalytics(activity, apiConfigProvider.get());
		SplashFieldInjector.setPreferences(activity, analyticsTrackerProvider.get());
		return activity;
	}

	private ShopApiClient getShopService() {
		return ServiceModule.createExerciseService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private SplashPresenter injectSplashPresenter(SplashPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private ProgramSettingsPresenter getProgramSettingsPresenter() {
		ProgramSettingsPresenter exercisePresenter = ProgramSettingsPresenter_Factory.newInstance(getUserService(),
				getTrainingsService(), getDataProvider(), databaseHelperProvider.get(), getGraphRepository());
		injectProgramSettingsPresenter(exercisePresenter);
		return exercisePresenter;
	}

	private BaseStartActivity injectBaseStartActivityMembers(BaseStartActivity fragment) {
		StartFieldInjector.setRemoteConfig(fragment, languageManagerProvider.get());
		StartFieldInjector.setStartViewModel(fragment, getStartPresenter());
		return fragment;
	}

	private RegisterPresenter getRegisterPresenter() {
		RegisterPresenter registerPresenter = RegisterPresenter_Factory.newInstance(sessionProvider.get(),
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

	private ResetPasswordPresenter getResetPasswordPresenter() {
		ResetPasswordPresenter resetPasswordPresenter = ResetPasswordPresenter_Factory.newInstance(getApolloClient(),
				schedulerRxProvider.get());
		injectResetPasswordPresenter(resetPasswordPresenter);
		return resetPasswordPresenter;
	}

	private SynchronizationActivity injectSynchronizationActivityMembers(SynchronizationActivity activity) {
		SyncFieldInjector.setSyncViewModel(activity, getSynchronizationPresenter());
		return activity;
	}

	/**
	 * New Retrofit per call. It is built on the client that includes the logging interceptor.
	 */
	private Retrofit getRetrofit() {
		return RetrofitModule.provideRetrofit(apiConfigProvider.get(), okHttpProvider.get(), gsonProvider.get());
	}

	private SynchronizationPresenter injectSynchronizationPresenter(SynchronizationPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private SaveWorkout getUploadManager() {
		return new SaveWorkout(getSyncRepository());
	}

	/**
	 * The consumer passed in receives the singleton RemoteConfigProvider. It need not be the object that
	 * getAnalytics() returns.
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
		WebViewActivity_MembersInjector.injectNavigator(activity, sessionProvider.get());
		return activity;
	}

	private DietProgressService getSharingService() {
		return ApiServiceProvider.provideApi(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

	private YearlyPricingBaseFragment injectYearlyPricingBaseFragmentMembers(YearlyPricingBaseFragment fragment) {
		PricingFieldInjector.setPricingViewModel(fragment, getPricingPresenter());
		PricingFieldInjector.setAnalytics(fragment, apiConfigProvider.get());
		PricingFieldInjector.setPreferences(fragment, analyticsTrackerProvider.get());
		PricingFieldInjector.setCrashReporter(fragment, crashlyticsProvider.get());
		PricingFieldInjector.setRemoteConfig(fragment, languageManagerProvider.get());
		return fragment;
	}

	private SplashPresenter getSplashPresenter() {
		SplashPresenter splashPresenter = SplashViewModelFactory.newInstance(sessionProvider.get(), getDataProvider(),
				intentResolverProvider.get());
		injectSplashPresenter(splashPresenter);
		return splashPresenter;
	}

	private PricingPresenter injectPricingPresenter(PricingPresenter presenter) {
		ErrorMapperInjector.injectErrorMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private SpotifyService getTrainingsService() {
		return ServiceModule.createRecipeService(RetrofitModule.newThreadScheduler(), getRetrofit());
	}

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
		injectPlayerFragmentMembers(fragment);
	}

	@Override
	public void injectRegisterView(RegisterScreen2 fragment) {
		injectRegisterScreen2Members(fragment);
	}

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
		injectMessagesFragmentMembers(fragment);
	}

	@Override
	public BillingDelegate getBillingDelegate() {
		return billingDelegateProvider.get();
	}

	@Override
	public void injectPricingView(ModernPricingBaseFragment fragment) {
		injectModernPricingBaseFragmentMembers(fragment);
	}

	@Override
	public void injectPricingPresenter(ModernPricingPageFragment fragment) {
		injectModernPricingPageFragmentMembers(fragment);
	}

	@Override
	public LocaleManager getLanguageManager() {
		return languageManagerProvider.get();
	}

	@Override
	public void injectAdditionalMenuFragment(AdditionalMenuFragment fragment) {
		injectAdditionalMenuFragmentMembers(fragment);
	}

	@Override
	public Timber.Tree getEventBus() {
		return eventBusProvider.get();
	}

	@Override
	public void injectSharingView(SharingBaseActivity fragment) {
		injectSharingBaseActivityMembers(fragment);
	}

	@Override
	public void injectStartView(BaseStartActivity fragment) {
		injectBaseStartActivityMembers(fragment);
	}

	@Override
	public void injectFileDownloader(FileDownloader task) {
		injectFilesTaskMembers(task);
	}

	@Override
	public HostManager getLocaleManager() {
		return apiConfigProvider.get();
	}

	@Override
	public void injectPricingDialog(PricingBaseActivity fragment) {
		injectPricingBaseActivityMembers(fragment);
	}

	@Override
	public void injectMainActivity(MainActivity activity) {
		injectMainActivityMembers(activity);
	}

	@Override
	public RemoteConfigConsumer getAnalytics() {
		return remoteConfigConsumerProvider.get();
	}

	@Override
	public void injectLoginView(LoginActivity2 fragment) {
		injectLoginActivity2Members(fragment);
	}

	@Override
	public void injectOnboardingActivity(OnboardingActivity activity) {
		injectOnboardingActivityMembers(activity);
	}

	@Override
	public void injectApp(DabApp app) {
		injectDabAppMembers(app);
	}

	@Override
	public void inject(DabApp app) {
		injectDabAppMembers(app);
	}

	@Override
	public void injectAdditionalSubMenuFragment(AdditionalSubMenuFragment fragment) {
		injectAdditionalSubMenuFragmentMembers(fragment);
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
	public ActivityDelegate getActivityDelegate() {
		return activityDelegateProvider.get();
	}

	@Override
	public void injectWebViewPresenter(WebViewFragment fragment) {
		injectWebViewFragmentMembers(fragment);
	}

	@Override
	public void injectProgramSettingsSimpleFragment(ProgramSettingsSimpleFragment fragment) {
		injectProgramSettingsSimpleFragmentMembers(fragment);
	}

	@Override
	public void injectResetPasswordView(BaseResetPasswordActivity fragment) {
		injectBaseResetPasswordActivityMembers(fragment);
	}

	@Override
	public void injectAnnouncementFragment(AnnouncementFragment fragment) {
		injectAnnouncementFragmentMembers(fragment);
	}

	@Override
	public void injectAnalytics(RemoteConfigConsumer consumer) {
		injectRemoteConfigConsumerMembers(consumer);
	}

	@Override
	public void injectOfflineSync(OfflineSynchronisationService service) {
		injectOfflineSynchronisationServiceMembers(service);
	}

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
		injectYearlyPricingBaseFragmentMembers(fragment);
	}

	/**
	 * Returns a new wrapper on every call, and all wrappers sit over the one SharedPreferences.
	 * Anything a PreferencesStore keeps in its own fields is not seen by other instances.
	 */
	@Override
	public PreferencesStore getDataProvider() {
		return new PreferencesStore(sharedPreferencesProvider.get());
	}

	/**
	 * Private; reached only through Builder.build(), which has already checked that an application
	 * was set.
	 */
	private DaggerAppComponent(Application application) {
		initialize(application);
	}

	/**
	 * Empty: ComplimentsActivity gets no members injected. The same holds for the three methods
	 * below.
	 */
	@Override
	public void injectComplimentsActivity(ComplimentsActivity activity) {}

	@Override
	public void injectPlayerActivity(PlayerActivity activity) {}

	@Override
	public void injectAnnouncementActivity(AnnouncementActivity activity) {}

	@Override
	public void injectProgramSettingsActivity(ProgramSettingsActivity activity) {}

	/**
	 * The Application is the only input. Each build() call creates a separate component with its
	 * own set of singletons.
	 */
	private static final class Builder implements AppComponent.AppComponentBuilder {
		private Application application;

		@Override
		public Builder setApplication(Application application) {
			// checkNotNull throws NullPointerException on null, so a null never reaches the field.
			Preconditions.checkNotNull(application);
			this.application = application;
			return this;
		}

		@Override
		public AppComponent build() {
			// Throws IllegalStateException if setApplication() was never called.
			Preconditions.checkBuilderRequirement(application, Application.class);
			return new DaggerAppComponent(application);
		}
	}
}
