package br.com.brivomex.android.rating;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.schedulers.Schedulers;

/**
 * Esta classe é responsável por fazer a associação entre a {@link br.com.brivomex.android.rating.RatingView} e o
 * {@link br.com.brivomex.android.rating.RatingInteractor}. Os eventos disparados pela UI são trafegados para o interactor para que as ações
 * necessárias sejam tomadas e os estados de visualização obtidos sejam enviados para a UI, que em seguida
 * renderiza a sua nova apresentação.
 *
 * @see RatingActivity
 * @see RatingView
 * @see RatingInteractor
 */
public class RatingPresenter extends MviBasePresenter<RatingView, RatingViewState> {

  private final RatingInteractor interactor;

  private final ThreadExecutor threadExecutor;

  private final PostExecutionThread postExecutionThread;

  /**
   * Construtor padrão
   *
   * @param interactor Implementação do interactor
   * @param threadExecutor Executor onde a avaliação é processada
   * @param postExecutionThread Thread onde os estados são entregues à UI
   */
  public RatingPresenter(
    RatingInteractor interactor,
    ThreadExecutor threadExecutor,
    PostExecutionThread postExecutionThread
  ) {
    this.interactor = interactor;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * render touches views, so states are delivered on postExecutionThread's scheduler.
   * threadExecutor is the same executor type the interactor uses for its own work.
   */
  @Override
  protected void bindIntents() {
    // Cada comando da view passa pelo interactor e o estado resultante volta para a view
    this.subscribeViewState(
      this.intent(RatingView::intents)
        .switchMap(action -> interactor.execute(action))
        .subscribeOn(Schedulers.from(this.threadExecutor))
        .observeOn(this.postExecutionThread.getScheduler()),
      RatingView::render
    );
  }
}
