// Stand-in for the Zendesk Support SDK's Support singleton (com.zendesk:support, not served here).
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore(zendesk);
    }

    /** Ignored: the stand-in's help centre has one language. */
    public void setHelpCenterLocaleOverride(Locale locale) {
    }

    /** Null until init. */
    public ProviderStore provider() {
        return providerStore;
    }
}
