/*
 * createIntent stores the BOOKING_ID and IS_PARTNER extras. onCreate finds the toolbar views and
 * adds TimelineFragment once, reading those extras back. The ActionBarOwner methods and the
 * loading and help-icon toggles touch only the views found in onCreate, so calling them earlier
 * throws NullPointerException.
 */
package br.com.brivomex.android.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.ActionBarChild;
import br.com.brivomex.android.customViews.view.ActionBarOwner;
import br.com.brivomex.android.customViews.view.DateFilterView;
import br.com.brivomex.android.help.HelpActivity;
import br.com.brivomex.android.model.ClickAction;
import br.com.brivomex.android.util.ExtensionKt;

import com.airbnb.deeplinkdispatch.DeepLink;

/**
 * Hosts the timeline of one booking, opened from the request cards and the booking deep links, and
 * lends TimelineFragment its toolbar.
 */
public class TimelineActivity extends AppCompatActivity implements ActionBarOwner {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View helpIcon;
    private View loading;

    /**
     * The deep link entry point builds its intent here as well. These keys must match the ones
     * onCreate reads.
     */
    public static Intent createIntent(Context context, String bookingId, boolean isPartner) {
        Intent intent = new Intent(context, TimelineActivity.class);
        intent.putExtra("BOOKING_ID", bookingId);
        intent.putExtra("IS_PARTNER", isPartner);
        return intent;
    }

    /**
     * brivomex://customer/bookings/{id} opens the customer timeline, brivomex://partner/bookings/{id}
     * the partner one; the link itself comes under the key DeepLinkDispatch gives it.
     */
    @DeepLink({"brivomex://customer/bookings/{id}", "brivomex://partner/bookings/{id}"})
    public static Intent intentForTaskStackBuilderMethods(Context context, Bundle extras) {
        return createIntent(context, extras.getString("id", ""),
            extras.getString("deep_link_uri", "").contains("partner/bookings"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        helpIcon = findViewById(R.id.helpIcon);
        loading = findViewById(R.id.progressBar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        helpIcon.setOnClickListener(v -> startActivity(HelpActivity.newIntent(this, ClickAction.NONE)));

        // After a rotation or a restore, the fragment manager already holds the fragment, so
        // adding it again would stack a second TimelineFragment on the first. IS_PARTNER defaults
        // to false, and BOOKING_ID is null if the intent did not come from createIntent.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, TimelineFragment.newInstance(
                getIntent().getBooleanExtra("IS_PARTNER", false), getIntent().getStringExtra("BOOKING_ID"))).commit();
        }
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void showHelpIcon() {
        helpIcon.setVisibility(View.VISIBLE);
    }

    public void hideHelpIcon() {
        helpIcon.setVisibility(View.GONE);
    }

    /**
     * clearFilters, setCheckedMenuItem, setDateFilterVisible and setChild do nothing here.
     * getDateFilter returns null, so its callers must handle null.
     */
    @Override public void clearFilters() {}

    @Override public void setCheckedMenuItem(int resource) {}

    @Override public void setTitleBackgroundRes(int resource) {
        // A value of -1 becomes 0, which removes the background. Any other value is used as a
        // drawable or colour resource id.
        toolbarTitle.setBackgroundResource(resource == -1 ? 0 : resource);
    }

    @Override public void setDateFilterVisible(boolean enabled) {}

    @Override public DateFilterView getDateFilter() {
        return null;
    }

    @Override public void setNavigationIconRes(int resource) {
        toolbar.setNavigationIcon(resource);
    }

    @Override public void setTitleColorRes(int resource) {
        toolbarTitle.setTextColor(ExtensionKt.getColor(this, resource));
    }

    @Override public void setToolbarVisible(boolean resource) {
        toolbar.setVisibility(resource ? View.VISIBLE : View.GONE);
    }

    @Override public void setBackgroundColor(int resource) {
        toolbar.setBackgroundResource(resource);
    }

    @Override public void setChild(ActionBarChild child) {}

    @Override public void setTitle(String resource) {
        toolbarTitle.setText(resource);
    }

    @Override public void setTitleRes(int resource) {
        // A value of -1 empties the title through setText(null), because setText(int) with -1
        // would throw Resources.NotFoundException.
        if (resource == -1) toolbarTitle.setText(null); else toolbarTitle.setText(resource);
    }
}
