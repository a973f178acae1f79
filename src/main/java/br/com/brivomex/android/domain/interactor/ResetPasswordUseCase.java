/*
 * Sends a ResetPasswordRequest to the user repository and emits the ResetPasswordResponse it
 * returns, with threads applied by UseCase.execute.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.ResetPasswordRequest;
import br.com.brivomex.android.model.ResetPasswordResponse;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import io.reactivex.Observable;

public class ResetPasswordUseCase extends UseCase<ResetPasswordResponse, ResetPasswordUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;


    /**
     * Package-private, so instances come from code in this package, such as
     * ResetPasswordUseCase_Factory.newInstance.
     */
    ResetPasswordUseCase(ThreadExecutor executor,
                         PostExecutionThread postExecutionThread,
                         CloudUserRepository cloudUserRepository) {
        super(executor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
    }

    /**
     * The request object is forwarded without being read or validated here. A null Params throws
     * NullPointerException when the Observable is built.
     */
    @Override
    Observable<ResetPasswordResponse> buildObservable(Params params) {
        return this.cloudUserRepository.resetPassword(params.request);
    }

    /**
     * Unlike the other Params holders in this package, this class is not final and can be
     * subclassed.
     */
    public static class Params {
        private final ResetPasswordRequest request;

        public Params(ResetPasswordRequest request) {
            this.request = request;
        }
    }
}
