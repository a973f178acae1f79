/*
 * Wraps the app's deep link module registry in a one-element list for DeepLinkDispatch; the splash
 * screen uses it to test link support.
 */
package br.com.brivomex.android.splashScreen.ui.activity;

import br.com.brivomex.android.BrivomexDeepLinkModuleRegistry;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(BrivomexDeepLinkModuleRegistry brivomexDeepLinkModuleRegistry) {
        super(Arrays.asList(brivomexDeepLinkModuleRegistry));
    }
}
