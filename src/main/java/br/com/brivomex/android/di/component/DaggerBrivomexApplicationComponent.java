/*
 * Builds and holds the application's dependency graph: it turns four module objects into linked
 * providers and then hands out their products through getter methods and through inject methods
 * that fill the fields of activities, fragments, presenters and the application. Control runs
 * builder(), then the Builder setters, then build(), then the private constructor and then
 * initialize(). initialize() assigns every provider field, and each factory captures the provider
 * fields it depends on at the moment it is created, so the assignment order matters. Almost every
 * field is wrapped in DoubleCheck.provider, which caches the first object its factory returns, so
 * one component shares one instance of each of those dependencies across all getters and
 * injections. No module method runs until some getter or inject method first calls get().
 */
package br.com.brivomex.android.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.BrivomexApplication_MembersInjector;
import br.com.brivomex.android.UIThread;
import br.com.brivomex.android.UIThread_Factory;
import br.com.brivomex.android.appblocker.AppBlockerLifecycleCallbacks;
import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.auth.LoginControllerImpl;
import br.com.brivomex.android.auth.LoginControllerImpl_MembersInjector;
import br.com.brivomex.android.auth.BrivomexOkHttpAuthenticationInterceptor;
import br.com.brivomex.android.carRegister.RegisterCarBasicFragment;
import br.com.brivomex.android.carRegister.RegisterCarBasicFragment_MembersInjector;
import br.com.brivomex.android.carRegister.RegisterCarFeaturesFragment;
import br.com.brivomex.android.carRegister.RegisterCarFeaturesFragment_MembersInjector;
import br.com.brivomex.android.carRegister.RegisterCarLocationFragment;
import br.com.brivomex.android.carRegister.RegisterCarLocationFragment_MembersInjector;
import br.com.brivomex.android.carRegister.presenter.RegisterCarBasicPresenterImpl;
import br.com.brivomex.android.carRegister.presenter.RegisterCarBasicPresenterImpl_MembersInjector;
import br.com.brivomex.android.carRegister.presenter.RegisterCarFeaturesPresenterImpl;
import br.com.brivomex.android.carRegister.presenter.RegisterCarFeaturesPresenterImpl_MembersInjector;
import br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl;
import br.com.brivomex.android.carRegister.presenter.RegisterCarLocationPresenterImpl_MembersInjector;
import br.com.brivomex.android.creditCardRegister.presenter.CreditCardPresenterImpl;
import br.com.brivomex.android.creditCardRegister.presenter.CreditCardPresenterImpl_MembersInjector;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity_MembersInjector;
import br.com.brivomex.android.creditCardRegister.ui.fragment.CreditCardFormFragment;
import br.com.brivomex.android.creditCardRegister.ui.fragment.CreditCardFormFragment_MembersInjector;
import br.com.brivomex.android.data.executor.JobExecutor;
import br.com.brivomex.android.data.executor.JobExecutor_Factory;
import br.com.brivomex.android.di.module.BaseContextModule;
import br.com.brivomex.android.di.module.BaseContextModule_ProvideLoginControllerFactory;
import br.com.brivomex.android.di.module.HttpServiceModule;
import br.com.brivomex.android.di.module.HttpServiceModule_IsDebugFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideCarQueryServiceFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideCarServiceFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideDefaultEnvironmentFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideFacebookServiceFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideFipeServiceFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideGeocodingServiceFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideLoginServiceFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideBrivomexOkHttpAuthenticationInterceptorFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideBrivomexProdApiBaseUrlFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideBrivomexQaApiBaseUrlFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideOkHttpClientFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideRetrofitBuilderFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideServiceGeneratorFactory;
import br.com.brivomex.android.di.module.HttpServiceModule_ProvideUserPropertiesServiceFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvideAppBlockerLifecycleCallbacksFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvideGsonFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidePostExecutionThreadFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvideRegisterPreferencesFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvideThreadExecutorFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvideUserPreferencesFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesApplicationFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesDatabaseRefFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesFBTrackerFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesFirebaseRemoteConfigFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesSharedPreferencesFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesTrackerFactory;
import br.com.brivomex.android.di.module.BrivomexApplicationModule_ProvidesTrackerPeopleFactory;
import br.com.brivomex.android.di.module.RepositoryModule;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesAppRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesBookingRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesBuzinaRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesCarRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesChatRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesDeviceRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesFavoriteRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesHelpRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesImageRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesMonthlyPlanRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesPaymentRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesUserPropertiesRepositoryFactory;
import br.com.brivomex.android.di.module.RepositoryModule_ProvidesUserRepositoryFactory;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity;
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity_MembersInjector;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.menu.MenuActivity_MembersInjector;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.buzina.BuzinaRepositoryImpl;
import br.com.brivomex.android.repository.buzina.BuzinaRepositoryImpl_Factory;
import br.com.brivomex.android.repository.chat.ChatRepository;
import br.com.brivomex.android.repository.device.DeviceRepository;
import br.com.brivomex.android.repository.device.DeviceRepositoryImpl;
import br.com.brivomex.android.repository.device.DeviceRepositoryImpl_Factory;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepositoryImpl;
import br.com.brivomex.android.repository.favorite.FavoriteRepositoryImpl_Factory;
import br.com.brivomex.android.repository.help.HelpRepository;
import br.com.brivomex.android.repository.help.HelpRepositoryImpl;
import br.com.brivomex.android.repository.help.HelpRepositoryImpl_Factory;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepositoryImpl;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepositoryImpl_Factory;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepositoryImpl;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepositoryImpl_Factory;
import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.FacebookService;
import br.com.brivomex.android.service.FipeService;
import br.com.brivomex.android.service.GeocodingService;
import br.com.brivomex.android.service.LoginService;
import br.com.brivomex.android.service.UserPropertiesService;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one Provider field per dependency. Callers reach objects only through the getters and
 * inject methods declared by BrivomexApplicationComponent, never through the fields directly.
 */
