/*
 * Checks that removing an unavailable period needs a confirmation and a successful answer. The
 * test opens the availability list of the first complete car and cancels the first request. It
 * then confirms that the backend still holds one own period. Next it removes that period through
 * the repository, so the removal confirmed in the app fails, and it expects the error alert with
 * the row kept.
 */
package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest;
import br.com.brivomex.android.unavailability.UnavailabilityActivity;

public class PeriodRemovalTest extends MyCarsTestCase {

    /** Removing asks first; cancelling sends nothing, and an answer other than 200 keeps the period. */
    @Test
    public void removalNeedsConfirmationAndAnOk() {
        UnavailabilityActivity list = availability(0);
        askToRemove(list).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, stored("car-onix").size());
        AlertDialog confirm = askToRemove(list);
        String id = stored("car-onix").get(0).getPeriodId();
        // Removing the period first makes the app's own removal, confirmed next, fail.
        app().getComponent().getOnlineBookingRepository()
                .removeUnavailablePeriods(new RemoveUnavailablePeriodsRequest(List.of(id)), "car-onix").blockingFirst();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The error alert replaces the confirm dialog, so the wait compares the latest alert by
        // identity.
        waitUntil("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals(list.getString(R.string.communication_error2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(row(periods(list), 1).findViewById(R.id.periodActionImg) != null);
    }
}
