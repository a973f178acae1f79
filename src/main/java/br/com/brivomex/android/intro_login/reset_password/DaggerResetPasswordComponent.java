/*
 * Wires a ResetPasswordFragment to its presenter by building a Dagger provider graph on top of a
 * parent LoginComponent. The Builder collects the login component, which is required, and a
 * ResetPasswordModule, which gets a default when absent; the private constructor then runs
 * initialize. initialize adapts three LoginComponent getters into providers, feeds them to the
 * use-case factory and wraps the presenter factory in DoubleCheck. inject sets the fragment's
 * presenter field from that cached provider, so every fragment injected through one component
 * instance receives the same presenter.
 */
package br.com.brivomex.android.intro_login.reset_password;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.ResetPasswordUseCase;
import br.com.brivomex.android.domain.interactor.ResetPasswordUseCase_Factory;
import br.com.brivomex.android.intro_login.login.di.LoginComponent;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {

    private Provider<ResetPasswordPresenter> presenterProvider;

    private Provider<ResetPasswordUseCase> useCaseProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<CloudUserRepository> userRepositoryProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the three adapter providers must exist before the use-case factory receives
     * them, and the use-case provider before the presenter factory, because each create call is
     * handed the provider references as they stand at that point.
     */
    private void initialize(final ResetPasswordModule resetPasswordModuleParam, final LoginComponent loginComponentParam) {
        this.threadExecutorProvider = new br_com_brivomex_android_intro_login_login_di_LoginComponent_threadExecutor(loginComponentParam);
        this.postExecutionThreadProvider = new br_com_brivomex_android_intro_login_login_di_LoginComponent_postExecutionThread(loginComponentParam);
        this.userRepositoryProvider = new br_com_brivomex_android_intro_login_login_di_LoginComponent_userRepository(loginComponentParam);
        this.useCaseProvider = ResetPasswordUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
        // DoubleCheck makes the presenter a per-component single instance: the first get() calls
        // the module and later calls return that same object, so the use case is resolved only
        // once per component along this path.
        this.presenterProvider = DoubleCheck.provider(ResetPasswordModule_ProvidesResetPasswordPresenterFactory.create(resetPasswordModuleParam, useCaseProvider));
    }

    private ResetPasswordFragment injectFragment(ResetPasswordFragment instance) {
        // Writes the field through the fragment's static member-injector setter instead of
        // building a MembersInjector object.
        ResetPasswordFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
        injectFragment(resetPasswordFragment);
    }

    private DaggerResetPasswordComponent(ResetPasswordModule resetPasswordModuleParam,
            LoginComponent loginComponentParam) {

        initialize(resetPasswordModuleParam, loginComponentParam);

    }

    public static final class Builder {
        private ResetPasswordModule resetPasswordModule;

        private LoginComponent loginComponent;

        private Builder() {
        }

        /**
         * A missing module is replaced by a new default ResetPasswordModule. A missing login
         * component makes checkBuilderRequirement throw IllegalStateException, since the three
         * upstream providers cannot be built without it.
         */
        public ResetPasswordComponent build() {
            if (resetPasswordModule == null) {
                this.resetPasswordModule = new ResetPasswordModule();
            }
            Preconditions.checkBuilderRequirement(loginComponent, LoginComponent.class);
            return new DaggerResetPasswordComponent(resetPasswordModule, loginComponent);
        }

        public Builder loginComponent(LoginComponent loginComponent) {
            // Null is rejected at once with a NullPointerException here, rather than surfacing
            // only when build() runs.
            Preconditions.checkNotNull(loginComponent);
            this.loginComponent = loginComponent;
            return this;
        }

        public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
            Preconditions.checkNotNull(resetPasswordModule);
            this.resetPasswordModule = resetPasswordModule;
            return this;
        }
    }

    /**
     * Adapts LoginComponent.getThreadExecutor to a Provider. It calls the getter on every get()
     * and keeps no value itself, so any caching is up to the login component.
     */
    private static class br_com_brivomex_android_intro_login_login_di_LoginComponent_threadExecutor implements Provider<ThreadExecutor> {
        private final LoginComponent loginComponent;

        br_com_brivomex_android_intro_login_login_di_LoginComponent_threadExecutor(LoginComponent loginComponentParam) {
            this.loginComponent = loginComponentParam;
        }

        @Override
        public ThreadExecutor get() {
            ThreadExecutor provided = loginComponent.getThreadExecutor();
            // A null from the parent component becomes a NullPointerException here, at the point
            // of use, instead of reaching the use case.
            Preconditions.checkNotNullFromComponent(provided);
            return provided;
        }
    }

    /**
     * Same adapter pattern as the thread-executor provider, for getPostExecutionThread.
     */
    private static class br_com_brivomex_android_intro_login_login_di_LoginComponent_postExecutionThread implements Provider<PostExecutionThread> {
        private final LoginComponent loginComponent;

        br_com_brivomex_android_intro_login_login_di_LoginComponent_postExecutionThread(LoginComponent loginComponentParam) {
            this.loginComponent = loginComponentParam;
        }

        @Override
        public PostExecutionThread get() {
            PostExecutionThread provided = loginComponent.getPostExecutionThread();
            Preconditions.checkNotNullFromComponent(provided);
            return provided;
        }
    }

    /**
     * Same adapter pattern, for getCloudUserRepository, with the same null check on every get().
     */
    private static class br_com_brivomex_android_intro_login_login_di_LoginComponent_userRepository implements Provider<CloudUserRepository> {
        private final LoginComponent loginComponent;

        br_com_brivomex_android_intro_login_login_di_LoginComponent_userRepository(LoginComponent loginComponentParam) {
            this.loginComponent = loginComponentParam;
        }

        @Override
        public CloudUserRepository get() {
            CloudUserRepository provided = loginComponent.getCloudUserRepository();
            Preconditions.checkNotNullFromComponent(provided);
            return provided;
        }
    }
}
