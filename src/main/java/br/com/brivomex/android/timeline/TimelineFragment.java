/*
 * Shows one booking's timeline screen for either a partner or a customer, as the view half of a
 * Mosby MVI pair whose presenter Dagger injects. Taps become RxJava streams: click handlers push
 * into PublishSubjects, and the intent methods map those pushes into ActionBookingCommand objects
 * or booking ids built from the booking last bound. The presenter answers through renderState,
 * which picks a handler by the TimelineViewState subtype and fills views, dialogs and the
 * reject-reason sheet. The isPartner flag from the arguments steers toolbar styling, whose profile
 * is shown, the value shown, and which rows and containers are visible. Dialogs and subscriptions
 * created along the way are dismissed or disposed in onDestroyView.
 */
package br.com.brivomex.android.timeline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carRegister.kRegisterBank.KRegisterBankActivity;
import br.com.brivomex.android.chat.messages.ChatMessagesActivity;
import br.com.brivomex.android.customViews.dialog.CustomBankDialog;
import br.com.brivomex.android.customViews.dialog.CustomBookingRejectDialog;
import br.com.brivomex.android.customViews.dialog.CustomDialog;
import br.com.brivomex.android.customViews.dialog.CustomInsuranceCheckDialog;
import br.com.brivomex.android.customViews.dialog.CustomSafeDialog;
import br.com.brivomex.android.customViews.view.ActionBarOwner;
import br.com.brivomex.android.help.HelpActivity;
import br.com.brivomex.android.model.ActionBookingCommand;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.model.BookingRejectReason;
import br.com.brivomex.android.model.BookingRejectReasonRequest;
import br.com.brivomex.android.model.BookingRejectReasonType;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.model.ClickAction;
import br.com.brivomex.android.model.ErrorMessage;
import br.com.brivomex.android.model.InstallmentKt;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.timeline.di.DaggerTimelineComponent;
import br.com.brivomex.android.timeline.di.TimelineModule;
import br.com.brivomex.android.timeline.model.providers.TimelineCustomerProvider;
import br.com.brivomex.android.timeline.model.providers.TimelinePartnerProvider;
import br.com.brivomex.android.timeline.reject.RejectReasonKt;
import br.com.brivomex.android.timeline.row.TimelineExtras;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.ClickEvent;
import br.com.brivomex.android.userProfile.UserProfileActivity;
import br.com.brivomex.android.util.ExtensionKt;
import br.com.brivomex.android.util.format.DateFormatUtils;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Implements TimelineView, so the presenter reads the six event methods below as its inputs and
 * sends states back through renderState.
 */
public class TimelineFragment extends MviFragment<TimelineView, TimelinePresenter> implements TimelineView {

