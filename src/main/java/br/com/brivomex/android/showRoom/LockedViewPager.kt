package br.com.brivomex.android.showRoom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {


    // Never enabled, so swiping is blocked and pages change only from code
    private var pagingEnabled = false

    /**
     * Short-circuits before super, so the pager never starts a drag and the page's child views
     * keep every touch.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(event)
    }
}
