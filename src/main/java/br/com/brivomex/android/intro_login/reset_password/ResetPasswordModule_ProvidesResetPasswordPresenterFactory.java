/*
 * Turns the module's providePresenter into a Dagger Factory. get() resolves the use case from its
 * provider and passes it, with the stored module, to the static providePresenter, which calls the
 * module and rejects a null result. The component wraps this factory in DoubleCheck, so get() here
 * runs once per component.
 */
package br.com.brivomex.android.intro_login.reset_password;

import br.com.brivomex.android.domain.interactor.ResetPasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_ProvidesResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
    private final ResetPasswordModule module;

    private final Provider<ResetPasswordUseCase> useCaseProvider;

    public ResetPasswordModule_ProvidesResetPasswordPresenterFactory(ResetPasswordModule module,
            Provider<ResetPasswordUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ResetPasswordPresenter get() {
        return providePresenter(module, useCaseProvider.get());
    }

    public static ResetPasswordModule_ProvidesResetPasswordPresenterFactory create(ResetPasswordModule module,
            Provider<ResetPasswordUseCase> useCaseProvider) {
        return new ResetPasswordModule_ProvidesResetPasswordPresenterFactory(module, useCaseProvider);
    }

    public static ResetPasswordPresenter providePresenter(ResetPasswordModule instance,
            ResetPasswordUseCase useCase) {
        ResetPasswordPresenter provided = instance.providePresenter(useCase);
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
