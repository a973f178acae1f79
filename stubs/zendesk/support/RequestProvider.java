// Stand-in for the Zendesk Support SDK's RequestProvider (com.zendesk:support, not served here):
// the requests are kept in memory for this process.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;

public class RequestProvider {
    private final Zendesk zendesk;
    private final List<Request> requests = new ArrayList<>();

    RequestProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    /** A request needs a requester: without an identity the callback gets an error. */
    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        Request request = null;
        if (zendesk.getIdentity() != null) {
            synchronized (requests) {
                request = new Request(String.valueOf(requests.size() + 1), createRequest, zendesk.getIdentity());
                requests.add(request);
            }
        }
        Request result = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) callback.onSuccess(result);
            else callback.onError(new ErrorResponse("No identity set"));
        });
    }

    public List<Request> getKeptRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
