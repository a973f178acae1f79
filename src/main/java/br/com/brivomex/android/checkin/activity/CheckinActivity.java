/*
 * Shows either the check-in or the checkout fragment for one booking, chosen by the extras that
 * createIntent writes and onCreate reads back. onCreate also sets up the toolbar and the title
 * color. The fragment calls onFinished when it completes, which returns RESULT_OK with two flags
 * and finishes. The booking and isCheckin fields set in onCreate are read in onFinished, so
 * onCreate must run first.
 */
package br.com.brivomex.android.checkin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.fragment.CheckinFragment;
import br.com.brivomex.android.checkin.fragment.CheckinOutFragment;
import br.com.brivomex.android.checkin.fragment.CheckoutFragment;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CheckinActivity extends AppCompatActivity implements CheckinOutFragment.CheckInOutListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private Booking booking;
    private Boolean isCheckin;

    /**
     * The keys here must match the ones onCreate reads, and the booking comes back through
     * getSerializableExtra and a cast to Booking.
     */
    public static Intent createIntent(Context context, Booking booking, boolean isCheckin, boolean isPartner) {
        Intent intent = new Intent(context, CheckinActivity.class);
        intent.putExtra("BOOKING", booking);
        intent.putExtra("IS_CHECKIN", isCheckin);
        intent.putExtra("IS_PARTNER", isPartner);
        return intent;
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    private void onNavigateUp(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar sab = getSupportActionBar();
        if (sab != null) {
            sab.setDisplayHomeAsUpEnabled(true);
            sab.setDisplayShowHomeEnabled(true);
            sab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onNavigateUp(v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(2);
        }

        booking = (Booking) getIntent().getSerializableExtra("BOOKING");
        CheckinOutFragment fragment;
        // Stores the flag for onFinished while branching on it; a missing extra defaults to false,
        // so the checkout fragment is shown.
        if (isCheckin = getIntent().getBooleanExtra("IS_CHECKIN", false)) {
            toolbarTitle.setText(R.string.checkin);
            fragment = CheckinFragment.newInstance(booking);
        } else {
            toolbarTitle.setText(R.string.checkout);
            fragment = CheckoutFragment.newInstance(booking);
        }

        toolbarTitle.setTextColor(ExtensionKt.getColorCompat(this, getIntent().getBooleanExtra("IS_PARTNER",
                false) ? R.color.SlateGray : R.color.blue_green_brivomex));

        // Only add the fragment once; it survives configuration changes
        if (getSupportFragmentManager().findFragmentByTag("CHECKINOUT") == null) {
            // After recreation, the fragment built above is simply dropped and the restored
            // instance keeps running.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.checkin_fragmentcontainer, fragment, "CHECKINOUT");
            ft.commit();
        }
    }

    /**
     * Both flags need non-empty car-company and user-company CNPJ values, and at most one flag can
     * be true: a check-in with both values set yields WAS_CHECKIN true and WAS_CHECKOUT false,
     * while an empty value on either side makes both false.
     */
    @Override
    public void onFinished() {
        Intent retIntent = new Intent();
        retIntent.putExtra("WAS_CHECKOUT", !isCheckin && !TextUtils.isEmpty(booking.getCarCompanyCnpj()) && !TextUtils.isEmpty(booking.getUserCompanyCnpj()));
        retIntent.putExtra("WAS_CHECKIN", isCheckin && !TextUtils.isEmpty(booking.getCarCompanyCnpj()) && !TextUtils.isEmpty(booking.getUserCompanyCnpj()));
        setResult(Activity.RESULT_OK, retIntent);
        finish();
    }
}
