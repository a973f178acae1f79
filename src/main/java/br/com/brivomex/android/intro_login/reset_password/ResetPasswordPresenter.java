/*
 * Presenter contract for the reset screen: start a password reset for one login string.
 */
package br.com.brivomex.android.intro_login.reset_password;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ResetPasswordPresenter extends MvpPresenter<ResetPasswordView> {

    void sendResetPassword(String emailOrCpf);
}
