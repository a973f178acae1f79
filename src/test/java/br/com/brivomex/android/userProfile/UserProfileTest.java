/*
 * Checks the public profile screen: a partner's bio and review, how many verification items a
 * customer's profile lists, and the error path for an unknown user id. Each test signs in,
 * launches the screen with a user id and a role, and waits on the shown text before it asserts.
 */
package br.com.brivomex.android.userProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;

public class UserProfileTest extends AppTestCase {

    @Test
    public void job65_publicUserProfile() {
        signIn("ana@example.com");
        UserProfileActivity profile = launch(UserProfileActivity.class, UserProfileActivity.newIntent(app(), "user-bruno", "PARTNER"));
        waitUntil("the profile", () -> screen(profile).contains("[Bruno]"));
        String shown = screen(profile);
        assertTrue(shown, shown.contains("[Alugo meus carros com cuidado e pontualidade.]"));
        assertTrue(shown, shown.contains("[1 avaliação]"));
        // The reviewer's name must be a whole bracketed piece followed by another piece, so a name
        // that only appears inside longer text does not pass.
        assertTrue(shown, shown.contains("[Ana][") && shown.contains("[Carro impecável e dono pontual.]"));
    }

    @Test
    public void paymentIsVerifiedOnlyForCustomersWithFinishedBookings() {
        signIn("bruno@example.com");
        // the verifications list: CNH, account and, once the customer has finished a booking, payment
        UserProfileActivity carla = launch(UserProfileActivity.class, UserProfileActivity.newIntent(app(), "user-carla", "CUSTOMER"));
        waitUntil("Carla's profile", () -> screen(carla).contains("[CNH verificada]"));
        // user-carla lists two items (CNH and account) because no booking of hers has finished,
        // while user-ana gets a third one for payment; this depends on the seeded bookings.
        assertEquals(2, ((RecyclerView) carla.findViewById(R.id.verifyRecycler)).getAdapter().getItemCount());
        UserProfileActivity ana = launch(UserProfileActivity.class, UserProfileActivity.newIntent(app(), "user-ana", "CUSTOMER"));
        waitUntil("Ana's profile", () -> screen(ana).contains("[CNH verificada]"));
        assertEquals(3, ((RecyclerView) ana.findViewById(R.id.verifyRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void unknownUserShowsTheErrorDialogAndLeaves() {
        signIn("ana@example.com");
        UserProfileActivity profile = launch(UserProfileActivity.class, UserProfileActivity.newIntent(app(), "user-nobody", "CUSTOMER"));
        // Robolectric's latest alert dialog stays null until the screen shows one, so the wait
        // ends as soon as the error appears.
        waitUntil("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Não foi possível carregar o perfil.", shadowOf(dialog).getMessage().toString());
        // Only the positive button is pressed; after that the screen must finish by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen left", profile::isFinishing);
    }
}
