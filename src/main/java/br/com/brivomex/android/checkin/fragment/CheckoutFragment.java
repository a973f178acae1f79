/*
 * Check-out screen built on the shared check-in/out fragment. newInstance stores the booking in
 * the arguments, onAttach injects the presenter through Dagger, and createPresenter hands it to
 * the base class. fillTermMessage fills the checkout terms template from the booking. The other
 * overrides give the base class the checkout button label, key-delivery title, hint and flow type.
 */
package br.com.brivomex.android.checkin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.di.CheckinModule;
import br.com.brivomex.android.checkin.di.DaggerCheckinComponent;
import br.com.brivomex.android.checkin.presenter.CheckinOutPresenter;
import br.com.brivomex.android.checkin.presenter.CheckoutPresenter;
import br.com.brivomex.android.model.Booking;

import butterknife.BindString;

import com.github.rtoshiro.util.format.MaskFormatter;
import com.github.rtoshiro.util.format.SimpleMaskFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckoutFragment extends CheckinOutFragment {

  /**
   * Also filled by the view binding from the same string resource.
   */
  @BindString(R.string.checkout_terms)
  String checkoutTerms;
  /**
   * Written by the members injector during onAttach; createPresenter returns it.
   */
  CheckoutPresenter presenter;

  public static CheckinOutFragment newInstance(Booking booking) {
    CheckinOutFragment checkoutFragment = new CheckoutFragment();
    Bundle bundle = new Bundle(1);
    // Stored under the key "BOOKING"; putSerializable requires Booking to be Serializable.
    bundle.putSerializable("BOOKING", booking);
    checkoutFragment.setArguments(bundle);

    return checkoutFragment;
  }

  @Override
  protected void fillTermMessage(Booking booking) {

    SpannableStringBuilder termMessage = new SpannableStringBuilder(checkoutTerms);
    final String userName = booking.getUserName();
    final String carName = booking.getCarBrand() + " " +booking.getCarModel();
    final String registration = booking.getCarPlate();
    final String partnerName = booking.getPartnerName();

    // ROOT keeps the times and dates free of the device's locale.
    Locale locale = Locale.ROOT;
    SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", locale);
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", locale);
    // Formats a raw digit string into the NNN.NNN.NNN-NN layout; this formatter is used for both
    // CPF values.
    MaskFormatter cpfMask = new SimpleMaskFormatter("NNN.NNN.NNN-NN");

    // Each search resumes two characters past the start of the last insertion. The markers are
    // filled left to right in a fixed order: user name, user CPF, licence, car, plate, start hour,
    // start date, partner, partner CPF, end hour and end date. The template must hold at least
    // eleven "%s" markers; if one is missing, indexOf returns -1 and replace throws. Example: in
    // "A %s B %s", the first marker is at 2. After "Ana" is put in, the text is "A Ana B %s", and
    // the search from 4 finds the next marker at 8.
    int insertionIndex = 0;
    int wildcardLength = 2;

    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex);
    // The name, the car and the partner go through highlight; the other values are plain text.
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, highlight(userName));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, cpfMask.format(booking.getUserCpf()));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, booking.getUserDriverLicense());
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, highlight(carName));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, registration.toUpperCase());
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    // Hour and date come from the same start date, using separate formats.
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, hourFormat.format(booking.getBookingStartDate()));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, dateFormat.format(booking.getBookingStartDate()));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, highlight(partnerName));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, cpfMask.format(booking.getPartnerCpf()));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, hourFormat.format(booking.getBookingEndDate()));
    insertionIndex = termMessage.toString().indexOf("%s", insertionIndex + wildcardLength);
    termMessage.replace(insertionIndex, insertionIndex + wildcardLength, dateFormat.format(booking.getBookingEndDate()));

    // Text with the highlighted spans is passed straight to the view, so the styling is kept.
    termMessageTextView.setText(termMessage);
  }

  @Override
  public CheckinOutPresenter createPresenter() {
    // Returns null if called before onAttach has run the injection.
    return presenter;
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so presenter is already set when the base class
    // attaches. The application must be a BrivomexApplication or the cast fails.
    DaggerCheckinComponent.builder()
        .setComponent(((BrivomexApplication) getActivity().getApplication()).getComponent())
        .setModule(new CheckinModule())
        .build().injectCheckout(this);
    super.onAttach(context);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Set after super.onViewCreated so the checkout label replaces whatever the base class puts
    // there.
    saveButton.setText(R.string.init_checkout);
  }

  @Override
  protected int getKeyDeliveryTitleRes() {
    return R.string.key_delivery_checkout;
  }

  @Override
  protected String getFlowType() {
    // Flow type passed to the base class for this screen.
    return "checkout";
  }

  @Override
  protected int getDescriptionHintRes() {
    return R.string.notice_difference_car;
  }

}
