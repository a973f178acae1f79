/*
 * Runs the Facebook login as one Observable. The user repository logs in with the token, and the
 * buzina repository then creates a user. Each result is mapped back to the login response, and a
 * session event is then sent through the user-properties repository. Threading comes from
 * UseCase.execute, not from this class.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.FacebookToken;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class LoginWithFacebookUseCase extends UseCase<DefaultUserResponse, LoginWithFacebookUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;

    private final BuzinaRepository buzinaRepository;
    private final UserPropertiesRepository userPropertiesRepository;


    public LoginWithFacebookUseCase(ThreadExecutor executor,
                                    PostExecutionThread postExecutionThread,
                                    CloudUserRepository cloudUserRepository,
                                    BuzinaRepository buzinaRepository,
                                    UserPropertiesRepository userPropertiesRepository) {
        super(executor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
        this.buzinaRepository = buzinaRepository;
        this.userPropertiesRepository = userPropertiesRepository;
    }

    /**
     * If createUser emits nothing, no response reaches the subscriber and no session is tracked.
     * If it emits several items, the login response and the tracking call repeat once per item. An
     * error from either repository call ends the stream.
     */
    @Override
    Observable<DefaultUserResponse> buildObservable(Params params) {
        return cloudUserRepository.loginWithFacebook(params.token)
                .flatMap(this::loadBuzinaSession)
                .doOnNext(this::trackAppSession);
    }

    /**
     * Keeps the login response across the second call by capturing it in
     * LoginWithFacebookResultFunction.
     */
    private ObservableSource<DefaultUserResponse> loadBuzinaSession(final DefaultUserResponse response) throws Exception {
        return buzinaRepository.createUser().map(new LoginWithFacebookResultFunction(response));
    }

    /**
     * Side effect only: sends the APP_SESSION trigger with two null arguments and does not read
     * the response.
     */
    private void trackAppSession(final DefaultUserResponse response) throws Exception {
        userPropertiesRepository.sendUserProperties(Trigger.APP_SESSION, null, null);
    }

    public static final class Params {

        /**
         * Read directly by the outer class. A null token is handed unchanged to loginWithFacebook.
         */
        private final FacebookToken token;

        public Params(FacebookToken token) {
            this.token = token;
        }
    }
}
