// Stand-in for parallaxpager's ParallaxContextWrapper (com.prolificinteractive:parallaxpager, not
// served here). The app's layouts use no parallax attributes, so inflation needs nothing extra.
package com.prolificinteractive.parallaxpager;

import android.content.Context;
import android.content.ContextWrapper;

public class ParallaxContextWrapper extends ContextWrapper {
    public ParallaxContextWrapper(Context base) {
        super(base);
    }
}
