/*
 * Exercises the sign-up form end to end. A test reaches the form through the show room, attaches a
 * photo by answering the chooser it opens, fills the fields and saves. It then checks the screens
 * started, the confirmation mails the backend recorded and the stored user id. One test walks the
 * error messages for empty and malformed input and shows that nothing is sent while the terms box
 * is unchecked. Another starts from a Facebook profile and signs up as a partner.
 */
package br.com.brivomex.android.userRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.email_confirmation.EmailConfirmationActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.UserFB;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.android.userRegister.ui.activity.UserRegisterActivity;
import br.com.brivomex.backend.UserRoutes;

public class UserRegisterTest extends AppTestCase {

    /**
     * Sets the text straight on the view; the cast needs the id to belong to a TextView or a
     * subclass such as EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The sign-up screen as the show room's client choice opens it. */
    private UserRegisterActivity openSignUp() {
        launchApp();
        ShowRoomActivity showRoom = follow(ShowRoomActivity.class);
        // The client choice is called directly on the activity rather than through a click on a
        // view.
        showRoom.onClientClick();
        return follow(UserRegisterActivity.class);
    }

    /** Picks a photo in the chooser the screen opens. */
    private static void pickPhoto(UserRegisterActivity a) throws Exception {
        // The permissions are granted before the click, so the photo picker's chooser can be
        // started.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.image_view_select_photo_register));
        // The chooser intent is the one the click started; its result is handed back to the screen
        // below.
        Intent chooser = nextStarted();
        File photo = new File(app().getCacheDir(), "me.png");
        // Writes a real 300 by 200 PNG into the cache, so the returned URI points at a file that
        // can be read and decoded.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload counts as done once the photo's progress view is gone, and later saves rely
        // on the photo being set.
        waitUntil("the photo upload", () -> a.findViewById(R.id.profile_image_progress).getVisibility() == View.GONE);
    }

    private static void fill(Activity a, String name, String email, String phone, String birth, String cpf, String password, String confirm) {
        type(a, R.id.name_edit_text, name);
        type(a, R.id.email_edit_text, email);
        type(a, R.id.telephone_edit_text, phone);
        type(a, R.id.birth_date_edit_text, birth);
        type(a, R.id.cpf_edit_text, cpf);
        type(a, R.id.password_edit_text, password);
        type(a, R.id.confirm_password_edit_text, confirm);
    }

    @Test
    public void job16_userRegistration() throws Exception {
        UserRegisterActivity a = openSignUp();
        pickPhoto(a);
        fill(a, "Maria Alves", "maria@example.com", "11987654321", "15031990", "39053344705", "segredo1", "segredo1");
        ((CheckBox) a.findViewById(R.id.cb_termos)).setChecked(true);
        click(a.findViewById(R.id.tv_login));
        EmailConfirmationActivity confirmation = follow(EmailConfirmationActivity.class);
        // The backend records mails by address; the first one sent must hold the e-mail
        // confirmation path.
        assertTrue(UserRoutes.mails("maria@example.com").get(0).contains("/email/confirm/"));
        assertEquals("maria@example.com", ((TextView) confirmation.findViewById(R.id.email_confirmation_textview_email)).getText().toString());
        // still in the sign-up: back goes on to the app, signed in
        confirmation.onBackPressed();
        follow(MenuActivity.class);
        // A non-empty stored user id shows that the account ended up signed in.
        assertFalse(TextUtils.isEmpty(prefs().getUserId()));
    }

