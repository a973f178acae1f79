/*
 * Updates a user's email by passing the new address and an update command to the cloud user
 * repository, and returns that observable unchanged. The executor and post-execution thread are
 * passed to the superclass.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.UpdateEmailCommand;
import br.com.brivomex.android.model.UpdateEmailResponse;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import io.reactivex.Observable;

public class ChangeEmailUseCase extends UseCase<UpdateEmailResponse, ChangeEmailUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;

    public ChangeEmailUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CloudUserRepository cloudUserRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
    }

    @Override
    Observable<UpdateEmailResponse> buildObservable(Params params) {
        // No operators are added, so whatever updateEmail emits or fails with reaches the caller
        // as it is.
        return cloudUserRepository.updateEmail(params.email, params.updateCommand);
    }

    public static final class Params {
        private final UpdateEmailCommand updateCommand;
        private final String email;

        /**
         * The constructor takes the command first and the email second, which is the reverse of
         * the order in which buildObservable passes them on.
         */
        public Params(UpdateEmailCommand updateCommand, String email) {
            this.updateCommand = updateCommand;
            this.email = email;
        }
    }

}
