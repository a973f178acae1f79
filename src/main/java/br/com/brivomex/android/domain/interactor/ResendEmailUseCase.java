/*
 * Takes an email address and returns the user repository's DefaultResponse for it. The scheduling
 * is added later by UseCase.execute.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import io.reactivex.Observable;

public class ResendEmailUseCase extends UseCase<DefaultResponse, ResendEmailUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;

    public ResendEmailUseCase(ThreadExecutor executor,
                              PostExecutionThread postExecutionThread,
                              CloudUserRepository cloudUserRepository) {
        super(executor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
    }

    /**
     * Returns the repository Observable as is. The email from Params is passed without any check,
     * so a null or empty value reaches the repository.
     */
    @Override
    Observable<DefaultResponse> buildObservable(Params params) {
        return this.cloudUserRepository.deleteUser(params.email);
    }

    public static final class Params {

        /**
         * Read directly by the outer class.
         */
        private final String email;

        public Params(String email) {
            this.email = email;
        }
    }
}
