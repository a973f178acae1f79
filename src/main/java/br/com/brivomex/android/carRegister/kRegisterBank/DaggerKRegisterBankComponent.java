/*
 * A Dagger component that injects a KRegisterBankFragment with a presenter built through a chain
 * of providers. The user preferences and service generator from the parent component feed the
 * repository; the repository and thread executor feed the interactor; the interactor and
 * post-execution thread feed the presenter. The constructor runs initialize once to wire this
 * chain. The repository, interactor and presenter are wrapped in DoubleCheck, so each is built on
 * first request and then reused for this component's lifetime. Values taken straight from the
 * parent are fetched again on every request.
 */
package br.com.brivomex.android.carRegister.kRegisterBank;

import br.com.brivomex.android.base.MviFragment_MembersInjector;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerKRegisterBankComponent implements KRegisterBankComponent {
  /**
   * Kept for the tracker lookup in injectKRegisterBankFragment, which reads the parent directly
   * instead of through a provider field.
   */
  private final BrivomexApplicationComponent appComponent;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ServiceGenerator> serviceGeneratorProvider;

  private Provider<RegisterCarBankRepository> registerCarBankRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<KRegisterBankInteractor> provideKRegisterCarPriceInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<KRegisterBankPresenter> provideKRegisterCarPricePresenterProvider;

  private DaggerKRegisterBankComponent(KRegisterBankModule kRegisterBankModuleParam,
      BrivomexApplicationComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(kRegisterBankModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final KRegisterBankModule kRegisterBankModuleParam,
      final BrivomexApplicationComponent appComponentParam) {
    // Order matters: each factory below receives the provider fields as they stand at that moment,
    // so a provider must be assigned before the factory that uses it.
    this.userPreferencesProvider = new UserPreferencesProvider(appComponentParam);
    this.serviceGeneratorProvider = new ServiceGeneratorProvider(appComponentParam);
    // DoubleCheck.provider memoises the factory: the first get builds the repository through the
    // module, and later gets return that same object, guarded for concurrent callers.
    this.registerCarBankRepositoryProvider = DoubleCheck.provider(KRegisterBankModule_ProvideRegisterCarBankRepositoryFactory.create(kRegisterBankModuleParam, userPreferencesProvider, serviceGeneratorProvider));
    this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
    // Because the repository provider is memoised, the interactor built here gets the component's
    // single repository, and the interactor is memoised in turn.
    this.provideKRegisterCarPriceInteractorProvider = DoubleCheck.provider(KRegisterBankModule_ProvideKRegisterCarPriceInteractorFactory.create(kRegisterBankModuleParam, registerCarBankRepositoryProvider, threadExecutorProvider));
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
    // The presenter is memoised as well, so injecting two fragments through one component gives
    // both the same presenter instance.
    this.provideKRegisterCarPricePresenterProvider = DoubleCheck.provider(KRegisterBankModule_ProvideKRegisterCarPricePresenterFactory.create(kRegisterBankModuleParam, provideKRegisterCarPriceInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(KRegisterBankFragment kRegisterBankFragment) {
    injectKRegisterBankFragment(kRegisterBankFragment);
  }

  private KRegisterBankFragment injectKRegisterBankFragment(KRegisterBankFragment instance) {
    // On the first injection this get builds the whole chain in order: preferences and service
    // generator, then repository, interactor and finally presenter.
    MviFragment_MembersInjector.injectPresenter(instance, provideKRegisterCarPricePresenterProvider.get());
    // The tracker is fetched from the parent on each injection and must not be null.
    MviFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAltTracker()));
    return instance;
  }

  public static final class Builder {
    private KRegisterBankModule kRegisterBankModule;

    private BrivomexApplicationComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters reject null at once, and build requires both values.
     */
    public Builder kRegisterBankModule(KRegisterBankModule module) {
      this.kRegisterBankModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(BrivomexApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was skipped, build throws IllegalStateException naming the missing type;
     * the module is checked first.
     */
    public KRegisterBankComponent build() {
      Preconditions.checkBuilderRequirement(kRegisterBankModule, KRegisterBankModule.class);
      Preconditions.checkBuilderRequirement(appComponent, BrivomexApplicationComponent.class);
      return new DaggerKRegisterBankComponent(kRegisterBankModule, appComponent);
    }
  }

  /**
   * Adapts a parent-component getter to a Provider: get asks the parent on every call and throws
   * if it returns null. The three classes below follow the same pattern.
   */
  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final BrivomexApplicationComponent appComponent;

    UserPreferencesProvider(BrivomexApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      // With no caching at this level, reuse depends on whatever the parent returns.
      return Preconditions.checkNotNullFromComponent(appComponent.getUserPreferences());
    }
  }

  private static class ServiceGeneratorProvider implements Provider<ServiceGenerator> {
    private final BrivomexApplicationComponent appComponent;

    ServiceGeneratorProvider(BrivomexApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceGenerator get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getServiceGenerator());
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent appComponent;

    ThreadExecutorProvider(BrivomexApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent appComponent;

    PostExecutionThreadProvider(BrivomexApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
    }
  }
}
