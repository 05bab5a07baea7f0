/*
 * Dagger singleton component that builds the object graph from the Android support injection
 * module, AppModule and ProvidersModule. It is created through its builder with the Application,
 * then exposes app-wide objects through provision methods and fills @Inject fields of activities,
 * fragments and services through members-injection methods. Because it extends
 * AndroidInjector<DabApp>, it can inject the app class itself. Objects scoped @Singleton in the
 * modules exist once per component instance.
 */
package pl.lanvovio.dietandtraining.core.injection

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import pl.lanvovio.dietandtraining.activity.ActivityDelegate
import pl.lanvovio.dietandtraining.DabApp
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.download.FileDownloader
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.data.database.FilesJobService
import pl.lanvovio.dietandtraining.data.database.FilesService
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService
import pl.lanvovio.dietandtraining.json.AppInitializer
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.TrackingConfig
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.screens.more.MoreWrapperFragment
import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesFragment
import pl.lanvovio.dietandtraining.submenu.AdditionalSubMenuFragment
import pl.lanvovio.dietandtraining.screens.player.PlayerFragment
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsSimpleFragment
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementFragment
import pl.lanvovio.dietandtraining.ui.announcement.container.AnnouncementActivity
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.BaseResetPasswordActivity
import pl.lanvovio.dietandtraining.ui.compliments.container.ComplimentsActivity
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity
import pl.lanvovio.dietandtraining.ui.pricing.PricingBaseActivity
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyPricingBaseFragment
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingBaseFragment
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingPageFragment
import pl.lanvovio.dietandtraining.ui.sharing.SharingBaseActivity
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity
import pl.lanvovio.dietandtraining.ui.start.BaseStartActivity
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity
import pl.lanvovio.dietandtraining.ui.trainings.program.preview.VideoPreviewActivity
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment
import providers.ProvidersModule
import timber.log.Timber

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, ProvidersModule::class])
interface AppComponent : AndroidInjector<DabApp> {

    /**
     * AppModule provides no Timber.Tree, so this binding comes from ProvidersModule.
     */
    fun getEventBus(): Timber.Tree
    fun getDataManager(): AppInitializer
    fun getPreferences(): SessionStore
    /**
     * Go by the return types, not the names. This returns AnalyticsTracker, built in AppModule
     * from AppEventsLogger, TrackingConfig, LocaleManager and CrashReporter.
     */
    fun getLoginProvider(): AnalyticsTracker
    fun getDataProvider(): PreferencesStore
    fun getStore(): TrackingConfig
    fun getBillingDelegate(): BillingDelegate
    fun getAnalytics(): RemoteConfigConsumer
    /**
     * LocaleManager comes from here, while getLocaleManager below returns HostManager.
     */
    fun getLanguageManager(): LocaleManager
    fun getLocaleManager(): HostManager
    fun getOnboardingHolder(): DefaultLogger
    fun getCrashReporter(): CrashReporter
    /**
     * Dagger treats this property's getter as another provision method.
     */
    val activityDelegate: ActivityDelegate

    fun injectPlayerFragment(fragment: PlayerFragment?)

    fun injectPricingView(fragment: ModernPricingBaseFragment?)

    fun injectPricingPurchase(fragment: YearlyPricingBaseFragment?)

    fun injectPricingPresenter(presenter: ModernPricingPageFragment?)

    fun injectRegisterView(view: RegisterScreen2?)

    fun injectStartView(activity: BaseStartActivity?)

    fun injectLoginView(activity: LoginActivity2?)

    fun injectResetPasswordView(activity: BaseResetPasswordActivity?)

    fun injectSharingView(view: SharingBaseActivity?)

    fun injectWebViewActivity(activity: WebViewActivity?)

    fun injectOnboardingActivity(activity: OnboardingActivity?)

    /**
     * This is the only inject method here with a non-null parameter.
     */
    fun injectComplimentsActivity(complimentsActivity: ComplimentsActivity)

    fun injectMoreWrapperFragment(fragment: MoreWrapperFragment?)

    fun injectAdditionalSubMenuFragment(fragment: AdditionalSubMenuFragment?)

    fun injectMessagesFragment(fragment: MessagesFragment?)

    fun injectAdditionalMenuFragment(fragment: AdditionalMenuFragment?)

    fun injectAnnouncementFragment(fragment: AnnouncementFragment?)

    fun injectProgramSettingsSimpleFragment(fragment: ProgramSettingsSimpleFragment?)

    fun injectMainActivity(activity: MainActivity?)

    fun injectAnnouncementActivity(activity: AnnouncementActivity?)

    fun injectPlayerActivity(activity: PlayerActivity?)

    fun injectSplashActivity(activity: SplashActivity?)

    fun injectProgramSettingsActivity(activity: ProgramSettingsActivity?)

    /**
     * This one is named plain inject, unlike the others.
     */
    fun inject(activity: VideoPreviewActivity?)

    fun injectWebViewPresenter(presenter: WebViewFragment?)

    fun injectPricingDialog(pricingDialogActivity: PricingBaseActivity?)

    fun injectSynchronizationActivity(synchronizationActivity: SynchronizationActivity?)

    /**
     * Services and plain objects are injected here too, not only screens.
     */
    fun injectOfflineSync(offlineSynchronisationService: OfflineSynchronisationService?)

    fun injectFilesService(filesService: FilesService?)

    fun injectFilesJob(filesJobService: FilesJobService?)

    fun injectFileDownloader(client: FileDownloader?)

    /**
     * RemoteConfigConsumer can also be fetched through getAnalytics. This injects the fields of an
     * instance made elsewhere.
     */
    fun injectAnalytics(repository: RemoteConfigConsumer?)

    fun injectApp(app: DabApp?)

    @Component.Builder
    interface AppComponentBuilder {
        // The supplied Application becomes a binding that provideAppContext uses to make Context.
        @BindsInstance
        fun setApplication(application: Application?): AppComponentBuilder
        fun build(): AppComponent
    }
}
