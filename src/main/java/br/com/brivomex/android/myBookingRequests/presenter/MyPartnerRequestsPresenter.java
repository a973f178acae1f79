package br.com.brivomex.android.myBookingRequests.presenter;

import android.util.Pair;

import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.GetPartnerBookingListUseCase;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

/**
 * Partner bookings: built with the partner use case only.
 */
public class MyPartnerRequestsPresenter extends MyBookingRequestsPresenterAbstract {

  public MyPartnerRequestsPresenter(GetPartnerBookingListUseCase getPartnerBookingListUseCase, UserPreferences userPreferences) {
    super(getPartnerBookingListUseCase, userPreferences);
  }

  @Override
  public void loadRequests(boolean pullToRefresh) {

    ifViewAttached(view -> view.showLoading(pullToRefresh));

    // Queries by the stored user id; the use case already emits the (bookings, bank flag) pair.
    partnerBookingListUseCase.execute(new PartnerBookingListSubscriber(), new GetPartnerBookingListUseCase.Params(userPreferences.getUserId()));
  }

  /**
   * The pair is forwarded unchanged, so its Boolean becomes the fragment's bank-registered flag.
   */
  protected class PartnerBookingListSubscriber extends DefaultObserver<Pair<BookingsDTO, Boolean>> {
    @Override
    public void onError(Throwable e) {
      ifViewAttached(view -> view.showError(e, false));
    }

    @Override
    public void onNext(Pair<BookingsDTO, Boolean> pair) {
      ifViewAttached(
          view -> {
            // setData must run before showContent, which reads the bookings stored by setData.
            view.setData(pair);
            view.showContent();
          });
    }

  }
}
