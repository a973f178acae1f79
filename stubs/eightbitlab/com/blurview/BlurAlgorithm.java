// Stand-in for BlurView's BlurAlgorithm (com.eightbitlab:blurview, not served here).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs bitmap (in place or into a new bitmap) and returns the result. */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
