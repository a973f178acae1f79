/*
 * Robolectric tests that walk a partner through car registration and a user through the bank
 * account form, checking what is stored and which field errors and dialogs appear. The step
 * helpers each fill one step, and most of them wait for the next step's toolbar title, so they
 * must run in order on one activity. toPictures chains the plate, basic, features and price steps.
 * View helpers find texts in the view tree and in showing dialogs, and each registration test uses
 * its own plate.
 */
package br.com.brivomex.android.carRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.carRegister.success.CarRegisterSuccessActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.BankAccount;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarFeature;
import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepositoryImpl;
import br.com.brivomex.android.unavailability.UnavailabilityActivity;
import fr.ganfra.materialspinner.MaterialSpinner;

/** Jobs 45-53: the car registration steps, from the lead to the bank account, and their checks. */
public class CarRegisterTest extends AppTestCase {
    /**
     * The four spinners on the basic step; basic sets each one to row 1, and rules47 expects each
     * one to report a required field.
     */
    private static final int[] SPINNERS = {R.id.spinner_transmission, R.id.spinner_fuel_type, R.id.spinner_class, R.id.spinner_color};

    @Test
    public void job45_hostResumesAtFirstMissingStepAndLeaves() {
        signIn("bruno@example.com");
        Car hb20 = storedCar("car-hb20");
        // With the stored car-hb20 and false, the activity opens at the details step.
        CarRegisterActivity a = launch(CarRegisterActivity.class, CarRegisterActivity.newIntent(app(), hb20, false));
        assertEquals(a.getString(R.string.details), title(a));
        a.onBackPressed();
        tapInDialog("Sair");
        assertEquals(3, nextStarted(MenuActivity.class).getIntExtra("TARGET", 0));

        // Opened through newIntentWithStart, the same car starts at the car data step. Leaving now
        // warns that the car is already saved, and the exit finishes the activity.
        CarRegisterActivity again = launch(CarRegisterActivity.class, CarRegisterActivity.newIntentWithStart(app(), hb20, false, false, true));
        assertEquals(a.getString(R.string.car_data), title(again));
        again.onBackPressed();
        assertTrue(dialogs().contains("Seu carro já foi salvo"));
        tapInDialog("Sair");
        assertTrue(again.isFinishing());
    }

    @Test
    public void job46_carLead() {
        CarRegisterActivity a = register();
        lead(a, "ABC1D23", 0);
        waitUntil("the basic step", () -> title(a).equals(a.getString(R.string.car_data)));
        // The saved car is read back by the ID the activity now holds.
        Car saved = storedCar(a.getCar().getCarID());
        assertEquals("ABC1D23", saved.getCarPlate());
        assertEquals(2021, saved.getModelYear());
        // Insurer row 1, which lead picks, is stored as this company name.
        assertEquals("Seguradora Horizonte", saved.getInsuranceCompany().getCompany());
    }

    @Test
    public void job47_basicCarData() {
        CarRegisterActivity a = register();
        lead(a, "ABC1D24", 0);
        basic(a);
        Car saved = storedCar(a.getCar().getCarID());
        assertEquals("Toyota", saved.getCarBrand());
        assertEquals("Corolla 2.0", saved.getCarModel());
        // Mileage is stored as the typed string, not as a number.
        assertEquals("45000", saved.getOdometer());
        assertNotNull(saved.getFipeCode());
    }

    @Test
    public void job48_features() {
        CarRegisterActivity a = register();
        lead(a, "ABC1D25", 0);
        basic(a);
        features(a);
        Car saved = storedCar(a.getCar().getCarID());
        // names prints the list form, so exactly one feature of each kind, from the two clicks in
        // features, must be stored.
        assertEquals("[Ar-condicionado]", names(saved.getCarFeatures()));
        assertEquals("[Aceita pets]", names(saved.getCarSpecialFeatures()));
    }

    @Test
    public void job49_price() {
        CarRegisterActivity a = register();
        lead(a, "ABC1D26", 0);
        basic(a);
        features(a);
        waitUntil("the suggestion", () -> screen(a).contains("Valor sugerido: R$ "));
        // The screen is captured before moving on, because the suggestion must be checked against
        // the price stored once the step is saved.
        String shown = screen(a);
        tap(a, R.id.nextBtn);
        waitUntil("the pictures step", () -> title(a).equals(a.getString(R.string.description_and_pictures)));
        Car saved = storedCar(a.getCar().getCarID());
        assertTrue(saved.getPrice() > 0);
        // The shown suggestion must equal the stored price rounded; a price of 219.6, for example,
        // would show as R$ 220.
        assertTrue(shown, shown.contains("[Valor sugerido: R$ " + Math.round(saved.getPrice()) + "]"));
        assertTrue(shown, shown.contains("[6 dias]"));
    }

