package br.com.brivomex.android.signature;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Takes the received boolean (a save click) and returns the held observable.
 */
public final class SaveSignatureFunction implements Function {

    /**
     * The same instance is returned on every call to apply.
     */
    public final Observable observable;

    public SaveSignatureFunction(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        Observable observable = this.observable;
        // The cast needs a Boolean input; any other type throws ClassCastException.
        Boolean clicked = (Boolean) object;
        return observable;
    }
}
