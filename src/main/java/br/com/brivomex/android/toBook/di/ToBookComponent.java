/*
 * Contract that fills a ToBookFragment's dependencies in one inject call.
 */
package br.com.brivomex.android.toBook.di;

import br.com.brivomex.android.toBook.ui.fragment.ToBookFragment;

public interface ToBookComponent {
    void inject(ToBookFragment bottomSheetToBook);
}
