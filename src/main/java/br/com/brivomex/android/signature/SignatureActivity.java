/*
 * Hosts SignatureFragment for a signing flow and reports back to its caller through the activity
 * result. It sets RESULT_OK once the fragment calls onSignatureCaptured, and RESULT_CANCELED when
 * the toolbar navigation button is pressed. createIntent packs username, booking id and save path
 * as extras, and onCreate forwards the same three strings as fragment arguments.
 */
package br.com.brivomex.android.signature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.SignatureListener;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SignatureActivity extends AppCompatActivity implements SignatureListener {

  /**
   * These extra keys must match the ones read in onCreate; a missing extra arrives there as null.
   */
  public static Intent createIntent(Context context, String username, String bookingId, String savePath) {
    Intent intent = new Intent(context, SignatureActivity.class);
    intent.putExtra("USERNAME", username);
    intent.putExtra("BOOKING_ID", bookingId);
    intent.putExtra("SAVE_PATH", savePath);
    return intent;
  }

  @BindView(R.id.toolbar) Toolbar toolbar;

  /**
   * Takes a View so it can serve as the navigation click listener by method reference.
   */
  private void cancelAndFinish(View view) {
    setResult(RESULT_CANCELED);
    finish();
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    toolbar.setNavigationOnClickListener(this::cancelAndFinish);
  }

  @Override
  public void onSignatureCaptured() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signature);
    ButterKnife.bind(this);
    // Adds the fragment only on a fresh start. After recreation the fragment manager restores it,
    // and adding again would stack a second copy.
    if (savedInstanceState == null) {
      FragmentTransaction transaction =
          getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.container,
          SignatureFragment.newInstance(getIntent().getStringExtra("USERNAME"), getIntent().getStringExtra("BOOKING_ID"), getIntent().getStringExtra("SAVE_PATH")));
      transaction.commit();
    }

    setupToolbar();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.clear();
  }
}
