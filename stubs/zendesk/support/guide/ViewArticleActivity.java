// Stand-in for the Zendesk Guide SDK's ViewArticleActivity (com.zendesk:support, not served here):
// only its configuration builder, handed to the help centre screen.
package zendesk.support.guide;

import zendesk.configurations.Configuration;

public class ViewArticleActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements Configuration {
        /** Ignored: this stand-in has no contact form and no article screen. */
        public Builder withContactUsButtonVisible(boolean visible) {
            return this;
        }

        public Configuration config() {
            return this;
        }
    }
}