public final class DaggerBrivomexApplicationComponent implements BrivomexApplicationComponent {
  /**
   * This is the main Tracker. Its twin fbTracker has the same type, so the two are told apart only
   * by the field used: getTracker() and the injectTracker/injectMainTracker calls read this one.
   */
  private Provider<Tracker> tracker;

  /**
   * Shared by loginController, sharedPreferences, the authentication interceptor and the favorite,
   * buzina, help and device repository factories. It must therefore be assigned before any of them
   * in initialize().
   */
  private Provider<Application> application;

  /**
   * Cached LoginController built by BaseContextModule from the application provider. The
   * authentication interceptor also depends on it.
   */
  private Provider<LoginController> loginController;

  /**
   * Cached UserPreferences built on top of the sharedPreferences provider. It is read by the
   * interceptor, by several repositories and by most inject methods.
   */
  private Provider<UserPreferences> userPreferences;

  private Provider<OkHttpClient> okHttpClient;

  /**
   * The environment that ServiceGenerator starts with, chosen by HttpServiceModule from the
   * isDebug flag.
   */
  private Provider<ServiceGenerator.Environment> defaultEnvironment;

  /**
   * Central HTTP entry point. Most repositories and every HttpServiceModule service other than
   * FacebookService are built from it. Its first get() pulls in the retrofitBuilder, environment
   * and both base-URL providers.
   */
  private Provider<ServiceGenerator> serviceGenerator;

  private Provider<TrackerPeople> trackerPeople;

  /**
   * This factory is not wrapped in DoubleCheck, so each get() on it asks
   * DeviceRepositoryImpl_Factory for an object directly. Sharing comes only from the cached
   * getDeviceRepositoryProvider that wraps it.
   */
  private Provider<DeviceRepositoryImpl> deviceRepositoryImpl;

  /**
   * Cached DeviceRepository. Its only reader here is the UserPropertiesRepositoryImpl factory.
   */
  private Provider<DeviceRepository> getDeviceRepositoryProvider;

  private Provider<RegisterPreferences> registerPreferences;

  /**
   * Cached JobExecutor used only as the input of threadExecutor. It has no getter of its own.
   */
  private Provider<JobExecutor> jobExecutor;

  /**
   * Cached UIThread used only as the input of postExecutionThread.
   */
  private Provider<UIThread> uIThread;

  private Provider<CarRepository> carRepository;

  private Provider<ImageRepository> imageRepository;

  private Provider<UserPropertiesRepositoryImpl> userPropertiesRepositoryImpl;

  /**
   * One cached DatabaseReference shared by both FavoriteRepositoryImpl and
   * MonthlyPlanRepositoryImpl.
   */
  private Provider<DatabaseReference> databaseRef;

  private Provider<MonthlyPlanRepositoryImpl> monthlyPlanRepositoryImpl;

  private Provider<AppRepository> appRepository;

  private Provider<PaymentRepository> paymentRepository;

  private Provider<ChatRepository> chatRepository;

  /**
   * This factory is not wrapped in DoubleCheck. Only favoriteRepository, which caches whatever its
   * factory returns, is exposed through getFavoriteRepository().
   */
  private Provider<FavoriteRepositoryImpl> favoriteRepositoryImpl;

  private Provider<FavoriteRepository> favoriteRepository;

  private Provider<BuzinaRepositoryImpl> buzinaRepositoryImpl;

  private Provider<BuzinaRepository> buzinaRepository;

