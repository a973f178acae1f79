package br.com.brivomex.android.timeline;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views, the help button's click handler, and the colors and drawables of a
 * TimelineFragment from its inflated layout; unbind() undoes the view part.
 */
public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  /**
   * Kept so unbind() can detach the click listener from the help button, which has no field on the
   * fragment.
   */
  private View helpView;

  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text in each lookup names the fragment field or method being bound; keep it in
    // step when a field is renamed.
    target.timelineRv = Utils.d(source, R.id.timeline_rv, "field 'timelineRv'", RecyclerView.class);
    target.customerPhoto = Utils.d(source, R.id.customer_photo, "field 'customerPhoto'", CircleImageView.class);
    target.customerName = Utils.d(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.carPhoto = Utils.d(source, R.id.car_photo, "field 'carPhoto'", CircleImageView.class);
    target.cancelRequestTextView = Utils.d(source, R.id.cancel_request_text_view, "field 'cancelRequestTextView'", TextView.class);
    target.paidValue = Utils.d(source, R.id.paid_value, "field 'paidValue'", TextView.class);
    target.customerCarChatContainer = Utils.d(source, R.id.customer_car_chat_container, "field 'customerCarChatContainer'", LinearLayout.class);
    target.messageContainer = Utils.b(source, R.id.messageContainer, "field 'messageContainer'", ConstraintLayout.class);
    target.startDate = Utils.d(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.d(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.startHour = Utils.d(source, R.id.start_hour, "field 'startHour'", TextView.class);
    target.endHour = Utils.d(source, R.id.end_hour, "field 'endHour'", TextView.class);
    target.valueToReceive = Utils.d(source, R.id.to_receive, "field 'valueToReceive'", TextView.class);
    target.valueLabel = Utils.d(source, R.id.value_label, "field 'valueLabel'", TextView.class);
    target.chatImage = Utils.d(source, R.id.chat_image, "field 'chatImage'", AppCompatImageView.class);
    target.chatLayout = Utils.c(source, R.id.layout_chat, "field 'chatLayout'");
    target.timelineInfoContainer = Utils.d(source, R.id.timeline_info_container, "field 'timelineInfoContainer'", LinearLayout.class);
    target.acceptBookingBtn = Utils.d(source, R.id.accept_booking_btn, "field 'acceptBookingBtn'", Button.class);
    target.cancelBookingBtn = Utils.d(source, R.id.cancel_booking_btn, "field 'cancelBookingBtn'", Button.class);
    target.dialogInfo = Utils.d(source, R.id.img_info, "field 'dialogInfo'", ImageView.class);
    target.timelineContainer = Utils.c(source, R.id.timeline_container, "field 'timelineContainer'");
    target.nestedScrollView = Utils.d(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.profilePhoto = Utils.d(source, R.id.profile_photo, "field 'profilePhoto'", CircleImageView.class);
    target.profileName = Utils.d(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileTimer = Utils.d(source, R.id.profile_timer, "field 'profileTimer'", TextView.class);
    target.profileBio = Utils.d(source, R.id.profile_bio, "field 'profileBio'", TextView.class);
    target.profileLayout = Utils.d(source, R.id.profile_info, "field 'profileLayout'", TextView.class);
    target.chatBtn = Utils.d(source, R.id.btn_chat, "field 'chatBtn'", TextView.class);
    target.ratingTxt = Utils.d(source, R.id.profile_rating, "field 'ratingTxt'", TextView.class);
    target.rideshareDriver = Utils.d(source, R.id.rideshare_driver, "field 'rideshareDriver'", TextView.class);
    target.bookingPackage = Utils.d(source, R.id.booking_package, "field 'bookingPackage'", TextView.class);
    target.carImageView = Utils.d(source, R.id.car_image, "field 'carImageView'", CircleImageView.class);
    target.carNameTextView = Utils.d(source, R.id.car_name, "field 'carNameTextView'", TextView.class);
    target.carPlateTextView = Utils.d(source, R.id.car_plate, "field 'carPlateTextView'", TextView.class);
    target.timeRentTotal = Utils.d(source, R.id.time_rent_total, "field 'timeRentTotal'", TextView.class);
    target.insuranceLogo = Utils.d(source, R.id.insurance_logo, "field 'insuranceLogo'", ImageView.class);
    target.rejectReasonLoading = Utils.d(source, R.id.rejectReasonLoading, "field 'rejectReasonLoading'", ProgressBar.class);
    view = Utils.c(source, R.id.btn_help, "method 'showHelpDialog'");
    helpView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not call
    // showHelpDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelpDialog();
      }
    });

    // Colors and drawables are resolved once, from the layout's context, at bind time. unbind()
    // does not clear them, so they stay set on the fragment.
    Context context = source.getContext();
    target.whiteColor = ContextCompat.d(context, android.R.color.white);
    target.manateeColor = ContextCompat.d(context, R.color.Manatee);
    target.slateGreyColor = ContextCompat.d(context, R.color.SlateGray);
    target.previousDrawable = ContextCompat.f(context, R.drawable.ic_arrow_back);
    target.greenBtnShape = ContextCompat.f(context, R.drawable.green_button_shape);
    target.greyBtnShape = ContextCompat.f(context, R.drawable.grey_button_shape);
    target.purpleBackgound = ContextCompat.f(context, R.drawable.bg_degrade_purple);
    target.greenBackground = ContextCompat.f(context, R.drawable.bg_degrade_green);
    target.lineBtnShape = ContextCompat.f(context, R.drawable.btn_line_shape);
    target.purpleBtnShape = ContextCompat.f(context, R.drawable.btn_purple);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second call finds null and throws instead of
    // running twice.
    TimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment holds no reference to views of a layout that has been
    // torn down.
    target.timelineRv = null;
    target.customerPhoto = null;
    target.customerName = null;
    target.carPhoto = null;
    target.cancelRequestTextView = null;
    target.paidValue = null;
    target.customerCarChatContainer = null;
    target.messageContainer = null;
    target.startDate = null;
    target.endDate = null;
    target.startHour = null;
    target.endHour = null;
    target.valueToReceive = null;
    target.valueLabel = null;
    target.chatImage = null;
    target.chatLayout = null;
    target.timelineInfoContainer = null;
    target.acceptBookingBtn = null;
    target.cancelBookingBtn = null;
    target.dialogInfo = null;
    target.timelineContainer = null;
    target.nestedScrollView = null;
    target.profilePhoto = null;
    target.profileName = null;
    target.profileTimer = null;
    target.profileBio = null;
    target.profileLayout = null;
    target.chatBtn = null;
    target.ratingTxt = null;
    target.rideshareDriver = null;
    target.bookingPackage = null;
    target.carImageView = null;
    target.carNameTextView = null;
    target.carPlateTextView = null;
    target.timeRentTotal = null;
    target.insuranceLogo = null;
    target.rejectReasonLoading = null;

    // The anonymous listener captures the fragment, so it is removed from the button before the
    // reference is dropped.
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
