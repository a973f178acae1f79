package br.com.brivomex.android.webView.activity;

/**
 * Deep-link constants of the web view screens; the same URI is listed in BrivomexDeepLinkModuleRegistry.
 */
public final class Constants {
    public static final String REFERRAL_LINK = "brivomex://partner/mgm";
}
