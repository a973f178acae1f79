/*
 * Stateless mapping step, shared through one static instance, that passes a CarsList through
 * GetCarListUseCase.removeIncompleteCars.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.model.CarsList;

import io.reactivex.functions.Function;

public final class GetCarListFunction implements Function {
    public static final GetCarListFunction instance = new GetCarListFunction();

    private GetCarListFunction() {
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        CarsList list = (CarsList) o;
        GetCarListUseCase.removeIncompleteCars(list);
        // Returns the same list reference it received, not a new list.
        return list;
    }
}
