/*
 * Hosts the multi-step car registration flow, with one fragment per step tracked by currentStep: 0
 * lead, 1 basic data, 2 features, 3 price, 4 pictures and description, 5 address. On a fresh
 * start, the intent extras and the car's completed steps choose the first fragment and firstStep.
 * After recreation, the car, both step numbers and the toolbar title come back from saved state.
 * Back presses and toolbar navigation never pop directly; they open a dialog, and only its buttons
 * move back a step, go to the menu or leave. The public show methods and getCar/setCar are the
 * entry points for moving on and sharing the car.
 */
package br.com.brivomex.android.carRegister.root;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carRegister.RegisterCarBasicFragment;
import br.com.brivomex.android.carRegister.RegisterCarFeaturesFragment;
import br.com.brivomex.android.carRegister.RegisterCarLocationFragment;
import br.com.brivomex.android.carRegister.carPicturesAndDescritption.ui.RegisterCarPicturesFragment;
import br.com.brivomex.android.carRegister.di.DaggerCarRegisterComponent;
import br.com.brivomex.android.carRegister.kRegisterCarPrice.KRegisterCarPriceFragment;
import br.com.brivomex.android.carRegister.lead.ui.CarLeadFragment;
import br.com.brivomex.android.customViews.dialog.CustomDialog;
import br.com.brivomex.android.customViews.dialog.CustomLoadingDialog;
import br.com.brivomex.android.deeplink.Route;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarRegisterStep;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@DeepLink({Route.REGISTER_CAR_FRAGMENT})
public class CarRegisterActivity extends AppCompatActivity {

    private static final String TAG = CarRegisterActivity.class.getName();

    // Bound by ButterKnife in onCreate and null before that.
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Car car;

    private CustomDialog stepBackDialog;

    private TextView titleView;

    // Number of the step on screen, as set by the show methods; it drops by one on each confirmed
    // step back.
    private int currentStep;

    // The step the flow opened at; stepping back from it leaves to the menu instead of popping a
    // fragment.
    private int firstStep;

    // Disposed in onDestroy.
    private CompositeDisposable disposables = new CompositeDisposable();

    // Read from the can_skip extra. It shows the jump button and makes a return to step 1 set the
    // car count in updateTitle.
    private boolean canSkip = false;

    // Read from the go_to_start extra. It makes restoreStep open the basic step whatever steps the
    // car already has.
    private boolean goToStart = false;

    private CustomLoadingDialog loadingDialog;

    private CustomDialog carAlreadySavedDialog;

    @Inject
    Tracker tracker;

    @Inject
    UserPreferences userPreferences;

    @Inject
    AppRepository appRepository;

    // Same as newIntentWithSkip with canSkip false; go_to_start is not set, so onCreate reads it
    // as false.
    public static Intent newIntent( Context context,
                                    Car car,
                                    boolean showIntro
    ){
        return newIntentWithSkip (context, car, showIntro, false);
    }

    /**
     *
     * Nova intenção com parâmetro can_skip
     *
     * Boolean que informa se a activity poderá ser pulada
     *
     */
    public static Intent newIntentWithSkip( Context context,
                                            Car car,
                                            boolean showIntro,
                                            boolean canSkip
    ){
        // These extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, CarRegisterActivity.class );
        intent.putExtra( "CAR", car );
        intent.putExtra( "show_intro", showIntro );
        intent.putExtra( "can_skip", canSkip);
        return intent;
    }

    /**
     *
     * <p>Nova intencao com parametro go_to_start</p>
     *
     * <p>payload go_to_start = carregar o carro para a primeira captura de dados.</p>
     */
    public static Intent newIntentWithStart(Context context,
                                            Car car,
                                            boolean showIntro,
                                            boolean canSkip,
                                            boolean goToStart) {

        Intent intent = new Intent(context, CarRegisterActivity.class);
        intent.putExtra("CAR", car);
        intent.putExtra("show_intro", showIntro);
        intent.putExtra("can_skip", canSkip);
        intent.putExtra("go_to_start", goToStart);
        return intent;
    }

