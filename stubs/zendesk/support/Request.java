// Stand-in for the Zendesk Support SDK's Request (com.zendesk:support, not served here).
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Identity;

/**
 * Copies a CreateRequest when it is built, turning null tags into an empty list; toString shows
 * the id, subject, tags, requester, then the description.
 */
public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<String> tags;
    private final Identity requester;

    Request(String id, CreateRequest createRequest, Identity requester) {
        this.id = id;
        this.subject = createRequest.getSubject();
        this.description = createRequest.getDescription();
        this.tags = createRequest.getTags() == null ? new ArrayList<>() : new ArrayList<>(createRequest.getTags());
        this.requester = requester;
    }

    @Override
    public String toString() {
        return "#" + id + " " + subject + " " + tags + " (" + requester + ")\n" + description;
    }
}
