/*
 * The check-in form screen on top of the shared check-in/out fragment. It supplies the check-in
 * title, hint and button label, the "checkin" flow type, and a terms text built from the booking's
 * fields. onAttach injects the presenter before the base onAttach runs, and createPresenter
 * returns that field, so it is null if injection was skipped.
 */
package br.com.brivomex.android.checkin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.di.CheckinModule;
import br.com.brivomex.android.checkin.di.DaggerCheckinComponent;
import br.com.brivomex.android.checkin.presenter.CheckinOutPresenter;
import br.com.brivomex.android.checkin.presenter.CheckinPresenter;
import br.com.brivomex.android.model.Booking;

import butterknife.BindString;

import com.github.rtoshiro.util.format.MaskFormatter;
import com.github.rtoshiro.util.format.SimpleMaskFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckinFragment extends CheckinOutFragment {

    /**
     * Package-private so injectPresenter in the same package can assign it; it stays null until
     * the injection in onAttach has run.
     */
    CheckinPresenter presenter;

    /**
     * Read from resources by CheckinFragment_ViewBinding; it must hold one "%s" for each
     * replacement in fillTermMessage, eleven in all.
     */
    @BindString(R.string.checkin_terms) String checkinTerms;

    /**
     * The booking is stored under "BOOKING", the key CheckinOutFragment.onCreate reads back; the
     * Bundle is sized for that single entry.
     */
    public static CheckinOutFragment newInstance(Booking booking) {
        Bundle args = new Bundle(1);
        args.putSerializable("BOOKING", booking);
        CheckinFragment checkinFragment = new CheckinFragment();
        checkinFragment.setArguments(args);

        return checkinFragment;
    }

    /**
     * Set by the base onViewCreated as the key delivery section's title.
     */
    @Override protected int getKeyDeliveryTitleRes() {
        return R.string.key_delivery_checkin;
    }

    /**
     * Passed to SignatureActivity when the signature area is tapped, telling it which flow opened
     * it.
     */
    @Override
    protected String getFlowType() {
        return "checkin";
    }

    // Fills the "%s" placeholders of the terms text, one after another.
    @Override protected void fillTermMessage(Booking booking) {
        // A SpannableStringBuilder keeps the color spans from highlight when plain text is spliced
        // around them.
        SpannableStringBuilder text = new SpannableStringBuilder(checkinTerms);

        final String name = booking.getUserName();
        final String car = booking.getCarBrand() + " " + booking.getCarModel();
        final String partnerName = booking.getPartnerName();
        // Both formats are built per call; Locale.ROOT keeps the digits and layout the same on
        // every device locale, so a start at 14:05 prints as "14:05".
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ROOT);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.ROOT);
        // Each N takes one character, so the eleven characters 12345678901 come out as
        // 123.456.789-01.
        MaskFormatter mf = new SimpleMaskFormatter("NNN.NNN.NNN-NN");

        // The order of replacements must match the order of placeholders in the resource: name,
        // user number, license, car, plate, start time, start date, end time, end date, partner
        // name, partner number.
        int indexOf = text.toString().indexOf("%s");
        text.replace(indexOf, indexOf + 2, highlight(name));

        // Each search starts two characters past where the previous placeholder began, so a
        // placeholder already filled is not found again.
        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, mf.format(booking.getUserCpf()));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, booking.getUserDriverLicense());

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, highlight(car));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        // The plate is upper-cased before insertion.
        text.replace(indexOf, indexOf + 2, booking.getCarPlate().toUpperCase());

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        // The start and the end each fill two placeholders: the HH:mm time first, then the
        // dd/MM/yy date.
        text.replace(indexOf, indexOf + 2, timeFormat.format(booking.getBookingStartDate()));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, dateFormat.format(booking.getBookingStartDate()));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, timeFormat.format(booking.getBookingEndDate()));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, dateFormat.format(booking.getBookingEndDate()));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, highlight(partnerName));

        indexOf = text.toString().indexOf("%s", indexOf + 2);
        text.replace(indexOf, indexOf + 2, mf.format(booking.getPartnerCpf()));

        // The filled text goes into the base class's term message view.
        termMessageTextView.setText(text);
    }

    @Override protected int getDescriptionHintRes() {
        return R.string.describe_whats_important_car;
    }

    /**
     * Hands the base fragment the presenter injected in onAttach rather than creating a new one.
     */
    @Override public CheckinOutPresenter createPresenter() {
        return presenter;
    }

    /**
     * Injection runs before super.onAttach and only when the activity and its application exist.
     * The application must be a BrivomexApplication, or the cast throws.
     */
    @Override public void onAttach(Context context) {
        // Injection is skipped when the activity or its application is missing, leaving presenter
        // null.
        if (getActivity() != null && getActivity().getApplication() != null) {
            DaggerCheckinComponent.builder()
                .setComponent(((BrivomexApplication) getActivity().getApplication()).getComponent())
                .setModule(new CheckinModule())
                .build()
                .injectCheckin(this);
        }
        super.onAttach(context);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so this label replaces the save button's default text.
        saveButton.setText(R.string.submit_checkin);
    }
}
