/*
 * Creates a user account through the cloud user repository. For each response it emits, two side
 * effects run in order: an app-session trigger is sent to the user properties repository, and then
 * the Buzina repository's createUser is called. The emitted value is the creation response itself,
 * unchanged by either side effect.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CreateUserCommand;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import io.reactivex.Observable;

/**
 * Use Case to create an User.
 */
public class CreateUserUseCase extends UseCase<DefaultUserResponse, CreateUserUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;
    private final BuzinaRepository buzinaRepository;
    private final UserPropertiesRepository userPropertiesRepository;

    public CreateUserUseCase(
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
        // Both side effects run in doOnNext on the same emission, so registerAppSession always
        // runs before initBuzina. If the first throws, the second is skipped and the stream
        // errors. A failed createUser call emits nothing, so neither side effect runs.
        return cloudUserRepository
                .createUser(params.command)
                .doOnNext(defaultUserResponse -> registerAppSession(defaultUserResponse))
                .doOnNext(defaultUserResponse -> initBuzina(defaultUserResponse));
    }

    private void registerAppSession(DefaultUserResponse defaultUserResponse) throws Exception {
        // Both extra arguments are null, and the response parameter is not read.
        userPropertiesRepository.sendUserProperties(Trigger.APP_SESSION, null, null);
    }

    private void initBuzina(DefaultUserResponse defaultUserResponse) throws Exception {
        buzinaRepository.createUser();
    }

    public static final class Params {
        private final CreateUserCommand command;

        /**
         * The command is kept as given and handed to createUser unchanged.
         */
        public Params(CreateUserCommand command) {
            this.command = command;
        }
    }
}