    private void goToMenu() {
        // The flags clear the task, so this activity and its fragment back stack are gone after
        // leaving to the menu.
        Intent intent = MenuActivity.createIntent(this, 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // Skips the transaction when the activity is finishing or destroyed, and uses
    // commitAllowingStateLoss so it still runs after state was saved. This step replaces the
    // container's fragment and is pushed on the back stack.
    public void showBasicFragment() {
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.layout_fragment_place_holder, RegisterCarBasicFragment.newInstance());
            fragmentTransaction.commitAllowingStateLoss();
            titleView.setText(R.string.car_data);

            currentStep = 1;
        }
    }

    public void showLocationFragment() {
        if (!isFinishing() && !isDestroyed()) {
            // The later steps add their fragment on top instead of replacing it, and each is
            // pushed on the back stack, so super.onBackPressed pops exactly one step.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.layout_fragment_place_holder, RegisterCarLocationFragment.newInstance());
            fragmentTransaction.commitAllowingStateLoss();
            titleView.setText(R.string.car_address);

            currentStep = 5;
        }
    }

    public void showPicturesFragment() {
            if (!isFinishing() && !isDestroyed()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.layout_fragment_place_holder,
                        RegisterCarPicturesFragment.newInstance(), "car_pictures");
                fragmentTransaction.commitAllowingStateLoss();
                titleView.setText(R.string.description_and_pictures);

                currentStep = 4;
            }
    }

    public void showFeaturesFragment() {
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.layout_fragment_place_holder, RegisterCarFeaturesFragment.newInstance());
            fragmentTransaction.commitAllowingStateLoss();

            titleView.setText(R.string.details);

            currentStep = 2;
        }
    }

    public void showLeadFragment() {
        // Unlike the other steps, this has no finishing check and is not put on the back stack; it
        // resets currentStep to 0.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layout_fragment_place_holder, CarLeadFragment.newInstance());
        fragmentTransaction.commitAllowingStateLoss();

        titleView.setText(R.string.announce_my_car);

        currentStep = 0;
    }

    public void showPriceFragment() {
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.layout_fragment_place_holder, KRegisterCarPriceFragment.newInstance());
            fragmentTransaction.commitAllowingStateLoss();

            titleView.setText(R.string.add_rent_title);

            currentStep = 3;
        }
    }

    public void showLoading(String message) {
        // A new dialog is built and stored on each call, so hideLoading can reach only the latest
        // one.
        CustomLoadingDialog.Builder builder = new CustomLoadingDialog.Builder();
        builder.setMessage(message);
        loadingDialog = builder.build();
        loadingDialog.setStyle( DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent );
        ExtensionKt.showDialogAllowingStateLoss(this, loadingDialog, "showLoading");
    }

    public void hideLoading() {
        // Dismisses the latest dialog, whether or not it has resumed yet.
        ExtensionKt.dismissQuietly(loadingDialog);
    }

    private void onJumpClicked(Object object) throws Exception {

        // Jumping always opens the dialog on its leave-to-menu path.
        showStepBackDialog(true, false, false);
    }

    private void onToolbarNavigationClicked(View view) {
        // Goes through onBackPressed, so toolbar navigation also asks before leaving.
        onBackPressed();
    }

    public void showStepBackDialog(boolean goToMenu, boolean fromPictures, boolean expiredToken) {
        // Shows the car-already-saved dialog, offering continue or exit, when a car with an ID is
        // at step 0 or 1, or the call comes from pictures or an expired token. Otherwise the
        // step-back dialog uses its first texts when leaving to the menu or at firstStep, and its
        // second texts when going back one step. For example, currentStep 3 with firstStep 2 and
        // goToMenu false gives the second texts.
        if((currentStep == 1 || currentStep == 0 || fromPictures || expiredToken) && car != null && car.getCarID() != null){

            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.setDialogTitle("Finalize o cadastro do seu carro");
            builder.setMessage("Seu carro já foi salvo, agora basta você continuar o cadastro para finalizar o anúncio");
            builder.setImageRes(R.drawable.icon_dialog_error);
            builder.setPositiveButtonTitle("Continuar cadastro");
            builder.setPositiveClickListener(view -> onContinueClicked(view));
            builder.setNegativeButtonTitle("Sair");
            builder.setNegativeClickListener(view -> onExitClicked(goToMenu, fromPictures,expiredToken, view));
            builder.setPartner(true);
            carAlreadySavedDialog = builder.build();
            ExtensionKt.showDialogAllowingStateLoss(this, carAlreadySavedDialog, "carAlreadySavedDialog");

        } else {

            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.setDialogTitle(getString((goToMenu || currentStep == firstStep) ? R.string.stepback_title_dialog : R.string.stepback_title_dialog_2));
            builder.setNegativeButtonTitle(getString((goToMenu || currentStep == firstStep) ? R.string.stepback_negative_btn_title : R.string.stepback_negative_btn_title_2));
            builder.setPositiveButtonTitle(getString((goToMenu || currentStep == firstStep) ? R.string.stepback_positive_btn_title : R.string.stepback_positive_btn_title_2));
            builder.setImageRes(R.drawable.img_dialog_alertignore);
            builder.setNegativeClickListener(view -> onStepBackConfirmClicked(goToMenu, view));
            builder.setPositiveClickListener(view -> onStepBackCancelClicked(view));
            builder.setMessage(getString((goToMenu || currentStep == firstStep) ? R.string.stepback_message_dialog : R.string.stepback_message_dialog_2));
            builder.setPartner(true);
            stepBackDialog = builder.build();
            ExtensionKt.showDialogAllowingStateLoss(this, stepBackDialog, "dialog");
        }
    }

    private void onExitClicked(boolean goToMenu, boolean fromPictures, boolean expiredToken, View view) {
        // The step is decremented and the title updated before routing, so the title shows the
        // previous step even if the activity then leaves.
        currentStep--;
        updateTitle();
        carAlreadySavedDialog.dismiss();

        // Exactly one exit path runs, checked in this order: menu, back to pictures, then
        // finishing the activity.
        if(goToMenu){
            goToMenu();
        } else if(fromPictures){
            showPicturesFragment();
        } else if(expiredToken){
            finish();
        } else {
            super.finish();
        }
    }

    private void onContinueClicked(View view) {
        carAlreadySavedDialog.dismiss();
    }

    private void onStepBackCancelClicked(View view) {
        stepBackDialog.dismiss();
    }

    private void onStepBackConfirmClicked(boolean goToMenu, View view) {
        // At firstStep there is no earlier fragment of this flow to return to, so confirming
        // leaves to the menu.
        if (goToMenu || currentStep == firstStep) {
            goToMenu();
        } else {
            // super is called because this class's onBackPressed would only reopen the dialog; the
            // call pops one fragment from the back stack.
            super.onBackPressed();
            currentStep--;
            updateTitle();
            stepBackDialog.dismiss();
        }
    }

    private void restoreStep(){
        // With no car, the flow starts at the lead step.
        if (car == null) {
            showLeadFragment();
            firstStep = 0;
            return;
        }
        if(goToStart){
            showBasicFragment();
            firstStep = 1;
        } else {
            // Opens the first missing step in flow order; for example, steps {CAR_INFORMATION,
            // FEATURES} open the price step with firstStep 3. Pictures and description count as
            // one step, and both must be present to pass it. If every checked step is present, no
            // fragment is shown and firstStep keeps its value.
            if (car.getSteps() != null && car.getSteps().contains(CarRegisterStep.CAR_INFORMATION)) {
                if (!car.getSteps().contains(CarRegisterStep.FEATURES)) {
                    showFeaturesFragment();
                    firstStep = 2;
                } else if (!car.getSteps().contains(CarRegisterStep.PRICE)) {
                    showPriceFragment();
                    firstStep = 3;
                } else if (!car.getSteps().contains(CarRegisterStep.PICTURES) || !car.getSteps().contains(CarRegisterStep.DESCRIPTION)) {
                    showPicturesFragment();
                    firstStep = 4;
                } else if (!car.getSteps().contains(CarRegisterStep.LOCATION)) {
                    showLocationFragment();
                    firstStep = 5;
                }
            } else {
                showBasicFragment();
                firstStep = 1;
            }
        }
    }

    private void setupToolbar(){
        // The visible title is the toolbar's own TextView, so the action bar title is turned off.
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(R.string.car_data);
        titleView.setTextColor(ExtensionKt.getColor(this, R.color.SlateGray));

        ImageView backButton = toolbar.findViewById(R.id.toolbar_back_button);
        TextView jumpButton  = toolbar.findViewById(R.id.toolbar_jump_button);

        // The back button stays hidden and disabled in both branches; only the jump button depends
        // on canSkip.
        jumpButton.setVisibility(canSkip ? View.VISIBLE : View.INVISIBLE);
        jumpButton.setEnabled(canSkip);
        if(canSkip){
            RxView.clicks(jumpButton).subscribe(o -> onJumpClicked(o));
            jumpButton.setText(R.string.jump);
            backButton.setVisibility(View.INVISIBLE);
            backButton.setEnabled(false);
        } else{
            backButton.setVisibility(View.INVISIBLE);
            backButton.setEnabled(false);
        }

        toolbar.setNavigationOnClickListener(v -> onToolbarNavigationClicked(v));
    }

    private void updateTitle(){
        // Values outside 0 to 5, such as -1 after stepping back from 0, leave the title unchanged.
        switch (currentStep){
            case 0:
                titleView.setText(R.string.announce_my_car);
                break;
            case 1:
                if(canSkip){
                    // With canSkip, returning to step 1 also sets the car count to 1.
                    userPreferences.setCarCount(1);
                }
                titleView.setText(R.string.car_data);
                break;
            case 2:
                titleView.setText(R.string.details);
                break;
            case 3:
                titleView.setText(R.string.add_rent_title);
                break;
            case 4:
                titleView.setText(R.string.description_and_pictures);
                break;
            case 5:
                titleView.setText(R.string.car_address);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        showStepBackDialog(false, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate so the injected fields are set before any saved
        // fragments are recreated.
        DaggerCarRegisterComponent.Builder builder = DaggerCarRegisterComponent.builder();

        builder.setAppComponent(((BrivomexApplication) getApplication()).getComponent());

        builder.build().inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_register);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        if(bundle != null){
            // Missing keys read as false.
            canSkip = bundle.getBoolean("can_skip");
            goToStart = bundle.getBoolean("go_to_start");
        }

        setupToolbar();
        // Saved state takes precedence over the intent, so a recreated activity does not restart
        // the flow from the car's steps.
        if (savedInstanceState != null) {
            // Restored fragments are already back in place; only the step state is restored here.
            car = (Car) savedInstanceState.getSerializable("CAR");
            currentStep = savedInstanceState.getInt("current_step");
            firstStep = savedInstanceState.getInt("first_step");
            titleView.setText(savedInstanceState.getCharSequence("title"));
        } else if (bundle != null) {

            // A car extra that is present but null is handled like no car at all: the lead step
            // opens.
            if(bundle.containsKey("CAR") && bundle.getSerializable("CAR") != null){
                car = (Car) bundle.getSerializable("CAR");
                restoreStep();
            } else{
                showLeadFragment();
                firstStep = 0;
            }

        } else {
            showLeadFragment();
            firstStep = 0;
        }
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
        // A car with an empty or missing partner ID takes the current user ID; a null car is
        // stored as it is.
        if(car != null && TextUtils.isEmpty(car.getPartnerID())){
            car.setPartnerID(userPreferences.getUserId());
        }

    }

    @Override
    protected void onDestroy() {
        if(disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads back. The title is saved as shown text because
        // updateTitle is not rerun on restore.
        outState.putSerializable("CAR", car);
        outState.putInt("current_step", currentStep);
        outState.putInt("first_step", firstStep);
        outState.putCharSequence("title", titleView.getText());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistentState) {
        super.onSaveInstanceState(bundle, persistentState);

        Log.d(TAG, "m=onSaveInstanceState, message=ActivityDestroyed");

        // Only the car is written here, under the same key onCreate reads.
        bundle.putSerializable("CAR", car);
    }
}
