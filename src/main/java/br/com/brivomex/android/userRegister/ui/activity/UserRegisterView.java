/*
 * Callbacks the registration presenter invokes on the screen: progress and error reporting, the
 * three outcomes of account creation by user status, and profile-image upload success or failure.
 */
package br.com.brivomex.android.userRegister.ui.activity;

import br.com.brivomex.android.model.ProfileImageResponse;
import br.com.brivomex.android.model.User;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface UserRegisterView extends MvpView {
    void showErrorMessage(final String message);

    void showProfileImageError();

    void navigateToHome();

    void showProfileImage(ProfileImageResponse profileImageResponse);

    void setFormError(String s);

    void showUnconfirmedUser(final User user);

    void hideProgress();

    void showUser(User user);

    void showServerError();
}