    @BindView(R.id.timeline_container)
    View timelineContainer;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_photo)
    CircleImageView customerPhoto;
    @BindView(R.id.customer_car_chat_container)
    LinearLayout customerCarChatContainer;
    @BindView(R.id.car_photo)
    CircleImageView carPhoto;
    @BindView(R.id.timeline_rv)
    RecyclerView timelineRv;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.profile_rating)
    TextView ratingTxt;
    @BindDrawable(R.drawable.green_button_shape)
    Drawable greenBtnShape;
    @BindDrawable(R.drawable.btn_line_shape)
    Drawable lineBtnShape;
    @BindDrawable(R.drawable.grey_button_shape)
    Drawable greyBtnShape;
    @BindDrawable(R.drawable.btn_purple)
    Drawable purpleBtnShape;
    @BindDrawable(R.drawable.bg_degrade_green)
    Drawable greenBackground;
    @BindDrawable(R.drawable.bg_degrade_purple)
    Drawable purpleBackgound;
    @BindDrawable(R.drawable.ic_arrow_back)
    Drawable previousDrawable;
    @BindColor(R.color.SlateGray)
    int slateGreyColor;
    @BindColor(R.color.Manatee)
    int manateeColor;
    @BindColor(android.R.color.white)
    int whiteColor;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_photo)
    CircleImageView profilePhoto;
    @BindView(R.id.profile_bio)
    TextView profileBio;
    @BindView(R.id.accept_booking_btn)
    Button acceptBookingBtn;
    @BindView(R.id.cancel_booking_btn)
    Button cancelBookingBtn;
    @BindView(R.id.profile_timer)
    TextView profileTimer;
    @BindView(R.id.cancel_request_text_view)
    TextView cancelRequestTextView;
    @BindView(R.id.rejectReasonLoading)
    ProgressBar rejectReasonLoading;
    @BindView(R.id.to_receive)
    TextView valueToReceive;
    @BindView(R.id.value_label)
    TextView valueLabel;
    @BindView(R.id.start_hour)
    TextView startHour, endHour, startDate,
        endDate, carNameTextView, carPlateTextView, timeRentTotal, paidValue, rideshareDriver, bookingPackage;
    @BindView(R.id.btn_chat)
    TextView chatBtn;
    @BindView(R.id.profile_info)
    TextView profileLayout;
    @BindView(R.id.layout_chat)
    View chatLayout;
    @BindView(R.id.car_image)
    CircleImageView carImageView;
    @BindView(R.id.insurance_logo)
    ImageView insuranceLogo;
    @BindView(R.id.img_info)
    ImageView dialogInfo;
    @BindView(R.id.timeline_info_container)
    LinearLayout timelineInfoContainer;
    @BindView(R.id.messageContainer)
    ConstraintLayout messageContainer;
    @BindView(R.id.chat_image)
    AppCompatImageView chatImage;

    /**
     * createPresenter hands out this instance, so injection in onAttach has to be finished before
     * Mosby asks for a presenter.
     */
    @Inject
    TimelinePresenter presenter;
    @Inject
    UserPreferences userPreferences;
    @Inject
    FirebaseRemoteConfig remoteConfig;
    @Inject Tracker tracker;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; toolbar calls made outside that
     * window would hit null.
     */
    protected ActionBarOwner actionBarOwner;
    /**
     * Last state rendered, compared by reference so the same state object delivered twice is not
     * drawn twice.
     */
    private TimelineViewState viewState;
    /**
     * Built on the first showCancelDialog call and reused until onDestroyView drops it.
     */
    private CustomDialog cancelDialog;
    private AlertDialog alertDialog;
    private Unbinder unbinder;
    /**
     * Cleared in onDestroyView and also at the start of every accept tap.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean isPartner;
    private String bookingId;

    /**
     * These subjects carry UI events to the presenter's streams; they hold no value, so an onNext
     * with no subscriber at that moment is lost.
     */
    private PublishSubject<Boolean> acceptSubject = PublishSubject.create();
    private PublishSubject<Boolean> rejectSubject = PublishSubject.create();
    private PublishSubject<Boolean> chatSubject = PublishSubject.create();
    /**
     * Fed on every onStart; cancelRequestEvents maps each item to the booking id.
     */
    private PublishSubject<Integer> pageSubject = PublishSubject.create();
    private PublishSubject<Boolean> cancelConfirmSubject = PublishSubject.create();
    /**
     * Fed by the cancel button; rejectReasonEvents exposes it unchanged.
     */
    private PublishSubject<Integer> cancelBookingSubject = PublishSubject.create();
    /**
     * Given to the reject-reason bottom sheet; a chosen reason reaches onRejectRequested through
     * the subscription made in onViewCreated.
     */
    private PublishSubject<BookingRejectReasonRequest> rejectReasonSubject = PublishSubject.create();
    /**
     * Shared click stream of cancelRequestTextView, set in onViewCreated and read by
     * rejectBookingEvents.
     */
    private Observable<Boolean> cancelRequestClicks;
    private CustomBankDialog bankDialog = null;
    private BottomSheetDialog rejectSheet = null;
    private Disposable rejectReasonDisposable = null;
    /**
     * Reason picked in the bottom sheet. It feeds the reject command, the chat command and the
     * flag passed to the reject dialog; it stays null until a reason is picked.
     */
    private BookingRejectReasonRequest selectedRejectReason = null;
    /**
     * Set only by bindBooking; the command builders and most click handlers dereference it, so
     * they rely on a SuccessState having been rendered first.
     */
    private Booking booking;
    private TimelineExtras timelineExtras;
    private CustomBookingRejectDialog rejectDialog = null;

    /**
     * Puts the role and booking id under the keys that onCreate reads back.
     */
    public static TimelineFragment newInstance(boolean isPartner, String bookingId) {

        Bundle args = new Bundle(2);
        args.putBoolean("IS_PARTNER", isPartner);
        args.putString("BOOKING", bookingId);
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Ignores its argument, logs the click, then emits one command whose comment and reason come
     * from selectedRejectReason, or null for both when none was picked.
     */
    private ObservableSource buildRejectCommand(Boolean bool) throws Exception {

        tracker.track(new ClickEvent("recusar reserva via timeline"), getContext());

        return Observable
            .just(new ActionBookingCommand(booking.getBookingId(), booking.getUserId(), booking.getPartnerId(),
                booking.getCarId(), selectedRejectReason != null ? selectedRejectReason.getComment() : null, selectedRejectReason != null ? selectedRejectReason.getReason() : null));
    }

    /**
     * Opens the confirmation dialog and hands back cancelConfirmSubject, so the stream continues
     * with the user's yes or no answer instead of the click itself.
     */
    private ObservableSource<Boolean> cancelDialogSource(Boolean bool) throws Exception {
        showCancelDialog();

        return cancelConfirmSubject;
    }

    /**
     * Emits the id of the bound booking, not the id from the arguments.
     */
    private ObservableSource buildChatBookingId(Boolean bool) throws Exception {
        return Observable.just(booking.getBookingId());
    }

    /**
     * Same command shape as the reject path, but with comment and reason always null.
     */
    private ObservableSource buildAcceptCommand(Boolean bool) throws Exception {

        trackAcceptEvent();

        return Observable
            .just(new ActionBookingCommand(booking.getBookingId(), booking.getUserId(), booking.getPartnerId(),
                booking.getCarId(), null, null));
    }

    /**
     * Logs the click and emits a command with null comment and reason; reached only after the
     * dialog answered true.
     */
    private ObservableSource buildCancelCommand(Boolean bool) throws Exception {

        tracker.track(new ClickEvent("cancelar reserva via timeline"), getContext());

        return Observable
            .just(new ActionBookingCommand(booking.getBookingId(), booking.getUserId(), booking.getPartnerId(),
                booking.getCarId(), null, null));
    }

    /**
     * Turns each page trigger into the booking id read from the arguments; the integer value is
     * not used.
     */
    private ObservableSource buildBookingIdSource(Integer integer) throws Exception {
        return Observable.just(bookingId);
    }

    /**
     * Injection runs before super.onAttach so the presenter field is filled before the MVI
     * machinery can ask for it; with no activity yet, nothing is injected.
     */
    @Override public void onAttach(Context context) {
        if (getActivity() != null) {
            DaggerTimelineComponent.builder()
                .applicationComponent(((BrivomexApplication) getActivity().getApplication()).getComponent())
                .timelineModule(new TimelineModule())
                .build()
                .inject(this);
        }

        super.onAttach(context);
        // The host must implement ActionBarOwner, or this cast throws ClassCastException.
        actionBarOwner = (ActionBarOwner) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments give a customer view (false) and an empty booking id.
        isPartner = getArguments() != null && getArguments().getBoolean("IS_PARTNER");
        bookingId = getArguments() != null ? getArguments().getString("BOOKING") : "";
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onDestroyView() {

        // Dialogs are dismissed here because they hold the activity window, which outlives the
        // fragment's view only briefly.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        super.onDestroyView();
        unbinder.unbind();
        disposables.clear();

        if (cancelDialog != null) {
            cancelDialog.dismissAllowingStateLoss();
            // Dropping the listeners leaves the dismissed dialog with no callback into this
            // fragment.
            cancelDialog.setNegativeListener(null);
            cancelDialog.setPositiveListener(null);
            cancelDialog = null;
        }

        if (rejectDialog != null) {
            rejectDialog.dismissAllowingStateLoss();
            rejectDialog = null;
        }

        // Recreated in every onViewCreated, so it has to be disposed per view to avoid a second
        // subscriber on rejectReasonSubject.
        if (rejectReasonDisposable != null) {
            rejectReasonDisposable.dispose();
            rejectReasonDisposable = null;
        }

        if (rejectSheet != null) {
            rejectSheet.dismiss();
            rejectSheet = null;
        }
    }

    @Override public void onDetach() {
        actionBarOwner = null;

        super.onDetach();
    }

    /**
     * super.onStart runs first; as a PublishSubject only reaches current observers, the presenter
     * must already be subscribed to cancelRequestEvents for this trigger to count.
     */
    @Override public void onStart() {
        super.onStart();

        pageSubject.onNext(1);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {

        // RxView.clicks installs a single click listener, so share() lets the empty subscription
        // below and rejectBookingEvents use one upstream listener; it is set before
        // super.onViewCreated so the field exists when intents are bound.
        cancelRequestClicks = RxView.clicks(cancelRequestTextView).share().map(o -> true);

        disposables.add(cancelRequestClicks.subscribe());

        // Toolbar colour here depends only on the role; bindBooking restyles it once the booking
        // status is known.
        setupToolbar();

        super.onViewCreated(view, savedInstanceState);

        nestedScrollView.setSmoothScrollingEnabled(true);

        // Accept and cancel taps, and the info icon, each start a different flow: bank or
        // insurance check, reason loading, and the safe dialog.
        RxView.clicks(acceptBookingBtn).subscribe(this::onAcceptClicked);

        RxView.clicks(cancelBookingBtn).subscribe(this::onCancelClicked);

        RxView.clicks(dialogInfo).subscribe(this::onSafeInfoClicked);

        // Errors are swallowed so a failure in one reason choice does not end the subscription for
        // later choices.
        rejectReasonDisposable = rejectReasonSubject
            .subscribe(this::onRejectRequested, throwable -> {});
    }

    private void trackAcceptEvent() {
        tracker.track(new ClickEvent("aceitar reserva via timeline"), getContext());
    }

    private void onSafeInfoClicked(Object object) throws Exception {
        ExtensionKt.showDialogAllowingStateLoss(this, new CustomSafeDialog(), "safeDialog");
    }

    @Override public TimelinePresenter createPresenter() {
        return presenter;
    }

    /**
     * Any exception while drawing a state is logged and shown as the communication error, which
     * hides the timeline and offers to leave the screen.
     */
    @Override public void renderState(TimelineViewState state) {
        try {
            if (viewState != state) {

                viewState = state;

                if (state instanceof TimelineViewState.LoadingState) {

                    showLoading();
                } else if (state instanceof TimelineViewState.SuccessState) {

                    TimelineViewState.SuccessState successState = (TimelineViewState.SuccessState) state;
                    this.timelineExtras = successState.getExtras();
                    bindBooking(successState.getBooking());
                    // Built after bindBooking so selectedRejectReason and the new extras are
                    // already in place when the dialog is chosen.
                    showRejectDialog(successState.isRideActive());
                } else if (state instanceof TimelineViewState.ChatState) {

                    openChat(((TimelineViewState.ChatState) state).getMessage());
                } else if (state instanceof TimelineViewState.RejectState) {

                    List<BookingRejectReason> items = ((TimelineViewState.RejectState) state).getRejectReasons();
                    showRejectReasons(items);
                } else if (state instanceof TimelineViewState.RejectLoadingState) {

                    showRejectLoading();
                } else if (state instanceof TimelineViewState.RejectErrorState) {

                    Throwable error = ((TimelineViewState.RejectErrorState) state).getError();

                    showRejectError(error);
                }

                // Checked outside the else-if chain, so it runs for an ErrorState regardless of
                // the branch taken above.
                if (state instanceof TimelineViewState.ErrorState) {

                    showCommunicationError();
                }
            }
        } catch (Exception e) {
            Log.w("TimelineFragment", "render failed");
            showCommunicationError();
        }
    }

    /**
     * Runs only when the success state reports an active ride; any reject dialog already shown is
     * dismissed first, so at most one is on screen.
     */
    private void showRejectDialog(boolean activeRide) {
        if (activeRide) {
            if (rejectDialog != null) {
                ExtensionKt.dismissQuietly(rejectDialog);
            }
            // The dialog flag is true only when the picked reason is UNAVAILABLE_CAR; with no
            // reason picked it is false.
            rejectDialog = CustomBookingRejectDialog.newInstance(selectedRejectReason != null && selectedRejectReason
                .getReason() == BookingRejectReasonType.UNAVAILABLE_CAR);
            rejectDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent);
            ExtensionKt.showDialogAllowingStateLoss(this, rejectDialog, "customBookingRejectDialog");
        }
    }

    /**
     * Uses the server message when the throwable carries one, otherwise the generic text; the
     * alert keeps the user on the screen.
     */
    private void showRejectError(Throwable throwable) {
        hideRejectLoading();
        ErrorMessage error = ExtensionKt.asErrorMessageNullable(throwable);
        String defaultMessage = getString(R.string.generic_error_message);
        String message = error != null && error.getErrorMessage() != null ?
            error.getErrorMessage() :
            defaultMessage;
        showAlert(message, false, true);
    }

    /**
     * Blanking the button text leaves room for the spinner over the cancel button until
     * hideRejectLoading restores the label.
     */
    private void showRejectLoading() {
        rejectReasonLoading.setVisibility(View.VISIBLE);
        cancelBookingBtn.setText("");
    }

    /**
     * Any earlier sheet is dismissed before a new one is built, so repeated RejectStates do not
     * stack sheets.
     */
    private void showRejectReasons(List<BookingRejectReason> items) {
        hideRejectLoading();
        if (rejectSheet != null) {
            rejectSheet.dismiss();
        }

        // When the fragment is not visible or detached, the reasons are dropped and no sheet is
        // shown.
        if (!isVisible() || getContext() == null) {
            return;
        }

        rejectSheet = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogTheme);
        rejectSheet.setContentView(R.layout.bottom_dialog_booking_reject_reason);

        // Choosing a reason in the sheet emits a BookingRejectReasonRequest on
        // rejectReasonSubject, which leads to onRejectRequested.
        RejectReasonKt.setupReasons(rejectSheet, items, rejectReasonSubject);
        rejectSheet.show();
    }

    private void hideRejectLoading() {
        rejectReasonLoading.setVisibility(View.GONE);
        cancelBookingBtn.setText(R.string.time_line_cancel);
    }

    /**
     * Shown through the activity's fragment manager; confirming the dialog emits on acceptSubject,
     * which produces the accept command. The subscription lives in disposables, so the next accept
     * tap clears it.
     */
    void showInsuranceCheck() {

        if (getActivity() != null) {
            CustomInsuranceCheckDialog dialog = new CustomInsuranceCheckDialog();
            disposables.add(dialog.getConfirmSubject()
                .subscribe(this::onInsuranceConfirmed));
            ExtensionKt.showDialogAllowingStateLoss(
                (AppCompatActivity) getActivity(), dialog, "customInsuranceCheckDialog");
        }
    }

    private void onInsuranceConfirmed(Unit unit) throws Exception {
        acceptSubject.onNext(true);
    }

    /**
     * The reason is stored before the subject fires because buildRejectCommand reads the field
     * while handling that same emission.
     */
    private void onRejectRequested(BookingRejectReasonRequest reason) throws Exception {
        selectedRejectReason = reason;
        rejectSubject.onNext(true);
    }

    /**
     * Emits a reject command each time a reason is chosen in the bottom sheet.
     */
    @Override public Observable<ActionBookingCommand> startBookingEvents() {
        return rejectSubject.flatMap(this::buildRejectCommand);
    }

    /**
     * Chain: tap on cancelRequestTextView, confirmation dialog, keep only true answers, then build
     * a cancel command; a false answer emits nothing.
     */
    @Override public Observable<ActionBookingCommand> rejectBookingEvents() {
        return cancelRequestClicks
            .flatMap(this::cancelDialogSource)
            .filter(bool -> bool)
            .flatMap(this::buildCancelCommand);
    }

    /**
     * Emits the accept command once the insurance check dialog is confirmed.
     */
    @Override public Observable<ActionBookingCommand> cancelBookingEvents() {
        return acceptSubject.flatMap(this::buildAcceptCommand);
    }

    /**
     * Emits the argument booking id on each onStart, giving the presenter a load trigger.
     */
    @Override public Observable<String> cancelRequestEvents() {
        return pageSubject.flatMap(this::buildBookingIdSource);
    }

    /**
     * Emits 1 per tap on the cancel button.
     */
    @Override public Observable<Integer> rejectReasonEvents() {
        return cancelBookingSubject;
    }

    /**
     * Both chat views feed this stream, which maps each tap to the bound booking's id.
     */
    @Override public Observable<String> chatEvents() {
        return chatSubject
            .flatMap(this::buildChatBookingId);
    }

    /**
     * Rows come from a TimelineFactory whose provider depends on the role; the adapter also gets
     * the booking status and the tracker.
     */
    private void setupTimeline() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        TimelineFactory factory = new TimelineFactory(
            isPartner ? new TimelinePartnerProvider() : new TimelineCustomerProvider(),
            booking, getActivity(), timelineExtras);

        TimelineAdapter adapter = new TimelineAdapter(factory.buildRows(), booking.getStatus(), tracker);

        timelineRv.setLayoutManager(manager);
        timelineRv.setAdapter(adapter);
        timelineRv.setNestedScrollingEnabled(false);
    }

    /**
     * Purple gradient for a partner, green for a customer; the resource id is passed as given to
     * the host.
     */
    private void setupToolbar() {
        actionBarOwner.setToolbarVisible(true);

        if (isPartner) {
            actionBarOwner.setBackgroundColor(R.drawable.bg_degrade_purple);
        } else {
            actionBarOwner.setBackgroundColor(R.drawable.bg_degrade_green);
        }
    }

    /**
     * Hides the content and, only when hosted by TimelineActivity, shows that activity's loading
     * indicator; other hosts see only the hidden content.
     */
    private void showLoading() {
        timelineContainer.setVisibility(View.GONE);
        if (getActivity() instanceof TimelineActivity) {
            ((TimelineActivity) getActivity()).showLoading();
        }
    }

    private void hideLoading() {
        if (getActivity() instanceof TimelineActivity) {
            ((TimelineActivity) getActivity()).hideLoading();
        }
    }

    /**
     * The dialog's listeners are crossed on purpose of the code's wiring: its negative button,
     * titled cancel_booking_btn_ok, calls onCancelDialogPositive and emits true, while the
     * positive button emits false. A partner's message also names the customer's first name; a
     * customer's names only the car model.
     */
    private void showCancelDialog() {

        if (cancelDialog == null) {

            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.setPositiveListener(this::onCancelDialogNegative);
            builder.setNegativeListener(this::onCancelDialogPositive);
            builder.setDialogTitle(getString(R.string.cancel_dialog_title));
            builder.setMessage(isPartner ?
                String.format(getString(R.string.partner_cancel_booking_text_dialog),
                    booking.getCarModel(),
                    ExtensionKt.firstName(booking.getUserName())) :
                String.format(getString(R.string.customer_cancel_booking_text_dialog),
                    booking.getCarModel()));
            builder.setNegativeButtonTitle(getString(R.string.cancel_booking_btn_ok));
            builder.setPositiveButtonTitle(getString((R.string.cancel_booking_btn_not_ok)));
            String link = isPartner ?
                "https://support.example/hc/pt-br/articles/360008779152-Como-funciona-o-cancelamento-" :
                "https://support.example/hc/pt-br/articles/360033611651-Posso-cancelar-uma-reserva-j%C3%A1-paga-";
            builder.setTextLink(link);
            builder.setPartner(isPartner);

            cancelDialog = builder.build();
        }

        FragmentManager manager = getParentFragmentManager();

        // Skips show when the reused dialog is already added, so a second tap does not add it
        // twice.
        if (!cancelDialog.isAdded()) {
            cancelDialog.show(manager, null);
        }
    }

    private void onCancelDialogNegative(Dialog dialog) {
        cancelConfirmSubject.onNext(false);

        dialog.dismiss();
    }

    private void onCancelDialogPositive(Dialog dialog) {
        cancelConfirmSubject.onNext(true);

        dialog.dismiss();
    }

    /**
     * Hides the host loading and the content, then shows an alert whose OK button leaves the
     * screen.
     */
    private void showCommunicationError() {
        if (getActivity() instanceof TimelineActivity) {
            ((TimelineActivity) getActivity()).hideLoading();
        }
        timelineContainer.setVisibility(View.GONE);
        showAlert(getString(R.string.communication_error2), true, true);
    }

    /**
     * Any previous alert is dismissed first so only one is shown. title false gives an empty
     * title, and leave true makes OK call the activity's back press.
     */
    private void showAlert(String message, boolean leave, boolean title) {

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title ? getString(R.string.ops_sad) : "")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.confirm_ok, (di, which) -> {
                    di.dismiss();
                    if (leave) getActivity().onBackPressed();
                });

            alertDialog = builder.create();

            alertDialog.show();
        }
    }

    /**
     * Styling depends on status and role: only a partner viewing a WAITING_OWNER booking gets the
     * white toolbar, request title and help icon; every other case gets white icons over the role
     * gradient and no help icon.
     */
    private void bindBooking(Booking booking) {
        this.booking = booking;

        if (booking.getStatus() != null && booking.getStatus() == BookingStatus.WAITING_OWNER && isPartner) {
            actionBarOwner.setBackgroundColor(R.color.white);
            actionBarOwner.setNavigationIconRes(R.drawable.ic_arrow_back);
            actionBarOwner.setTitleRes(R.string.see_request);
            actionBarOwner.setTitleColorRes(R.color.grey_for_text);
            if (getActivity() != null && getActivity() instanceof TimelineActivity) {
                ((TimelineActivity) getActivity()).showHelpIcon();
            }
        } else {
            actionBarOwner.setNavigationIconRes(R.drawable.ic_arrow_back_white);
            actionBarOwner.setTitleColorRes(R.color.white);
            actionBarOwner.setBackgroundColor(isPartner ?
                R.drawable.bg_degrade_purple :
                R.drawable.bg_degrade_green);
            if (getActivity() != null && getActivity() instanceof TimelineActivity) {
                ((TimelineActivity) getActivity()).hideHelpIcon();
            }
        }

        // Chat taps are wired here rather than in onViewCreated, so they only fire once a booking
        // is bound.
        RxView.clicks(chatImage).subscribe(this::onChatImageClicked);
        RxView.clicks(chatBtn).subscribe(this::onChatBtnClicked);

        hideLoading();
        timelineContainer.setVisibility(View.VISIBLE);

        // For a partner with a WAITING_OWNER booking no timeline rows are built; every other case
        // gets them.
        if (!isPartner || booking.getStatus() != BookingStatus.WAITING_OWNER) {
            setupTimeline();
        }
        updateVisibilities();
        updateVisibilities();

        bindCarInfo(booking);

        if (isPartner) {
            bindPartnerInfo(booking);
            customerCarChatContainer.setBackground(purpleBackgound);
            valueLabel.setText(getString(R.string.you_will_receive));
        } else {
            bindCustomerInfo(booking);
            customerCarChatContainer.setBackground(greenBackground);
            valueLabel.setText(getString(R.string.value));
        }

        carPhoto.setOnClickListener(view -> onCarPhotoClicked(booking, view));

        // Times print as 24-hour HH:mm; dates print as Brazilian Portuguese weekday and month
        // abbreviations around a two-digit day, all uppercased.
        Locale locale = new Locale("pt", "br");
        SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm", locale);
        startHour.setText(timeFormater.format(booking.getBookingStartDate()).toUpperCase());
        endHour.setText(timeFormater.format(booking.getBookingEndDate()).toUpperCase());

        SimpleDateFormat dateFormat = new SimpleDateFormat("E,  dd MMM", locale);
        startDate.setText(dateFormat.format(booking.getBookingStartDate()).toUpperCase());
        endDate.setText(dateFormat.format(booking.getBookingEndDate()).toUpperCase());

        // Shows partnerValue, so a partner bill with a positive amount takes precedence over the
        // plain partner amount.
        valueToReceive.setText(InstallmentKt.asText(partnerValue(booking)));

        //Esconder  a logo da seguradora quando for carros locados.
        insuranceLogo.setVisibility(
            booking == null || booking.getCarRental() == null || !booking.getCarRental() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the partner bill amount only when it exists and is above zero. Example: bill amount
     * 150.0 gives 150.0, while a bill amount of 0 or no bill falls back to getPartnerAmount.
     */
    private Double partnerValue(Booking booking) {
        return booking.getPartnerBill() != null
               && booking.getPartnerBill().getAmount() != null
               && booking.getPartnerBill().getAmount().doubleValue() > 0.0 ? booking.getPartnerBill().getAmount().doubleValue() : booking
            .getPartnerAmount();
    }

    private void onChatBtnClicked(Object o) throws Exception {
        chatSubject.onNext(true);

    }

    private void onChatImageClicked(Object o) throws Exception {
        chatSubject.onNext(true);
    }

    /**
     * An empty or null chat id brings the content back and shows a chat-unavailable alert instead
     * of opening the chat.
     */
    private void openChat(String chatId) {

        if (TextUtils.isEmpty(chatId)) {
            timelineContainer.setVisibility(View.VISIBLE);
            hideLoading();
            showAlert(getString(R.string.chat_not_avaliable), false, true);
        } else {
            if (getContext() != null) {
                String userName;
                // The chat title uses the other party's first name: the customer's for a partner,
                // the partner's for a customer.
                if (isPartner) {
                    userName = ExtensionKt.firstName(booking.getUserName());
                } else {
                    userName = ExtensionKt.firstName(booking.getPartnerName());
                }
                // Built from the argument booking id plus the bound booking's parties and car,
                // carrying the picked reject reason when there is one; the chat screen also learns
                // whether the booking is still WAITING_OWNER.
                ActionBookingCommand command = new ActionBookingCommand(
                    bookingId,
                    booking.getUserId(),
                    booking.getPartnerId(),
                    booking.getCarId(),
                    selectedRejectReason != null ? selectedRejectReason.getComment() : null,
                    selectedRejectReason != null ? selectedRejectReason.getReason() : null);
                startActivity(ChatMessagesActivity.Companion.createIntent(getContext(),
                    chatId,
                    userName,
                    command,
                    booking.getStatus() == BookingStatus.WAITING_OWNER,
                    booking));
            }
        }
    }

    /**
     * Loads the car thumbnail with a placeholder for loading and failure, and shows model and
     * plate.
     */
    private void bindCarInfo(Booking booking) {

        if (booking != null) {
            RequestCreator requestCreator = Picasso.get().load(booking.getCarThumbURL());
            requestCreator.placeholder(R.drawable.img_carthumb_placeholder);
            requestCreator.error(R.drawable.img_carthumb_placeholder);
            requestCreator.into(carImageView);
            carNameTextView.setText(booking.getCarModel());
            carPlateTextView.setText(booking.getCarPlate());
        }
    }

    /**
     * A customer sees the partner's photo and first name, and the full booking amount; tapping the
     * photo opens the partner profile.
     */
    private void bindCustomerInfo(Booking booking) {

        RequestCreator customerCreator = Picasso.get().load(booking.getPartnerThumbUrl());
        customerCreator.placeholder(R.drawable.ic_user_placeholder);
        customerCreator.error(R.drawable.ic_user_placeholder);
        customerCreator.into(customerPhoto);

        RequestCreator carCreator = Picasso.get().load(booking.getCarThumbURL());
        carCreator.placeholder(R.drawable.img_carthumb_placeholder);
        carCreator.error(R.drawable.img_carthumb_placeholder);
        carCreator.into(carPhoto);

        customerName.setText(ExtensionKt.firstName(booking.getPartnerName()));
        customerPhoto.setOnClickListener(view -> onCustomerPhotoClicked(booking, view));
        paidValue.setText(String.format(
            Locale.getDefault(),
            getString(R.string.currency_symbol_price),
            InstallmentKt.asText(booking.getAmount())));
    }

    private void onCustomerPhotoClicked(Booking booking, View view) {
        openPartnerProfile(booking.getPartnerId());
    }

    private void onCarPhotoClicked(Booking booking, View view) {
        startActivity(CarAdActivity.createCarIdIntent(getContext(), booking.getCarId()));
    }

    /**
     * A partner sees the customer's photo, name, request message, rating, membership age and
     * badges, and the partner amount.
     */
    private void bindPartnerInfo(Booking booking) {

        Picasso.get().load(booking.getUserThumbUrl()).into(customerPhoto);
        customerPhoto.setOnClickListener(view -> onProfilePhotoClicked(booking, view));

        RequestCreator carCreator = Picasso.get().load(booking.getCarThumbURL());
        carCreator.placeholder(R.drawable.img_carthumb_placeholder);
        carCreator.error(R.drawable.img_carthumb_placeholder);
        carCreator.into(carPhoto);

        customerName.setText(ExtensionKt.firstName(booking.getUserName()));
        paidValue.setText(String.format(
            Locale.getDefault(),
            getString(R.string.currency_symbol_price),
            InstallmentKt.asText(booking.getPartnerAmount())));

        RequestCreator profilePicCreator = Picasso.get().load(booking.getUserThumbUrl());
        profilePicCreator.placeholder(R.drawable.ic_user_placeholder);
        profilePicCreator.error(R.drawable.ic_user_placeholder);
        profilePicCreator.into(profilePhoto);

        profileName.setText(ExtensionKt.firstName(booking.getUserName()));
        // An empty request message hides the bio view instead of showing a blank line.
        profileBio.setText(TextUtils.isEmpty(booking.getRequestMessage()) ? "" : booking.getRequestMessage());
        profileBio.setVisibility(TextUtils.isEmpty(booking.getRequestMessage()) ? View.GONE : View.VISIBLE);
        profileLayout.setOnClickListener(view -> onProfileLayoutClicked(booking, view));
        // Rating shows "0" when there is no rating or no overall value.
        String ratingOverall = "0";
        if (booking.getCustomerRating() != null && booking.getCustomerRating().getOverall() != null) {
            ratingOverall = ExtensionKt.formatDecimal(booking.getCustomerRating().getOverall());
        }
        ratingTxt.setText(ratingOverall);
        // Each badge shows only when its flag is present and true; null counts as false.
        rideshareDriver.setVisibility(booking.getRideshareDriver() != null && booking.getRideshareDriver()
                                      ? View.VISIBLE : View.GONE);
        bookingPackage.setVisibility(booking.getBookingPackage() != null && booking.getBookingPackage()
                                     ? View.VISIBLE : View.GONE);

        // The membership text needs a context to format the time ago, so it is skipped when
        // detached.
        if (getContext() != null) {

            profileTimer.setText(String.format(
                getString(R.string.menber_ship_since),
                new DateFormatUtils().formatTimeAgo(getContext(), booking.getUserMembershipSince(), null)));
        }
    }

    private void onProfilePhotoClicked(Booking booking, View view) {

        openCustomerProfile(booking.getUserId());
    }

    private void onProfileLayoutClicked(Booking booking, View view) {

        openCustomerProfile(booking.getUserId());
    }

    private void openCustomerProfile(String userId) {

        Context context = getContext();

        if (context != null) {

            startActivity(UserProfileActivity.newIntent(context, userId, "CUSTOMER"));
        }
    }

    private void openPartnerProfile(String partnerId) {

        Context context = getContext();

        if (context != null) {

            startActivity(UserProfileActivity.newIntent(context, partnerId, "PARTNER"));
        }
    }

    /**
     * Example: a partner viewing a WAITING_OWNER booking sees messageContainer but not
     * timelineInfoContainer or customerCarChatContainer; a customer always sees
     * customerCarChatContainer.
     */
    private void updateVisibilities() {
        if (isPartner) {
            timelineInfoContainer.setVisibility(booking.getStatus() == BookingStatus.WAITING_OWNER ?
                View.GONE :
                View.VISIBLE);
        }

        if (messageContainer != null) {
            messageContainer.setVisibility((
                booking.getStatus() == BookingStatus.WAITING_OWNER
                && isPartner)
                ? View.VISIBLE
                : View.GONE);
        }

        customerCarChatContainer.setVisibility(
            booking.getStatus() == BookingStatus.WAITING_OWNER
            && isPartner
            ? View.GONE
            : View.VISIBLE);

        // The cancel link stays visible only while the status is none of the six listed, so for
        // example a STARTED or CANCELLED booking can no longer be cancelled from here.
        cancelRequestTextView.setVisibility((
            booking.getStatus() == BookingStatus.REJECTED
            || booking.getStatus() == BookingStatus.STARTED
            || booking.getStatus() == BookingStatus.FINISHED
            || booking.getStatus() == BookingStatus.EXPIRED
            || booking.getStatus() == BookingStatus.CANCELLED
            || booking.getStatus() == BookingStatus.WAITING_FOR_RATING) ? View.GONE : View.VISIBLE);
    }

    /**
     * Clearing first drops subscriptions left by earlier taps, so a repeated tap does not leave
     * several observers on the bank or insurance dialog; it also disposes the empty subscription
     * added in onViewCreated.
     */
    private void onAcceptClicked(Object o) throws Exception {
        disposables.clear();

        // Without a bank account the user is sent to the bank dialog, and the insurance check is
        // not shown on this tap.
        if (!userPreferences.hasBankAccount()) {

            // The bank dialog is created once and reused, with a fresh subscription to its click
            // stream on each tap.
            if (bankDialog == null) {
                bankDialog = new CustomBankDialog();
            }
            disposables.add(bankDialog.getClickObservable().subscribe(this::onBankDialogConfirmed));
            bankDialog.show(getChildFragmentManager(), "bankDialog");
        } else {

            showInsuranceCheck();
        }
    }

    private void onBankDialogConfirmed(Unit unit) throws Exception {
        openBankRegistration();
    }

    /**
     * Dismisses the bank dialog before starting bank registration; the activity is started only
     * while attached.
     */
    private void openBankRegistration() {
        bankDialog.dismiss();

        if (getContext() != null) {
            startActivityForResult(KRegisterBankActivity.Companion.createIntent(getContext()), 3302);
        }
    }

    /**
     * Only signals the presenter; the reasons and loading come back as states.
     */
    private void onCancelClicked(Object o) throws Exception {

        cancelBookingSubject.onNext(1);
    }

    /**
     * Bound by ButterKnife in onCreateView; a failure to start the help screen is logged rather
     * than thrown.
     */
    @OnClick(R.id.btn_help)
    void showHelpDialog() {
        try {
            startActivity(HelpActivity.newIntent(getContext(), ClickAction.NONE));
        } catch (Exception e) {
            Log.w("showHelpDialog()", "HelpActivity cannot be inflated");
        }
    }
}
