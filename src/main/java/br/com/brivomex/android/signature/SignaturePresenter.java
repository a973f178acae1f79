/*
 * Turns each save request from the view into a stream of view states. Loading comes first, then
 * success or error once the bitmap has been written as a PNG into the application's files
 * directory. The write runs on a scheduler built from the injected thread executor, and states
 * arrive on the post-execution thread's scheduler. A newer request replaces an unfinished one,
 * because switchMap drops the previous inner stream.
 */
package br.com.brivomex.android.signature;

import android.app.Application;
import android.graphics.Bitmap;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class SignaturePresenter extends MviBasePresenter<SignatureView, SignatureViewState> {
    private final Application application;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    public SignaturePresenter(Application application, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        this.application = application;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    protected void bindIntents() {
        Observable<SignatureViewState> intentObservable = intent(
                SignatureView::saveSignatureIntents)
                .switchMap(saveIntent -> saveSignature(saveIntent))
                .observeOn(postExecutionThread.getScheduler());

        subscribeViewState(intentObservable, SignatureView::renderState);
    }

    private ObservableSource saveSignature(SignatureFragment.SaveSignatureIntent intent) throws Exception {
        // Order matters here. startWith puts LoadingState ahead of the result. onErrorReturn sits
        // last, so anything thrown by the callable, such as a rethrown Error, also ends as
        // ErrorState instead of terminating the view-state stream.
        return Observable
                .fromCallable(() -> writeSignatureFile(intent))
                .subscribeOn(Schedulers.from(threadExecutor))
                .map(hasError -> hasError ? new SignatureViewState.ErrorState() : new SignatureViewState.SuccessState())
                .cast(SignatureViewState.class)
                .startWith(new SignatureViewState.LoadingState())
                .onErrorReturn(error -> new SignatureViewState.ErrorState());
    }

    // Returns true when the signature file could not be written or closed.
    private Boolean writeSignatureFile(SignatureFragment.SaveSignatureIntent intent) throws Exception {
        // Stays true unless the stream closes cleanly after compress, so a failure anywhere,
        // including while opening the file, yields true.
        boolean hasError = true;
        FileOutputStream fos = null;
        try {
            File file = new File(application.getFilesDir(), intent.getFileName());
            fos = new FileOutputStream(file);
            intent.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            return hasError;
        } catch (Throwable t) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            throw t;
        }
        try {
            fos.close();
            hasError = false;
        } catch (Exception ignored) {
        }
        return hasError;
    }
}
