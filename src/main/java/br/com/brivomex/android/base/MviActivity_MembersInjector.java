/*
 * Generic Dagger members injector that sets the presenter and tracker fields of any MviActivity.
 * injectMembers asks both providers on each call. Component code such as DaggerBioComponent calls
 * the static setters directly with instances it already holds.
 */
package br.com.brivomex.android.base;

import br.com.brivomex.android.trackers.Tracker;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MviActivity_MembersInjector<VS extends MviViewState, V extends MviView<VS>, P extends MviBasePresenter<V, VS>> implements MembersInjector<MviActivity<VS, V, P>> {
  private final Provider<P> presenterProvider;

  private final Provider<Tracker> trackerProvider;

  public MviActivity_MembersInjector(Provider<P> presenterProvider,
      Provider<Tracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(MviActivity<VS, V, P> instance) {
    // The presenter is set before the tracker; each setter only assigns its field.
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static <VS extends MviViewState, V extends MviView<VS>, P extends MviBasePresenter<V, VS>> void injectPresenter(
      MviActivity<VS, V, P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <VS extends MviViewState, V extends MviView<VS>, P extends MviBasePresenter<V, VS>> void injectTracker(
      MviActivity<VS, V, P> instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
