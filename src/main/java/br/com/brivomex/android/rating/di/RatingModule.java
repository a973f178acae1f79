package br.com.brivomex.android.rating.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.rating.RatingInteractor;
import br.com.brivomex.android.rating.RatingPresenter;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

/**
 * Esta classe é responsável por criar as dependências fornecidas ao
 * {@link RatingComponent}.
 *
 * @see RatingComponent
 */
class RatingModule {

  /**
   * Cria o interactor de avaliação
   */
  RatingInteractor provideInteractor(
    OnlineBookingRepository repository,
    ThreadExecutor executor
  ) {
    // Always a new instance. Any reuse depends on how the component wraps the factory.
    return new RatingInteractor(
      repository,
      executor
    );
  }

  /**
   * Cria o presenter de avaliação
   */
  RatingPresenter providePresenter(
    RatingInteractor interactor,
    ThreadExecutor threadExecutor,
    PostExecutionThread postExecutionThread
  ) {
    // The presenter receives the interactor and the same executor types it uses, so both sides of
    // the chain share one ThreadExecutor source.
    return new RatingPresenter(
      interactor,
      threadExecutor,
      postExecutionThread
    );
  }
}
