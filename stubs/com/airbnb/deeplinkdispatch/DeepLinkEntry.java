// Stand-in for DeepLinkDispatch's DeepLinkEntry (com.airbnb:deeplinkdispatch 5.x, not served here):
// a URI template such as scheme://host/path/{param} and the class or static method it leads to.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class DeepLinkEntry {
    public enum Type {
        CLASS, METHOD
    }

    /** The template as a URI, its braces escaped so that it parses. */
    private final Uri template;
    final Type type;
    final Class<?> activityClass;
    final String method;

    public DeepLinkEntry(String uriTemplate, Type type, Class<?> activityClass, String method) {
        this.template = Uri.parse(uriTemplate.replace("{", "%7B").replace("}", "%7D"));
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
    }

    /** The template's {param} values taken from uri, or null when scheme, host or path differ. */
    Bundle match(Uri uri) {
        Bundle params = new Bundle();
        if (!part(template.getScheme(), uri.getScheme(), params) || !part(template.getHost(), uri.getHost(), params))
            return null;
        List<String> want = template.getPathSegments(), got = uri.getPathSegments();
        if (want.size() != got.size()) return null;
        for (int i = 0; i < want.size(); i++) if (!part(want.get(i), got.get(i), params)) return null;
        return params;
    }

    private static boolean part(String want, String got, Bundle params) {
        if (want == null || got == null) return want == null && got == null;
        if (want.startsWith("{") && want.endsWith("}") && !got.isEmpty()) {
            params.putString(want.substring(1, want.length() - 1), got);
            return true;
        }
        return want.equalsIgnoreCase(got);
    }
}
