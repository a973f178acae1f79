/*
 * Declares the one injection entry point for ResetPasswordFragment, which
 * DaggerResetPasswordComponent implements.
 */
package br.com.brivomex.android.intro_login.reset_password;

public interface ResetPasswordComponent {

    void inject(ResetPasswordFragment resetPasswordFragment);

}
