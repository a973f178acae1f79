package br.com.brivomex.android.rating;

import dagger.MembersInjector;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
    /**
     * Direct field write, possible only because presenter is package-private.
     */
    public static void injectPresenter(RatingActivity instance, RatingPresenter presenter) {
        instance.presenter = presenter;
    }
}
