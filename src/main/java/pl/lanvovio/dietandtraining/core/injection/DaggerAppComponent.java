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

import io.realm.v;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import o.x;

import pl.lanvovio.dietandtraining.DabApp;
import pl.lanvovio.dietandtraining.DabAppInjector;
import pl.lanvovio.dietandtraining.api.ApiConfig;
import pl.lanvovio.dietandtraining.api.services.auth.AuthService;
import pl.lanvovio.dietandtraining.api.services.graphql.GraphRepository;
import pl.lanvovio.dietandtraining.api.services.graphql.GraphRepositoryFactory;
import pl.lanvovio.dietandtraining.api.services.graphql.SyncRepository;
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor;
import pl.lanvovio.dietandtraining.api.services.interceptors.RequestInterceptor;
import pl.lanvovio.dietandtraining.api.menu.MenuService;
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;
import pl.lanvovio.dietandtraining.api.services.sharing.SharingService;
import pl.lanvovio.dietandtraining.api.services.shop.ShopService;
import pl.lanvovio.dietandtraining.api.services.trainings.TrainingsService;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.architecture.billing.AppWorkerFactory;
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.architecture.billing.ChildWorkerFactory;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentCacheWorker_Factory_Factory;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate;
import pl.lanvovio.dietandtraining.architecture.billing.PaymentDelegate_Factory;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashlyticsReporter;
import pl.lanvovio.dietandtraining.base.BasePresenterInjector;
import pl.lanvovio.dietandtraining.core.AppPreferences;
import pl.lanvovio.dietandtraining.core.AppPreferencesFactory;
import pl.lanvovio.dietandtraining.core.files.FilesQueue;
import pl.lanvovio.dietandtraining.core.files.FilesTask;
import pl.lanvovio.dietandtraining.core.files.FilesTaskInjector;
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
import pl.lanvovio.dietandtraining.core.injection.modules.ServicesModule;
import pl.lanvovio.dietandtraining.core.injection.sharing.ProvideSharingServiceFactory;
import pl.lanvovio.dietandtraining.core.session.Session;
import pl.lanvovio.dietandtraining.core.viewmodel.ViewModelFactoryProvider;
import pl.lanvovio.dietandtraining.data.database.DatabaseHelper;
import pl.lanvovio.dietandtraining.data.database.FilesJobService;
import pl.lanvovio.dietandtraining.data.database.FilesJobServiceInjector;
import pl.lanvovio.dietandtraining.data.database.FilesService;
import pl.lanvovio.dietandtraining.data.database.FilesServiceInjector;
import pl.lanvovio.dietandtraining.data.database.room.AppDatabase;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;
import pl.lanvovio.dietandtraining.data.exceptions.ExceptionMapper;
import pl.lanvovio.dietandtraining.data.exceptions.ExceptionMapperFactory;
import pl.lanvovio.dietandtraining.data.offline.OfflineStorage;
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService;
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationServiceInjector;
import pl.lanvovio.dietandtraining.features.home.HomeFragment;
import pl.lanvovio.dietandtraining.features.home.HomeFragmentInjector;
import pl.lanvovio.dietandtraining.features.home.HomePresenter;
import pl.lanvovio.dietandtraining.features.home.HomePresenterFactory;
import pl.lanvovio.dietandtraining.features.home.dashboard.DashboardFragment;
import pl.lanvovio.dietandtraining.features.home.dashboard.DashboardFragmentInjector;
import pl.lanvovio.dietandtraining.features.home.dashboard.DashboardPresenter;
import pl.lanvovio.dietandtraining.features.home.dashboard.DashboardPresenterFactory;
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment;
import pl.lanvovio.dietandtraining.features.home.dashboard.menu.AdditionalMenuFragmentInjector;
import pl.lanvovio.dietandtraining.features.home.dashboard.menu.AdditionalMenuPresenter;
import pl.lanvovio.dietandtraining.features.home.dashboard.menu.AdditionalMenuPresenterFactory;
import pl.lanvovio.dietandtraining.features.home.dashboard.notifications.NotificationsFragment;
import pl.lanvovio.dietandtraining.features.home.dashboard.notifications.NotificationsFragmentInjector;
import pl.lanvovio.dietandtraining.features.home.dashboard.notifications.NotificationsPresenter;
import pl.lanvovio.dietandtraining.features.home.dashboard.notifications.NotificationsPresenterFactory;
import pl.lanvovio.dietandtraining.features.info.InfoFragment;
import pl.lanvovio.dietandtraining.features.info.InfoFragmentInjector;
import pl.lanvovio.dietandtraining.features.info.InfoPresenter;
import pl.lanvovio.dietandtraining.features.info.InfoPresenterFactory;
import pl.lanvovio.dietandtraining.features.profile.ProfileFragment;
import pl.lanvovio.dietandtraining.features.profile.ProfileFragmentInjector;
import pl.lanvovio.dietandtraining.features.profile.ProfilePresenter;
import pl.lanvovio.dietandtraining.features.profile.ProfilePresenterFactory;
import pl.lanvovio.dietandtraining.features.trainings.TrainingsPresenterFactory;
import pl.lanvovio.dietandtraining.features.trainings.program.ProgramViewModel;
import pl.lanvovio.dietandtraining.features.trainings.program.ProgramViewModelFactory;
import pl.lanvovio.dietandtraining.features.trainings.workouts.details.exercise.ExerciseFragment;
import pl.lanvovio.dietandtraining.features.trainings.workouts.details.exercise.ExerciseFragmentInjector;
import pl.lanvovio.dietandtraining.features.trainings.workouts.details.exercise.ExercisePresenter;
import pl.lanvovio.dietandtraining.features.trainings.workouts.details.exercise.ExercisePresenterFactory;
import pl.lanvovio.dietandtraining.features.trainings.workouts.list.WorkoutsPresenterFactory;
import pl.lanvovio.dietandtraining.features.trainings.workouts.list.download.DownloadPresenterFactory;
import pl.lanvovio.dietandtraining.managers.AppStateManager;
import pl.lanvovio.dietandtraining.json.JsonSerializer;
import pl.lanvovio.dietandtraining.activity.ActivityDelegate;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.analytics.TrackingConfig;
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer;
import pl.lanvovio.dietandtraining.managers.config.RemoteConfigConsumerInjector;
import pl.lanvovio.dietandtraining.managers.google.GoogleSignInManager;
import pl.lanvovio.dietandtraining.listeners.ActivityHandler;
import pl.lanvovio.dietandtraining.managers.handlers.FileHandler;
import pl.lanvovio.dietandtraining.json.intents.IntentResolver;
import pl.lanvovio.dietandtraining.managers.language.LanguageManager;
import pl.lanvovio.dietandtraining.managers.pricing.PricingManager;
import pl.lanvovio.dietandtraining.managers.time.TimestampProvider;
import pl.lanvovio.dietandtraining.offline.upload.UploadManager;
import pl.lanvovio.dietandtraining.ui.announcement.container.AnnouncementActivity;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginFragment;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginFragmentInjector;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginPresenterFactory;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterFragment;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterFragmentInjector;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterPresenterFactory;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordFragment;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordFragmentInjector;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordPresenter;
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordPresenterFactory;
import pl.lanvovio.dietandtraining.ui.compliments.container.ComplimentsActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivityInjector;
import pl.lanvovio.dietandtraining.ui.main.MainActivityPresenterInjector;
import pl.lanvovio.dietandtraining.ui.main.MainPresenter;
import pl.lanvovio.dietandtraining.ui.main.MainPresenterFactory;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivityInjector;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingFlow;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingPresenter;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingPresenterFactory;
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository;
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity;
import pl.lanvovio.dietandtraining.ui.pricing.PricingFragment;
import pl.lanvovio.dietandtraining.ui.pricing.PricingFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.plans.PlansFragment;
import pl.lanvovio.dietandtraining.ui.pricing.plans.PlansFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.plans.PlansPresenter;
import pl.lanvovio.dietandtraining.ui.pricing.plans.PlansPresenterFactory;
import pl.lanvovio.dietandtraining.ui.pricing.subscription.SubscriptionDetailsFragment;
import pl.lanvovio.dietandtraining.ui.pricing.subscription.SubscriptionDetailsFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.subscription.SubscriptionFragment;
import pl.lanvovio.dietandtraining.ui.pricing.subscription.SubscriptionFragmentInjector;
import pl.lanvovio.dietandtraining.ui.pricing.subscription.SubscriptionPresenter;
import pl.lanvovio.dietandtraining.ui.pricing.subscription.SubscriptionPresenterFactory;
import pl.lanvovio.dietandtraining.ui.sharing.SharingFragment;
import pl.lanvovio.dietandtraining.ui.sharing.SharingFragmentInjector;
import pl.lanvovio.dietandtraining.ui.sharing.SharingPresenter;
import pl.lanvovio.dietandtraining.ui.sharing.SharingPresenterFactory;
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity;
import pl.lanvovio.dietandtraining.ui.splash.SplashActivityInjector;
import pl.lanvovio.dietandtraining.ui.splash.SplashPresenter;
import pl.lanvovio.dietandtraining.ui.splash.SplashPresenterFactory;
import pl.lanvovio.dietandtraining.ui.start.StartFragment;
import pl.lanvovio.dietandtraining.ui.start.StartFragmentInjector;
import pl.lanvovio.dietandtraining.ui.start.StartPresenter;
import pl.lanvovio.dietandtraining.ui.start.StartPresenterFactory;
import pl.lanvovio.dietandtraining.ui.sync.SyncPresenter;
import pl.lanvovio.dietandtraining.ui.sync.SyncPresenterFactory;
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity;
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivityInjector;
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity;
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
import purchases.result.PurchaseResultMapperFactory;

