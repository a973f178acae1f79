/*
 * Supplies the partner booking-list use case and both request presenters from dependencies passed
 * in by the factories. Each method constructs a new object per call; one instance per component
 * comes from the component's DoubleCheck wrappers.
 */
package br.com.brivomex.android.myBookingRequests.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.domain.interactor.GetCustomerBookingListUseCase;
import br.com.brivomex.android.domain.interactor.GetPartnerBookingListUseCase;
import br.com.brivomex.android.myBookingRequests.presenter.MyCustomerRequestsPresenter;
import br.com.brivomex.android.myBookingRequests.presenter.MyPartnerRequestsPresenter;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

public class MyBookingRequestsModule {

    /**
     * Only the partner use case is made through the module; the customer list use case is built
     * elsewhere and arrives ready-made in provideCustomerRequestsPresenter.
     */
    public GetPartnerBookingListUseCase providePartnerBookingList(ThreadExecutor executor,
                                                                  PostExecutionThread postExecutionThread,
                                                                  OnlineBookingRepository repository) {
        return new GetPartnerBookingListUseCase(executor, postExecutionThread, repository);
    }

    public MyCustomerRequestsPresenter provideCustomerRequestsPresenter(GetCustomerBookingListUseCase gcbluc,
                                                                        UserPreferences preferences) {
        return new MyCustomerRequestsPresenter(gcbluc, preferences);
    }

    /**
     * Same shape as the customer method: a list use case and user preferences go straight into the
     * presenter constructor.
     */
    public MyPartnerRequestsPresenter providePartnerRequestsPresenter(GetPartnerBookingListUseCase gpbluc,
                                                                      UserPreferences preferences) {
        return new MyPartnerRequestsPresenter(gpbluc, preferences);
    }
}
