package br.com.brivomex.android.rating;

import br.com.brivomex.android.model.RatingCommand;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

/**
 * Esta classe é responsável por abstrair a camada de UI e funcionar como um "contrato" de interface
 * para dispatchar os eventos de ações do usuário para o Presenter e consumir os estados de visualização
 * e responder conforme a mudança de estados através do método de renderização.
 *
 * @see RatingActivity
 * @see RatingPresenter
 * @see RatingViewState
 */
public interface RatingView extends MvpView {

  /**
   * Este método é responsável por indicar ao Presenter quais são as ações
   * efetuadas pelo usuário sobre os componentes da UI. Acesse cada componente que será
   * monitorado e o converta em um evento e construa um fluxo observável para que o Presenter
   * consuma.
   *
   * @return Fluxo reativo com os eventos de ação da UI.
   *
   * @see RatingActivity
   * @see RatingPresenter
   */
  Observable<RatingCommand> intents();

  /**
   * Este método é responsável por alterar a apresentação da UI baseada no estado de visualização
   * que é emitido pelo Presenter.
   *
   * @param state Estado de visualização atual da UI.
   *
   * @see RatingViewState
   */
  void render(RatingViewState state);
}
