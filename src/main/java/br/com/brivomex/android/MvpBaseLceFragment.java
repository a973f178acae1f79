/*
 * Base for Mosby MVP fragments that switch among a loading view, a content view and an error view
 * found by fixed ids. onViewCreated looks the three views up and requires the first two. The
 * MvpLceView methods the presenter calls decide which view LceAnimator shows, and onDestroyView
 * drops the references. Subclasses supply the content view type and the error message text.
 */
package br.com.brivomex.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.LceAnimator;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.Objects;

/**
 * A base fragment which implements {@link MvpLceView} and can be used so simplify your
 * own LCE fragment implementation.
 *
 */
public abstract class MvpBaseLceFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpFragment<V, P>
        implements MvpLceView<M> {
    /**
     * These hold views only between onViewCreated and onDestroyView.
     */
    protected View loadingView;
    protected CV contentView;
    protected View errorView;
    /**
     * Despite its name, this asks LceAnimator to show the content view, and showContent relies on
     * that.
     */
    private void showLoading(){
        LceAnimator.showContent(this.loadingView, this.contentView, this.errorView);
    }
    private void showError(){
        LceAnimator.showErrorView(this.loadingView, this.contentView, this.errorView);
    }
    /**
     * Shows the loading view; it is used for a first load, not for a refresh.
     */
    private void animateLoadingViewIn(){
        LceAnimator.showLoading(this.loadingView, this.contentView, this.errorView);
    }

    private View findErrorView(View v){
        return v.findViewById(R.id.errorView);
    }

    private View findLoadingView(View v){
        return v.findViewById(R.id.loadingView);
    }

    /**
     * Protected so subclasses can look the content view up differently. The cast is unchecked, so
     * a view of the wrong type fails only where it is used as CV.
     */
    protected CV findContentView(View v){
        return (CV) v.findViewById(R.id.contentView);
    }

    /**
     * Skipped when the fragment is not attached to an activity.
     */
    private void showToast(String errorMsg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For a pull-to-refresh nothing changes here, so the content already shown stays visible.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            this.animateLoadingViewIn();
        }
    }

    /**
     * A refresh error keeps the content and only shows a toast; any other error switches to the
     * error view.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String errorMsg = getErrorMessage(e, pullToRefresh);

        if(pullToRefresh){
            this.showToast(errorMsg);
        }else{
            this.showError();
        }
    }

    /**
     * Returns a user friendly error message that can be displayed if an exception has happened.
     * @param e The exception
     * @param pullToRefresh true, if the exception has happened during pull to refresh, otherwise
     *                      false
     * @return The message that can be displayed
     */
    protected abstract String getErrorMessage(Throwable e, boolean pullToRefresh);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.loadingView = null;
        this.contentView = null;
        this.errorView.setOnClickListener(null);
        this.errorView = null;
    }

    /**
     * The error view is looked up but not required. The loading and content views throw
     * NullPointerException with the given message if their id is missing from the layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingView = findLoadingView(view);
        this.contentView = findContentView(view);
        this.errorView = findErrorView(view);

        Objects.requireNonNull(this.loadingView,
                "Loading view is null! Have you specified a showLoading view in your layout xml file?" +
                        " You have to give your showLoading View the id R.id.loadingView");
        Objects.requireNonNull(this.contentView,
                "Content view is null! Have you specified a content view in your layout xml file?" +
                        " You have to give your content View the id R.id.contentView");

    }

    @Override
    public void showContent() {
        this.showLoading();
    }
}
