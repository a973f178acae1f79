package br.com.brivomex.android.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.dialog.CustomAcceptRefuseBookingDialog;
import br.com.brivomex.android.customViews.dialog.CustomBookingRejectDialog;
import br.com.brivomex.android.customViews.dialog.CustomPendingUserBookingDialog;
import br.com.brivomex.android.customViews.dialog.DialogLeadFeedback;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.Booking;

/** The shared dialogs that act: what each answers to its screen, or which menu target it opens. */
public class ActionDialogsTest extends AppTestCase {

    private AppCompatActivity host;

    private Dialog show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), null);
        waitUntil("the dialog", () -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog.getDialog();
    }

    private static int menuTarget() {
        return nextStarted(MenuActivity.class).getIntExtra("TARGET", 0);
    }

    @Test
    public void job73_actionDialogs() {
        signIn("bruno@example.com");
        host = launch(AppCompatActivity.class, new Intent());
        Booking booking = app().getComponent().getOnlineBookingRepository().getBookings("user-bruno")
                .blockingFirst().getBookings().get(0);

        // Accept or refuse: the button answers the dialog's choice, cancel answers nothing (accepting, the
        // insurance check and the bank dialog are run by the accept request and chat tests).
        List<Boolean> answers = new ArrayList<>();
        CustomAcceptRefuseBookingDialog accept = CustomAcceptRefuseBookingDialog.Companion.newInstance(true, booking);
        accept.getOnButtonClickObservable().subscribe(answers::add);
        Dialog shown = show(accept);
        assertTrue(texts(shown.getWindow().getDecorView()).contains("[" + booking.getCarModel() + "]"));
        shown.findViewById(R.id.cancelBtn).performClick();
        CustomAcceptRefuseBookingDialog refuse = CustomAcceptRefuseBookingDialog.Companion.newInstance(false, booking);
        refuse.getOnButtonClickObservable().subscribe(answers::add);
        show(refuse).findViewById(R.id.acceptRefuseBtn).performClick();
        assertEquals(List.of(false), answers);

        // After a refusal: the partner's requests, or for an unavailable car, his cars (cancel: requests).
        Dialog rejected = show(CustomBookingRejectDialog.newInstance(false));
        assertTrue(texts(rejected.getWindow().getDecorView()).contains("[O pedido foi recusado.][Ver pedidos]"));
        rejected.findViewById(R.id.actionButton).performClick();
        assertEquals(2, menuTarget());
        Dialog unavailable = show(CustomBookingRejectDialog.newInstance(true));
        unavailable.findViewById(R.id.cancelButton).performClick();
        assertEquals(2, menuTarget());
        unavailable.findViewById(R.id.actionButton).performClick();
        assertEquals(9, menuTarget());

        // A customer still under review goes to the map; so does closing the lead feedback.
        show(CustomPendingUserBookingDialog.Companion.newInstance()).findViewById(R.id.openMenuBtn).performClick();
        assertEquals(3, menuTarget());
        Dialog feedback = show(DialogLeadFeedback.Builder.setMessage("Seu carro não é elegível.")
                .setEligibilityCriteriaUrl("https://www.example.com/criterios").build());
        feedback.findViewById(R.id.feedbackButton).performClick();
        assertEquals(3, menuTarget());
        assertFalse(feedback.isShowing());
    }
}