    @Test
    public void job50_picturesAndDescription() {
        CarRegisterActivity a = register();
        toPictures(a, "ABC1D27");
        pictures(a, "Corolla revisado, pronto para viajar.");
        Car saved = storedCar(a.getCar().getCarID());
        assertEquals("Corolla revisado, pronto para viajar.", saved.getDescription());
        // The 600x400 entry of the main photo must point at the loopback host.
        assertTrue(saved.getCarPhotos().getMainPhotos().getPhotos().get("600x400").startsWith("http://127.0.0.1"));
    }

    @Test
    public void job51_location() {
        CarRegisterActivity a = register();
        toPictures(a, "ABC1D28");
        pictures(a, "Corolla revisado.");
        cepAndNumber(a, "01310100", "Avenida Paulista");
        tap(a, R.id.register_car_location_btn_save);
        follow(CarRegisterSuccessActivity.class);
        Car saved = storedCar(a.getCar().getCarID());
        // Saving the address ends registration: the car is ACTIVE, and its district and position
        // come from the looked-up address.
        assertEquals("ACTIVE", saved.getStatus().name());
        assertEquals("Bela Vista", saved.getCarLocation().getDistrict());
        assertEquals(List.of(-23.5614, -46.6559), saved.getCarLocation().getPosition());
    }

    @Test
    public void job52_registrationSuccess() {
        signIn("bruno@example.com");
        CarRegisterSuccessActivity s = launch(CarRegisterSuccessActivity.class,
                CarRegisterSuccessActivity.Companion.createIntent(app(), storedCar("car-onix")));
        assertTrue(screen(s).contains("Carro cadastrado com sucesso!"));
        s.findViewById(R.id.actionButton).performClick();
        // The action button passes the car on to the unavailability screen in the CAR extra.
        assertEquals("car-onix", ((Car) nextStarted(UnavailabilityActivity.class).getSerializableExtra("CAR")).getCarID());
        s.findViewById(R.id.backButton).performClick();
        // The back button starts an intent with TARGET 1, whichever activity it names.
        assertEquals(1, nextStarted().getIntExtra("TARGET", 0));
    }

    /** Bank from the list, agency and account required; the account's last character is its digit. */
    @Test
    public void job53_bankAccountRegistration() {
        signIn("ana@example.com");
        MenuActivity m = launch(MenuActivity.class, MenuActivity.createIntent(app(), 4));
        MaterialSpinner bank = m.findViewById(R.id.spinnerBank);
        waitUntil("the banks", () -> bank.getAdapter() != null);
        // Saving the empty form marks both the bank spinner and the account field as required.
        tap(m, R.id.saveBankAccBtn);
        assertEquals("Campo obrigatório", String.valueOf(bank.getError()));
        assertEquals("Campo obrigatório", error(m, R.id.userAccount));

        bank.setSelection(2);
        ((EditText) m.findViewById(R.id.textUserAgency)).setText("0001");
        ((EditText) m.findViewById(R.id.textUserAccount)).setText("5");
        ((MaterialSpinner) m.findViewById(R.id.spinnerAccType)).setSelection(2);
        // Bank row 2, agency 0001, account 5 and type row 2 pass the form with no field errors.
        // The save is still refused with the generic error, and no success banner shows.
        tap(m, R.id.saveBankAccBtn);
        waitUntil("the refusal", () -> screen(m).contains("Ocorreu um erro. Tente novamente."));
        assertFalse(screen(m).contains("Seus dados bancários foram salvos."));
        // error() returns the text null when the field has no error.
        assertEquals("null", error(m, R.id.userAgency));
        assertEquals("null", error(m, R.id.userAccount));

        ((EditText) m.findViewById(R.id.textUserAccount)).setText("123456 ");
        tap(m, R.id.saveBankAccBtn);
        waitUntil("the success banner", () -> screen(m).contains("Seus dados bancários foram salvos."));
        // A new repository reads the stored accounts back. The first one must hold what was typed:
        // bank 033 from row 2 and SAVINGS_ACCOUNT from type row 2.
        BankAccount stored = new RegisterCarBankRepositoryImpl(app(), prefs(),
                app().getComponent().getServiceGenerator()).getUserBankAccounts().blockingFirst().getBankAccounts().get(0);
        assertEquals("033 0001 12345 6 SAVINGS_ACCOUNT", stored.getBankNumber() + " " + stored.getAgency() + " "
                + stored.getAccountNumber() + " " + stored.getDigit() + " " + stored.getAccountType());
    }

