/*
 * Declares the two injection entry points, one that fills a check-in fragment and one that fills a
 * checkout fragment.
 */
package br.com.brivomex.android.checkin.di;

import br.com.brivomex.android.checkin.fragment.CheckinFragment;
import br.com.brivomex.android.checkin.fragment.CheckoutFragment;

public interface CheckinComponent {
    void injectCheckin(CheckinFragment checkinFragment);

    void injectCheckout(CheckoutFragment checkoutFragment);
}
