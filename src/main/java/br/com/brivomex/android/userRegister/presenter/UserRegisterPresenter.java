/*
 * Contract between the registration screen and its presenter: synchronous field checks that each
 * return a ValidationStatus, plus account creation and profile-image upload requests whose
 * outcomes reach the view through callbacks.
 */
package br.com.brivomex.android.userRegister.presenter;

import br.com.brivomex.android.model.CreateUserCommand;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterView;
import br.com.brivomex.android.validator.ValidationStatus;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.io.File;

public interface UserRegisterPresenter extends MvpPresenter<UserRegisterView> {
    ValidationStatus validatePassword(String password);

    /**
     * Returns nothing; in the shown implementation the outcome arrives later through calls on the
     * attached view.
     */
    void createUser(CreateUserCommand command, boolean goHome, boolean confirmFlag);

    ValidationStatus validateTelephone(String telephone);

    ValidationStatus validateCpf(String cpf);

    ValidationStatus validateName(String name);

    ValidationStatus validateBirthDate(String birthDate);

    User getUser();

    ValidationStatus validateEmail(String email);

    void setProfileImage(File file);
}