  private Provider<HelpRepositoryImpl> helpRepositoryImpl;

  private Provider<HelpRepository> helpRepository;

  private Provider<MonthlyPlanRepository> monthlyPlanRepository;

  private Provider<UserPropertiesService> userPropertiesService;

  private Provider<UserPropertiesRepository> userPropertiesRepository;

  private Provider<AppBlockerLifecycleCallbacks> appBlockerLifecycleCallbacks;

  private Provider<FipeService> fipeService;

  private Provider<CarQueryService> carQueryService;

  private Provider<CarService> carService;

  private Provider<GeocodingService> geocodingService;

  private Provider<LoginService> loginService;

  /**
   * Second Tracker. It is returned by getAltTracker() and injected as the credit-card tracker and
   * the achievement tracker.
   */
  private Provider<Tracker> fbTracker;

  private Provider<Gson> gson;

  /**
   * Cached SharedPreferences derived from the application. Both userPreferences and
   * registerPreferences are built on it, so all three read the same underlying store.
   */
  private Provider<SharedPreferences> sharedPreferences;

  /**
   * Cached interceptor built from the application, loginController and userPreferences. It is the
   * only input okHttpClient receives besides the module.
   */
  private Provider<BrivomexOkHttpAuthenticationInterceptor> authenticationInterceptor;

  private Provider<Retrofit.Builder> retrofitBuilder;

  /**
   * Boolean read once by the defaultEnvironment factory. Because it is cached, the chosen
   * environment cannot change during the component's life.
   */
  private Provider<Boolean> isDebug;

  /**
   * Two cached base-URL strings from HttpServiceModule, one here and one in qaApiBaseUrl. Both are
   * passed to ServiceGenerator alongside the default environment.
   */
  private Provider<String> prodApiBaseUrl;

  private Provider<String> qaApiBaseUrl;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  private Provider<OnlineBookingRepository> onlineBookingRepository;

  private Provider<CloudUserRepository> cloudUserRepository;

  private Provider<FacebookService> facebookService;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfig;

  /**
   * Reached only from Builder.build(), which guarantees that all four modules are non-null. The
   * modules are not stored, because the factories keep the references they need.
   */
  private DaggerBrivomexApplicationComponent(
      BrivomexApplicationModule brivomexApplicationModule,
      HttpServiceModule httpServiceModule,
      BaseContextModule baseContextModule,
      RepositoryModule repositoryModule) {
    // All wiring happens in initialize(). When the constructor returns, every provider field is
    // assigned but no dependency has been created yet.
    initialize(brivomexApplicationModule, httpServiceModule, baseContextModule, repositoryModule);
  }

