/*
 * Customer-side presenter: it shows loading, then queries the customer booking list for the stored
 * user id, and CustomerBookingListSubscriber pushes the result into the view.
 */
package br.com.brivomex.android.myBookingRequests.presenter;

import br.com.brivomex.android.domain.interactor.GetCustomerBookingListUseCase;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

public class MyCustomerRequestsPresenter extends MyBookingRequestsPresenterAbstract {

  public MyCustomerRequestsPresenter(GetCustomerBookingListUseCase gcbluc, UserPreferences up) {
    super(gcbluc, up);
  }

  @Override
  public void loadRequests(boolean pullToRefresh) {

    ifViewAttached(view -> view.showLoading(pullToRefresh));

    // Relies on the customer constructor having set customerBookingListUseCase, because the
    // partner field is null on this presenter.
    customerBookingListUseCase.execute(new CustomerBookingListSubscriber(), new GetCustomerBookingListUseCase.Params(userPreferences.getUserId()));
  }

}
