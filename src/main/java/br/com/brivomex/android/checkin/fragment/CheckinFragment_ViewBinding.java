/*
 * After the base binding has bound the shared views, reads the checkin_terms string through the
 * source view's context resources into the fragment's checkinTerms field.
 */
package br.com.brivomex.android.checkin.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import br.com.brivomex.android.R;

public class CheckinFragment_ViewBinding extends CheckinOutFragment_ViewBinding {
  public CheckinFragment_ViewBinding(CheckinFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.checkinTerms = res.getString(R.string.checkin_terms);
  }
}
