/*
 * Loading-content-error view contract whose content is a CarsList.
 */
package br.com.brivomex.android.myCars.ui.fragment;

import br.com.brivomex.android.model.CarsList;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

public interface MyCarsView extends MvpLceView<CarsList> {
}