import retrofit2.Retrofit;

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

	private Provider<com.facebook.y.g_2> facebookCallbackProvider;

	private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

	private Provider<TrackingConfig> trackingConfigProvider;

	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	private Provider<GoogleSignInOptions> googleSignInOptionsProvider;

	private Provider<GoogleSignInManager> googleSignInProvider;

	private Provider<com.facebook.e_2> facebookSdkProvider;

	private Provider<com.facebook.login.n_2> facebookLoginManagerProvider;

	private Provider<OnboardingRepository> onboardingRepositoryProvider;

	private Provider<OnboardingFlow> onboardingProvider;

	private Provider<IntentResolver> intentResolverProvider;

	private Provider<NotificationsService> notificationsServiceProvider;

	private Provider<ExceptionMapper> exceptionMapperProvider;

	private Provider<MainPresenter> mainPresenterProvider;

	private Provider<ActivityDelegate> activityDelegateProvider;

	private Provider<ActivityHandler> activityHandlerProvider;

	private Provider<AppDatabase> appDatabaseProvider;

	private Provider<AdditionalMenuDao> additionalMenuDaoProvider;

	private Provider<v> realmProvider;

	private Provider<DatabaseHelper> databaseHelperProvider;

	private Provider<GraphRepository> graphRepositoryProvider;

	private Provider<ProgramViewModel> programViewModelProvider;

	/**
	 * Keyed by view model class. Only ProgramViewModel is registered, in initialize.
	 */
	private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

	private Provider<FilesQueue> filesQueueProvider;

	private Provider<Application> applicationProvider;

	private Provider<FileHandler> fileHandlerProvider;

	private Provider<Context> contextProvider;

	private Provider<r.a.a.c> eventBusProvider;

	private Provider<SharedPreferences> sharedPreferencesProvider;

	private Provider<AppStateManager> appStateManagerProvider;

	private Provider<AppPreferences> preferencesProvider;

	private Provider<RemoteConfigConsumer> remoteConfigConsumerProvider;

	private Provider<com.google.firebase.remoteconfig.h_2> remoteConfigProvider;

	private Provider<com.google.firebase.remoteconfig.g_2> remoteConfigSettingsProvider;

	private Provider<LanguageManager> languageManagerProvider;

	private Provider<PricingManager> pricingProvider;

	private Provider<RequestInterceptor> requestInterceptorProvider;

	private Provider<ApiConfig> apiConfigProvider;

	private Provider<HostInterceptor> hostInterceptorProvider;

	/**
	 * Built from the request and host interceptors only; this client backs the Apollo client.
	 */
	private Provider<x> okHttpClientProvider;

	private Provider<com.apollographql.apollo.api.n.a.e_2> apolloCacheProvider;

	private Provider<Gson> gsonProvider;

	private Provider<TimestampProvider> timestampProvider;

	private Provider<Session> sessionProvider;

	private Provider<h.b.a.b> apolloClientProvider;

	private Provider<LoggingInterceptor> loggingInterceptorProvider;

	/**
	 * Built from the logging interceptor as well as the request and host interceptors; this client
	 * backs Retrofit, not Apollo.
	 */
	private Provider<x> okHttpProvider;

	private Provider<Retrofit> retrofitProvider;

	private Provider<ShopService> shopApiClientProvider;

	private Provider<PurchaseResultMapper> purchaseResultMapperProvider;

	private Provider<BillingDelegate> billingDelegateProvider;

	private Provider<CrashlyticsReporter> crashlyticsProvider;

	private Provider<m.a.w.a> schedulerRxProvider;

	private Provider<UserService> userServiceProvider;

	/**
	 * Builds a new StartPresenter per call. The ExceptionMapper is set only after construction, so
	 * the presenter's constructor cannot use it.
	 */
	private StartPresenter getStartPresenter() {
		StartPresenter startPresenter = StartPresenterFactory.newInstance(analyticsTrackerProvider.get(),
				sessionProvider.get(), billingDelegateProvider.get(), languageManagerProvider.get(), preferences(),
				schedulerRxProvider.get());
		injectStartPresenter(startPresenter);
		return startPresenter;
	}

	private SyncPresenter getSyncPresenter() {
		SyncPresenter syncPresenter = SyncPresenterFactory.newInstance(activityHandlerProvider.get(),
				analyticsTrackerProvider.get(), preferences());
		injectSyncPresenter(syncPresenter);
		return syncPresenter;
	}

	/**
	 * New repository per call, each with its own Apollo client from getApolloClient.
	 */
	private GraphRepository getGraphRepository() {
		return new GraphRepository(getApolloClient(), schedulerRxProvider.get());
	}

	/**
	 * Builds a fresh Retrofit and a fresh service on every call. The OkHttp client, ApiConfig and
	 * Gson underneath are the shared singletons.
	 */
	private UserService getUserService() {
		return ProvideUserServiceFactory.provideUserService(ServicesModule.module(), getRetrofit());
	}

	/**
	 * Gets its own PaymentDelegate from getPaymentDelegate(), so this presenter and
	 * SubscriptionPresenter never share a delegate instance.
	 */
	private PlansPresenter getPlansPresenter() {
		PlansPresenter plansPresenter = PlansPresenterFactory.newInstance(analyticsTrackerProvider.get(),
				crashlyticsProvider.get(), getPaymentDelegate(), preferences(), sessionProvider.get(),
				schedulerRxProvider.get(), pricingProvider.get());
		injectPlansPresenter(plansPresenter);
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
		this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(applicationProvider));
		this.sharedPreferencesProvider = DoubleCheck.provider(ProvideSharedPreferencesFactory.create(contextProvider));
		// Unscoped: each get() makes a new AppPreferences over the one shared SharedPreferences,
		// the same as preferences() does.
		this.preferencesProvider = AppPreferencesFactory.create(sharedPreferencesProvider);
		this.remoteConfigProvider = DoubleCheck.provider(ProvideRemoteConfigFactory.create());
		this.remoteConfigSettingsProvider = DoubleCheck.provider(ProvideRemoteConfigSettingsFactory.create(remoteConfigProvider));
		this.languageManagerProvider = DoubleCheck.provider(ProvideLanguageManagerFactory.create(sharedPreferencesProvider));
		this.pricingProvider = DoubleCheck.provider(ProvidePricingFactory.create(remoteConfigSettingsProvider,
				languageManagerProvider));
		this.requestInterceptorProvider = DoubleCheck.provider(ProvideRequestInterceptorFactory.create());
		this.apiConfigProvider = DoubleCheck.provider(ProvideApiConfigFactory.create(languageManagerProvider));
		this.hostInterceptorProvider = DoubleCheck.provider(ProvideHostInterceptorFactory.create(apiConfigProvider));
		this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(
				requestInterceptorProvider, hostInterceptorProvider));
		// Unscoped, so every Apollo client obtained through apolloClientProvider asks for its own
		// cache.
		this.apolloCacheProvider = ProvideApolloCacheFactory.create(contextProvider);
		this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create());
		this.timestampProvider = DoubleCheck.provider(ProvideTimestampFactory.create());
		this.sessionProvider = DoubleCheck.provider(ProvideSessionFactory.create(sharedPreferencesProvider,
				gsonProvider, timestampProvider));
		// Unscoped: each get() builds another Apollo client. Only the OkHttp client, ApiConfig and
		// Session behind it are shared.
		this.apolloClientProvider = ProvideApolloClientFactory.create(okHttpClientProvider, apolloCacheProvider,
				apiConfigProvider, sessionProvider);
		this.loggingInterceptorProvider = DoubleCheck.provider(ProvideLoggingInterceptorFactory.create());
		this.okHttpProvider = DoubleCheck.provider(ProvideApiOkHttpClientFactory.create(
				loggingInterceptorProvider, requestInterceptorProvider, hostInterceptorProvider));
		// Unscoped Retrofit. The service providers below build on whatever Retrofit get() returns
		// at the time they are asked.
		this.retrofitProvider = ProvideRetrofitFactory.create(apiConfigProvider, okHttpProvider, gsonProvider);
		this.shopApiClientProvider = ProvideShopServiceFactory.create(ServicesModule.instance(), retrofitProvider);
		this.purchaseResultMapperProvider = PurchaseResultMapperFactory.create(shopApiClientProvider);
		// The billing delegate is a singleton, so the unscoped purchaseResultMapperProvider is
		// resolved just once, when the delegate is first created. The same holds for unscoped
		// inputs of every DoubleCheck provider below; MainPresenter's services are one example.
		this.billingDelegateProvider = DoubleCheck.provider(ProvideBillingDelegateFactory.create(
				purchaseResultMapperProvider, sharedPreferencesProvider, gsonProvider));
		this.crashlyticsProvider = DoubleCheck.provider(ProvideCrashlyticsFactory.create());
		this.schedulerRxProvider = DoubleCheck.provider(ProvideSchedulerRxFactory.create());
		this.userServiceProvider = ProvideUserServiceFactory.create(ServicesModule.instance(), retrofitProvider);
		// Unscoped, and passed only to the worker factory provider below. Presenters build their
		// PaymentDelegate through getPaymentDelegate() instead.
		this.paymentDelegateProvider = PaymentDelegate_Factory.create(apolloClientProvider,
				billingDelegateProvider, crashlyticsProvider, schedulerRxProvider, shopApiClientProvider,
				sessionProvider, userServiceProvider, preferencesProvider);
		// Registered in getWorkerFactoriesMap under PaymentCacheWorker.
		this.paymentCacheWorkerFactoryProvider = PaymentCacheWorker_Factory_Factory.create(
				preferencesProvider, pricingProvider, paymentDelegateProvider);
		this.facebookCallbackProvider = DoubleCheck.provider(ProvideFacebookCallbackFactory.create(contextProvider));
		this.firebaseAnalyticsProvider = DoubleCheck.provider(ProvideFirebaseAnalyticsFactory.create(contextProvider));
		this.trackingConfigProvider = DoubleCheck.provider(ProvideTrackingConfigFactory.create(firebaseAnalyticsProvider));
		this.analyticsTrackerProvider = DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create(facebookCallbackProvider,
				trackingConfigProvider, languageManagerProvider, crashlyticsProvider));
		this.googleSignInOptionsProvider = DoubleCheck.provider(ProvideGoogleSignInOptionsFactory.create(contextProvider));
		this.googleSignInProvider = DoubleCheck.provider(ProvideGoogleSignInFactory.create(googleSignInOptionsProvider));
		this.facebookSdkProvider = DoubleCheck.provider(ProvideFacebookSdkFactory.create());
		this.facebookLoginManagerProvider = DoubleCheck.provider(ProvideFacebookLoginManagerFactory.create());
		this.onboardingRepositoryProvider = DoubleCheck.provider(ProvideOnboardingRepositoryFactory.create(sharedPreferencesProvider));
		this.onboardingProvider = DoubleCheck.provider(ProvideOnboardingFlowFactory.create());
		this.intentResolverProvider = DoubleCheck.provider(ProvideIntentResolverFactory.create());
		this.notificationsServiceProvider = ProvideNotificationsServiceFactory.create(ServicesModule.instance(),
				retrofitProvider);
		this.exceptionMapperProvider = ExceptionMapperFactory.create(gsonProvider);
		// Scoped: one MainPresenter exists for the component's lifetime, so a recreated
		// MainActivity receives the same presenter instance as the one before it.
		this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create(notificationsServiceProvider,
				userServiceProvider, preferencesProvider, sessionProvider, shopApiClientProvider, billingDelegateProvider,
				analyticsTrackerProvider, languageManagerProvider, exceptionMapperProvider));
		this.activityDelegateProvider = DoubleCheck.provider(ProvideActivityDelegateFactory.create());
		this.activityHandlerProvider = DoubleCheck.provider(ProvideActivityHandlerFactory.create());
		this.appDatabaseProvider = DoubleCheck.provider(ProvideAppDatabaseFactory.create(applicationProvider));
		this.additionalMenuDaoProvider = DoubleCheck.provider(ProvideAdditionalMenuDaoFactory.create(appDatabaseProvider));
		this.realmProvider = DoubleCheck.provider(ProvideRealmFactory.create());
		this.databaseHelperProvider = DoubleCheck.provider(ProvideDatabaseHelperFactory.create(contextProvider,
				realmProvider));
		this.graphRepositoryProvider = GraphRepositoryFactory.create(apolloClientProvider, schedulerRxProvider);
		// Scoped, so the map entry below always yields the same ProgramViewModel object.
		this.programViewModelProvider = DoubleCheck.provider(ProgramViewModelFactory.create(graphRepositoryProvider,
				analyticsTrackerProvider));
		// The 1 is the expected number of entries. A view model class not put here has no entry in
		// the map.
		MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> viewModelsBuilder = MapProviderFactory.builder(1);
		// Raw Provider cast: the map expects Provider<ViewModel>, while the field is typed
		// Provider<ProgramViewModel>.
		viewModelsBuilder.put(ProgramViewModel.class, (Provider) programViewModelProvider);
		this.viewModelsMapProvider = viewModelsBuilder.build();
		DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelsMapProvider));
		DoubleCheck.provider(WorkoutsPresenterFactory.create(databaseHelperProvider, graphRepositoryProvider,
				preferencesProvider, analyticsTrackerProvider, activityHandlerProvider, exceptionMapperProvider));
		this.filesQueueProvider = DoubleCheck.provider(ProvideFilesQueueFactory.create());
		DoubleCheck.provider(DownloadPresenterFactory.create(databaseHelperProvider, filesQueueProvider, realmProvider,
				preferencesProvider, analyticsTrackerProvider, graphRepositoryProvider, activityDelegateProvider,
				exceptionMapperProvider));
		this.fileHandlerProvider = DoubleCheck.provider(ProvideFileHandlerFactory.create(contextProvider, crashlyticsProvider));
		DoubleCheck.provider(TrainingsPresenterFactory.create(userServiceProvider, sessionProvider, exceptionMapperProvider));
		this.eventBusProvider = DoubleCheck.provider(ProvideEventBusFactory.create());
		this.appStateManagerProvider = DoubleCheck.provider(ProvideAppStateManagerFactory.create());
		this.remoteConfigConsumerProvider = DoubleCheck.provider(ProvideRemoteConfigConsumerFactory.create());
	}

	/**
	 * Each injection builds a new DashboardPresenter; a recreated fragment gets a fresh presenter.
	 */
	private DashboardFragment injectDashboardFragmentMembers(DashboardFragment fragment) {
		DashboardFragmentInjector.injectPresenter(fragment, getDashboardPresenter());
		return fragment;
	}

	/**
	 * Field injection after construction. Every presenter receives a new ExceptionMapper over the
	 * shared Gson; the other inject*Presenter methods follow the same pattern.
	 */
	private DashboardPresenter injectDashboardPresenter(DashboardPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private AdditionalMenuFragment injectAdditionalMenuFragmentMembers(AdditionalMenuFragment fragment) {
		AdditionalMenuFragmentInjector.injectPresenter(fragment, getAdditionalMenuPresenter());
		return fragment;
	}

	private AdditionalMenuPresenter injectAdditionalMenuPresenter(AdditionalMenuPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private InfoFragment injectInfoFragmentMembers(InfoFragment fragment) {
		InfoFragmentInjector.injectPresenter(fragment, getInfoPresenter());
		return fragment;
	}

	private InfoPresenter injectInfoPresenter(InfoPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Besides the presenter, the fragment gets a new AppPreferences wrapper.
	 */
	private HomeFragment injectHomeFragmentMembers(HomeFragment fragment) {
		HomeFragmentInjector.injectPresenter(fragment, getHomePresenter());
		HomeFragmentInjector.injectPreferences(fragment, preferences());
		return fragment;
	}

	private WebViewFragment injectWebViewFragmentMembers(WebViewFragment fragment) {
		WebViewFragmentInjector.injectSession(fragment, sessionProvider.get());
		WebViewFragmentInjector.injectApiConfig(fragment, apiConfigProvider.get());
		return fragment;
	}

	/**
	 * The worker factory installed here maps only PaymentCacheWorker.
	 */
	private DabApp injectDabAppMembers(DabApp app) {
		dagger.android.c.a(app, getDispatchingAndroidInjector());
		DabAppInjector.injectWorkerFactory(app, getAppWorkerFactory());
		return app;
	}

	private FilesTask injectFilesTaskMembers(FilesTask task) {
		FilesTaskInjector.injectCrashlytics(task, crashlyticsProvider.get());
		return task;
	}

	/**
	 * FilesQueue is a singleton, so this service and FilesService work on the same queue.
	 */
	private FilesJobService injectFilesJobServiceMembers(FilesJobService service) {
		FilesJobServiceInjector.injectFilesQueue(service, filesQueueProvider.get());
		return service;
	}

	/**
	 * Both the queue and the database helper are singletons shared with other consumers.
	 */
	private FilesService injectFilesServiceMembers(FilesService service) {
		FilesServiceInjector.injectFilesQueue(service, filesQueueProvider.get());
		FilesServiceInjector.injectDatabaseHelper(service, databaseHelperProvider.get());
		return service;
	}

	/**
	 * provideAuthHelper() is called directly on each injection with no provider in between. The
	 * Google, Facebook, language and onboarding objects are singletons, the same instances
	 * RegisterFragment receives.
	 */
	private LoginFragment injectLoginFragmentMembers(LoginFragment fragment) {
		LoginFragmentInjector.injectPresenter(fragment, getLoginPresenter());
		LoginFragmentInjector.injectGoogleSignInManager(fragment, googleSignInProvider.get());
		LoginFragmentInjector.injectFacebookSdk(fragment, facebookSdkProvider.get());
		LoginFragmentInjector.injectFacebookLoginManager(fragment, facebookLoginManagerProvider.get());
		LoginFragmentInjector.injectLanguageManager(fragment, languageManagerProvider.get());
		LoginFragmentInjector.injectOnboardingRepository(fragment, onboardingRepositoryProvider.get());
		LoginFragmentInjector.injectAuthHelper(fragment, ProvideAuthHelperFactory.provideAuthHelper());
		return fragment;
	}

	/**
	 * The only way to obtain this component; the constructor is private.
	 */
	public static AppComponent.Builder builder() {
		return new Builder();
	}

	private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * MenuService and UserService are built here, each on its own Retrofit.
	 */
	private DashboardPresenter getDashboardPresenter() {
		DashboardPresenter dashboardPresenter = DashboardPresenterFactory.newInstance(getMenuService(),
				getUserService(), sessionProvider.get(), preferences(), analyticsTrackerProvider.get(),
				apiConfigProvider.get(), additionalMenuDaoProvider.get());
		injectDashboardPresenter(dashboardPresenter);
		return dashboardPresenter;
	}

	/**
	 * The presenter comes from the scoped provider and is not rebuilt for each activity.
	 */
	private MainActivity injectMainActivityMembers(MainActivity activity) {
		MainActivityPresenterInjector.injectPresenter(activity, mainPresenterProvider.get());
		MainActivityInjector.injectActivityDelegate(activity, activityDelegateProvider.get());
		return activity;
	}

	private AdditionalMenuPresenter getAdditionalMenuPresenter() {
		AdditionalMenuPresenter additionalMenuPresenter = AdditionalMenuPresenterFactory.newInstance(
				analyticsTrackerProvider.get(), additionalMenuDaoProvider.get());
		injectAdditionalMenuPresenter(additionalMenuPresenter);
		return additionalMenuPresenter;
	}

	private NotificationsFragment injectNotificationsFragmentMembers(NotificationsFragment fragment) {
		NotificationsFragmentInjector.injectPresenter(fragment, getNotificationsPresenter());
		return fragment;
	}

	private InfoPresenter getInfoPresenter() {
		InfoPresenter infoPresenter = InfoPresenterFactory.newInstance(analyticsTrackerProvider.get());
		injectInfoPresenter(infoPresenter);
		return infoPresenter;
	}

	private NotificationsPresenter injectNotificationsPresenter(NotificationsPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Each call builds a new client with a new cache from getApolloCache. The OkHttp client
	 * without logging, ApiConfig and Session are the shared singletons.
	 */
	private h.b.a.b getApolloClient() {
		return ProvideApolloClientFactory.provideApolloClient(okHttpClientProvider.get(), getApolloCache(),
				apiConfigProvider.get(), sessionProvider.get());
	}

	private SubscriptionFragment injectSubscriptionFragmentMembers(SubscriptionFragment fragment) {
		SubscriptionFragmentInjector.injectPresenter(fragment, getSubscriptionPresenter());
		SubscriptionFragmentInjector.injectAnalyticsTracker(fragment, analyticsTrackerProvider.get());
		return fragment;
	}

	/**
	 * New factory per call. In this class it is requested only from injectDabAppMembers.
	 */
	private AppWorkerFactory getAppWorkerFactory() {
		return new AppWorkerFactory(getWorkerFactoriesMap());
	}

	private SubscriptionDetailsFragment injectSubscriptionDetailsFragmentMembers(SubscriptionDetailsFragment fragment) {
		SubscriptionDetailsFragmentInjector.injectApiConfig(fragment, apiConfigProvider.get());
		SubscriptionDetailsFragmentInjector.injectAnalyticsTracker(fragment, analyticsTrackerProvider.get());
		return fragment;
	}

	private AuthService getAuthService() {
		return ProvideAuthServiceFactory.provideAuthService(ServicesModule.module(), getRetrofit());
	}

	private SubscriptionPresenter injectSubscriptionPresenter(SubscriptionPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Both binding maps passed in are empty.
	 */
	private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
		return dagger.android.d.a(Collections.emptyMap(), Collections.emptyMap());
	}

	private HomePresenter injectHomePresenter(HomePresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * New mapper per call over the shared Gson; presenters never share one.
	 */
	private ExceptionMapper getExceptionMapper() {
		return new ExceptionMapper(gsonProvider.get());
	}

	/**
	 * All three members are built fresh for this service. Its Apollo client is a separate object
	 * from the ones presenters hold.
	 */
	private OfflineSynchronisationService injectOfflineSynchronisationServiceMembers(OfflineSynchronisationService service) {
		OfflineSynchronisationServiceInjector.injectApolloClient(service, getApolloClient());
		OfflineSynchronisationServiceInjector.injectOfflineStorage(service, getOfflineStorage());
		OfflineSynchronisationServiceInjector.injectJsonSerializer(service, getJsonSerializer());
		return service;
	}

	/**
	 * Calls the provide method again on every use, with the singleton Context.
	 */
	private com.apollographql.apollo.api.n.a.e_2 getApolloCache() {
		return ProvideApolloCacheFactory.provideApolloCache(contextProvider.get());
	}

	private OnboardingActivity injectOnboardingActivityMembers(OnboardingActivity activity) {
		OnboardingActivityInjector.injectPresenter(activity, getOnboardingPresenter());
		return activity;
	}

	private JsonSerializer getJsonSerializer() {
		return new JsonSerializer(gsonProvider.get());
	}

	private OnboardingPresenter injectOnboardingPresenter(OnboardingPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * getAuthService, getUserService and getShopService each build their own Retrofit. One
	 * LoginPresenter therefore holds three Retrofit instances over the same OkHttp client.
	 */
	private LoginPresenter getLoginPresenter() {
		LoginPresenter loginPresenter = LoginPresenterFactory.newInstance(getAuthService(), getUserService(),
				sessionProvider.get(), getShopService(), analyticsTrackerProvider.get(), getApolloClient(),
				billingDelegateProvider.get(), schedulerRxProvider.get());
		injectLoginPresenter(loginPresenter);
		return loginPresenter;
	}

	private ProfileFragment injectProfileFragmentMembers(ProfileFragment fragment) {
		ProfileFragmentInjector.injectPresenter(fragment, getProfilePresenter());
		ProfileFragmentInjector.injectPreferences(fragment, preferences());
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

	private ProfilePresenter injectProfilePresenter(ProfilePresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Unlike the other services, this one also takes ApiConfig.
	 */
	private MenuService getMenuService() {
		return ProvideMenuServiceFactory.provideMenuService(apiConfigProvider.get(), ServicesModule.module(),
				getRetrofit());
	}

	private PricingFragment injectPricingFragmentMembers(PricingFragment fragment) {
		PricingFragmentInjector.injectPricingManager(fragment, pricingProvider.get());
		PricingFragmentInjector.injectPreferences(fragment, preferences());
		PricingFragmentInjector.injectSchedulerRx(fragment, schedulerRxProvider.get());
		return fragment;
	}

	private NotificationsPresenter getNotificationsPresenter() {
		NotificationsPresenter notificationsPresenter = NotificationsPresenterFactory.newInstance(getNotificationsService());
		injectNotificationsPresenter(notificationsPresenter);
		return notificationsPresenter;
	}

	private ExerciseFragment injectExerciseFragmentMembers(ExerciseFragment fragment) {
		ExerciseFragmentInjector.injectPresenter(fragment, getExercisePresenter());
		ExerciseFragmentInjector.injectExerciseHelper(fragment, ProvideExerciseHelperFactory.provideExerciseHelper());
		ExerciseFragmentInjector.injectPreferences(fragment, preferences());
		return fragment;
	}

	private NotificationsService getNotificationsService() {
		return ProvideNotificationsServiceFactory.provideNotificationsService(ServicesModule.module(), getRetrofit());
	}

	private ExercisePresenter injectExercisePresenter(ExercisePresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Like PlansPresenter, it gets its own PaymentDelegate from getPaymentDelegate().
	 */
	private SubscriptionPresenter getSubscriptionPresenter() {
		SubscriptionPresenter subscriptionPresenter = SubscriptionPresenterFactory.newInstance(
				analyticsTrackerProvider.get(), getPaymentDelegate(), preferences(), crashlyticsProvider.get(),
				sessionProvider.get(), schedulerRxProvider.get(), pricingProvider.get());
		injectSubscriptionPresenter(subscriptionPresenter);
		return subscriptionPresenter;
	}

	private RegisterFragment injectRegisterFragmentMembers(RegisterFragment fragment) {
		RegisterFragmentInjector.injectPresenter(fragment, getRegisterPresenter());
		RegisterFragmentInjector.injectGoogleSignInManager(fragment, googleSignInProvider.get());
		RegisterFragmentInjector.injectFacebookSdk(fragment, facebookSdkProvider.get());
		RegisterFragmentInjector.injectFacebookLoginManager(fragment, facebookLoginManagerProvider.get());
		RegisterFragmentInjector.injectLanguageManager(fragment, languageManagerProvider.get());
		RegisterFragmentInjector.injectAuthHelper(fragment, ProvideAuthHelperFactory.provideAuthHelper());
		return fragment;
	}

	private HomePresenter getHomePresenter() {
		HomePresenter homePresenter = HomePresenterFactory.newInstance();
		injectHomePresenter(homePresenter);
		return homePresenter;
	}

	private RegisterPresenter injectRegisterPresenter(RegisterPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Apollo client, OfflineStorage and JsonSerializer are all new here and are not shared with
	 * OfflineSynchronisationService.
	 */
	private SyncRepository getSyncRepository() {
		return new SyncRepository(getApolloClient(), getOfflineStorage(), getJsonSerializer());
	}

	private ResetPasswordFragment injectResetPasswordFragmentMembers(ResetPasswordFragment fragment) {
		ResetPasswordFragmentInjector.injectPresenter(fragment, getResetPasswordPresenter());
		ResetPasswordFragmentInjector.injectAuthHelper(fragment, ProvideAuthHelperFactory.provideAuthHelper());
		return fragment;
	}

	/**
	 * Wraps a new AppPreferences and the shared Gson.
	 */
	private OfflineStorage getOfflineStorage() {
		return new OfflineStorage(preferences(), gsonProvider.get());
	}

	private ResetPasswordPresenter injectResetPasswordPresenter(ResetPasswordPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private OnboardingPresenter getOnboardingPresenter() {
		OnboardingPresenter onboardingPresenter = OnboardingPresenterFactory.newInstance(analyticsTrackerProvider.get(),
				onboardingRepositoryProvider.get());
		injectOnboardingPresenter(onboardingPresenter);
		return onboardingPresenter;
	}

	private SharingFragment injectSharingFragmentMembers(SharingFragment fragment) {
		SharingFragmentInjector.injectPresenter(fragment, getSharingPresenter());
		return fragment;
	}

	/**
	 * Takes the same arguments PaymentDelegate_Factory receives, but from per-call getters. Each
	 * call therefore brings a new Apollo client, ShopService, UserService and AppPreferences,
	 * alongside the singleton billing, crash-reporting and scheduler objects.
	 */
	private PaymentDelegate getPaymentDelegate() {
		return new PaymentDelegate(getApolloClient(), billingDelegateProvider.get(), crashlyticsProvider.get(),
				schedulerRxProvider.get(), getShopService(), sessionProvider.get(), getUserService(), preferences());
	}

	private SharingPresenter injectSharingPresenter(SharingPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	/**
	 * Realm and the database helper are singletons shared with ExercisePresenter and FilesService.
	 * UploadManager is fresh, with its own SyncRepository.
	 */
	private ProfilePresenter getProfilePresenter() {
		ProfilePresenter profilePresenter = ProfilePresenterFactory.newInstance(realmProvider.get(), preferences(),
				databaseHelperProvider.get(), getTrainingsService(), analyticsTrackerProvider.get(),
				fileHandlerProvider.get(), getUploadManager());
		injectProfilePresenter(profilePresenter);
		return profilePresenter;
	}

	private SplashActivity injectSplashActivityMembers(SplashActivity activity) {
		SplashActivityInjector.injectPresenter(activity, getSplashPresenter());
		SplashActivityInjector.injectLanguageManager(activity, languageManagerProvider.get());
		SplashActivityInjector.injectApiConfig(activity, apiConfigProvider.get());
		SplashActivityInjector.injectAnalyticsTracker(activity, analyticsTrackerProvider.get());
		return activity;
	}

	private ShopService getShopService() {
		return ProvideShopServiceFactory.provideShopService(ServicesModule.module(), getRetrofit());
	}

	private SplashPresenter injectSplashPresenter(SplashPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private ExercisePresenter getExercisePresenter() {
		ExercisePresenter exercisePresenter = ExercisePresenterFactory.newInstance(getUserService(),
				getTrainingsService(), preferences(), databaseHelperProvider.get(), getGraphRepository());
		injectExercisePresenter(exercisePresenter);
		return exercisePresenter;
	}

	private StartFragment injectStartFragmentMembers(StartFragment fragment) {
		StartFragmentInjector.injectLanguageManager(fragment, languageManagerProvider.get());
		StartFragmentInjector.injectPresenter(fragment, getStartPresenter());
		return fragment;
	}

	private RegisterPresenter getRegisterPresenter() {
		RegisterPresenter registerPresenter = RegisterPresenterFactory.newInstance(sessionProvider.get(),
				getUserService(), getShopService(), analyticsTrackerProvider.get(), getApolloClient(),
				billingDelegateProvider.get(), onboardingRepositoryProvider.get(), onboardingProvider.get(),
				schedulerRxProvider.get());
		injectRegisterPresenter(registerPresenter);
		return registerPresenter;
	}

	private StartPresenter injectStartPresenter(StartPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private ResetPasswordPresenter getResetPasswordPresenter() {
		ResetPasswordPresenter resetPasswordPresenter = ResetPasswordPresenterFactory.newInstance(getApolloClient(),
				schedulerRxProvider.get());
		injectResetPasswordPresenter(resetPasswordPresenter);
		return resetPasswordPresenter;
	}

	private SynchronizationActivity injectSynchronizationActivityMembers(SynchronizationActivity activity) {
		SynchronizationActivityInjector.injectPresenter(activity, getSyncPresenter());
		return activity;
	}

	/**
	 * New Retrofit per call. It is built on the client that includes the logging interceptor.
	 */
	private Retrofit getRetrofit() {
		return ProvideRetrofitFactory.provideRetrofit(apiConfigProvider.get(), okHttpProvider.get(), gsonProvider.get());
	}

	private SyncPresenter injectSyncPresenter(SyncPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private UploadManager getUploadManager() {
		return new UploadManager(getSyncRepository());
	}

	/**
	 * The consumer passed in receives the singleton PricingManager. It need not be the object that
	 * remoteConfigConsumer() returns.
	 */
	private RemoteConfigConsumer injectRemoteConfigConsumerMembers(RemoteConfigConsumer consumer) {
		RemoteConfigConsumerInjector.injectPricingManager(consumer, pricingProvider.get());
		return consumer;
	}

	private SharingPresenter getSharingPresenter() {
		SharingPresenter sharingPresenter = SharingPresenterFactory.newInstance(analyticsTrackerProvider.get(),
				getSharingService(), schedulerRxProvider.get());
		injectSharingPresenter(sharingPresenter);
		return sharingPresenter;
	}

	private WebViewActivity injectWebViewActivityMembers(WebViewActivity activity) {
		WebViewActivityInjector.injectSession(activity, sessionProvider.get());
		return activity;
	}

	private SharingService getSharingService() {
		return ProvideSharingServiceFactory.provideSharingService(ServicesModule.module(), getRetrofit());
	}

	private PlansFragment injectPlansFragmentMembers(PlansFragment fragment) {
		PlansFragmentInjector.injectPresenter(fragment, getPlansPresenter());
		PlansFragmentInjector.injectApiConfig(fragment, apiConfigProvider.get());
		PlansFragmentInjector.injectAnalyticsTracker(fragment, analyticsTrackerProvider.get());
		PlansFragmentInjector.injectCrashlytics(fragment, crashlyticsProvider.get());
		PlansFragmentInjector.injectLanguageManager(fragment, languageManagerProvider.get());
		return fragment;
	}

	private SplashPresenter getSplashPresenter() {
		SplashPresenter splashPresenter = SplashPresenterFactory.newInstance(sessionProvider.get(), preferences(),
				intentResolverProvider.get());
		injectSplashPresenter(splashPresenter);
		return splashPresenter;
	}

	private PlansPresenter injectPlansPresenter(PlansPresenter presenter) {
		BasePresenterInjector.injectExceptionMapper(presenter, getExceptionMapper());
		return presenter;
	}

	private TrainingsService getTrainingsService() {
		return ProvideTrainingsServiceFactory.provideTrainingsService(ServicesModule.module(), getRetrofit());
	}

	@Override
	public TrackingConfig trackingConfig() {
		return trackingConfigProvider.get();
	}

	@Override
	public void injectFilesJobService(FilesJobService service) {
		injectFilesJobServiceMembers(service);
	}

	@Override
	public void injectProfileFragment(ProfileFragment fragment) {
		injectProfileFragmentMembers(fragment);
	}

	@Override
	public void injectRegisterFragment(RegisterFragment fragment) {
		injectRegisterFragmentMembers(fragment);
	}

	@Override
	public OnboardingFlow onboardingFlow() {
		return onboardingProvider.get();
	}

	@Override
	public void injectWebViewActivity(WebViewActivity activity) {
		injectWebViewActivityMembers(activity);
	}

	@Override
	public void injectNotificationsFragment(NotificationsFragment fragment) {
		injectNotificationsFragmentMembers(fragment);
	}

	@Override
	public BillingDelegate billingDelegate() {
		return billingDelegateProvider.get();
	}

	@Override
	public void injectSubscriptionFragment(SubscriptionFragment fragment) {
		injectSubscriptionFragmentMembers(fragment);
	}

	@Override
	public void injectSubscriptionDetailsFragment(SubscriptionDetailsFragment fragment) {
		injectSubscriptionDetailsFragmentMembers(fragment);
	}

	@Override
	public LanguageManager languageManager() {
		return languageManagerProvider.get();
	}

	@Override
	public void injectDashboardFragment(DashboardFragment fragment) {
		injectDashboardFragmentMembers(fragment);
	}

	@Override
	public r.a.a.c eventBus() {
		return eventBusProvider.get();
	}

	@Override
	public void injectSharingFragment(SharingFragment fragment) {
		injectSharingFragmentMembers(fragment);
	}

	@Override
	public void injectStartFragment(StartFragment fragment) {
		injectStartFragmentMembers(fragment);
	}

	@Override
	public void injectFilesTask(FilesTask task) {
		injectFilesTaskMembers(task);
	}

	@Override
	public ApiConfig apiConfig() {
		return apiConfigProvider.get();
	}

	@Override
	public void injectPricingFragment(PricingFragment fragment) {
		injectPricingFragmentMembers(fragment);
	}

	@Override
	public void injectMainActivity(MainActivity activity) {
		injectMainActivityMembers(activity);
	}

	@Override
	public RemoteConfigConsumer remoteConfigConsumer() {
		return remoteConfigConsumerProvider.get();
	}

	@Override
	public void injectLoginFragment(LoginFragment fragment) {
		injectLoginFragmentMembers(fragment);
	}

	@Override
	public void injectOnboardingActivity(OnboardingActivity activity) {
		injectOnboardingActivityMembers(activity);
	}

	@Override
	public void injectDabApp(DabApp app) {
		injectDabAppMembers(app);
	}

	@Override
	public void injectAdditionalMenuFragment(AdditionalMenuFragment fragment) {
		injectAdditionalMenuFragmentMembers(fragment);
	}

	@Override
	public void injectHomeFragment(HomeFragment fragment) {
		injectHomeFragmentMembers(fragment);
	}

	@Override
	public void injectSynchronizationActivity(SynchronizationActivity activity) {
		injectSynchronizationActivityMembers(activity);
	}

	@Override
	public CrashlyticsReporter crashlytics() {
		return crashlyticsProvider.get();
	}

	@Override
	public void injectWebViewFragment(WebViewFragment fragment) {
		injectWebViewFragmentMembers(fragment);
	}

	@Override
	public void injectExerciseFragment(ExerciseFragment fragment) {
		injectExerciseFragmentMembers(fragment);
	}

	@Override
	public void injectResetPasswordFragment(ResetPasswordFragment fragment) {
		injectResetPasswordFragmentMembers(fragment);
	}

	@Override
	public void injectInfoFragment(InfoFragment fragment) {
		injectInfoFragmentMembers(fragment);
	}

	@Override
	public void injectRemoteConfigConsumer(RemoteConfigConsumer consumer) {
		injectRemoteConfigConsumerMembers(consumer);
	}

	@Override
	public void injectOfflineSynchronisationService(OfflineSynchronisationService service) {
		injectOfflineSynchronisationServiceMembers(service);
	}

	@Override
	public Session session() {
		return sessionProvider.get();
	}

	@Override
	public AppStateManager appStateManager() {
		return appStateManagerProvider.get();
	}

	@Override
	public void injectFilesService(FilesService service) {
		injectFilesServiceMembers(service);
	}

	@Override
	public AnalyticsTracker analyticsTracker() {
		return analyticsTrackerProvider.get();
	}

	@Override
	public void injectSplashActivity(SplashActivity activity) {
		injectSplashActivityMembers(activity);
	}

	@Override
	public void injectPlansFragment(PlansFragment fragment) {
		injectPlansFragmentMembers(fragment);
	}

	/**
	 * Returns a new wrapper on every call, and all wrappers sit over the one SharedPreferences.
	 * Anything an AppPreferences keeps in its own fields is not seen by other instances.
	 */
	@Override
	public AppPreferences preferences() {
		return new AppPreferences(sharedPreferencesProvider.get());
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
	private static final class Builder implements AppComponent.Builder {
		private Application application;

		@Override
		public AppComponent.Builder application(Application application) {
			setApplication(application);
			return this;
		}

		public Builder setApplication(Application application) {
			// checkNotNull throws NullPointerException on null, so a null never reaches the field.
			Preconditions.checkNotNull(application);
			this.application = application;
			return this;
		}

		@Override
		public AppComponent build() {
			// Throws IllegalStateException if application() was never called.
			Preconditions.checkBuilderRequirement(application, Application.class);
			return new DaggerAppComponent(application);
		}
	}
}
