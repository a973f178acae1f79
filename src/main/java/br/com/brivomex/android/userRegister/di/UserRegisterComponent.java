/*
 * Declares the single injection entry point for the user register activity.
 */
package br.com.brivomex.android.userRegister.di;

import br.com.brivomex.android.userRegister.ui.activity.UserRegisterActivity;

public interface UserRegisterComponent {
    void inject(UserRegisterActivity activity);
}
