/*
 * Declares the two injection entry points, one per booking-request fragment type, which
 * DaggerMyBookingRequestsComponent implements.
 */
package br.com.brivomex.android.myBookingRequests.di;

import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsCustomerFragment;
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment;

public interface MyBookingRequestsComponent {
  void injectPartnerFragment(MyRequestsPartnerFragment fragment);
  void injectCustomerFragment(MyRequestsCustomerFragment fragment);
}
