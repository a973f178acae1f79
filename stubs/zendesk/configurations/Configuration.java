// Stand-in for the Zendesk SDK's screen Configuration type (com.zendesk:support, not served here).
package zendesk.configurations;

public interface Configuration {
}
