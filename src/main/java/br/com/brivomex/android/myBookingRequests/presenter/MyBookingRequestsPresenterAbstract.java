/*
 * Base presenter that holds one of two booking-list use cases plus user preferences. Each
 * constructor fills only its own use case and leaves the other one null. Subclasses start a load
 * in loadRequests and pass in a subscriber, which forwards results or errors to the view only
 * while a view is attached.
 */
package br.com.brivomex.android.myBookingRequests.presenter;

import android.util.Pair;

import br.com.brivomex.android.domain.interactor.DefaultObserver;
import br.com.brivomex.android.domain.interactor.GetCustomerBookingListUseCase;
import br.com.brivomex.android.domain.interactor.GetPartnerBookingListUseCase;
import br.com.brivomex.android.model.BookingsDTO;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyBookingRequestsView;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public abstract class MyBookingRequestsPresenterAbstract extends MvpBasePresenter<MyBookingRequestsView>
    implements MyBookingRequestsPresenter {

  /**
   * Subclasses read the stored user id from here to build the use-case parameters.
   */
  protected final UserPreferences userPreferences;
  GetPartnerBookingListUseCase partnerBookingListUseCase;
  GetCustomerBookingListUseCase customerBookingListUseCase;

  /**
   * Partner variant: customerBookingListUseCase stays null, so only partner-list code may run on
   * presenters built this way.
   */
  MyBookingRequestsPresenterAbstract(
      GetPartnerBookingListUseCase getPartnerBookingListUseCase, UserPreferences userPreferences) {
    partnerBookingListUseCase = getPartnerBookingListUseCase;
    this.userPreferences = userPreferences;
  }

  MyBookingRequestsPresenterAbstract(
      GetCustomerBookingListUseCase customerBookingListUseCase, UserPreferences userPreferences) {
    this.customerBookingListUseCase = customerBookingListUseCase;
    this.userPreferences = userPreferences;
  }

  /**
   * Wraps each emitted customer list into the view's pair model. Errors are always reported with
   * pullToRefresh false, and the fragment's showError then stops any running refresh spinner.
   */
  protected class CustomerBookingListSubscriber extends DefaultObserver<BookingsDTO> {
    @Override
    public void onError(Throwable e) {
      ifViewAttached(view -> view.showError(e, false));
    }

    @Override
    public void onNext(BookingsDTO bookings) {
      ifViewAttached(
          view -> {
            // The customer list carries no bank flag. The second value is always FALSE, so the
            // fragment's setData stores setUserBankRegistered(false) on every customer load.
            view.setData(new Pair<>(bookings, Boolean.FALSE));
            view.showContent();
          });
    }

  }
}
