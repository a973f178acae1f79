/*
 * Wires the wallet screen's dependency graph: the Builder collects a parent component and an
 * optional WalletModule, the constructor runs initialize once to chain the providers, and inject
 * pulls a presenter from that chain into a WalletFragment. Parent-backed providers call the
 * parent's getter on every get and reject null results. The interactor and presenter providers are
 * wrapped in DoubleCheck, so each is created on first request and reused for every later injection
 * from this component. The order of provider creation matters because each factory receives the
 * providers built before it.
 */
package br.com.brivomex.android.wallet.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.wallet.WalletFragment;
import br.com.brivomex.android.wallet.WalletFragment_MembersInjector;
import br.com.brivomex.android.wallet.WalletInteractor;
import br.com.brivomex.android.wallet.WalletPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the wallet graph on top of BrivomexApplicationComponent. Thread executor, post-execution
 * thread and payment repository come from the parent. Interactor and presenter are built here
 * through WalletModule.
 */
public final class DaggerWalletComponent implements WalletComponent {
  /**
   * Assigned only in initialize, which the constructor always runs, so these fields are non-null
   * once construction returns.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<WalletInteractor> walletInteractorProvider;

  private Provider<WalletPresenter> walletPresenterProvider;

  private DaggerWalletComponent(WalletModule walletModuleParam,
      BrivomexApplicationComponent brivomexApplicationComponentParam) {

    initialize(walletModuleParam, brivomexApplicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WalletModule walletModuleParam,
      final BrivomexApplicationComponent brivomexApplicationComponentParam) {
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
    this.paymentRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_paymentRepository(brivomexApplicationComponentParam);
    // DoubleCheck caches the first interactor the factory builds, so repeated gets on this
    // component return that same instance.
    this.walletInteractorProvider = DoubleCheck.provider(WalletModule_ProvideWalletInteractorFactory.create(walletModuleParam, paymentRepositoryProvider, threadExecutorProvider));
    // Must come after the interactor provider is assigned, because that field is passed in here;
    // built earlier, the factory would capture null.
    this.walletPresenterProvider = DoubleCheck.provider(WalletModule_ProvideWalletPresenterFactory.create(walletModuleParam, walletInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(WalletFragment walletFragmentParam) {
    injectFragment(walletFragmentParam);
  }

  /**
   * On the first call only, fetching the presenter triggers creation of the interactor and the
   * parent lookups for repository, executor and post-execution thread.
   */
  private WalletFragment injectFragment(WalletFragment instance) {
    WalletFragment_MembersInjector.injectPresenter(instance, walletPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts a parent getter to Provider without caching, so each get asks the parent again;
   * checkNotNullFromComponent throws if the parent returns null.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getThreadExecutor());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getPostExecutionThread());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_paymentRepository implements Provider<PaymentRepository> {
    private final BrivomexApplicationComponent brivomexApplicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_paymentRepository(BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = brivomexApplicationComponent;
    }

    @Override
    public PaymentRepository get() {
      return Preconditions.checkNotNullFromComponent(brivomexApplicationComponent.getPaymentRepository());
    }
  }

  public static final class Builder {
    private WalletModule walletModule;

    private BrivomexApplicationComponent brivomexApplicationComponent;

    private Builder() {
    }

    /**
     * An unset walletModule defaults to a new instance, whereas the parent component is mandatory
     * and checkBuilderRequirement throws IllegalStateException when it was never supplied.
     */
    public WalletComponent build() {
      if (walletModule == null) {
        this.walletModule = new WalletModule();
      }
      Preconditions.checkBuilderRequirement(brivomexApplicationComponent, BrivomexApplicationComponent.class);
      return new DaggerWalletComponent(walletModule, brivomexApplicationComponent);
    }

    /**
     * checkNotNull rejects a null module immediately instead of letting build silently replace it
     * with a default.
     */
    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    public Builder brivomexApplicationComponent(
        BrivomexApplicationComponent brivomexApplicationComponent) {
      this.brivomexApplicationComponent = Preconditions.checkNotNull(brivomexApplicationComponent);
      return this;
    }
  }
}