  /**
   * Assigns each provider field once. A factory receives provider fields by reference at create
   * time, so a field read here before its own assignment would be passed as null. For example,
   * moving the application line below loginController would hand the LoginController factory a
   * null provider.
   */
  private void initialize(
      final BrivomexApplicationModule brivomexApplicationModule,
      final HttpServiceModule httpServiceModule,
      final BaseContextModule baseContextModule,
      final RepositoryModule repositoryModule) {
    // The trackers and Gson need nothing but the module, so they can go first. Gson is later
    // consumed by retrofitBuilder.
    this.tracker = DoubleCheck.provider(BrivomexApplicationModule_ProvidesTrackerFactory.create(brivomexApplicationModule));
    this.fbTracker = DoubleCheck.provider(BrivomexApplicationModule_ProvidesFBTrackerFactory.create(brivomexApplicationModule));
    this.gson = DoubleCheck.provider(BrivomexApplicationModule_ProvideGsonFactory.create(brivomexApplicationModule));
    // The Application provider must precede loginController, sharedPreferences and the
    // interceptor, which all capture it.
    this.application = DoubleCheck.provider(BrivomexApplicationModule_ProvidesApplicationFactory.create(brivomexApplicationModule));
    // loginController is assigned before authenticationInterceptor because the interceptor's
    // factory captures this provider.
    this.loginController =
        DoubleCheck.provider(
            BaseContextModule_ProvideLoginControllerFactory.create(
                baseContextModule, application));
    // sharedPreferences must exist before userPreferences and registerPreferences, which both wrap
    // it.
    this.sharedPreferences =
        DoubleCheck.provider(BrivomexApplicationModule_ProvidesSharedPreferencesFactory.create(brivomexApplicationModule, application));
    this.userPreferences =
        DoubleCheck.provider(
            BrivomexApplicationModule_ProvideUserPreferencesFactory.create(
                brivomexApplicationModule,
                sharedPreferences));
    // This starts the HTTP chain: the interceptor goes into okHttpClient, the client and gson go
    // into retrofitBuilder, and that builder goes into serviceGenerator. Each step needs the
    // previous field already assigned.
    this.authenticationInterceptor =
        DoubleCheck.provider(
            HttpServiceModule_ProvideBrivomexOkHttpAuthenticationInterceptorFactory.create(
                httpServiceModule, application, loginController, userPreferences));
    // The client depends only on the interceptor here, so every request made through this client
    // passes through that one cached interceptor.
    this.okHttpClient =
        DoubleCheck.provider(
            HttpServiceModule_ProvideOkHttpClientFactory.create(
                httpServiceModule, authenticationInterceptor));
    // Retrofit builder combining the cached Gson and the cached OkHttpClient. serviceGenerator is
    // its only consumer in this component.
    this.retrofitBuilder =
        DoubleCheck.provider(
            HttpServiceModule_ProvideRetrofitBuilderFactory.create(
                httpServiceModule,
                gson,
                okHttpClient));
    // isDebug is assigned just before defaultEnvironment, which captures it.
    this.isDebug = DoubleCheck.provider(HttpServiceModule_IsDebugFactory.create(httpServiceModule));
    this.defaultEnvironment =
        DoubleCheck.provider(
            HttpServiceModule_ProvideDefaultEnvironmentFactory.create(
                httpServiceModule,
                isDebug));
    // Both base URLs are assigned before serviceGenerator, which takes them together with
    // retrofitBuilder and defaultEnvironment as its four inputs.
    this.prodApiBaseUrl =
        DoubleCheck.provider(HttpServiceModule_ProvideBrivomexProdApiBaseUrlFactory.create(httpServiceModule));
    this.qaApiBaseUrl =
        DoubleCheck.provider(HttpServiceModule_ProvideBrivomexQaApiBaseUrlFactory.create(httpServiceModule));
    // After this line, any factory that captures serviceGenerator may be created. Every repository
    // and service below that uses it comes later for that reason.
    this.serviceGenerator =
        DoubleCheck.provider(
            HttpServiceModule_ProvideServiceGeneratorFactory.create(
                httpServiceModule,
                retrofitBuilder,
                defaultEnvironment,
                prodApiBaseUrl,
                qaApiBaseUrl));
    this.trackerPeople =
        DoubleCheck.provider(BrivomexApplicationModule_ProvidesTrackerPeopleFactory.create(brivomexApplicationModule));
    this.registerPreferences =
        DoubleCheck.provider(
            BrivomexApplicationModule_ProvideRegisterPreferencesFactory.create(
                brivomexApplicationModule,
                sharedPreferences));
    // jobExecutor is created before threadExecutor, and uIThread before postExecutionThread, so
    // each wrapping factory gets a non-null source.
    this.jobExecutor = DoubleCheck.provider(JobExecutor_Factory.create());
    this.threadExecutor =
        DoubleCheck.provider(
            BrivomexApplicationModule_ProvideThreadExecutorFactory.create(brivomexApplicationModule, jobExecutor));
    // UIThread uses a shared factory instance rather than create(). The result is still cached by
    // DoubleCheck for this component.
    this.uIThread = DoubleCheck.provider(UIThread_Factory.getInstance());
    this.postExecutionThread =
        DoubleCheck.provider(
            BrivomexApplicationModule_ProvidePostExecutionThreadFactory.create(brivomexApplicationModule, uIThread));
    // The remote repositories from here on are each built from serviceGenerator alone, except
    // cloudUserRepository, which also takes userPreferences.
    this.carRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesCarRepositoryFactory.create(repositoryModule, serviceGenerator));
    this.onlineBookingRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesBookingRepositoryFactory.create(repositoryModule, serviceGenerator));
    // CloudUserRepository needs userPreferences as well as serviceGenerator. Both are assigned
    // earlier.
    this.cloudUserRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserRepositoryFactory.create(repositoryModule, serviceGenerator, userPreferences));
    this.facebookService =
        DoubleCheck.provider(HttpServiceModule_ProvideFacebookServiceFactory.create(httpServiceModule));
    // firebaseRemoteConfig must precede appRepository, whose factory captures it.
    this.firebaseRemoteConfig =
        DoubleCheck.provider(BrivomexApplicationModule_ProvidesFirebaseRemoteConfigFactory.create(brivomexApplicationModule));
    // appRepository depends on both the HTTP stack and remote config. It is later captured by
    // appBlockerLifecycleCallbacks, so it has to be assigned first.
    this.appRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesAppRepositoryFactory.create(repositoryModule, serviceGenerator, firebaseRemoteConfig));
    this.paymentRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesPaymentRepositoryFactory.create(repositoryModule, serviceGenerator));
    this.imageRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesImageRepositoryFactory.create(repositoryModule, serviceGenerator));
    this.chatRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesChatRepositoryFactory.create(repositoryModule, serviceGenerator));
    // databaseRef is assigned before both implementation factories that capture it: favorite and
    // monthly plan.
    this.databaseRef =
        DoubleCheck.provider(BrivomexApplicationModule_ProvidesDatabaseRefFactory.create(brivomexApplicationModule));
    // Each pair below creates an unscoped implementation factory and then a cached interface
    // provider from RepositoryModule that takes it. The implementation line must come first in
    // each pair.
    this.favoriteRepositoryImpl = FavoriteRepositoryImpl_Factory.create(
        application, userPreferences, databaseRef);
    this.favoriteRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesFavoriteRepositoryFactory.create(repositoryModule, favoriteRepositoryImpl));
    this.buzinaRepositoryImpl = BuzinaRepositoryImpl_Factory.create(
        application, userPreferences, serviceGenerator);
    this.buzinaRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesBuzinaRepositoryFactory.create(repositoryModule, buzinaRepositoryImpl));
    // HelpRepositoryImpl needs only the application. DeviceRepositoryImpl further down is built
    // the same way.
    this.helpRepositoryImpl = HelpRepositoryImpl_Factory.create(application);
    this.helpRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesHelpRepositoryFactory.create(repositoryModule, helpRepositoryImpl));
    this.monthlyPlanRepositoryImpl = MonthlyPlanRepositoryImpl_Factory.create(
        userPreferences, databaseRef);
    this.monthlyPlanRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesMonthlyPlanRepositoryFactory.create(repositoryModule, monthlyPlanRepositoryImpl));
    // The device repository pair is placed before userPropertiesRepositoryImpl, which captures
    // getDeviceRepositoryProvider.
    this.deviceRepositoryImpl = DeviceRepositoryImpl_Factory.create(application);
    this.getDeviceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesDeviceRepositoryFactory.create(repositoryModule, deviceRepositoryImpl));
    this.userPropertiesService =
        DoubleCheck.provider(
            HttpServiceModule_ProvideUserPropertiesServiceFactory.create(httpServiceModule, serviceGenerator));
    // Needs three providers that are all assigned above: userPreferences, the cached device
    // repository and userPropertiesService.
    this.userPropertiesRepositoryImpl = UserPropertiesRepositoryImpl_Factory.create(
        userPreferences, getDeviceRepositoryProvider, userPropertiesService);
    this.userPropertiesRepository =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserPropertiesRepositoryFactory.create(repositoryModule, userPropertiesRepositoryImpl));
    // The lifecycle callbacks are built from appRepository. Requesting them therefore also brings
    // appRepository's HTTP and remote-config dependencies into existence.
    this.appBlockerLifecycleCallbacks =
        DoubleCheck.provider(
            BrivomexApplicationModule_ProvideAppBlockerLifecycleCallbacksFactory.create(brivomexApplicationModule, appRepository));
    // The last five HTTP services each take only serviceGenerator. They are read only by the
    // presenter and LoginControllerImpl inject methods.
    this.fipeService =
        DoubleCheck.provider(HttpServiceModule_ProvideFipeServiceFactory.create(httpServiceModule, serviceGenerator));
    this.carQueryService =
        DoubleCheck.provider(HttpServiceModule_ProvideCarQueryServiceFactory.create(httpServiceModule, serviceGenerator));
    this.carService =
        DoubleCheck.provider(HttpServiceModule_ProvideCarServiceFactory.create(httpServiceModule, serviceGenerator));
    this.geocodingService =
        DoubleCheck.provider(HttpServiceModule_ProvideGeocodingServiceFactory.create(httpServiceModule, serviceGenerator));
    this.loginService =
        DoubleCheck.provider(HttpServiceModule_ProvideLoginServiceFactory.create(httpServiceModule, serviceGenerator));
  }

  /**
   * Writes four fields on the given fragment and returns that same instance. The two Tracker
   * setters take the two distinct Tracker providers.
   */
  private CreditCardFormFragment injectCreditCardFormFragment(CreditCardFormFragment fragment) {
    // The main tracker goes to injectMainTracker and the alternate one to injectCreditCardTracker.
    // Swapping these fields would swap the trackers without any type error.
    CreditCardFormFragment_MembersInjector.injectMainTracker(fragment, this.tracker.get());
    CreditCardFormFragment_MembersInjector.injectCreditCardTracker(fragment, this.fbTracker.get());
    CreditCardFormFragment_MembersInjector.injectUserPreferences(fragment, this.userPreferences.get());
    // userPreferences and sharedPreferences receive the same UserPreferences object, because that
    // provider is DoubleCheck-wrapped.
    CreditCardFormFragment_MembersInjector.injectSharedPreferences(fragment, this.userPreferences.get());
    return fragment;
  }

  /**
   * The presenter receives only the cached PaymentRepository. Every presenter injected by this
   * component shares that object.
   */
  private CreditCardPresenterImpl injectCreditCardPresenterImpl(CreditCardPresenterImpl impl) {
    CreditCardPresenterImpl_MembersInjector.injectPaymentRepository(impl, this.paymentRepository.get());
    return impl;
  }

  private CreditCardRegisterActivity injectCreditCardRegisterActivity(CreditCardRegisterActivity activity) {
    CreditCardRegisterActivity_MembersInjector.injectTracker(activity, this.tracker.get());
    return activity;
  }

  /**
   * Calling get() here may be the first request for appRepository, which would create the HTTP
   * stack and remote config on the spot.
   */
  private DriverLicenseRegisterActivity injectDriverLicenseRegisterActivity(DriverLicenseRegisterActivity activity) {
    DriverLicenseRegisterActivity_MembersInjector.injectTracker(activity, this.tracker.get());
    DriverLicenseRegisterActivity_MembersInjector.injectAppRepository(activity, this.appRepository.get());
    return activity;
  }

  /**
   * Fills LoginControllerImpl with the login service and both preference objects.
   * loginService.get() in turn depends on serviceGenerator and its HTTP chain.
   */
  private LoginControllerImpl injectLoginControllerImpl(LoginControllerImpl impl) {
    LoginControllerImpl_MembersInjector.injectLoginService(impl, this.loginService.get());
    LoginControllerImpl_MembersInjector.injectUserPreferences(impl, this.userPreferences.get());
    LoginControllerImpl_MembersInjector.injectRegisterPreferences(impl, this.registerPreferences.get());
    return impl;
  }

  /**
   * Every value comes from a cached provider. Two MenuActivity instances injected by the same
   * component therefore share the same preferences, tracker, login controller, remote config and
   * repository.
   */
  private MenuActivity injectMenuActivity(MenuActivity activity) {
    MenuActivity_MembersInjector.injectUserPreferences(activity, this.userPreferences.get());
    MenuActivity_MembersInjector.injectRegisterPreferences(activity, this.registerPreferences.get());
    MenuActivity_MembersInjector.injectTracker(activity, this.tracker.get());
    MenuActivity_MembersInjector.injectLoginController(activity, this.loginController.get());
    MenuActivity_MembersInjector.injectFirebaseRemoteConfig(activity, this.firebaseRemoteConfig.get());
    MenuActivity_MembersInjector.injectAppRepository(activity, this.appRepository.get());
    return activity;
  }

  /**
   * The parameter named application is the object being injected and hides the field of the same
   * name. The providers are reached with this. for that reason.
   */
  private BrivomexApplication injectBrivomexApplication(BrivomexApplication application) {
    BrivomexApplication_MembersInjector.injectBuzinaRepository(application, this.buzinaRepository.get());
    BrivomexApplication_MembersInjector.injectRemoteConfig(application, this.firebaseRemoteConfig.get());
    BrivomexApplication_MembersInjector.injectTracker(application, this.tracker.get());
    // The application receives the raw SharedPreferences and, on the next line, the
    // UserPreferences built on top of it. Both come from one cached store.
    BrivomexApplication_MembersInjector.injectSharedPreferences(application, this.sharedPreferences.get());
    BrivomexApplication_MembersInjector.injectUserPreferences(application, this.userPreferences.get());
    // Requested last. Its get() reaches appRepository, so injecting the application can build the
    // whole HTTP stack and remote config if nothing has asked for them yet.
    BrivomexApplication_MembersInjector.injectAppBlockerLifecycleCallbacks(application, this.appBlockerLifecycleCallbacks.get());
    return application;
  }

  private RegisterCarBasicFragment injectRegisterCarBasicFragment(RegisterCarBasicFragment fragment) {
    RegisterCarBasicFragment_MembersInjector.injectTracker(fragment, this.tracker.get());
    return fragment;
  }

  /**
   * This presenter and the other two register-car presenters all take carService and
   * userPreferences. This one adds fipeService and carQueryService.
   */
  private RegisterCarBasicPresenterImpl injectRegisterCarBasicPresenterImpl(RegisterCarBasicPresenterImpl impl) {
    RegisterCarBasicPresenterImpl_MembersInjector.injectFipeService(impl, this.fipeService.get());
    RegisterCarBasicPresenterImpl_MembersInjector.injectCarQueryService(impl, this.carQueryService.get());
    RegisterCarBasicPresenterImpl_MembersInjector.injectCarService(impl, this.carService.get());
    RegisterCarBasicPresenterImpl_MembersInjector.injectUserPreferences(impl, this.userPreferences.get());
    return impl;
  }

  private RegisterCarFeaturesFragment injectRegisterCarFeaturesFragment(RegisterCarFeaturesFragment fragment) {
    RegisterCarFeaturesFragment_MembersInjector.injectTracker(fragment, this.tracker.get());
    return fragment;
  }

  private RegisterCarFeaturesPresenterImpl injectRegisterCarFeaturesPresenterImpl(RegisterCarFeaturesPresenterImpl impl) {
    RegisterCarFeaturesPresenterImpl_MembersInjector.injectCarService(impl, this.carService.get());
    RegisterCarFeaturesPresenterImpl_MembersInjector.injectCarQueryService(impl, this.carQueryService.get());
    RegisterCarFeaturesPresenterImpl_MembersInjector.injectUserPreferences(impl, this.userPreferences.get());
    return impl;
  }

  /**
   * The achievement tracker is the alternate fbTracker, while injectTracker takes the main one.
   */
  private RegisterCarLocationFragment injectRegisterCarLocationFragment(RegisterCarLocationFragment fragment) {
    RegisterCarLocationFragment_MembersInjector.injectTracker(fragment, this.tracker.get());
    RegisterCarLocationFragment_MembersInjector.injectAchievementTracker(fragment, this.fbTracker.get());
    RegisterCarLocationFragment_MembersInjector.injectUserPreferences(fragment, this.userPreferences.get());
    return fragment;
  }

  /**
   * The only inject method that uses userPropertiesRepository. Its first get() also creates the
   * device repository and userPropertiesService.
   */
  private RegisterCarLocationPresenterImpl injectRegisterCarLocationPresenterImpl(RegisterCarLocationPresenterImpl impl) {
    RegisterCarLocationPresenterImpl_MembersInjector.injectCarService(impl, this.carService.get());
    RegisterCarLocationPresenterImpl_MembersInjector.injectGeocodingService(impl, this.geocodingService.get());
    RegisterCarLocationPresenterImpl_MembersInjector.injectUserPreferences(impl, this.userPreferences.get());
    // userPropertiesRepository is cached, so this presenter gets the same object that
    // getUserPropertiesRepository() returns.
    RegisterCarLocationPresenterImpl_MembersInjector.injectUserPropertiesRepository(impl, this.userPropertiesRepository.get());
    return impl;
  }

  /**
   * Each public inject(...) overload only delegates to its private inject method and discards the
   * returned instance. The caller's object is filled in place.
   */
  @Override
  public void inject(DriverLicenseRegisterActivity activity) {
    injectDriverLicenseRegisterActivity(activity);
  }

  /**
   * Each getter returns its provider's cached value. Repeated calls on one component return the
   * same object, while a second component from another build() has its own.
   */
  @Override
  public FirebaseRemoteConfig getRemoteConfig() {
    return this.firebaseRemoteConfig.get();
  }

  @Override
  public UserPropertiesRepository getUserPropertiesRepository() {
    return this.userPropertiesRepository.get();
  }

  @Override
  public void inject(RegisterCarLocationPresenterImpl impl) {
    injectRegisterCarLocationPresenterImpl(impl);
  }

  /**
   * Returns the module's wrapping of the cached UIThread rather than the UIThread itself.
   */
  @Override
  public PostExecutionThread getPostExecutionThread() {
    return this.postExecutionThread.get();
  }

  @Override
  public void inject(RegisterCarLocationFragment fragment) {
    injectRegisterCarLocationFragment(fragment);
  }

  @Override
  public TrackerPeople getTrackerPeople() {
    return this.trackerPeople.get();
  }

  @Override
  public void inject(CreditCardFormFragment fragment) {
    injectCreditCardFormFragment(fragment);
  }

  @Override
  public MonthlyPlanRepository getMonthlyPlanRepository() {
    return this.monthlyPlanRepository.get();
  }

  @Override
  public HelpRepository getHelpRepository() {
    return this.helpRepository.get();
  }

  @Override
  public FacebookService getFacebookService() {
    return this.facebookService.get();
  }

  /**
   * Returns the same store that backs userPreferences and registerPreferences.
   */
  @Override
  public SharedPreferences getSharedPreferences() {
    return this.sharedPreferences.get();
  }

  @Override
  public void inject(BrivomexApplication application) {
    injectBrivomexApplication(application);
  }

  @Override
  public void inject(RegisterCarFeaturesPresenterImpl impl) {
    injectRegisterCarFeaturesPresenterImpl(impl);
  }

  @Override
  public CarRepository getCarRepository() {
    return this.carRepository.get();
  }

  @Override
  public Application getApplication() {
    return this.application.get();
  }

  /**
   * Returns the fbTracker instance, not the one from getTracker(). Both have type Tracker.
   */
  @Override
  public Tracker getAltTracker() {
    return this.fbTracker.get();
  }

  @Override
  public ServiceGenerator getServiceGenerator() {
    return this.serviceGenerator.get();
  }

  @Override
  public BuzinaRepository getBuzinaRepository() {
    return this.buzinaRepository.get();
  }

  @Override
  public AppRepository getAppRepository() {
    return this.appRepository.get();
  }

  @Override
  public ThreadExecutor getThreadExecutor() {
    return this.threadExecutor.get();
  }

  /**
   * Returns the main tracker, which is the same object injected into the activities, the fragments
   * and the application.
   */
  @Override
  public Tracker getTracker() {
    return this.tracker.get();
  }

  @Override
  public ImageRepository getImageRepository() {
    return this.imageRepository.get();
  }

  /**
   * Fills a LoginControllerImpl supplied by the caller. It does not change what
   * getLoginController() returns, which comes from BaseContextModule.
   */
  @Override
  public void inject(LoginControllerImpl impl) {
    injectLoginControllerImpl(impl);
  }

  @Override
  public UserPreferences getUserPreferences() {
    return this.userPreferences.get();
  }

  @Override
  public OnlineBookingRepository getOnlineBookingRepository() {
    return this.onlineBookingRepository.get();
  }

  @Override
  public CloudUserRepository getCloudUserRepository() {
    return this.cloudUserRepository.get();
  }

  @Override
  public LoginController getLoginController() {
    return this.loginController.get();
  }

  @Override
  public void inject(MenuActivity activity) {
    injectMenuActivity(activity);
  }

  @Override
  public void inject(CreditCardRegisterActivity activity) {
    injectCreditCardRegisterActivity(activity);
  }

  @Override
  public PaymentRepository getPaymentRepository() {
    return this.paymentRepository.get();
  }

  @Override
  public void inject(RegisterCarBasicFragment fragment) {
    injectRegisterCarBasicFragment(fragment);
  }

  @Override
  public RegisterPreferences getRegisterPreferences() {
    return this.registerPreferences.get();
  }

  @Override
  public void inject(CreditCardPresenterImpl impl) {
    injectCreditCardPresenterImpl(impl);
  }

  @Override
  public FavoriteRepository getFavoriteRepository() {
    return this.favoriteRepository.get();
  }

  @Override
  public void inject(RegisterCarBasicPresenterImpl impl) {
    injectRegisterCarBasicPresenterImpl(impl);
  }

  @Override
  public void inject(RegisterCarFeaturesFragment fragment) {
    injectRegisterCarFeaturesFragment(fragment);
  }

  /**
   * The only way to create a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules. Only brivomexApplicationModule has no default.
   */
  public static final class Builder {
    /**
     * A null field means the module was not supplied. Only the application module must be set
     * before build().
     */
    private BrivomexApplicationModule brivomexApplicationModule;

    private HttpServiceModule httpServiceModule;

    private BaseContextModule baseContextModule;

    private RepositoryModule repositoryModule;

    /**
     * Private so that construction always goes through
     * DaggerBrivomexApplicationComponent.builder().
     */
    private Builder() {
    }

    public Builder brivomexApplicationModule(BrivomexApplicationModule brivomexApplicationModule) {
      // checkNotNull throws on null, so a setter cannot clear a module once it is set. Calling it
      // again replaces the earlier value.
      this.brivomexApplicationModule = Preconditions.checkNotNull(brivomexApplicationModule);
      return this;
    }

    public Builder httpServiceModule(HttpServiceModule httpServiceModule) {
      this.httpServiceModule = Preconditions.checkNotNull(httpServiceModule);
      return this;
    }

    public Builder baseContextModule(BaseContextModule baseContextModule) {
      this.baseContextModule = Preconditions.checkNotNull(baseContextModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Throws IllegalStateException when brivomexApplicationModule was never set. The other three
     * fall back to fresh no-arg instances, so callers set them only to supply a different
     * instance. The defaults are stored back into the builder. Each call returns a new component
     * with its own singletons, but a later build() reuses the same module objects.
     */
    public BrivomexApplicationComponent build() {
      Preconditions.checkBuilderRequirement(brivomexApplicationModule, BrivomexApplicationModule.class);
      if (httpServiceModule == null) {
        this.httpServiceModule = new HttpServiceModule();
      }
      if (baseContextModule == null) {
        this.baseContextModule = new BaseContextModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // At this point all four modules are non-null, because each missing one was filled with a
      // default or the check above threw.
      return new DaggerBrivomexApplicationComponent(brivomexApplicationModule, httpServiceModule, baseContextModule, repositoryModule);
    }
  }
}
