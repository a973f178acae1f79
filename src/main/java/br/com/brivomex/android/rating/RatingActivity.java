/*
 * Shows a finished booking's picture, car, user and period, collects three star ratings and a
 * comment, and turns each valid save click into a RatingCommand for the MVI presenter. onCreate
 * injects the presenter, binds the views, wires the click stream and the rating clamps, and then
 * fills the header from the intent extras. createIntent writes those extras under the same keys.
 * intents() filters clicks through isFormValid and builds the command from the widgets' current
 * values. render swaps between the save button and the progress bar, closes the screen on success
 * and shows a parsed or generic message on error.
 */
package br.com.brivomex.android.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.model.RatingCommand;
import br.com.brivomex.android.rating.di.DaggerRatingComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvi.MviActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

public class RatingActivity extends MviActivity<RatingView, RatingPresenter> implements RatingView {

    /**
     * Package-visible so RatingActivity_MembersInjector can assign it; createPresenter hands this
     * same instance to the MVI base.
     */
    RatingPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.picture_image_view)
    CircleImageView pictureImageView;

    @BindView(R.id.car_name_text_view)
    TextView carNameTextView;

    @BindView(R.id.rating_period_text_view)
    TextView ratingPeriodTextView;

    @BindView(R.id.cleanliness_rating_bar)
    MaterialRatingBar cleanlinessRatingBar;

    @BindView(R.id.punctuality_rating_bar)
    MaterialRatingBar punctualityRatingBar;

    @BindView(R.id.cordiality_rating_bar)
    MaterialRatingBar cordialityRatingBar;

    @BindView(R.id.comments_edit_text)
    EditText commentsEditText;

    @BindView(R.id.saving_progress_bar)
    ProgressBar savingProgressBar;

    @BindView(R.id.save_btn)
    Button saveBtn;

    @BindView(R.id.username_text_view)
    TextView usernameTextView;

    /**
     * Click stream read by intents(); it is null until setupListeners runs, so intents() depends
     * on onCreate having bound the views and set up the listeners first.
     */
    private Observable<Boolean> saveClicks;

    /**
     * Holds the activity's own subscription to saveClicks so onDestroy can release it.
     */
    private Disposable saveDisposable;

    /**
     * Read from the BOOKING_ID extra and copied into every RatingCommand; it stays null when the
     * intent carries no extras.
     */
    private String bookingId;

    /**
     * The extra keys here must match the ones onCreate reads back, and ratingPeriod travels under
     * BOOKING_PERIOD; renaming a key on one side only makes getString return null for it, leaving
     * the matching view or bookingId empty.
     */
    public static Intent createIntent(
        Context context,
        String pictureUrl,
        String carName,
        String username,
        String ratingPeriod,
        String bookingId
    ) {
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra("PICTURE", pictureUrl);
        intent.putExtra("CAR_NAME", carName);
        intent.putExtra("USERNAME", username);
        intent.putExtra("BOOKING_PERIOD", ratingPeriod);
        intent.putExtra("BOOKING_ID", bookingId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because createPresenter only returns the injected field; without
        // it the MVI base would receive a null presenter.
        DaggerRatingComponent.builder()
            .setApplicationComponent(((BrivomexApplication) getApplication()).getComponent())
            .build().inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rating);

        // Binding must happen before setupToolbar and setupListeners, which dereference the
        // toolbar, the save button and the rating bars.
        ButterKnife.bind(this);

        setupToolbar();

        setupListeners();

        Bundle bundle = getIntent().getExtras();

        // Without extras the header views keep their layout content and bookingId stays null.
        if (bundle != null) {
            String pictureUrl = bundle.getString("PICTURE");
            String carName = bundle.getString("CAR_NAME");
            String username = bundle.getString("USERNAME");
            String ratingPeriod = bundle.getString("BOOKING_PERIOD");

            showBookingInfo(pictureUrl, carName, username, ratingPeriod);

            this.bookingId = bundle.getString("BOOKING_ID");
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the listeners installed by setupToolbar and setupListeners before the activity
        // goes away.
        toolbar.setNavigationOnClickListener(null);

        cleanlinessRatingBar.setOnRatingBarChangeListener(null);
        punctualityRatingBar.setOnRatingBarChangeListener(null);
        cordialityRatingBar.setOnRatingBarChangeListener(null);

        // saveDisposable is always assigned in setupListeners, so this check only avoids disposing
        // twice.
        if (!saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public Observable<RatingCommand> intents() {
        // Only a complete form turns a save click into a rating command
        return saveClicks
            .filter(unused -> isFormValid(unused))
            .flatMap(unused -> createCommand(unused));
    }

    @Override
    public void render(RatingViewState state) {
        // Loading and success are exclusive branches, error is checked on its own, and any other
        // state leaves the views unchanged.
        if (state instanceof RatingViewState.LoadingState) {
            showSaving();
        } else if (state instanceof RatingViewState.SuccessState) {
            showSuccess();
        }

        if (state instanceof RatingViewState.ErrorState) {
            showError(((RatingViewState.ErrorState) state).getError());
        }
    }

    @Override
    public RatingPresenter createPresenter() {
        return presenter;
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(view));
    }

    private void setupListeners() {
        // share() lets this activity's subscription and the presenter's subscription use one click
        // listener, since RxView.clicks installs a single OnClickListener; each click becomes
        // Boolean.TRUE, which the later steps ignore.
        saveClicks = RxView.clicks(saveBtn)
            .share()
            .map(unused -> Boolean.TRUE);

        saveDisposable = saveClicks.subscribe();

        // Every rating bar keeps at least one star
        cleanlinessRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // A value of 0 or 0.5 is reset to 1; the nested setRating fires this listener again
            // with 1, which passes the check, so it does not loop.
            if (rating < 1) {
                ratingBar.setRating(1);
            }
        });

        punctualityRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating < 1) {
                ratingBar.setRating(1);
            }
        });

        cordialityRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating < 1) {
                ratingBar.setRating(1);
            }
        });
    }

    private void showBookingInfo(
        String pictureUrl,
        String carName,
        String username,
        String ratingPeriod
    ) {
        // Picasso loads asynchronously; the placeholder shows while loading and also replaces the
        // picture when the load fails.
        Picasso.get()
            .load(pictureUrl)
            .placeholder(R.drawable.ic_user_placeholder)
            .error(R.drawable.ic_user_placeholder)
            .into(pictureImageView);

        usernameTextView.setText(username);
        carNameTextView.setText(carName);
        ratingPeriodTextView.setText(ratingPeriod);
    }

    /**
     * The parameter is the mapped click value and is ignored, because the check reads the widgets
     * at click time. The rating checks still matter because the clamp listeners act only on
     * changes, not on the initial value. Empty text fails, but whitespace-only text passes, since
     * TextUtils.isEmpty only checks length.
     */
    private boolean isFormValid(Boolean unused) throws Exception {
        return (cleanlinessRatingBar.getRating() >= 1F
            && punctualityRatingBar.getRating() >= 1F
            && cordialityRatingBar.getRating() >= 1F
            && !TextUtils.isEmpty(commentsEditText.getText().toString()));
    }

    /**
     * The (int) casts truncate, so a bar at 3.5 stars sends 3. The ratings go in the order
     * punctuality, cordiality, cleanliness, unlike the order on the form, and bookingId may be
     * null.
     */
    private ObservableSource createCommand(Boolean unused) throws Exception {
        return Observable.just(new RatingCommand(
            bookingId,
            (int) punctualityRatingBar.getRating(),
            (int) cordialityRatingBar.getRating(),
            (int) cleanlinessRatingBar.getRating(),
            commentsEditText.getText().toString()
        ));
    }

    /**
     * With the button hidden, no further click can start a second submission until showError
     * brings it back or showSuccess closes the screen.
     */
    private void showSaving() {
        saveBtn.setVisibility(View.GONE);
        savingProgressBar.setVisibility(View.VISIBLE);
    }

    private void showSuccess() {
        Toast.makeText(
            getApplicationContext(),
            "Avaliação enviada com sucesso",
            Toast.LENGTH_LONG
        ).show();
        // finish closes the screen after the toast; the toast uses the application context, so it
        // is not tied to this activity.
        finish();
    }

    private void showError(Throwable error) {
        // The error message is expected to be a JSON body with an errorResponse string; any
        // exception while parsing or reading it, such as a null message, non-JSON text or a
        // missing key, falls back to the generic text.
        try {
            JSONObject errorResponse = new JSONObject(
                error.getMessage()
            );

            Toast.makeText(
                this,
                errorResponse.getString("errorResponse"),
                Toast.LENGTH_LONG
            ).show();
        } catch (Exception e) {
            Toast.makeText(
                this,
                "Ocorreu um erro ao avaliar.",
                Toast.LENGTH_LONG
            ).show();
        }

        // Restoring the button lets the user correct the form and retry.
        saveBtn.setVisibility(View.VISIBLE);
        savingProgressBar.setVisibility(View.GONE);
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }
}
