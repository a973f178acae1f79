// Stand-in for DeepLinkDispatch's base.Utils (com.airbnb:deeplinkdispatch-base 5.x, not served in
// the form the app uses).
package com.airbnb.deeplinkdispatch.base;

import java.nio.charset.StandardCharsets;

public final class Utils {
    /** The index strings joined, one byte per char. */
    public static byte[] readMatchIndexFromStrings(String[] strings) {
        return String.join("", strings).getBytes(StandardCharsets.ISO_8859_1);
    }
}
