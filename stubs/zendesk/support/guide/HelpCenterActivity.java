// Stand-in for the Zendesk Guide SDK's HelpCenterActivity (com.zendesk:support, not served here):
// a plain screen with the help centre's name and the article categories asked for.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendesk.configurations.Configuration;
import zendesk.core.Zendesk;
import zendesk.support.requestlist.RequestListActivity;

/**
 * The builder packs the category ids and the conversations flag into the intent. onCreate shows
 * the help centre name, one text line per category id and, when the flag is set, a button that
 * opens RequestListActivity. No articles are fetched or shown, and the Configuration arguments to
 * show are ignored.
 */
public class HelpCenterActivity extends Activity {
    private static final String EXTRA_CATEGORIES = "zendesk.categories";
    private static final String EXTRA_CONVERSATIONS = "zendesk.conversations";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(Zendesk.INSTANCE.getHelpCenterName());
        layout.addView(name);
        long[] categories = getIntent().getLongArrayExtra(EXTRA_CATEGORIES);
        for (long id : categories == null ? new long[0] : categories) {
            TextView category = new TextView(this);
            category.setText("Categoria " + id);
            layout.addView(category);
        }
        if (getIntent().getBooleanExtra(EXTRA_CONVERSATIONS, false)) {
            Button conversations = new Button(this);
            conversations.setText("Minhas solicitações");
            conversations.setOnClickListener(v -> RequestListActivity.builder().show(this));
            layout.addView(conversations);
        }
        setContentView(layout);
    }

    public static class Builder {
        private long[] categoryIds = new long[0];
        private boolean showConversationsMenuButton = true;

        /** Ignored: this stand-in has no contact form and no article screen. */
        public Builder withContactUsButtonVisible(boolean visible) {
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            showConversationsMenuButton = show;
            return this;
        }

        public Builder withArticlesForCategoryIds(long... ids) {
            categoryIds = ids;
            return this;
        }

        public void show(Context context, Configuration... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class)
                    .putExtra(EXTRA_CATEGORIES, categoryIds)
                    .putExtra(EXTRA_CONVERSATIONS, showConversationsMenuButton);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
