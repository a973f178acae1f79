/*
 * Builds Retrofit service proxies and picks each one's base URL per call from a QA or a production
 * template. createService first resolves the environment from the constructor default and a
 * per-call policy. It then fills the {serviceSubdomain} and {protocol} placeholders, lets the
 * system property override the whole result, and builds from the shared builder. Each call sets
 * the base URL on the builder it was given, so that URL stays on the builder after the call.
 */
package br.com.brivomex.android.service.api;

import retrofit2.Retrofit;

public class ServiceGenerator {
    /**
     * System property that, when set, replaces the resolved base URL of every service.
     */
    public static final String API_URL_PROPERTY = "brivomex.api.url";

    /**
     * Every createService call uses this same instance. baseUrl is set on it directly, not on a
     * copy.
     */
    private final Retrofit.Builder retrofitBuilder;
    private final Environment environment;
    private final String productionUrl;
    private final String qaUrl;

    public ServiceGenerator(
            Retrofit.Builder retrofitBuilder,
            Environment environment,
            String productionUrl,
            String qaUrl) {
        this.retrofitBuilder = retrofitBuilder;
        this.environment = environment;
        this.productionUrl = productionUrl;
        this.qaUrl = qaUrl;
    }

    /**
     * The forced policies ignore the configured environment. DEFAULT, and any value not listed,
     * fall through to it.
     */
    private Environment resolveEnvironment(Environment environment, EnvironmentPolicy environmentPolicy) {
        switch (environmentPolicy) {
            case FORCE_PRODUCTION:
                return Environment.PRODUCTION;
            case FORCE_QA:
                return Environment.QA;
            case DEFAULT:
            default:
                return environment;
        }
    }

    /**
     * With {@link EnvironmentPolicy#DEFAULT} the environment passed to the constructor is used. The other
     * policies force this call to target QA or production.
     */
    public <S> S createService(
            Class<S> serviceInterface,
            String serviceSubdomain,
            EnvironmentPolicy environmentPolicy,
            ProtocolPolicy protocolPolicy) {

        Environment resolvedEnvironment = resolveEnvironment(environment, environmentPolicy);

        switch (resolvedEnvironment) {
            case QA: {
                Retrofit.Builder workingBuilder = retrofitBuilder;
                String resolvedUrl = qaUrl.replaceAll("\\{serviceSubdomain\\}", serviceSubdomain)
                        .replaceAll("\\{protocol\\}", protocolPolicy.getQaProtocol().toString());
                // When the property is set, it replaces the whole resolved URL for every service
                // and environment. The subdomain and protocol chosen above are then discarded.
                resolvedUrl = System.getProperty(API_URL_PROPERTY, resolvedUrl);
                workingBuilder.baseUrl(resolvedUrl);
                return workingBuilder.build().create(serviceInterface);
            }

            case PRODUCTION:
            // Because default shares this branch, every environment other than QA uses
            // productionUrl.
            default: {
                Retrofit.Builder workingBuilder = retrofitBuilder;
                String resolvedUrl = productionUrl.replaceAll("\\{serviceSubdomain\\}", serviceSubdomain)
                        .replaceAll("\\{protocol\\}", protocolPolicy.getProductionProtocol().toString());
                resolvedUrl = System.getProperty(API_URL_PROPERTY, resolvedUrl);
                workingBuilder.baseUrl(resolvedUrl);
                return workingBuilder.build().create(serviceInterface);
            }

        }

    }

    public enum EnvironmentPolicy {
        DEFAULT,
        FORCE_QA,
        FORCE_PRODUCTION
    }

    public enum Environment {
        QA,
        PRODUCTION
    }

}
