/*
 * Assigns RatingActivity's package-visible presenter field: injectMembers pulls a presenter from
 * its Provider, while DaggerRatingComponent calls the static injectPresenter directly with its
 * cached presenter.
 */
package br.com.brivomex.android.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
    private final Provider<RatingPresenter> presenterProvider;

    public RatingActivity_MembersInjector(Provider<RatingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RatingActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(RatingActivity instance, RatingPresenter presenter) {
        instance.presenter = presenter;
    }
}
