/*
 * Splits text by a regex. When the split gives more than limit pieces, it rejoins them with single
 * spaces; otherwise it returns the text unchanged.
 */
package br.com.brivomex.android.util.format;

import android.text.TextUtils;
import android.util.Log;

public class FormatSplitCollectString {

    public static String splitAndJoin(String text, String regex, int limit) {

        try {
            // Null or empty text returns an empty string before any split.
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            String[] textSplit = text.split(regex);

            // Example: "a-b-c" with regex "-" gives three pieces. With limit 2 that returns "a b
            // c"; with limit 3 it returns "a-b-c" unchanged.
            if (textSplit.length <= limit) {
                return text;
            }

            return TextUtils.join(" ", textSplit);
        } catch (Exception e) {
            Log.w("FormatSplitCollect", "FormatSplitCollectString error()");
            return "";
        }
    }
}
