// Stand-in for BlurView's RenderScriptBlur (com.eightbitlab:blurview, not served here). RenderScript
// is deprecated and has no native part under Robolectric, so this blurs in Java: a box blur run
// three times each way, which comes close to a Gaussian one.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur implements BlurAlgorithm {
    /** Work arrays, reused while the bitmap size stays the same. */
    private int[] pixels = new int[0], buffer = new int[0];

    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, Math.round(blurRadius / 3));
        if (pixels.length != w * h) {
            pixels = new int[w * h];
            buffer = new int[w * h];
        }
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            box(pixels, buffer, w, h, 1, w, r);
            box(buffer, pixels, h, w, w, 1, r);
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each line of src over a window of 2r+1 pixels; step moves along a line, stride between lines. */
    private static void box(int[] src, int[] dst, int length, int lines, int step, int stride, int r) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int c = src[base + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                dst[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
