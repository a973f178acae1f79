/*
 * Logs a user in through the cloud user repository, then calls the Buzina repository's createUser,
 * and finally sends an app-session trigger to the user properties repository. The stream emits the
 * login response, not the Buzina result, and only after the Buzina call has produced an item.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.LoginUserCommand;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Use Case to perform a login.
 */
public class LoginUseCase extends UseCase<DefaultUserResponse, LoginUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;
    private final BuzinaRepository buzinaRepository;
    private final UserPropertiesRepository userPropertiesRepository;

    public LoginUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CloudUserRepository cloudUserRepository,
            BuzinaRepository buzinaRepository,
            UserPropertiesRepository userPropertiesRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
        this.buzinaRepository = buzinaRepository;
        this.userPropertiesRepository = userPropertiesRepository;
    }

    @Override
    Observable<DefaultUserResponse> buildObservable(Params params) {
        // Unlike CreateUserUseCase, this use case chains the Buzina call with flatMap. A Buzina
        // failure therefore ends the login stream with an error, and no app-session trigger is
        // sent. If createUser emits more than one item, the login response and the trigger repeat
        // once per item.
        return cloudUserRepository
                .login(params.loginCommand)
                .flatMap(defaultUserResponse -> fetchBuzinaAfterLogin(defaultUserResponse))
                .doOnNext(defaultUserResponse -> trackAppSession(defaultUserResponse));
    }

    // Runs the Buzina call, then passes on the login response
    private ObservableSource<DefaultUserResponse> fetchBuzinaAfterLogin(DefaultUserResponse defaultUserResponse) throws Exception {
        return buzinaRepository
                .createUser()
                .map(result -> defaultUserResponse);
    }

    private void trackAppSession(DefaultUserResponse defaultUserResponse) throws Exception {
        // Both extra arguments are null, and the response parameter is not read.
        userPropertiesRepository.sendUserProperties(Trigger.APP_SESSION, null, null);
    }

    public static final class Params {
        private final LoginUserCommand loginCommand;

        public Params(LoginUserCommand loginCommand) {
            this.loginCommand = loginCommand;
        }

    }
}
