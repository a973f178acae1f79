/*
 * Dampens horizontal flings before passing them to ShimmerRecyclerView and leaves vertical
 * velocity as given.
 */
package br.com.brivomex.android.match;

import android.content.Context;
import android.util.AttributeSet;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

/**
 * A RecyclerView that slows down flings by scaling the X velocity to 40%.
 */
public class SlowFlingRecylerView extends ShimmerRecyclerView {

	public SlowFlingRecylerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlowFlingRecylerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean fling(int velocityX, int velocityY) {
		// The int cast truncates toward zero: 1000 becomes 400, 3 becomes 1 and -3 becomes -1.
		velocityX = (int) (velocityX * 0.4);

		boolean b = super.fling(velocityX, velocityY);
		return b;
	}
}
