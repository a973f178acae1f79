/*
 * Callbacks the presenter uses to drive the reset screen's loading indicator, messages and errors.
 */
package br.com.brivomex.android.intro_login.reset_password;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ResetPasswordView extends MvpView {

    void showMessageRes(int messageRes);

    void showLoading();

    void hideLoading();

    void showError(String messageRes);
}
