/*
 * Supplies a CarLeadPresenter by resolving both use cases and delegating to the module's
 * providePresenter. get fetches the insurance-companies use case first, then the save use case,
 * and builds a presenter each time without caching. In the lead component both use-case providers
 * are DoubleCheck-wrapped, so every presenter built there would receive the same two use-case
 * instances.
 */
package br.com.brivomex.android.carRegister.lead.di;

import br.com.brivomex.android.carRegister.lead.presenter.CarLeadPresenter;
import br.com.brivomex.android.domain.interactor.GetInsuranceCompaniesUseCase;
import br.com.brivomex.android.domain.interactor.SaveCarLeadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarLeadModule_ProvidesCarLeadPresenterFactory implements Factory<CarLeadPresenter> {
  private final CarLeadModule module;

  private final Provider<GetInsuranceCompaniesUseCase> getInsuranceCompaniesUseCaseProvider;

  private final Provider<SaveCarLeadUseCase> saveCarLeadUseCaseProvider;

  public CarLeadModule_ProvidesCarLeadPresenterFactory(CarLeadModule module,
      Provider<GetInsuranceCompaniesUseCase> getInsuranceCompaniesUseCaseProvider,
      Provider<SaveCarLeadUseCase> saveCarLeadUseCaseProvider) {
    this.module = module;
    this.getInsuranceCompaniesUseCaseProvider = getInsuranceCompaniesUseCaseProvider;
    this.saveCarLeadUseCaseProvider = saveCarLeadUseCaseProvider;
  }

  public static CarLeadModule_ProvidesCarLeadPresenterFactory create(CarLeadModule module,
      Provider<GetInsuranceCompaniesUseCase> getInsuranceCompaniesUseCaseProvider,
      Provider<SaveCarLeadUseCase> saveCarLeadUseCaseProvider) {
    return new CarLeadModule_ProvidesCarLeadPresenterFactory(module, getInsuranceCompaniesUseCaseProvider, saveCarLeadUseCaseProvider);
  }

  /**
   * Static path for callers holding the use cases directly. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static CarLeadPresenter providePresenter(CarLeadModule module,
      GetInsuranceCompaniesUseCase gicuc, SaveCarLeadUseCase scluc) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(gicuc, scluc));
  }

  @Override
  public CarLeadPresenter get() {
    // Resolves both providers on each call, then delegates to providePresenter.
    return providePresenter(module, getInsuranceCompaniesUseCaseProvider.get(), saveCarLeadUseCaseProvider.get());
  }
}
