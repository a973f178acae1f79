/*
 * Hosts the card registration form: onCreate injects, inflates and binds views, sets up the
 * toolbar and adds the form fragment on a fresh start. Back presses and the toolbar arrow both
 * open a confirmation dialog instead of leaving, and only that dialog's leave button or the
 * fragment's registration callback finishes the activity.
 */
package br.com.brivomex.android.creditCardRegister.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.creditCardRegister.ui.fragment.CreditCardFormFragment;
import br.com.brivomex.android.customViews.dialog.CustomDialog;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class CreditCardRegisterActivity extends AppCompatActivity implements CreditCardFormFragment.CreditCardListener {

    @BindView(R.id.fl_form_container)
    FrameLayout formContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    Tracker tracker;

    private CustomDialog dialog;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CreditCardRegisterActivity.class);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onLeaveClick(View view) {
        finish();
    }

    private void onStayClick(View view) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((BrivomexApplication) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_register);
        ButterKnife.bind(this);
        setupToolbar();
        // On recreation the fragment manager restores the existing form, so adding it here would
        // replace the restored one with a fresh instance.
        if (savedInstanceState == null) {
            showCardForm();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog may still be showing after state is saved, so it is dismissed allowing state
        // loss and dropped so it is not held past destroy.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
        super.onDestroy();
    }

    private void showCardForm() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_form_container, CreditCardFormFragment.newInstance());
        transaction.commit();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The toolbar layout must contain toolbar_title, since the default title is hidden and
        // this view shows the text instead.
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.credit_card_title);
        title.setTextColor(ExtensionKt.getColor(this, R.color.colorAccent));

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void onCreditCardRegistered() {
        finish();
    }

    /**
     * Super is never called, so back alone never closes the screen. The dialog is built once and
     * reused; the isAdded check stops repeated presses from stacking copies. The negative button
     * leaves, the positive one stays.
     */
    @Override
    public void onBackPressed() {
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.setDialogTitle(getString(R.string.stepback_title_dialog));
            builder.setNegativeButtonTitle(getString(R.string.stepback_negative_btn_title));
            builder.setPositiveButtonTitle(getString(R.string.stepback_positive_btn_title));
            builder.setImageRes(R.drawable.img_dialog_alertignore);
            builder.setNegativeClickListener(this::onLeaveClick);
            builder.setPositiveClickListener(this::onStayClick);
            builder.setMessage(getString(R.string.stepback_message_dialog));
            builder.setPartner(false);
            dialog = builder.build();
        }
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "dialog");
        }

    }
}
