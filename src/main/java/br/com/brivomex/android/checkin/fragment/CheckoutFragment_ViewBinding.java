/*
 * Extends the base binding so that, once the shared views are bound, the checkout terms string is
 * also read from resources into the fragment.
 */
package br.com.brivomex.android.checkin.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import br.com.brivomex.android.R;

public class CheckoutFragment_ViewBinding extends CheckinOutFragment_ViewBinding {

  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Runs after super(), so all base fields and listeners are in place first.
    target.checkoutTerms = res.getString(R.string.checkout_terms);
  }

}
