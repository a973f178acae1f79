/*
 * Builds a SignaturePresenter from the application and the two executors it receives, returning a
 * new presenter on every call.
 */
package br.com.brivomex.android.signature;

import android.app.Application;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

class SignatureModule {

    SignaturePresenter providesSignaturePresenter(Application application, ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new SignaturePresenter(application, threadExecutor, postExecutionThread);
    }
}
