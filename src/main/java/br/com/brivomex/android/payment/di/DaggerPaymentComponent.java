/*
 * Builds the payment screen's object graph and injects a PaymentActivity. The Builder gathers a
 * PaymentModule and the required application component, and the constructor hands both to
 * initialize. initialize chains adapter providers over the application component into the
 * interactor factory, then into the presenter factory. inject writes the memoized presenter and a
 * freshly fetched UserPreferences into the activity. Because DoubleCheck wraps the interactor and
 * presenter providers, one component instance yields a single interactor and a single presenter,
 * shared by every activity injected through it.
 */
package br.com.brivomex.android.payment.di;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.payment.PaymentActivity;
import br.com.brivomex.android.payment.PaymentActivity_MembersInjector;
import br.com.brivomex.android.payment.PaymentInteractor;
import br.com.brivomex.android.payment.PaymentPresenter;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the payment screen. Every repository, executor and preference comes from
 * BrivomexApplicationComponent; only the interactor and presenter are built here.
 */
public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * Kept after construction because injectPaymentActivity reads UserPreferences from it on every
   * inject call, not through a stored provider.
   */
  private final BrivomexApplicationComponent applicationComponent;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Set once in initialize and read on each injection; get() builds the presenter on its first
   * call and returns that same object afterwards.
   */
  private Provider<PaymentPresenter> paymentPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(PaymentModule paymentModule, BrivomexApplicationComponent component) {
    // The graph is built inside out. The four adapter providers are created and stored as they are
    // passed in, and the interactor provider is created before the presenter factory that needs
    // it. Only the outermost presenter provider is the result. Nothing is resolved yet: each
    // adapter calls the application component only when its get() runs, so a null repository or
    // executor fails at the first injection, not at build time.
    this.paymentPresenterProvider =
        DoubleCheck.provider(
            PaymentModule_ProvideWalletPresenterFactory
                .create(
                    paymentModule,
                    this.paymentInteractorProvider =
                        DoubleCheck.provider(
                            PaymentModule_ProvideWalletInteractorFactory
                                .create(
                                    paymentModule,
                                    this.paymentRepositoryProvider =
                                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_paymentRepository(component),
                                    this.onlineBookingRepositoryProvider =
                                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(component),
                                    this.threadExecutorProvider =
                                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(component))),
                    this.postExecutionThreadProvider =
                        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(component)));
  }

  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    // The first injection triggers construction of the repositories, executor, interactor and
    // presenter along that chain; later injections reuse the cached presenter.
    PaymentActivity_MembersInjector.injectPaymentPresenter(instance, this.paymentPresenterProvider.get());
    // A null UserPreferences from the application component raises NullPointerException here,
    // after the presenter has already been assigned to the activity.
    PaymentActivity_MembersInjector.injectUserPreferences(
        instance, Preconditions.checkNotNullFromComponent(this.applicationComponent.getUserPreferences()));
    return instance;
  }

  @Override
  public void inject(PaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  private DaggerPaymentComponent(
      PaymentModule paymentModule, BrivomexApplicationComponent component) {

    this.applicationComponent = component;
    initialize(paymentModule, component);
  }

  public static final class Builder {
    private PaymentModule paymentModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {}

    public PaymentComponent build() {
      // A missing PaymentModule is replaced by a new no-argument instance, so callers only need to
      // supply one when they want a different module object.
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      // Throws IllegalStateException when applicationComponent was never set, since every
      // repository and executor in the graph comes from it.
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerPaymentComponent(paymentModule, applicationComponent);
    }

    public Builder applicationComponent(BrivomexApplicationComponent applicationComponent) {
      // Rejects null at once with NullPointerException, so build() can only fail for a component
      // that was never passed.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }
  }

  /**
   * Adapts the application component's getThreadExecutor to a Provider. Each get() asks the
   * component again and throws NullPointerException on a null result, and the three classes below
   * follow the same pattern for their own getter.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor
      implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_paymentRepository
      implements Provider<PaymentRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_paymentRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPaymentRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository
      implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnlineBookingRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getOnlineBookingRepository());
    }
  }

  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread
      implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
        BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPostExecutionThread());
    }
  }
}
