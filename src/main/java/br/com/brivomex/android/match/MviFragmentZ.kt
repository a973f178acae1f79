/*
 * Hooks a Mosby MVI delegate into the fragment lifecycle. Each callback calls the superclass first
 * and then passes the event on to the delegate. getMviDelegate builds the delegate lazily, with
 * this fragment serving as both the delegate callback and the view. Start is the exception: the
 * delegate's onStart runs on the first start only, and onStop never reaches it, so nothing the
 * delegate set up on start is undone by a stop.
 */
package br.com.brivomex.android.match

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby3.FragmentMviDelegate
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class MviFragmentZ<V : MvpView, P : MviPresenter<V, *>> : Fragment(), MvpView, MviDelegateCallback<V, P> {

    private var delegate: FragmentMviDelegate<V, P>? = null
    // The view is attached on the first start only and stays attached while stopped, as a screen
    // opened on top (MatchMapActivity) drives this fragment's intents meanwhile.
    private var viewAttached = false
    /**
     * Builds the delegate on the first call and returns that same instance afterwards, so
     * callbacks that arrive before onCreate, such as onAttach, still reach it.
     */
    fun getMviDelegate() : FragmentMviDelegate<V, P>?  {
        if (delegate == null) {
            delegate = FragmentMviDelegateImpl(this, this)
        }

        return delegate
    }

    /**
     * The cast is unchecked, so a subclass that does not implement V fails only later, where the
     * view is used as V.
     */
    override fun getMvpView(): V {
        return this as V
    }

    /**
     * The delegate's restoring flag is ignored here.
     */
    override fun setRestoringViewState(restoringViewState: Boolean) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getMviDelegate()?.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getMviDelegate()?.onAttach(context)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        getMviDelegate()?.onAttachFragment(childFragment)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getMviDelegate()?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMviDelegate()?.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getMviDelegate()?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMviDelegate()?.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        getMviDelegate()?.onDetach()
    }

    override fun onPause() {
        super.onPause()
        getMviDelegate()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        getMviDelegate()?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMviDelegate()?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Because of this guard, the delegate's onStart runs once per fragment instance, and later
        // starts skip it.
        if (!viewAttached) {
            viewAttached = true
            getMviDelegate()?.onStart()
        }
    }

    override fun onStop() {
        // onStop is not forwarded, so the one-time start above is never paired with a stop.
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMviDelegate()?.onViewCreated(view, savedInstanceState)
    }
}
