/*
 * Holds which URL scheme to use for QA and which for production. ServiceGenerator reads this pair
 * through package-private getters when it fills the {protocol} slot of a URL template.
 */
package br.com.brivomex.android.service.api;

public class ProtocolPolicy {

    public enum Protocol {
        /**
         * Each value renders with its trailing colon, so HTTPS becomes https:. The URL template
         * must therefore supply the // after {protocol}.
         */
        HTTP("http:"), HTTPS("https:");

        private final String string;

        Protocol(String string) {
            this.string = string;
        }

        @Override
        public String toString() {
            return string;
        }
    }

    private final Protocol qaProtocol;
    private final Protocol productionProtocol;

    public ProtocolPolicy(Protocol qaProtocol, Protocol productionProtocol) {
        this.qaProtocol = qaProtocol;
        this.productionProtocol = productionProtocol;
    }

    Protocol getProductionProtocol() {
        return productionProtocol;
    }

    Protocol getQaProtocol() {
        return qaProtocol;
    }
}
