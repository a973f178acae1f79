package br.com.brivomex.android.showRoom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Instance [FragmentStatePagerAdapter] implementation for controls the screen update behavior
 * on screen transition.
 */
class ShowRoomViewPagerAdapter (
    fm: FragmentManager
): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return ShowRoomFragment.getLayoutResIds().size
    }

    /**
     * Positions run from zero to one less than the page count, so getLayoutResIds and newInstance must agree.
     */
    override fun getItem(position: Int): Fragment {
        return ShowRoomFragment.newInstance(position)
    }
}
