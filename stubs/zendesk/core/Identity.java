// Stand-in for the Zendesk Core SDK's Identity (com.zendesk:core, not served here).
package zendesk.core;

public interface Identity {
}