    @Test
    public void rules46_plateYearInsurer_andEligibilityFeedback() {
        CarRegisterActivity a = register();
        EditText plate = a.findViewById(R.id.edt_car_plate);
        // The focus goes in, the text is set and the focus goes out, because the plate is checked
        // when the field loses focus. ABC12 has 5 characters, so it gets the length error.
        plate.requestFocus();
        plate.setText("ABC12");
        plate.clearFocus();
        assertEquals("Deve ter 7 caracteres", error(a, R.id.ip_edt_car_plate));
        pick(a, R.id.cet_edt_car_insurance, 1);
        ((EditText) a.findViewById(R.id.cet_edt_car_insurance)).setText("Seguradora Nenhuma");
        assertEquals("Nada encontrado", error(a, R.id.ip_edt_car_insurance));
        pick(a, R.id.cet_edt_car_insurance, 1);
        plate.requestFocus();
        plate.setText("ABC1D29");
        plate.clearFocus();
        // Plate and insurer are valid but no year has been picked, so save stays disabled.
        assertFalse("no year yet", a.findViewById(R.id.btn_save).isEnabled());

        // Year row 11 with this plate must bring the CS_001 feedback dialog; plate FQA1B23 with
        // row 0 must bring CS_002.
        pick(a, R.id.cet_edt_car_year, 11);
        tap(a, R.id.btn_save);
        waitUntil("the CS_001 feedback", () -> dialogs().contains(a.getString(R.string.CS_001)));

        CarRegisterActivity again = register();
        lead(again, "FQA1B23", 0);
        waitUntil("the CS_002 feedback", () -> dialogs().contains(a.getString(R.string.CS_002)));
    }

