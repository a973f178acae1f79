/*
 * Builds a BookingSummaryPresenter by giving BookingSummaryModule an interactor and a
 * post-execution thread. get() reads both providers and delegates to the static
 * provideBookingSummaryPresenter. That static method is the one place where the module is called
 * and its result null-checked.
 */
package br.com.brivomex.android.bookingSummary;

import br.com.brivomex.android.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingSummaryModule_ProvideBookingSummaryPresenterFactory implements Factory<BookingSummaryPresenter> {
  private final BookingSummaryModule module;

  private final Provider<BookingSummaryInteractor> interactorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BookingSummaryModule_ProvideBookingSummaryPresenterFactory(BookingSummaryModule module,
      Provider<BookingSummaryInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BookingSummaryPresenter get() {
    // In DaggerBookingSummaryComponent the interactor provider is a DoubleCheck, so every
    // presenter built there shares that component's single interactor.
    return provideBookingSummaryPresenter(module, interactorProvider.get(), postExecutionThreadProvider.get());
  }

  public static BookingSummaryModule_ProvideBookingSummaryPresenterFactory create(BookingSummaryModule module,
      Provider<BookingSummaryInteractor> interactorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BookingSummaryModule_ProvideBookingSummaryPresenterFactory(module, interactorProvider, postExecutionThreadProvider);
  }

  public static BookingSummaryPresenter provideBookingSummaryPresenter(BookingSummaryModule module,
      BookingSummaryInteractor interactor,
      PostExecutionThread postExecutionThread) {
    BookingSummaryPresenter presenter = module.provideBookingSummaryPresenter(interactor, postExecutionThread);
    // Throws NullPointerException when the module returns null, instead of handing null on to the
    // activity.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
