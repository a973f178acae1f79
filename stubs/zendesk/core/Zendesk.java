// Stand-in for the Zendesk Core SDK's Zendesk singleton (com.zendesk:core, not served here):
// keeps the account settings and the identity it is given.
package zendesk.core;

import android.content.Context;
import android.net.Uri;

public enum Zendesk {
    INSTANCE;

    private String zendeskUrl;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    /** The help centre's name: the host of the account URL given to init. */
    public String getHelpCenterName() {
        return zendeskUrl == null ? "" : String.valueOf(Uri.parse(zendeskUrl).getHost());
    }
}
