/*
 * Follows the monthly plan opt-in from end to end. The menu opened at target 9 shows the plan
 * card, its button opens the plan screen, and confirming shows a success dialog. The test then
 * reads the opt-in record from the realtime database under the user's id and checks its fields.
 * Pressing the dialog's positive button finishes the plan screen.
 */
package br.com.brivomex.android.monthlyPlan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.menu.MenuActivity;

public class MonthlyPlanTest extends AppTestCase {

    @Test
    public void job70_monthlyPlanOptIn() {
        signIn("bruno@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 9));
        waitUntil("the monthly plan card", () -> menu.findViewById(R.id.monthlyCardView).getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.monthlyPlanButton).performClick();
        MonthlyPlanActivity plan = follow(MonthlyPlanActivity.class);
        plan.findViewById(R.id.confirmButton).performClick();
        waitUntil("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Seu plano mensal foi ativado.", shadowOf(dialog).getMessage().toString());

        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals; the listener fills it and the wait polls it.
        Map<?, ?>[] stored = new Map<?, ?>[1];
        FirebaseDatabase.getInstance().getReference("mobile_db").child("interessados-mensal").child("user-bruno")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        stored[0] = snapshot.getValue(Map.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        waitUntil("the stored opt-in", () -> stored[0] != null);
        assertEquals("user-bruno", stored[0].get("userId"));
        assertEquals("bruno@example.com", stored[0].get("email"));
        assertEquals("11911144477", stored[0].get("phone"));

        // The dialog's positive button is what finishes the plan screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen left", plan::isFinishing);
    }
}