    @Test
    public void signUpFieldChecksAndTerms() throws Exception {
        UserRegisterActivity a = openSignUp();
        View save = a.findViewById(R.id.tv_login);
        click(save);
        // Saving an untouched form flags the missing photo first, and then the layout of each
        // required field.
        assertEquals(a.getString(R.string.mandatory_photo), ((TextView) a.findViewById(R.id.profile_error)).getText().toString());
        // The confirm-password layout is not in this loop, so the test does not rely on its
        // message when both passwords are empty.
        for (int layout : new int[]{R.id.textInputLayout_name, R.id.textInputLayout_email, R.id.textInputLayout_telephone,
                R.id.textInputLayout_birth_date, R.id.textInputLayout_cpf, R.id.textInputLayout_password}) {
            assertEquals(a.getString(R.string.mandatory_field), error(a, layout));
        }
        int red = a.getColor(android.R.color.holo_red_dark);
        // While the terms box is unchecked, the start of the terms text must be drawn in
        // holo_red_dark.
        assertEquals(red, ((TextView) a.findViewById(R.id.txt_terms_beginning)).getCurrentTextColor());

        pickPhoto(a);
        // Each value breaks one rule: the e-mail domain has no dot, the phone has 7 digits against
        // 11, 31021990 is the 31st of February, the CPF ends in 28 where the weighted sums give 2
        // and 9, the password is one character short of 6, and the confirmation differs.
        fill(a, "Joana Lima", "joana@example", "1198765", "31021990", "98765432028", "12345", "123456");
        click(save);
        assertEquals(a.getString(R.string.invalid_format), error(a, R.id.textInputLayout_email));
        // The size messages are formatted with the expected length: 11 for the phone and 6 for the
        // password.
        assertEquals(a.getString(R.string.invalid_size, 11), error(a, R.id.textInputLayout_telephone));
        assertEquals(a.getString(R.string.invalid_format), error(a, R.id.textInputLayout_birth_date));
        assertEquals(a.getString(R.string.invalid_format), error(a, R.id.textInputLayout_cpf));
        assertEquals(a.getString(R.string.invalid_size, 6), error(a, R.id.textInputLayout_password));
        assertEquals(a.getString(R.string.register_confirm_password_invalid_error), error(a, R.id.textInputLayout_confirm_password));

        // every field right but the terms unchecked: nothing is sent
        fill(a, "Joana Lima", "joana@example.com", "11987654321", "15031990", "98765432029", "segredo1", "segredo1");
        // Only the CPF (now ending in 29) and the other fields are corrected, so the unchecked
        // terms box is all that is left to stop the save.
        click(save);
        // No activity started and no mail recorded together show that the save sent nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(UserRoutes.mails("joana@example.com").isEmpty());
    }

    /**
     * From the Facebook profile the app got for an account it doesn't know (what the Graph answer is handed to):
     * the partner's sign-up comes pre-filled, and with the Facebook e-mail kept the account starts active.
     */
    @Test
    public void facebookPartnerSignUpIsPrefilledAndActive() throws Exception {
        UserFB facebook = new UserFB();
        facebook.setId("fb-3003");
        facebook.setName("Paula Reis");
        facebook.setEmail("paula@example.com");
        openLogin().navigateToShowRoomWithFb(facebook);
        // Choosing partner instead of client is what sends the saved account on to car
        // registration.
        follow(ShowRoomActivity.class).onPartnerClick();
        UserRegisterActivity a = follow(UserRegisterActivity.class);
        assertEquals("Paula Reis", ((TextView) a.findViewById(R.id.name_edit_text)).getText().toString());
        assertEquals("paula@example.com", ((TextView) a.findViewById(R.id.email_edit_text)).getText().toString());
        pickPhoto(a);
        // The same name and e-mail are kept, because keeping the Facebook e-mail is what lets the
        // account start active.
        fill(a, "Paula Reis", "paula@example.com", "11912345678", "02021992", "12345678062", "segredo1", "segredo1");
        ((CheckBox) a.findViewById(R.id.cb_termos)).setChecked(true);
        click(a.findViewById(R.id.tv_login));
        nextStarted(CarRegisterActivity.class);
        // No confirmation mail is recorded for the address, which matches an account that needs no
        // e-mail check.
        assertTrue(UserRoutes.mails("paula@example.com").isEmpty());
    }
}
