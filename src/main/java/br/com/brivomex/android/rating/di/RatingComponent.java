package br.com.brivomex.android.rating.di;

import br.com.brivomex.android.rating.RatingActivity;

/**
 * Esta interface define o componente de injeção de dependências da tela de avaliação,
 * implementado por {@link DaggerRatingComponent}.
 *
 * @see DaggerRatingComponent
 * @see RatingModule
 */
public interface RatingComponent {

  /**
   * Este método é responsável por fazer a injeção das dependências na
   * classe {@link RatingActivity}.
   *
   * @param activity A activity de avaliação
   */
  void inject(RatingActivity activity);
}
