/*
 * Shows a URL in a WebView beneath an optional toolbar, configured from intent extras that
 * createIntent writes and onCreate reads back. A deep-link entry builds such an intent for a
 * referral page carrying the logged-in user's id. File inputs on the page open a system picker
 * through the WebChromeClient, which stores the page's callback in filePathCallbackLollipop;
 * onActivityResult later hands the chosen files to it and clears it, so only one pick waits at a
 * time.
 */
package br.com.brivomex.android.webView.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.util.ExtensionKt;

import com.airbnb.deeplinkdispatch.DeepLink;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    private ValueCallback<Uri> filePathCallback;
    /**
     * Holds the page's pending file-chooser callback between onShowFileChooser and
     * onActivityResult; null means no pick is waiting.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;

    /**
     * A null title hides the toolbar entirely; otherwise a color of 0 means none was given and the
     * brand color is used, and any other value is resolved as a color resource id.
     */
    private void setupToolbar(String toolbarTitle, int toolbarTitleColor) {
        Toolbar toolbar = findViewById(R.id.webViewToolbar);

        if (toolbarTitle == null) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);

            TextView title = toolbar.findViewById(R.id.webViewToolbarTitle);
            title.setText(toolbarTitle);

            if (toolbarTitleColor != 0) {
                title.setTextColor(ExtensionKt.getColor(this, toolbarTitleColor));

            } else {
                title.setTextColor(ExtensionKt.getColor(this, R.color.blue_green_brivomex));
            }

            toolbar.setNavigationOnClickListener(this::onBackClicked);
        }
    }

    /**
     * The extra keys written here must match those read in onCreate; passing 0 as
     * toolbarTitleColor selects the default color.
     */
    public static Intent createIntent(Context context, String url, String toolbarTitle, int toolbarTitleColor) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TOOLBAR_TITLE", toolbarTitle);
        intent.putExtra("TOOLBAR_TITLE_COLOR", toolbarTitleColor);

        return intent;
    }

    private void onBackClicked(View view) {
        finish();
    }

    @DeepLink({Constants.REFERRAL_LINK})
    public static Intent openReferral(Context context) {
        Log.i(TAG, "Trying to open referral");
        // If the application cast or the preference lookup throws, the error is logged and the id
        // stays null, yet the intent is still built with null formatted into referral_link.
        String loggedInUserId = null;
        try {
            BrivomexApplication application = (BrivomexApplication) context.getApplicationContext();
            loggedInUserId = application.getComponent().getUserPreferences().getUserId();

        } catch (Exception e) {
            Log.e(TAG, "Error while trying get loggedUserId from context", e);
        }

        return createIntent(context,
                context.getString(R.string.referral_link, loggedInUserId),
                context.getString(R.string.referral_title),
                R.color.blue_green_brivomex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 100 pairs with startActivityForResult in onShowFileChooser; parseResult
        // turns the result code and intent into the Uri array the page receives, and the callback
        // is cleared so the next chooser starts fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (filePathCallbackLollipop == null) return;
                filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallbackLollipop = null;
            }
        } else {
            // Delivers the picked Uri only on RESULT_OK with a non-null intent and null otherwise,
            // so the page is answered either way.
            if (requestCode == 1) {
                if (filePathCallback == null) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;

            } else {
                Toast.makeText(this, "Falha no upload da imagem", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        WebView webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.webViewProgressBar);

        // Without extras nothing is configured or loaded, leaving the WebView blank.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String toolbarTitle = null;
            if (extras.containsKey("TOOLBAR_TITLE")) {
                toolbarTitle = extras.getString("TOOLBAR_TITLE");
            }

            // 0 stands for no color given, which setupToolbar maps to the default brand color.
            int toolbarTitleColor = 0;
            if (extras.containsKey("TOOLBAR_TITLE_COLOR")) {
                toolbarTitleColor = extras.getInt("TOOLBAR_TITLE_COLOR");
            }

            setupToolbar(toolbarTitle, toolbarTitleColor);

            String url = extras.getString("URL");

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // Progress runs from 0 to 100; the bar hides once the page reports 100 and
                    // shows again on the next lower value.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean onShowFileChooser(
                        WebView webView, ValueCallback<Uri[]> filePathCallback,
                        WebChromeClient.FileChooserParams fileChooserParams) {
                    // A callback still pending from an earlier chooser is answered with null
                    // first, since the WebView waits for each callback to be called.
                    if (filePathCallbackLollipop != null) {
                        filePathCallbackLollipop.onReceiveValue(null);
                        filePathCallbackLollipop = null;
                    }

                    filePathCallbackLollipop = filePathCallback;

                    Intent intent = fileChooserParams.createIntent();
                    // If no app can handle the picker intent, the stored callback is dropped and
                    // false tells the WebView the chooser was not shown.
                    try {
                        startActivityForResult(intent, 100);
                    } catch (ActivityNotFoundException e) {
                        filePathCallbackLollipop = null;
                        Toast.makeText(WebViewActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }
            });

            webView.loadUrl(url);
        }
    }
}
