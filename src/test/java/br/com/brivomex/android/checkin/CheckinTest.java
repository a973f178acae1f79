/*
 * Tests the check-in and check-out form reached from a booking's timeline: the signature, km
 * entry, cleanliness, damage description and terms that gate the final button, and the booking
 * status after sending. The form is started with start(), and its ActivityController is kept in
 * the form field. signForm uses that controller to pause and resume the form after the signature
 * screen closes, so open must run before signForm. Without it the field is null.
 */
package br.com.brivomex.android.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.activity.CheckinActivity;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.signature.SignatureActivity;
import br.com.brivomex.android.timeline.BookingTestCase;
import br.com.brivomex.android.timeline.TimelineActivity;

public class CheckinTest extends BookingTestCase {

    /** The form is resumed when the signature screen closes: the test keeps its controller to do so. */
    private ActivityController<CheckinActivity> form;

    private CheckinActivity open(Intent intent) {
        // Keeps the controller so signForm can drive the form's lifecycle later.
        form = start(CheckinActivity.class, intent);
        return form.get();
    }

    /** Signs on the form's signature screen and comes back to the form. */
    private void signForm(CheckinActivity checkin) {
        // Pressing this layout opens the signature screen.
        press(checkin.findViewById(R.id.linearlayout_car_item_list));
        SignatureActivity signature = follow(SignatureActivity.class);
        sign(signature.findViewById(R.id.et_signature));
        press(signature.findViewById(R.id.floating_button));
        // The form is resumed only once the signature screen is finishing, so the saved signature
        // is there when the form comes back.
        waitUntil("the signature saved", signature::isFinishing);
        // pause().resume() runs the form's lifecycle callbacks as when the user returns to it from
        // the signature screen.
        form.pause().resume();
    }

    @Test
    public void job41_checkInOutForm() {
        signIn("bruno@example.com");
        // a paid booking past the analysis, picked up today: the partner checks the car in
        String paid = bookingIn(BookingStatus.WAITING_FOR_WITHDRAWAL).getBookingId();
        // Only checks that check-in starts a CheckinActivity; that form is not filled.
        tap(openTimeline(paid, true, "Fazer check-in"), "Fazer check-in");
        nextStarted(CheckinActivity.class);

        String id = bookingIn(BookingStatus.STARTED).getBookingId();
        TimelineActivity timeline = openTimeline(id, true, "Fazer check-out");
        tap(timeline, "Fazer check-out");
        // The intent the timeline started is reused through open, so the test keeps the controller
        // signForm needs.
        CheckinActivity checkin = open(nextStarted());
        // The form shows the last reading, 61000 km; the check-out below enters 61350, a higher
        // value.
        assertTrue(screen(checkin), screen(checkin).contains("[61000]"));

        signForm(checkin);
        ((EditText) checkin.findViewById(R.id.edittext_current_km)).setText("61350");
        press(checkin.findViewById(R.id.cleliness_partially_clean));
        press(checkin.findViewById(R.id.checkbox_sign_term_acept_term));
        press(checkin.findViewById(R.id.button_final));
        waitUntil("the check-out sent", checkin::isFinishing);
        // A finished check-out returns RESULT_OK to the caller, and the booking moves from STARTED
        // to WAITING_FOR_RATING.
        assertEquals(Activity.RESULT_OK, shadowOf(checkin).getResultCode());
        assertEquals(BookingStatus.WAITING_FOR_RATING, statusOf(id));
    }

    /** Km is required, damage needs a description, and the terms must be accepted. */
    @Test
    public void checkinFormRules() {
        signIn("bruno@example.com");
        Booking booking = bookingIn(BookingStatus.STARTED);
        // Opens the form straight from an intent, without the timeline.
        CheckinActivity checkin = open(CheckinActivity.createIntent(app(), booking, true, true));
        signForm(checkin);
        press(checkin.findViewById(R.id.checkbox_sign_term_acept_term));

        // With km left empty, pressing the layout over the disabled button shows the
        // required-field error on the km input.
        press(checkin.findViewById(R.id.layout_disabled_button));
        assertEquals("Campo obrigatório", ((TextInputLayout) checkin.findViewById(R.id.textinputlayout_current_km)).getError());
        ((EditText) checkin.findViewById(R.id.edittext_current_km)).setText("61100");
        // Lets pending main-loop work run so the button state reflects the typed km.
        idle();
        assertTrue(checkin.findViewById(R.id.button_final).isEnabled());

        // Choosing damage disables the button again until a description is typed.
        press(checkin.findViewById(R.id.carDamageTrue));
        assertFalse(checkin.findViewById(R.id.button_final).isEnabled());
        EditText comments = checkin.findViewById(R.id.view_term_textview_user_details);
        assertTrue("the damage can be described", comments.isEnabled());
        comments.setText("Risco na porta traseira.");
        idle();
        assertTrue(checkin.findViewById(R.id.button_final).isEnabled());

        // A second press unchecks the terms, which disables the button even with km and
        // description filled.
        press(checkin.findViewById(R.id.checkbox_sign_term_acept_term));
        assertFalse(checkin.findViewById(R.id.button_final).isEnabled());
    }
}
