/*
 * Screen hosting the driver license form fragment and deciding where the user goes next. Three
 * boolean extras (from user partner, go to map, can skip) are read once in onCreate and steer the
 * toolbar, skip handling and onFlowCompleted. The fragment calls back through
 * DriverLicenseListener: onLicenseUploaded hides the app bar and marks the flow finished, which
 * changes back navigation from showing a leave dialog to completing the flow. Skip, toolbar
 * navigation and the system back button all converge on onBackPressed, except skip in the partner
 * case, which jumps straight to credit card registration.
 */
package br.com.brivomex.android.driverLicenseRegister.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.creditCardRegister.ui.activity.CreditCardRegisterActivity;
import br.com.brivomex.android.customViews.dialog.CustomDriverLicenseLeaveFlowDialog;
import br.com.brivomex.android.driverLicenseRegister.tracker.DriverLicenseSkipActionEvent;
import br.com.brivomex.android.driverLicenseRegister.ui.fragment.DriverLicenseFormFragment;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class DriverLicenseRegisterActivity extends AppCompatActivity
        implements DriverLicenseFormFragment.DriverLicenseListener {
    /**
     * Intent extra keys shared by the intent builders and onCreate; any change must keep both
     * sides matching.
     */
    private static final String FROM_USER_PARTNER_KEY = "fromUserPartner";
    private static final String GO_TO_MAP_KEY = "GO_TO_MAP";
    private static final String CAN_SKIP_KEY = "CAN_SKIP";
    @Inject
    Tracker tracker;
    @Inject
    AppRepository appRepository;
    @BindView(R.id.formConatiner)
    FrameLayout formConatiner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Kept so onDestroy can dismiss a leave dialog that is still showing.
     */
    private CustomDriverLicenseLeaveFlowDialog leaveFlowDialog = null;
    private boolean fromUserPartner;
    private boolean goToMap;
    private boolean canSkip;
    private CompositeDisposable disposables;
    /**
     * Becomes true only in onLicenseUploaded; before that, back navigation asks the user to
     * confirm leaving.
     */
    private boolean finished;

    public DriverLicenseRegisterActivity() {
        this.disposables = new CompositeDisposable();
        this.finished = false;
    }

    public static Intent createIntent(Context context, boolean fromUserPartner) {
        Intent intent = new Intent(context, DriverLicenseRegisterActivity.class);
        intent.putExtra(FROM_USER_PARTNER_KEY, fromUserPartner);
        return intent;
    }

    public static Intent createIntentWithOptions(Context context, boolean fromUserPartner, boolean goToMap,
                                                 boolean canSkip) {
        // Builds on createIntent, so an intent from here carries all three extras.
        Intent intent = createIntent(context, fromUserPartner);
        intent.putExtra(GO_TO_MAP_KEY, goToMap);
        intent.putExtra(CAN_SKIP_KEY, canSkip);
        return intent;
    }

    private void setupToolbar() {
        this.setSupportActionBar(this.toolbar);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView title = toolbar.findViewById(R.id.textToolbarTitle);
        title.setText(R.string.driver_license_title);
        title.setTextColor(ExtensionKt.getColor(this, R.color.colorAccent));

        // The skip button stays hidden unless the caller asked for it, which is why canSkip must
        // be read before setupToolbar runs.
        if (canSkip) {
            TextView skip = toolbar.findViewById(R.id.skip);
            RxView.clicks(skip).subscribe(this::onSkipClicked);
            skip.setVisibility(View.VISIBLE);
            skip.setText(R.string.jump);
        }

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onSkipClicked(Object o) throws Exception {
        DriverLicenseSkipActionEvent event = new DriverLicenseSkipActionEvent();
        tracker.track(event, this);
        // With goToMap, or with neither flag set, skipping goes through onBackPressed, so it shows
        // the leave dialog unless the upload already finished. Only fromUserPartner without
        // goToMap bypasses it, e.g. goToMap=false and fromUserPartner=true opens credit card
        // registration and closes this screen.
        if (goToMap) {
            this.onBackPressed();
        } else if (fromUserPartner) {
            this.startActivity(CreditCardRegisterActivity.getStartIntent(this));
            finish();
        } else {
            this.onBackPressed();
        }
    }


    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    private void showFormFragment() {
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.formConatiner, DriverLicenseFormFragment.newInstance());
        ft.commit();
    }

    @Override
    public void onLicenseUploaded() {
        appBarLayout.setVisibility(View.GONE);
        finished = true;
    }

    @Override
    public void onBackPressed() {
        // After a successful upload, back acts as "continue" and runs onFlowCompleted instead of
        // leaving.
        if (this.finished) {
            this.onFlowCompleted();
        } else {
            // The dialog origin depends only on goToMap; the returned dialog is stored for
            // dismissal in onDestroy.
            leaveFlowDialog = ExtensionKt.displayLeaveDialog(this, disposables,
                    goToMap ? ExtensionKt.originUserRegister() : ExtensionKt.originNone(), null);
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ((BrivomexApplication) getApplication()).getComponent().inject(this);
        // Fields are injected before super.onCreate so tracker and appRepository are set before
        // any restored fragment can reach the activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_license);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Each flag defaults to false when there are no extras or its key is absent.
        fromUserPartner =
                extras != null && extras.containsKey(FROM_USER_PARTNER_KEY)
                        && extras.getBoolean(FROM_USER_PARTNER_KEY);
        goToMap = extras != null && extras.containsKey(GO_TO_MAP_KEY)
                && extras.getBoolean(GO_TO_MAP_KEY);
        canSkip = extras != null && extras.containsKey(CAN_SKIP_KEY)
                && extras.getBoolean(CAN_SKIP_KEY);

        // Toolbar setup must follow flag parsing because it reads canSkip; the form fragment
        // replaces whatever is in the container.
        setupToolbar();
        showFormFragment();
    }

    @Override
    protected void onDestroy() {
        ExtensionKt.dismissQuietly(leaveFlowDialog);
        super.onDestroy();
    }

    @Override
    public void onFlowCompleted() {

        if (goToMap) {
            // NEW_TASK with CLEAR_TASK wipes the current task, so this activity is removed without
            // an explicit finish().
            final Intent intent = MenuActivity.createIntent(DriverLicenseRegisterActivity.this, 3);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (fromUserPartner) {
            this.startActivity(CreditCardRegisterActivity.getStartIntent(this));
            finish();
        } else {
            // Returning RESULT_OK tells a caller that used startActivityForResult that the license
            // step completed.
            setResult(RESULT_OK);
            finish();
        }
    }

}
