// Stand-in for the Zendesk Support SDK's Support singleton (com.zendesk:support, not served here).
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;
    private Locale helpCenterLocale;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore(zendesk);
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocale = locale;
    }

    /** Null until init. */
    public ProviderStore provider() {
        return providerStore;
    }
}
