/*
 * Tests the car edit screen reached from the owner's car list, through the car ad and its edit
 * button. Helpers open this screen for a car by its row in the list and pick a km limit through
 * the picker sheet. The tests then check the stored car: the mileage limit for a picker index, a
 * price kept below the suggestion by the price sheet, and inactivation that waits for a reason, a
 * sub-reason and a confirmation.
 */
package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carEdit.CarEditActivity;
import br.com.brivomex.android.model.CarEdit;
import br.com.brivomex.android.model.CarStatus;
import br.com.brivomex.android.model.SelectedCarPrice;

public class CarEditTest extends MyCarsTestCase {

    /** From the car list to the owner's ad and its edit button; returns the edit options. */
    private RecyclerView editCar(int position) {
        row(openMyCars(R.id.menu_my_cars_list), position).performClick();
        CarAdActivity ad = follow(CarAdActivity.class);
        // The wait checks the button's label as well, so a footer showing any other text does not
        // count as the edit button.
        waitUntil("the owner's edit button", () -> ad.findViewById(R.id.footerBtn) != null
                && ((Button) ad.findViewById(R.id.footerBtn)).getText().toString().equals(ad.getString(R.string.car_edit)));
        ad.findViewById(R.id.footerBtn).performClick();
        CarEditActivity edit = follow(CarEditActivity.class);
        RecyclerView options = edit.findViewById(R.id.carEditRecyclerView);
        // The options arrive later, so the test waits for an adapter before returning.
        waitUntil("the edit options", () -> options.getAdapter() != null);
        return options;
    }

    private static void pickKmLimit(RecyclerView options, int index) {
        // Rows follow the CarEdit enum order, so an option's ordinal is its row.
        row(options, CarEdit.KM_LIMIT.ordinal()).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.kmLimitPicker)).setValue(index);
        sheet.findViewById(R.id.checkBtn).performClick();
        // Waits for the success toast, so the limit is stored before anything reads it.
        waitUntil("the saved limit", () -> app().getString(R.string.car_edit_km_limit_success).equals(ShadowToast.getTextOfLatestToast()));
        // Toasts are reset, so a later wait can't match this same toast again.
        ShadowToast.reset();
    }

    @Test
    public void job55_carEdit() {
        RecyclerView options = editCar(0);
        // The edit screen has one row for each CarEdit value.
        assertEquals(CarEdit.values().length, options.getAdapter().getItemCount());
        pickKmLimit(options, 10);
        // Picker index 10 is stored as a limit of 500.
        assertEquals(Integer.valueOf(500), storedCar("car-onix").getMileageLimit());
    }

    /** Priced below the suggestion (R$ 98 for the Onix), the sheet's thumb starts at the car's own price. */
    @Test
    public void priceSheetStartsAtThePriceBelowTheSuggestion() {
        signIn("bruno@example.com");
        SelectedCarPrice lower = new SelectedCarPrice();
        lower.setPrice(70);
        // blockingFirst makes the price update finish before the edit screen opens.
        app().getComponent().getCarRepository().updateCarPrice(lower, "car-onix", "user-bruno").blockingFirst();
        RecyclerView options = editCar(0);
        row(options, CarEdit.PRICE.ordinal()).performClick();
        waitUntil("the price sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.priceSeekbar) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the thumb one step right and back
        SeekBar bar = sheet.findViewById(R.id.priceSeekbar);
        // One step right, then one step left, brings the thumb back to where it started.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // The value still reads R$ 70, so the start matches the car's own price rather than the
        // suggested 98.
        assertEquals("R$ 70", ((TextView) sheet.findViewById(R.id.seekValueTxt)).getText().toString());
        sheet.findViewById(R.id.saveBtn).performClick();
        waitUntil("the saved price", () -> app().getString(R.string.update_price_success).equals(ShadowToast.getTextOfLatestToast()));
        // A delta of 0 requires the stored price to be exactly 70.
        assertEquals(70, storedCar("car-onix").getPrice(), 0);
    }

    /** Km limit 0 is sent as no limit; inactivating asks for a reason (active ones only) and a confirmation. */
    @Test
    public void kmLimitZeroIsNoLimitAndInactivationTakesAReason() {
        RecyclerView options = editCar(1);
        pickKmLimit(options, 0);
        // Index 0 is stored as no limit, a null mileage limit.
        assertNull(storedCar("car-corolla").getMileageLimit());

        row(options, CarEdit.STATUS.ordinal()).performClick();
        waitUntil("the reasons", () -> ShadowDialog.getLatestDialog().findViewById(R.id.reasonRecycler) != null);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.reasonRecycler);
        // The first sheet lists three reasons, and row 1 is the maintenance reason.
        assertEquals(3, reasons.getAdapter().getItemCount());
        assertEquals("[Carro em manutenção]", texts(row(reasons, 1)));
        row(reasons, 1).performClick();
        // After a reason is picked, the same view id lists its sub-reasons, so the list is fetched
        // again from the newest dialog.
        RecyclerView subReasons = ShadowDialog.getLatestDialog().findViewById(R.id.reasonRecycler);
        assertEquals("[Mecânica]", texts(row(subReasons, 0)));
        // The status is still active, since nothing is saved before the confirmation.
        assertEquals(CarStatus.ACTIVE, storedCar("car-corolla").getStatus());
        row(subReasons, 0).performClick();
        // The options list was inflated in the edit screen, so its context is that activity.
        CarEditActivity edit = (CarEditActivity) options.getContext();
        // The confirmation is a dialog fragment found by its tag; its dialog holds the confirm
        // button.
        waitUntil("the confirmation", () -> edit.getSupportFragmentManager().findFragmentByTag("CustomConfirmationDialog") != null);
        Dialog confirm = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("CustomConfirmationDialog")).getDialog();
        confirm.findViewById(R.id.confirmationButton).performClick();
        waitUntil("the inactivation", () -> edit.getString(R.string.car_inactivated).equals(ShadowToast.getTextOfLatestToast()));
        // Only after the confirmation does the stored status become inactive.
        assertEquals(CarStatus.INACTIVE, storedCar("car-corolla").getStatus());
    }
}
