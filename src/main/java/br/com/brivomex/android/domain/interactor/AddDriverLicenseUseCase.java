/*
 * Sends a driver license command to the cloud user repository, then reloads that user by the
 * command's user ID, and finally reports a license-added trigger to the user properties
 * repository. Both repositories are held for the life of the instance. The executor and
 * post-execution thread are passed to the superclass. The stream emits the response from the
 * license update, not the reloaded user.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CnhCommand;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.Trigger;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class AddDriverLicenseUseCase extends UseCase<DefaultResponse, AddDriverLicenseUseCase.Params> {

    private final CloudUserRepository cloudUserRepository;
    private final UserPropertiesRepository userPropertiesRepository;

    public AddDriverLicenseUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            CloudUserRepository cloudUserRepository,
            UserPropertiesRepository userPropertiesRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.cloudUserRepository = cloudUserRepository;
        this.userPropertiesRepository = userPropertiesRepository;
    }

    @Override
    Observable<DefaultResponse> buildObservable(Params params) {
        // Order matters here. The trigger is sent only after the user reload has emitted, so a
        // failed update or a failed reload ends the stream with an error and no trigger is sent.
        return cloudUserRepository
                .updateDriverLicense(params.command)
                .flatMap(defaultResponse -> fetchUserAfterLicense(params, defaultResponse))
                .doOnNext(defaultResponse -> notifyDriverLicenseAdded(defaultResponse));
    }

    // Refreshes the user, then passes on the original license response
    private ObservableSource<DefaultResponse> fetchUserAfterLicense(Params params, DefaultResponse defaultResponse) throws Exception {
        return cloudUserRepository
                .getUserById(params.command.getUserID())
                .map(defaultUserResponse -> defaultResponse);
    }

    private void notifyDriverLicenseAdded(DefaultResponse defaultResponse) throws Exception {
        // Both extra arguments are passed as null. The response parameter is not read. Any
        // exception thrown here is delivered to the subscriber's onError by doOnNext.
        userPropertiesRepository.sendUserProperties(Trigger.DRIVER_LICENSE_ADDED, null, null);
    }

    public static final class Params {
        private final CnhCommand command;

        public Params(CnhCommand command) {
            this.command = command;
        }

    }

}
