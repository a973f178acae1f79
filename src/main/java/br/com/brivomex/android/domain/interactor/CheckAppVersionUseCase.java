/*
 * Asks the app repository for update information about a given app version and returns that
 * observable as it is.
 */
package br.com.brivomex.android.domain.interactor;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.AppVersion;
import br.com.brivomex.android.model.UpdateInfo;
import br.com.brivomex.android.repository.AppRepository;

import io.reactivex.Observable;

public class CheckAppVersionUseCase extends UseCase<UpdateInfo, CheckAppVersionUseCase.Params> {

    private final AppRepository appRepository;

    public CheckAppVersionUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            AppRepository appRepository
    ) {
        super(threadExecutor, postExecutionThread);
        this.appRepository = appRepository;
    }

    @Override
    Observable<UpdateInfo> buildObservable(Params params) {
        // Whatever observeUpdateInfo emits passes straight through, with no filtering, mapping or
        // error handling.
        return appRepository.observeUpdateInfo(params.appVersion);
    }

    public static final class Params {

        private final AppVersion appVersion;

        /**
         * The app version is stored as given, so a null value goes on to the repository unchecked.
         */
        public Params(AppVersion appVersion) {
            this.appVersion = appVersion;
        }
    }
}
