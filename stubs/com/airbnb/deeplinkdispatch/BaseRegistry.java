// Stand-in for DeepLinkDispatch's BaseRegistry (com.airbnb:deeplinkdispatch-base 5.x, whose
// served 5.1.0 takes a Set, not the String[] the app passes): matches from the entries alone.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public abstract class BaseRegistry {
    private final List<DeepLinkEntry> entries;

    public BaseRegistry(List<DeepLinkEntry> entries, byte[] matchIndex, String[] pathSegmentReplacementKeys) {
        this.entries = entries;
    }

    /** The first entry whose template matches, with its parameters put in params. */
    DeepLinkEntry match(Uri uri, Bundle params) {
        for (DeepLinkEntry entry : entries) {
            Bundle found = entry.match(uri);
            if (found != null) {
                params.putAll(found);
                return entry;
            }
        }
        return null;
    }
}
