/*
 * Copies views and resources from an inflated fragment layout into the fields of a
 * TimelineFragment, and later clears them. The constructor looks up each view id under the source
 * view, wires the help button to the fragment's showHelpDialog, then resolves colors and drawables
 * from the source's Context. unbind detaches the click listener and nulls each view field. It can
 * run only once per binding, because the first call clears the target reference it needs.
 */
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

public class TimelineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private TimelineFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed on the help button.
   */
  private View helpView;

  /**
   * source must be the root view that contains every required id below. The views are written onto
   * target as a side effect, so the binding keeps no view reference of its own apart from the help
   * button.
   */
  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the field named in its description string, if the id is
    // absent or the view is not of the given class. A layout change that drops one of these ids
    // therefore fails here rather than leaving a null field.
    target.timelineRv = Utils.findRequiredViewAsType(source, R.id.timeline_rv, "field 'timelineRv'", RecyclerView.class);
    target.customerPhoto = Utils.findRequiredViewAsType(source, R.id.customer_photo, "field 'customerPhoto'", CircleImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.carPhoto = Utils.findRequiredViewAsType(source, R.id.car_photo, "field 'carPhoto'", CircleImageView.class);
    target.cancelRequestTextView = Utils.findRequiredViewAsType(source, R.id.cancel_request_text_view, "field 'cancelRequestTextView'", TextView.class);
    target.paidValue = Utils.findRequiredViewAsType(source, R.id.paid_value, "field 'paidValue'", TextView.class);
    target.customerCarChatContainer = Utils.findRequiredViewAsType(source, R.id.customer_car_chat_container, "field 'customerCarChatContainer'", LinearLayout.class);
    // The only optional lookup: messageContainer may be left null when the layout lacks that id,
    // so fragment code must check it before use.
    target.messageContainer = Utils.findOptionalViewAsType(source, R.id.messageContainer, "field 'messageContainer'", ConstraintLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", TextView.class);
    target.endHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHour'", TextView.class);
    target.valueToReceive = Utils.findRequiredViewAsType(source, R.id.to_receive, "field 'valueToReceive'", TextView.class);
    target.valueLabel = Utils.findRequiredViewAsType(source, R.id.value_label, "field 'valueLabel'", TextView.class);
    target.chatImage = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'chatImage'", AppCompatImageView.class);
    // Bound as a plain View with no type check, as is timelineContainer below.
    target.chatLayout = Utils.findRequiredView(source, R.id.layout_chat, "field 'chatLayout'");
    target.timelineInfoContainer = Utils.findRequiredViewAsType(source, R.id.timeline_info_container, "field 'timelineInfoContainer'", LinearLayout.class);
    target.acceptBookingBtn = Utils.findRequiredViewAsType(source, R.id.accept_booking_btn, "field 'acceptBookingBtn'", Button.class);
    target.cancelBookingBtn = Utils.findRequiredViewAsType(source, R.id.cancel_booking_btn, "field 'cancelBookingBtn'", Button.class);
    target.dialogInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'dialogInfo'", ImageView.class);
    target.timelineContainer = Utils.findRequiredView(source, R.id.timeline_container, "field 'timelineContainer'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'profilePhoto'", CircleImageView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileTimer = Utils.findRequiredViewAsType(source, R.id.profile_timer, "field 'profileTimer'", TextView.class);
    target.profileBio = Utils.findRequiredViewAsType(source, R.id.profile_bio, "field 'profileBio'", TextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_info, "field 'profileLayout'", TextView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'chatBtn'", TextView.class);
    target.ratingTxt = Utils.findRequiredViewAsType(source, R.id.profile_rating, "field 'ratingTxt'", TextView.class);
    target.rideshareDriver = Utils.findRequiredViewAsType(source, R.id.rideshare_driver, "field 'rideshareDriver'", TextView.class);
    target.bookingPackage = Utils.findRequiredViewAsType(source, R.id.booking_package, "field 'bookingPackage'", TextView.class);
    target.carImageView = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'carImageView'", CircleImageView.class);
    target.carNameTextView = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carNameTextView'", TextView.class);
    target.carPlateTextView = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlateTextView'", TextView.class);
    target.timeRentTotal = Utils.findRequiredViewAsType(source, R.id.time_rent_total, "field 'timeRentTotal'", TextView.class);
    target.insuranceLogo = Utils.findRequiredViewAsType(source, R.id.insurance_logo, "field 'insuranceLogo'", ImageView.class);
    target.rejectReasonLoading = Utils.findRequiredViewAsType(source, R.id.rejectReasonLoading, "field 'rejectReasonLoading'", ProgressBar.class);
    // The description string names the method rather than a field, since this view is only used
    // for its click handler and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'showHelpDialog'");
    helpView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap opens the help dialog once. The clicked view passed to doClick is ignored here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelpDialog();
      }
    });

    // Resources are resolved once, at bind time, from the source view's Context, so they follow
    // that Context's theme and configuration. unbind does not clear them.
    Context context = source.getContext();
    target.whiteColor = ContextCompat.getColor(context, android.R.color.white);
    target.manateeColor = ContextCompat.getColor(context, R.color.Manatee);
    target.slateGreyColor = ContextCompat.getColor(context, R.color.SlateGray);
    target.previousDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back);
    target.greenBtnShape = ContextCompat.getDrawable(context, R.drawable.green_button_shape);
    target.greyBtnShape = ContextCompat.getDrawable(context, R.drawable.grey_button_shape);
    target.purpleBackgound = ContextCompat.getDrawable(context, R.drawable.bg_degrade_purple);
    target.greenBackground = ContextCompat.getDrawable(context, R.drawable.bg_degrade_green);
    target.lineBtnShape = ContextCompat.getDrawable(context, R.drawable.btn_line_shape);
    target.purpleBtnShape = ContextCompat.getDrawable(context, R.drawable.btn_purple);
  }

  @Override
  public void unbind() {
    TimelineFragment target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binding drops its reference to the fragment first.
    this.target = null;

    // Each view field bound in the constructor is nulled so the fragment does not hold views after
    // its layout is gone; the color and drawable fields are left as they are.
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

    // Removing the listener breaks the path from the help view back to the target through the
    // anonymous listener.
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
