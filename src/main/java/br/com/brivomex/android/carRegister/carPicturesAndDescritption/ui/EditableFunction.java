/*
 * A shared, stateless RxJava mapping step that hands each Editable to the fragment's static
 * hideErrorMessage and returns it unchanged, so the stream still carries the text.
 */
package br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui;

import android.text.Editable;

import io.reactivex.functions.Function;

public final class EditableFunction implements Function
{
    /**
     * One instance is enough because apply keeps no state between calls.
     */
    public static final EditableFunction INSTANCE;
    
    static {
        INSTANCE = new EditableFunction();
    }

    private EditableFunction() {
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        final Editable editable = (Editable)o;
        RegisterCarPicturesFragment.hideErrorMessage(editable);
        return editable;
    }
}
