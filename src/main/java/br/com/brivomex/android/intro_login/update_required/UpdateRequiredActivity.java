package br.com.brivomex.android.intro_login.update_required;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown by the splash screen when the version check requires an update: its one button opens the
 * app's store page. UpdateRequiredActivity_ViewBinding fills goToPlayStoreBtn, so it stays non-private.
 */
public class UpdateRequiredActivity extends AppCompatActivity {

    @BindView(R.id.go_to_play_store_update_required)
    Button goToPlayStoreBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_required);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.go_to_play_store_update_required)
    void goToPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            // No app on this device can open the store page.
        }
    }
}
