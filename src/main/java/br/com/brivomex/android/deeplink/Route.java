package br.com.brivomex.android.deeplink;

/**
 * Deep-link routes named in @DeepLink annotations; the same URIs are listed in BrivomexDeepLinkModuleRegistry.
 */
public final class Route {
    public static final String REGISTER_CAR_FRAGMENT = "brivomex://partner/carregister";
}