    @Test
    public void rules47_brandModelMileageAndSpinnersRequired() {
        CarRegisterActivity a = register();
        lead(a, "ABC1D30", 0);
        AutoCompleteTextView brand = brands(a);
        brand.setText("Tesla");
        tap(a, R.id.car_save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // A typed brand that isn't in the list gives Nada encontrado, while models, mileage and
        // every spinner report a required field.
        assertEquals("Nada encontrado", error(a, R.id.car_form_brands));
        assertEquals("Campo obrigatório", error(a, R.id.car_form_models));
        assertEquals("Campo obrigatório", error(a, R.id.car_form_mileage));
        for (int id : SPINNERS)
            assertEquals("Campo obrigatório", String.valueOf(((MaterialSpinner) a.findViewById(id)).getError()));

        // typed, not picked from the list: leaving the field loads the brand's years and models
        brand.requestFocus();
        brand.setText("Toyota");
        brand.clearFocus();
        MaterialSpinner year = a.findViewById(R.id.spinner_year);
        // More than three years must have loaded before row 3 can be picked.
        waitUntil("the years", () -> year.getCount() > 3);
        year.setSelection(3);
        waitUntil("the models", () -> ((AutoCompleteTextView) a.findViewById(R.id.autoCompleteTextView_model)).getAdapter() != null);
        ((EditText) a.findViewById(R.id.autoCompleteTextView_model)).setText("Fusca");
        tap(a, R.id.car_save);
        // A model the brand doesn't list is refused, and the step stays at car data.
        assertEquals("Nada encontrado", error(a, R.id.car_form_models));
        assertEquals(a.getString(R.string.car_data), title(a));
    }

    @Test
    public void rules50_missingPhotoOrDescription() {
        CarRegisterActivity a = register();
        toPictures(a, "ABC1D31");
        ((EditText) a.findViewById(R.id.car_description_edittext)).setText("Corolla revisado.");
        tap(a, R.id.save_photos_button);
        // A description without a photo brings the Sem fotos dialog, which is closed with Entendi;
        // a photo without a description brings Sem descrição.
        assertTrue(dialogs().contains("Sem fotos"));
        tapInDialog("Entendi");
        ((EditText) a.findViewById(R.id.car_description_edittext)).setText("");
        mainPhoto(a);
        tap(a, R.id.save_photos_button);
        assertTrue(dialogs().contains("Sem descrição"));
    }

    @Test
    public void rules51_addressFields_unknownCep_andNoGeocoderResult() {
        CarRegisterActivity a = register();
        toPictures(a, "ABC1D32");
        pictures(a, "Corolla revisado.");
        ((EditText) a.findViewById(R.id.register_car_location_cep_edit_text)).setText("0131");
        tap(a, R.id.register_car_location_btn_save);
        // A 4-digit CEP, saved and then given 1.1 s of main-looper time, gets the length error.
        // Every other address field and both spinners get required errors.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Deve ter 8 caracteres", error(a, R.id.register_car_location_cep_text_input_layout));
        for (int id : new int[]{R.id.register_car_location_district_text_input_layout,
                R.id.register_car_location_street_text_input_layout, R.id.register_car_location_number_text_input_layout})
            assertEquals("Campo obrigatório", error(a, id));
        for (int id : new int[]{R.id.register_car_location_spinner_state, R.id.register_car_location_spinner_city})
            assertEquals("Campo obrigatório", String.valueOf(((MaterialSpinner) a.findViewById(id)).getError()));

        ((EditText) a.findViewById(R.id.register_car_location_cep_edit_text)).setText("99999999");
        // An unknown CEP brings a toast with the no-address text followed by the CEP itself.
        waitUntil("the no-address message", () -> (a.getString(R.string.no_address_found) + "99999999").equals(ShadowToast.getTextOfLatestToast()));

        // the geocoder knows no such street
        cepAndNumber(a, "05422000", "Rua dos Pinheiros");
        ((EditText) a.findViewById(R.id.register_car_location_street_edit_text)).setText("Rua Sem Saída");
        tap(a, R.id.register_car_location_btn_save);
        waitUntil("the invalid address dialog", () -> dialogs().contains("Endereço inválido"));
    }

    // ---- the steps as a partner goes through them ----

    private CarRegisterActivity register() {
        signIn("bruno@example.com");
        // A null car with true starts a new registration at the lead step.
        return launch(CarRegisterActivity.class, CarRegisterActivity.newIntent(app(), null, true));
    }

    /** Step 0: plate, model year (row of the picker: 0 is 2021) and insurer, then save. */
    private static void lead(CarRegisterActivity a, String plate, int yearRow) {
        EditText field = a.findViewById(R.id.edt_car_plate);
        // Focus is taken and dropped around the text so that the plate check runs, as it would
        // when a user leaves the field.
        field.requestFocus();
        field.setText(plate);
        field.clearFocus();
        pick(a, R.id.cet_edt_car_year, yearRow);
        pick(a, R.id.cet_edt_car_insurance, 1);
        // lead doesn't wait; callers wait for the step or the feedback they expect.
        tap(a, R.id.btn_save);
    }

    /** Step 1, once its lists have arrived. */
    private static AutoCompleteTextView brands(CarRegisterActivity a) {
        // Both the view and its adapter must exist, since the step's lists arrive after the step
        // is shown.
        waitUntil("the brands", () -> a.findViewById(R.id.autoCompleteTextView_brand) != null
                && ((AutoCompleteTextView) a.findViewById(R.id.autoCompleteTextView_brand)).getAdapter() != null);
        return a.findViewById(R.id.autoCompleteTextView_brand);
    }

    private static void basic(CarRegisterActivity a) {
        AutoCompleteTextView brand = brands(a);
        // The brand is chosen through the drop-down's click listener, as a tap on its row would
        // choose it.
        choose(brand, "Toyota");
        MaterialSpinner year = a.findViewById(R.id.spinner_year);
        // Row 3 needs more than three entries, so the years must have loaded first.
        waitUntil("the years", () -> year.getCount() > 3);
        year.setSelection(3);
        AutoCompleteTextView model = a.findViewById(R.id.autoCompleteTextView_model);
        waitUntil("the models", () -> model.getAdapter() != null);
        model.setText("Corolla 2.0");
        for (int id : SPINNERS) ((MaterialSpinner) a.findViewById(id)).setSelection(1);
        ((EditText) a.findViewById(R.id.editText_mileage)).setText("45000");
        tap(a, R.id.car_save);
        waitUntil("the features step", () -> title(a).equals(a.getString(R.string.details)));
    }

    private static void features(CarRegisterActivity a) {
        // Features are found by their shown text once the list has loaded, and each is clicked to
        // select it.
        waitUntil("the features", () -> find(a.getWindow().getDecorView(), "Aceita pets") != null);
        find(a.getWindow().getDecorView(), "Aceita pets").performClick();
        find(a.getWindow().getDecorView(), "Ar-condicionado").performClick();
        tap(a, R.id.car_features_save);
        waitUntil("the price step", () -> title(a).equals(a.getString(R.string.add_rent_title)));
    }

    private static void toPictures(CarRegisterActivity a, String plate) {
        lead(a, plate, 0);
        basic(a);
        features(a);
        // The price step is left as suggested, but only once the suggestion is on screen.
        waitUntil("the suggestion", () -> screen(a).contains("Valor sugerido: R$ "));
        tap(a, R.id.nextBtn);
        waitUntil("the pictures step", () -> title(a).equals(a.getString(R.string.description_and_pictures)));
    }

    /** The main photo, picked through the chooser with the camera and storage allowed. */
    private static void mainPhoto(CarRegisterActivity a) {
        // A 64×48 RGB JPEG is written to the cache dir to serve as the picked photo.
        File file = new File(app().getCacheDir(), "car.jpg");
        try {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(a, R.id.add_main_photo_button);
        // The next started intent is taken off and ignored. The result then goes back for the
        // intent started for a result, carrying the file's URI as if it had been chosen.
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The progress view leaving VISIBLE marks the upload as done.
        waitUntil("the upload", () -> a.findViewById(R.id.main_image_progress).getVisibility() != View.VISIBLE);
    }

    private static void pictures(CarRegisterActivity a, String description) {
        mainPhoto(a);
        ((EditText) a.findViewById(R.id.car_description_edittext)).setText(description);
        tap(a, R.id.save_photos_button);
        // Waiting for the address step title shows that the photo and description were accepted.
        waitUntil("the location step", () -> title(a).equals(a.getString(R.string.car_address)));
    }

    private static void cepAndNumber(CarRegisterActivity a, String cep, String street) {
        ((EditText) a.findViewById(R.id.register_car_location_cep_edit_text)).setText(cep);
        // The CEP lookup fills the street; waiting for the expected street shows the lookup has
        // arrived before the number is typed.
        waitUntil("the CEP lookup", () -> street.equals(((EditText) a.findViewById(R.id.register_car_location_street_edit_text)).getText().toString()));
        ((EditText) a.findViewById(R.id.register_car_location_number_edit_text)).setText("100");
    }

    // ---- helpers ----

    private static String title(Activity a) {
        // Each registration step is told apart by this toolbar title.
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String names(Iterable<CarFeature> features) {
        List<String> names = new java.util.ArrayList<>();
        for (CarFeature f : features) names.add(f.getName());
        // Gives the List.toString form, for example [Ar-condicionado].
        return names.toString();
    }

    /** Clicks and lets the main looper run (ButterKnife drops a second click in the same frame). */
    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Picks a row from a ClickToSelectEditText's list once its items have arrived. */
    private static void pick(Activity a, int id, int row) {
        // Runs inside waitUntil so that a list which hasn't loaded is retried. If row 11 is asked
        // for and only 5 items exist, the dialog is dismissed and false is returned, and the next
        // try opens it again.
        waitUntil("row " + row, () -> {
            a.findViewById(id).performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            if (list.getCount() <= row) ShadowDialog.getLatestDialog().dismiss();
            else list.performItemClick(null, row, row);
            return list.getCount() > row;
        });
    }

    /** An item of an AutoCompleteTextView's drop-down, clicked as its list would. */
    private static void choose(AutoCompleteTextView view, String label) {
        view.setText(label);
        // A throwaway ListView over the view's adapter lets the item click listener get the
        // matching position, as a tap on the drop-down row would.
        ListView list = new ListView(view.getContext());
        list.setAdapter(view.getAdapter());
        for (int i = 0; i < list.getCount(); i++)
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) view.getOnItemClickListener().onItemClick(list, null, i, i);
    }

    private static String dialogs() {
        StringBuilder out = new StringBuilder();
        // Only dialogs still showing count, so dismissed ones add no texts to the check.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.append(texts(d.getWindow().getDecorView()));
        return out.toString();
    }

    private static void tapInDialog(String label) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back, so the top dialog's button wins when several
        // dialogs have the label.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View button = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), label) : null;
            if (button != null) {
                click(button);
                return;
            }
        }
        // The failure lists the texts of the showing dialogs, to show what was on screen.
        throw new AssertionError("no " + label + " in " + dialogs());
    }

    private static View find(View view, String text) {
        // Only a whole-text match counts. Parents are checked before their children, and the first
        // match in depth-first order is returned, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
