/*
 * Fetches a UserFB for a given FacebookToken by calling the Facebook service, and returns its
 * observable with no extra operators.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.FacebookToken;
import br.com.brivomex.android.model.UserFB;
import br.com.brivomex.android.service.FacebookService;

import io.reactivex.Observable;

public class FacebookGraphRequest extends UseCase<UserFB, FacebookGraphRequest.Params> {

    private final FacebookService facebookService;

    public FacebookGraphRequest(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            FacebookService facebookService
    ) {
        super(threadExecutor, postExecutionThread);
        this.facebookService = facebookService;
    }

    @Override
    Observable<UserFB> buildObservable(Params params) {
        // Errors from fetchUser reach the subscriber directly, because nothing here retries or
        // catches them.
        return facebookService.fetchUser(params.token);
    }

    public static final class Params {
        private final FacebookToken token;

        /**
         * The token is stored as given and is checked nowhere in this class, so a null token goes
         * straight to fetchUser.
         */
        public Params(FacebookToken token) {
            this.token = token;
        }
    }
}
