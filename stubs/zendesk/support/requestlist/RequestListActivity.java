// Stand-in for the Zendesk Support SDK's RequestListActivity (com.zendesk:support, not served here):
// a plain screen with the help centre's name and the requests created in this process.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendesk.core.Zendesk;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;

/**
 * Shows the help centre name, then the toString text of each request kept in this process by
 * Support's RequestProvider; no requests are listed before Support.init.
 */
public class RequestListActivity extends Activity {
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
        ProviderStore store = Support.INSTANCE.provider();
        if (store != null)
            for (Request request : store.requestProvider().getKeptRequests()) {
                TextView item = new TextView(this);
                item.setText(request.toString());
                layout.addView(item);
            }
        setContentView(layout);
    }

    public static class Builder {
        public void show(Context context) {
            Intent intent = new Intent(context, RequestListActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
