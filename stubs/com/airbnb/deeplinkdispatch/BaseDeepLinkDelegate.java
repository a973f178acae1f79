// Stand-in for DeepLinkDispatch's BaseDeepLinkDelegate (com.airbnb:deeplinkdispatch 5.x, not served
// here): finds the entry for a URI and starts its activity or calls its static method.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class BaseDeepLinkDelegate {
    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = registries;
    }

    public boolean supportsUri(String uriString) {
        return find(Uri.parse(uriString), new Bundle()) != null;
    }

    /**
     * Path parameters, query parameters, the source intent's extras and the link itself
     * ("deep_link_uri", with "is_deep_link_flag") go into the extras; a
     * METHOD entry's static method(Context) or method(Context, Bundle) builds the Intent.
     * Returns whether something was started.
     */
    public boolean dispatchFrom(Activity activity, Intent sourceIntent) {
        Uri uri = sourceIntent.getData();
        Bundle params = sourceIntent.getExtras() == null ? new Bundle() : new Bundle(sourceIntent.getExtras());
        DeepLinkEntry entry = uri == null ? null : find(uri, params);
        if (entry == null) return false;
        for (String name : uri.getQueryParameterNames()) params.putString(name, uri.getQueryParameter(name));
        params.putString("deep_link_uri", uri.toString());
        params.putBoolean("is_deep_link_flag", true);
        try {
            Intent intent;
            if (entry.type == DeepLinkEntry.Type.CLASS) {
                intent = new Intent(activity, entry.activityClass);
            } else {
                Method method;
                try {
                    method = entry.activityClass.getMethod(entry.method, Context.class);
                    intent = (Intent) method.invoke(null, activity);
                } catch (NoSuchMethodException e) {
                    method = entry.activityClass.getMethod(entry.method, Context.class, Bundle.class);
                    intent = (Intent) method.invoke(null, activity, params);
                }
            }
            activity.startActivity(intent.putExtras(params));
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("DeepLinkDelegate", "Could not deep link to " + uri, e);
            return false;
        }
    }

    private DeepLinkEntry find(Uri uri, Bundle params) {
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.match(uri, params);
            if (entry != null) return entry;
        }
        return null;
    }
}
