/*
 * Fetches a user by ID from the cloud user repository and emits its DefaultUserResponse unchanged.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.repository.user.CloudUserRepository;

import io.reactivex.Observable;

public class GetUserByIdUseCase extends UseCase<DefaultUserResponse, GetUserByIdUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;

    public GetUserByIdUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CloudUserRepository cloudUserRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
    }

    @Override
    Observable<DefaultUserResponse> buildObservable(Params params) {
        // AddDriverLicenseUseCase uses the same repository call to reload a user. No extra
        // operators are applied here.
        return cloudUserRepository.getUserById(params.userId);
    }

    public static final class Params {
        private final String userId;

        /**
         * The ID is stored as given, with no null or format check.
         */
        public Params(String userId) {
            this.userId = userId;
        }
    }
}
