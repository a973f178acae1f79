// Stand-in for the Zendesk Support SDK's ProviderStore (com.zendesk:support, not served here).
package zendesk.support;

import zendesk.core.Zendesk;

public class ProviderStore {
    private final RequestProvider requestProvider;

    ProviderStore(Zendesk zendesk) {
        requestProvider = new RequestProvider(zendesk);
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
