package br.com.brivomex.android.myCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.Button;
import android.widget.NumberPicker;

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

public class CarEditTest extends MyCarsTestCase {

    /** From the car list to the owner's ad and its edit button; returns the edit options. */
    private RecyclerView editCar(int position) {
        row(openMyCars(R.id.menu_my_cars_list), position).performClick();
        CarAdActivity ad = follow(CarAdActivity.class);
        waitUntil("the owner's edit button", () -> ad.findViewById(R.id.footerBtn) != null
                && ((Button) ad.findViewById(R.id.footerBtn)).getText().toString().equals(ad.getString(R.string.car_edit)));
        ad.findViewById(R.id.footerBtn).performClick();
        CarEditActivity edit = follow(CarEditActivity.class);
        RecyclerView options = edit.findViewById(R.id.carEditRecyclerView);
        waitUntil("the edit options", () -> options.getAdapter() != null);
        return options;
    }

    private static void pickKmLimit(RecyclerView options, int index) {
        row(options, CarEdit.KM_LIMIT.ordinal()).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.kmLimitPicker)).setValue(index);
        sheet.findViewById(R.id.checkBtn).performClick();
        waitUntil("the saved limit", () -> app().getString(R.string.car_edit_km_limit_success).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void job55_carEdit() {
        RecyclerView options = editCar(0);
        assertEquals(CarEdit.values().length, options.getAdapter().getItemCount());
        pickKmLimit(options, 10);
        assertEquals(Integer.valueOf(500), storedCar("car-onix").getMileageLimit());
    }

    /** Km limit 0 is sent as no limit; inactivating asks for a reason (active ones only) and a confirmation. */
    @Test
    public void kmLimitZeroIsNoLimitAndInactivationTakesAReason() {
        RecyclerView options = editCar(1);
        pickKmLimit(options, 0);
        assertNull(storedCar("car-corolla").getMileageLimit());

        row(options, CarEdit.STATUS.ordinal()).performClick();
        waitUntil("the reasons", () -> ShadowDialog.getLatestDialog().findViewById(R.id.reasonRecycler) != null);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.reasonRecycler);
        assertEquals(3, reasons.getAdapter().getItemCount());
        assertEquals("[Carro em manutenção]", texts(row(reasons, 1)));
        row(reasons, 1).performClick();
        RecyclerView subReasons = ShadowDialog.getLatestDialog().findViewById(R.id.reasonRecycler);
        assertEquals("[Mecânica]", texts(row(subReasons, 0)));
        assertEquals(CarStatus.ACTIVE, storedCar("car-corolla").getStatus());
        row(subReasons, 0).performClick();
        CarEditActivity edit = (CarEditActivity) options.getContext();
        waitUntil("the confirmation", () -> edit.getSupportFragmentManager().findFragmentByTag("CustomConfirmationDialog") != null);
        Dialog confirm = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("CustomConfirmationDialog")).getDialog();
        confirm.findViewById(R.id.confirmationButton).performClick();
        waitUntil("the inactivation", () -> edit.getString(R.string.car_inactivated).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CarStatus.INACTIVE, storedCar("car-corolla").getStatus());
    }
}
