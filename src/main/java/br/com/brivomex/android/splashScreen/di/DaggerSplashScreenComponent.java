/*
 * Assembles the splash screen's object graph on top of an application-wide component and injects a
 * SplashScreenActivity with it. Construction goes through the Builder, which requires the
 * application component and supplies a default module. initialize then wires the providers once,
 * in dependency order: adapters over the application component's getters, factories for the two
 * use cases, and a cached factory for the presenter. Each inject call takes the shared presenter
 * from that cache and fetches four more members straight from the application component. The
 * adapter classes at the end each wrap one getter and reject a null result.
 */
package br.com.brivomex.android.splashScreen.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.CheckAppVersionUseCase;
import br.com.brivomex.android.domain.interactor.CheckAppVersionUseCase_Factory;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase;
import br.com.brivomex.android.domain.interactor.GetUserByIdUseCase_Factory;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.splashScreen.presenter.SplashScreenPresenter;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity;
import br.com.brivomex.android.splashScreen.ui.activity.SplashScreenActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashScreenComponent implements SplashScreenComponent {
    /**
     * Provider fields are assigned once, in initialize during construction, and are only read
     * afterwards.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider;

    private Provider<CloudUserRepository> userRepositoryProvider;

    private Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<UserPropertiesRepository> userPropertiesRepositoryProvider;

    private Provider<SplashScreenPresenter> splashScreenPresenterProvider;

    /**
     * Kept so inject can read the tracker, login controller and preferences directly, outside the
     * provider graph.
     */
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    /**
     * Private, so the only way in is Builder.build, which has already checked that the component
     * is present.
     */
    private DaggerSplashScreenComponent(SplashScreenModule module, BrivomexApplicationComponent component) {
        this.brivomexApplicationComponent = component;
        // Runs once; every provider field is ready when the constructor returns.
        initialize(module, component);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashScreenModule module, final BrivomexApplicationComponent component) {
        // Adapters come first: the use case factories below receive these field values at
        // creation, so a factory created before its inputs would be handed null.
        this.threadExecutorProvider =
                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
                        component);
        this.postExecutionThreadProvider =
                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
                        component);
        this.appRepositoryProvider =
                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(
                        component);
        // Both use cases share the same thread executor and post-execution thread adapters; only
        // the repository differs.
        this.checkAppVersionUseCaseProvider =
                CheckAppVersionUseCase_Factory.create(
                        threadExecutorProvider, postExecutionThreadProvider, appRepositoryProvider);
        this.userRepositoryProvider =
                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(
                        component);
        this.getUserByIdUseCaseProvider =
                GetUserByIdUseCase_Factory.create(
                        threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
        this.userPreferencesProvider =
                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences(
                        component);
        this.userPropertiesRepositoryProvider =
                new br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository(
                        component);
        // DoubleCheck makes the first get build the presenter and return that same instance
        // afterwards. One presenter therefore serves every injection through this component, and
        // the use case factories are asked only once.
        this.splashScreenPresenterProvider =
                DoubleCheck.provider(
                        SplashScreenModule_ProvidesSplashScreenPresenterFactory.create(
                                module,
                                checkAppVersionUseCaseProvider,
                                getUserByIdUseCaseProvider,
                                userPreferencesProvider,
                                userPropertiesRepositoryProvider));
    }

    @Override
    public void inject(SplashScreenActivity activity) {
        // The activity is changed in place; the returned instance is ignored.
        injectSplashScreenActivity(activity);
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
        // The presenter comes from the cached provider; the remaining members are read from the
        // application component on each call and fail with an exception if it returns null.
        SplashScreenActivity_MembersInjector.injectPresenter(
                instance, splashScreenPresenterProvider.get());
        SplashScreenActivity_MembersInjector.injectTracker(
                instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getAltTracker()));
        SplashScreenActivity_MembersInjector.injectTrackerPeople(
                instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getTrackerPeople()));
        SplashScreenActivity_MembersInjector.injectLoginController(
                instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getLoginController()));
        // This preferences instance comes from the same getter the presenter's preferences adapter
        // uses, but through a separate call.
        SplashScreenActivity_MembersInjector.injectUserPreferences(
                instance, Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getUserPreferences()));
        return instance;
    }

    /**
     * Collects the two inputs; the setters return the builder for chaining and reject null
     * outright.
     */
    public static final class Builder {
        private SplashScreenModule module;

        private BrivomexApplicationComponent component;

        private Builder() {
        }

        public SplashScreenComponent build() {
            // A missing module is not an error: a fresh default one is created, since the module
            // has no fields to set up.
            if (module == null) {
                this.module = new SplashScreenModule();
            }
            // The application component has no default; building without it fails here with an
            // exception rather than later during injection.
            Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
            return new DaggerSplashScreenComponent(module, component);
        }

        public Builder component(BrivomexApplicationComponent component) {
            // Null is refused at the call site, so build only sees null when this setter was never
            // called.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder module(SplashScreenModule module) {
            // Overrides the default module created in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Adapter from one application component getter to a Provider; get calls the getter every time
     * without caching and fails on null.
     */
    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor
            implements Provider<ThreadExecutor> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
                BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public ThreadExecutor get() {
            // The getter is invoked on each get, so whether the executor is shared depends on the
            // application component.
            return Preconditions.checkNotNullFromComponent(component.getThreadExecutor());
        }
    }

    /**
     * Same adapter pattern, for the post-execution thread.
     */
    private static class
    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread
            implements Provider<PostExecutionThread> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
                BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNullFromComponent(component.getPostExecutionThread());
        }
    }

    /**
     * Same adapter pattern, for the app repository used by the version check.
     */
    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository
            implements Provider<AppRepository> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_appRepository(
                BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public AppRepository get() {
            return Preconditions.checkNotNullFromComponent(component.getAppRepository());
        }
    }

    /**
     * Exposes the application component's cloud user repository as the user repository provider
     * used by the user lookup use case.
     */
    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository
            implements Provider<CloudUserRepository> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_userRepository(
                BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public CloudUserRepository get() {
            return Preconditions.checkNotNullFromComponent(component.getCloudUserRepository());
        }
    }

    /**
     * Wraps the same getter that inject also calls for the activity's preferences.
     */
    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences
            implements Provider<UserPreferences> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPreferences(
                BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public UserPreferences get() {
            return Preconditions.checkNotNullFromComponent(component.getUserPreferences());
        }
    }

    /**
     * Last adapter; its value reaches only the presenter factory.
     */
    private static class
    br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository
            implements Provider<UserPropertiesRepository> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_userPropertiesRepository(
                BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public UserPropertiesRepository get() {
            return Preconditions.checkNotNullFromComponent(component.getUserPropertiesRepository());
        }
    }
}
