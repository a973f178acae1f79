/*
 * Reuses the shared favorite and rating logic unchanged and adds only a constructor that passes
 * both repositories to the base class.
 */
package br.com.brivomex.android.carAd.presenter;

import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;

public class CarAdPresenterPartner extends CarAdPresenterAbstract {

    public CarAdPresenterPartner(final CloudUserRepository userRepository, final FavoriteRepository favoriteRepository) {
        super(userRepository, favoriteRepository);
    }
}
