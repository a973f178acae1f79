package br.com.brivomex.android.rating;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.RatingCommand;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Esta classe é responsável por executar a ação de avaliar uma reserva. O seu
 * papel é fornecer à camada de UI um fluxo observável dos estados de visualização
 * para a ação de avaliar a reserva. A camada de UI deve inscrever-se neste
 * fluxo para obter atualizações da operação de avaliação.
 *
 * @see RatingViewState
 * @see RatingActivity
 */
public class RatingInteractor {

  private final OnlineBookingRepository repository;

  private final ThreadExecutor executor;

  /**
   * Construtor padrão
   *
   * @param repository Implementação do repositório de reservas
   * @param executor Implementação do executor de threads
   */
  public RatingInteractor(
    OnlineBookingRepository repository,
    ThreadExecutor executor
  ) {
    this.repository = repository;
    this.executor = executor;
  }

  /**
   * Este método é responsável por executar a ação de avaliar a reserva. Ele dispara
   * o processo de avaliação diretamente através do repositório e retorna um fluxo observável
   * onde a camada de UI pode monitorar as atualizações do estado da avaliação.
   *
   * @param command O comando contendo as informações da avaliação
   * @return Fluxo reativo com o estado de visualização da avaliação
   *
   * @see RatingCommand
   * @see RatingViewState
   * @see OnlineBookingRepository#submitRating(RatingCommand)
   */
  public Observable<RatingViewState> execute(
    RatingCommand command
  ) {
    // When response.isSuccessful() is false, the text of errorBody() becomes the exception message.
    // RatingActivity.showError later reads that text as JSON with an errorResponse key.
    // ErrorState::new maps a Throwable to a state, so such failures reach render as ErrorState
    // instead of ending the stream with an error.
    return this.repository.submitRating(command)
      .subscribeOn(Schedulers.from(this.executor))
      .map(response -> {
        if (!response.isSuccessful()) {
          throw new Exception(response.errorBody().string());
        }

        return new RatingViewState.SuccessState();
      })
      .cast(RatingViewState.class)
      .startWith(new RatingViewState.LoadingState())
      .onErrorReturn(RatingViewState.ErrorState::new);
  }
}
