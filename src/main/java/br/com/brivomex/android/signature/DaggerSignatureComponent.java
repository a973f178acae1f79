/*
 * Builds the signature screen's presenter with Dagger and places it into SignatureFragment. The
 * Builder gathers an optional SignatureModule and a required application component. initialize
 * chains three delegating providers, for the Application, the thread executor and the
 * post-execution thread, into one DoubleCheck-cached presenter provider. One component instance
 * gives the same presenter on every inject call, while a new component, as
 * SignatureFragment.onAttach creates, builds a new presenter.
 */
package br.com.brivomex.android.signature;

import android.app.Application;

import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Per-fragment component for SignatureFragment. It takes the Application and the two thread
 * abstractions from BrivomexApplicationComponent.
 */
public final class DaggerSignatureComponent implements SignatureComponent {
  private Provider<Application> applicationProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached: the first get runs the module factory with the Application and both threads, and later
   * gets return that same presenter.
   */
  private Provider<SignaturePresenter> signaturePresenterProvider;

  private final BrivomexApplicationComponent applicationComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three delegating providers must exist before the presenter factory is created, because the
   * factory keeps references to them. It calls their get only when the presenter is first
   * requested.
   */
  private void initialize(final SignatureModule signatureModule,
      final BrivomexApplicationComponent clientComponentParam) {
    this.applicationProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_application(clientComponentParam);
    this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(clientComponentParam);
    this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(clientComponentParam);
    this.signaturePresenterProvider = DoubleCheck.provider(SignatureModule_ProvidesSignaturePresenterFactory.create(signatureModule, applicationProvider, threadExecutorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(SignatureFragment target) {
    injectFragment(target);
  }

  /**
   * Sets only the presenter field; nothing else is read from the application component at
   * injection time.
   */
  private SignatureFragment injectFragment(SignatureFragment instance) {
    SignatureFragment_MembersInjector.injectPresenter(instance, signaturePresenterProvider.get());
    return instance;
  }

  /**
   * Reachable only through Builder.build.
   */
  private DaggerSignatureComponent(SignatureModule signatureModuleParam,
      BrivomexApplicationComponent clientComponentParam) {
    this.applicationComponent = clientComponentParam;
    initialize(signatureModuleParam, clientComponentParam);
  }

  /**
   * Fetches the Application from the application component on each get and throws if it is null.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_application implements Provider<Application> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_application(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
    }
  }

  /**
   * Same delegating pattern, for the thread executor.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getThreadExecutor());
    }
  }

  /**
   * Same delegating pattern, for the post-execution thread.
   */
  private static final class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent applicationComponent;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPostExecutionThread());
    }
  }

  /**
   * Setters reject null at once; build fills in the default module.
   */
  public static final class Builder {
    private SignatureModule signatureModule;

    private BrivomexApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder setSignatureModule(SignatureModule signatureModule) {
      this.signatureModule = Preconditions.checkNotNull(signatureModule);
      return this;
    }

    public Builder setApplicationComponent(BrivomexApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module is replaced by a fresh SignatureModule. A missing application component
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public SignatureComponent build() {
      if (signatureModule == null) {
        this.signatureModule = new SignatureModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, BrivomexApplicationComponent.class);
      return new DaggerSignatureComponent(signatureModule, applicationComponent);
    }
  }
}
