/*
 * Hosts a drawer-based main screen: a single container view shows one fragment at a time, chosen
 * from an intent target code, from a drawer item tap, or by callbacks from the child fragments.
 * onCreate injects dependencies, builds the toolbar, drawer toggle, header and item listener, and
 * then routes to a first fragment through handleIntentTarget. After routing, it either dispatches
 * a stored deep link or runs the user-status check, which may show a status dialog. Every fragment
 * switch goes through showFragment, which refreshes the request badge and records targetMatch and
 * checkedMenuItemId. As ActionBarOwner, the activity lets fragments set the toolbar title,
 * colours, icons and date filter.
 */
package br.com.brivomex.android.menu

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.BrivomexDeepLinkModuleRegistry
import br.com.brivomex.android.R
import br.com.brivomex.android.auth.LoginController
import br.com.brivomex.android.carRegister.kRegisterBank.KRegisterBankFragment
import br.com.brivomex.android.chat.list.ChatListFragment
import br.com.brivomex.android.collection.CollectionFragment
import br.com.brivomex.android.customViews.dialog.DialogShowStatus
import br.com.brivomex.android.customViews.view.ActionBarChild
import br.com.brivomex.android.customViews.view.ActionBarOwner
import br.com.brivomex.android.customViews.view.DateFilterView
import br.com.brivomex.android.favorite.FavoriteFragment
import br.com.brivomex.android.help.HelpFragment
import br.com.brivomex.android.match.holder.MatchHolderFragment
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsCustomerFragment
import br.com.brivomex.android.myBookingRequests.ui.fragment.MyRequestsPartnerFragment
import br.com.brivomex.android.myCars.ui.fragment.MyCarsListFragment
import br.com.brivomex.android.profile.ProfileFragment
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.sharedpreferences.RegisterPreferences
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.showRoom.ShowRoomActivity
import br.com.brivomex.android.splashScreen.ui.activity.DeepLinkDelegate
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.GenericEvent
import br.com.brivomex.android.trackers.events.action.ClickEvent
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.getDrawable
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import br.com.brivomex.android.util.setStatusBarTranslucent
import br.com.brivomex.android.wallet.WalletFragment
import br.com.brivomex.android.webView.activity.WebViewActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Single activity behind the drawer. It implements the owner and listener interfaces that its
 * child fragments call back into, so those fragments can change the toolbar, the checked drawer
 * item and the header photo without holding the views themselves.
 */
class MenuActivity : AppCompatActivity(), ActionBarOwner,
    MyRequestsCustomerFragment.CustomerRootController,
    ProfileFragment.PhotoListener,
    MyRequestsPartnerFragment.MenuListener {

    companion object {
        /**
         * Intent extra key under which createIntent stores the target code; handleIntentTarget
         * reads it back with getInt.
         */
        private const val EXTRA_TARGET = "TARGET"
        /**
         * Target codes run from 1 to 13 and must stay distinct, because each one is matched in a
         * when. A missing extra reads back as 0, which matches no code and so falls through to the
         * map screen.
         */
        private const val CARS_TARGET = 1
        private const val BOOKINGS_PARTNER_TARGET = 2
        private const val MAP_TARGET = 3
        private const val BANK_ACCOUNT_TARGET = 4
        private const val BOOKINGS_CUSTOMER_TARGET = 5
        private const val CHAT_TARGET = 6
        private const val HELP_TARGET = 7
        private const val WALLET_TARGET = 8
        private const val MY_CARS_TARGET = 9
        private const val PROFILE_TARGET = 10
        private const val SHARE_TARGET = 11
        private const val COLLECTION_TARGET = 12
        private const val FAVORITE_TARGET = 13

        /**
         * Builds an intent that opens this activity on a given target screen. handleIntentTarget
         * later turns the target into a fragment.
         */
        @JvmStatic
        fun createIntent(context: Context, target: Int): Intent {
            val intent = Intent(context, MenuActivity::class.java)
            // CLEAR_TASK together with NEW_TASK starts a fresh task, so this activity replaces the
            // whole back stack instead of stacking on top of it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(EXTRA_TARGET, target)
            return intent
        }
    }

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var registerPreferences: RegisterPreferences

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var loginController: LoginController

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var appRepository: AppRepository

    /**
     * The status dialog currently shown by showStatusDialog, if any. It is kept so that its button
     * can dismiss it and onDestroy can close it.
     */
    private var statusDialog: DialogShowStatus? = null
    /**
     * The fragment that setChild last registered. It is notified through onActionBarAction when
     * the status check ends without a dialog, or when the status dialog is confirmed. Null means
     * nobody is notified.
     */
    private var actionBarChild: ActionBarChild? = null
    /**
     * 0 never equals a valid resource id, so no item counts as already checked until showFragment
     * or setCheckedMenuItem records one.
     */
    private var checkedMenuItemId = 0
    /**
     * Created in setupDrawerToggle. onMenuReady, onStart, onPostCreate and onConfigurationChanged
     * all use it, so it must exist before any of those run, including before the first
     * showFragment call.
     */
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Collects every click subscription made here (header clicks and referral clicks) so that all
     * of them are released together in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Target code of the screen last shown through showFragment. It starts at -1, which matches no
     * target, so on a new instance handleNavigationTarget returns false and the intent decides the
     * first screen.
     */
    private var targetMatch = -1

    /**
     * Logs the user out before starting the show-room activity in a new, cleared task, so the menu
     * is not left in the back stack.
     */
    private fun launchShowRoom() {
        loginController.logout()
        val intent = Intent(this, ShowRoomActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Records a click event, then opens the system chooser with a plain-text send intent. The
     * share text is a string resource formatted with the invite link.
     */
    private fun shareApp() {
        val event = ClickEvent("compartilhar App")
        tracker.track(event, this)
        val appLinkUrl = "https://invite.example/share"
        val sharingIntent = Intent("android.intent.action.SEND")
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share_title))
        sharingIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share_text, appLinkUrl))
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.navigation_drawer_item_share)))
    }

    /**
     * Currently the initial screen is just the user-status check. It runs only when onCreate did
     * not dispatch a deep link.
     */
    private fun showInitialScreen() {
        checkUserStatus()
    }

    /**
     * Maps targetMatch to a fragment and returns true when a target was handled. On false,
     * onCreate falls back to the intent extra.
     */
    private fun handleNavigationTarget(): Boolean {
        when (targetMatch) {
            CARS_TARGET -> {
                val fragment = MyCarsListFragment.newInstance()
                showFragment(fragment, R.id.menu_my_cars_list, CARS_TARGET)
                return true
            }
            BOOKINGS_PARTNER_TARGET -> {
                showFragment(
                    MyRequestsPartnerFragment.newInstance(),
                    R.id.navigation_drawer_item_requests,
                    BOOKINGS_PARTNER_TARGET
                )
                return true
            }
            MAP_TARGET -> {
                showFragment(MatchHolderFragment.newInstance(), R.id.menu_match, MAP_TARGET)
                return true
            }
            BANK_ACCOUNT_TARGET -> {
                showFragment(KRegisterBankFragment.newInstance(), R.id.menu_car_owner_bank_registration, BANK_ACCOUNT_TARGET)
                return true
            }
            BOOKINGS_CUSTOMER_TARGET -> {
                showFragment(MyRequestsCustomerFragment.newInstance(), R.id.menu_my_requests, BOOKINGS_CUSTOMER_TARGET)
                return true
            }
            CHAT_TARGET -> {
                showFragment(ChatListFragment.newInstance(), R.id.menu_chat, CHAT_TARGET)
                return true
            }
            HELP_TARGET -> {
                showFragment(HelpFragment.newInstance(), R.id.menu_help, HELP_TARGET)
                return true
            }
            WALLET_TARGET -> {
                showFragment(WalletFragment.newInstance(), R.id.menu_wallet, WALLET_TARGET)
                return true
            }
            // This branch opens the same my-cars list as CARS_TARGET but with true passed to
            // newInstance. It records CARS_TARGET as the current target.
            MY_CARS_TARGET -> {
                val fragment = MyCarsListFragment.newInstance(true)
                showFragment(fragment, R.id.menu_my_cars_list, CARS_TARGET)
                return true
            }
            PROFILE_TARGET -> {
                showFragment(ProfileFragment.newInstance(), R.id.menu_profile, PROFILE_TARGET)
                return true
            }
            // Sharing opens the chooser but shows no fragment, so targetMatch and the checked item
            // stay unchanged.
            SHARE_TARGET -> {
                shareApp()
                return true
            }
            COLLECTION_TARGET -> {
                showFragment(CollectionFragment.newInstance(), R.id.menu_collection, COLLECTION_TARGET)
                return true
            }
            FAVORITE_TARGET -> {
                showFragment(FavoriteFragment.newInstance(), R.id.menu_favorite, FAVORITE_TARGET)
                return true
            }
            else -> return false
        }
    }

    /**
     * Single path for swapping the visible screen. It refreshes the request badge, replaces the
     * content of R.id.container, and records both the target and the drawer item. For example,
     * passing R.id.menu_chat and CHAT_TARGET leaves checkedMenuItemId equal to R.id.menu_chat and
     * targetMatch equal to 6.
     */
    private fun showFragment(fragment: Fragment, resId: Int, target: Int) {
        // Refreshes the menu icon and request badge first. This needs drawerToggle, so the toggle
        // must already be created.
        onMenuReady()
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, which happens when a subscription or dialog callback fires late. The cost is that
        // the swap can be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
        // Stored so that later code knows which target is on screen.
        targetMatch = target
        val navigation = findViewById<NavigationView>(R.id.menu_nav_view)
        // Marks the drawer item as checked and remembers its id. The listener uses that id to
        // ignore a second tap on the same item.
        navigation.setCheckedItem(resId)
        checkedMenuItemId = resId
    }

    /**
     * Writes count into the counter view inside the requests item's action view and hides the
     * whole action view when count is 0 or less. For example, 3 shows "3", while 0 sets the text
     * to "0" but hides it. An action view that is not a LinearLayout, or is absent, is left alone.
     */
    private fun updateRequestsBadge(count: Int) {
        val navigation = findViewById<NavigationView>(R.id.menu_nav_view)
        val menu = navigation.menu
        val requestsMenuItem = menu.findItem(R.id.navigation_drawer_item_requests)
        val actionView = requestsMenuItem.actionView
        if (actionView is LinearLayout) {
            val textView = actionView.findViewById<TextView>(R.id.counter)
            if (textView != null) {
                textView.text = count.toString()
            }
            actionView.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fills the drawer header with the stored photo, full name and email, and opens the profile
     * when the header is tapped. onPhotoUpdated calls it again to reload these values.
     */
    private fun setupNavigationHeader() {
        val navigationView = findViewById<NavigationView>(R.id.menu_nav_view)
        val header = navigationView.getHeaderView(0)

        val photo = preferences.photoUrl
        // A null or empty photoUrl is replaced with a fixed URL that cannot load, so the
        // placeholder image shows.
        val avatarUrl = if (photo == null || photo.isEmpty()) "https://error" else preferences.photoUrl
        // Picasso loads the avatar asynchronously into the header's CircleImageView. The same
        // placeholder drawable is used while loading and on error.
        val builder = Picasso.get().load(avatarUrl)
        builder.placeholder(R.drawable.ic_user_placeholder)
        builder.error(R.drawable.ic_user_placeholder)
        val photoView = navigationView.getHeaderView(0).findViewById<CircleImageView>(R.id.photoView)
        builder.into(photoView)

        val txtAccountUserId = header.findViewById<TextView>(R.id.navigation_drawer_name)
        txtAccountUserId.text = preferences.fullName

        val txtAccountName = header.findViewById<TextView>(R.id.navigation_drawer_email)
        txtAccountName.text = preferences.email

        // Each call adds one more header-click subscription to disposables. A tap shows the
        // profile fragment and closes the drawer.
        disposables.add(RxView.clicks(header)
            .subscribe {
                showFragment(ProfileFragment.newInstance(), R.id.menu_profile, PROFILE_TARGET)
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById(R.id.menu_nav_view))
            })
    }

    /**
     * Routes drawer item taps to fragments, to logout or to sharing, then closes the drawer.
     */
    private fun setupNavigationListener() {
        val navigationView = findViewById<NavigationView>(R.id.menu_nav_view)
        navigationView.setNavigationItemSelectedListener(
            object : NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(it: MenuItem): Boolean {
                    // Tapping the item that is already checked only closes the drawer. Returning
                    // false here leaves the NavigationView selection as it was.
                    if (checkedMenuItemId == it.itemId) {
                        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById(R.id.menu_nav_view))
                        return false
                    }

                    // Item ids without a branch show nothing new, but the drawer still closes and
                    // the tap still returns true.
                    when (it.itemId) {
                        R.id.menu_car_owner_bank_registration ->
                            showFragment(KRegisterBankFragment.newInstance(), R.id.menu_car_owner_bank_registration, BANK_ACCOUNT_TARGET)
                        R.id.menu_my_requests ->
                            showFragment(MyRequestsCustomerFragment.newInstance(), R.id.menu_my_requests, BOOKINGS_CUSTOMER_TARGET)
                        R.id.menu_chat ->
                            showFragment(ChatListFragment.newInstance(), R.id.menu_chat, CHAT_TARGET)
                        R.id.menu_match ->
                            showFragment(MatchHolderFragment.newInstance(), R.id.menu_match, MAP_TARGET)
                        R.id.navigation_drawer_item_requests ->
                            showFragment(MyRequestsPartnerFragment.newInstance(), R.id.navigation_drawer_item_requests, BOOKINGS_PARTNER_TARGET)
                        R.id.menu_help ->
                            showFragment(HelpFragment.newInstance(), R.id.menu_help, HELP_TARGET)
                        // The empty-list entry opens the my-cars list with true passed to
                        // newInstance. It is recorded under the menu_my_cars_list id, so the
                        // regular my-cars entry then counts as already checked.
                        R.id.menu_my_cars_list_empty ->
                            showFragment(MyCarsListFragment.newInstance(true), R.id.menu_my_cars_list, CARS_TARGET)
                        // Logout and share change neither targetMatch nor checkedMenuItemId,
                        // because they do not go through showFragment.
                        R.id.menu_show_room -> launchShowRoom()
                        R.id.menu_wallet ->
                            showFragment(WalletFragment.newInstance(), R.id.menu_wallet, WALLET_TARGET)
                        R.id.menu_profile ->
                            showFragment(ProfileFragment.newInstance(), R.id.menu_profile, PROFILE_TARGET)
                        R.id.menu_share -> shareApp()
                        R.id.menu_collection ->
                            showFragment(CollectionFragment.newInstance(), R.id.menu_collection, COLLECTION_TARGET)
                        R.id.menu_favorite ->
                            showFragment(FavoriteFragment.newInstance(), R.id.menu_favorite, FAVORITE_TARGET)
                        R.id.menu_my_cars_list ->
                            showFragment(MyCarsListFragment.newInstance(), R.id.menu_my_cars_list, CARS_TARGET)
                    }
                    // The drawer closes after every handled tap, including logout and share.
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById(R.id.menu_nav_view))
                    // True tells NavigationView to display the tapped item as selected.
                    return true
                }
            }
        )
    }

    /**
     * Creates the drawer toggle bound to the drawer toolbar, with accessibility strings for
     * opening and closing.
     */
    private fun setupDrawerToggle() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_drawer)

        drawerToggle = object : ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_accessibility_open_menu,
            R.string.navigation_drawer_accessibility_close_menu
        ) {
            // Rebuilds the options menu whenever the drawer finishes closing or opening, so menu
            // items can reflect the drawer state.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
            }
        }

        // With the slide animation off, the toggle icon does not morph while the drawer is being
        // dragged.
        drawerToggle.setDrawerSlideAnimationEnabled(false)
        // The toggle only receives open and close events once it is registered as a drawer
        // listener.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(drawerToggle)
    }

    /**
     * supportActionBar is null when the view found in onCreate was not a Toolbar, and then these
     * settings are skipped. Enabling home-as-up is what gives the toggle an icon to replace in
     * onMenuReady.
     */
    private fun setupActionBar() {
        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Builds and shows the status dialog described by the arguments.
     */
    private fun showStatusDialog(drawableId: Int, title: String, message: String, isPushEnabled: Boolean) {
        val builder = DialogShowStatus.Builder()
        builder.setDrawableId(drawableId)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPrimaryButtonText(getString(R.string.got_it))
        // The "got it" button stores isPushEnabled (false for approved and waiting, true for both
        // rejected dialogs), closes the dialog and then notifies actionBarChild.
        builder.setPrimaryListener(DialogInterface.OnClickListener { dialog, which ->
            preferences.setPushEnabled(isPushEnabled)
            statusDialog?.dismissQuietly()
            actionBarChild?.onActionBarAction()
        })
        // The reference is kept in statusDialog so that both the button listener and onDestroy can
        // reach the dialog.
        statusDialog = builder.build()
        statusDialog?.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        // The dialog is shown through showDialogAllowingStateLoss under the tag "blockedDialog".
        showDialogAllowingStateLoss(statusDialog, "blockedDialog")
    }

    /**
     * Runs only while isSyncPending is set. status holds the current status name and
     * lastShownStatus is compared against it, so a dialog appears only when the two differ. A
     * status matching none of the three names does nothing, and actionBarChild is not notified.
     */
    private fun checkUserStatus() {
        // The status is compared with enum names, so preferences.status must hold exactly
        // UserStatus.ACTIVE.name or one of the other two names.
        if (preferences.isSyncPending) {
            val emailStatus = preferences.status
            when (emailStatus) {
                UserStatus.ACTIVE.name -> {
                    val cityStatus = preferences.lastShownStatus
                    if (cityStatus != UserStatus.ACTIVE.name) {
                        showStatusDialog(R.drawable.check,
                            getString(R.string.user_approved_title),
                            getString(R.string.user_approved_message), false)
                        preferences.setLastShownStatus(UserStatus.ACTIVE.name)
                    } else {
                        actionBarChild?.onActionBarAction()
                    }
                }
                // Rejected users are handled in two stages. First, with isPushEnabled false and
                // REJECTED not yet shown, the rejection dialog appears and REJECTED is recorded;
                // confirming it sets isPushEnabled to true. On later checks the
                // temporary-rejection dialog appears every time, because that branch never looks
                // at lastShownStatus.
                UserStatus.REJECTED.name -> {
                    if (preferences.isPushEnabled) {
                        val title = getString(R.string.user_temp_rejected_title)
                        showStatusDialog(R.drawable.icon_warning,
                            title,
                            getString(R.string.user_temp_rejected_message, preferences.email), true)
                    } else {
                        val cityStatus = preferences.lastShownStatus
                        if (cityStatus != UserStatus.REJECTED.name) {
                            val title = getString(R.string.user_rejected_title)
                            showStatusDialog(R.drawable.icon_warning,
                                title,
                                getString(R.string.user_rejected_message, preferences.email), true)
                            preferences.setLastShownStatus(UserStatus.REJECTED.name)
                        } else {
                            actionBarChild?.onActionBarAction()
                        }
                    }
                }
                UserStatus.WAITING_FOR_APPROVAL.name -> {
                    val cityStatus = preferences.lastShownStatus
                    if (cityStatus != UserStatus.WAITING_FOR_APPROVAL.name) {
                        showStatusDialog(R.drawable.check,
                            getString(R.string.user_waiting_approval_title),
                            getString(R.string.user_waiting_approval_message), false)
                        preferences.setLastShownStatus(UserStatus.WAITING_FOR_APPROVAL.name)
                    } else {
                        actionBarChild?.onActionBarAction()
                    }
                }
            }
        } else {
            // When no sync is pending, no dialog is shown, and the child is notified straight
            // away.
            actionBarChild?.onActionBarAction()
        }
    }

    /**
     * Chooses the first screen from the EXTRA_TARGET extra and closes the drawer afterwards. For
     * example, extras that lack the key give getInt a value of 0, which hits the else branch and
     * shows the map. An intent with no extras at all also shows the map, through the check below.
     */
    private fun handleIntentTarget() {
        val intent = getIntent()
        val extras = intent?.extras
        if (extras != null) {
            // getInt returns 0 when the key is missing, and 0 is not one of the target codes.
            val target = extras.getInt(EXTRA_TARGET)
            when (target) {
                CARS_TARGET -> showFragment(MyCarsListFragment.newInstance(), R.id.menu_my_cars_list, CARS_TARGET)
                BOOKINGS_PARTNER_TARGET -> showFragment(
                    MyRequestsPartnerFragment.newInstance(),
                    R.id.navigation_drawer_item_requests,
                    BOOKINGS_PARTNER_TARGET
                )
                MAP_TARGET -> showFragment(MatchHolderFragment.newInstance(), R.id.menu_match, MAP_TARGET)
                BANK_ACCOUNT_TARGET -> showFragment(
                    KRegisterBankFragment.newInstance(),
                    R.id.menu_car_owner_bank_registration,
                    BANK_ACCOUNT_TARGET
                )
                BOOKINGS_CUSTOMER_TARGET -> showFragment(
                    MyRequestsCustomerFragment.newInstance(),
                    R.id.menu_my_requests,
                    BOOKINGS_CUSTOMER_TARGET
                )
                CHAT_TARGET -> showFragment(ChatListFragment.newInstance(), R.id.menu_chat, CHAT_TARGET)
                HELP_TARGET -> showFragment(HelpFragment.newInstance(), R.id.menu_help, HELP_TARGET)
                WALLET_TARGET -> showFragment(WalletFragment.newInstance(), R.id.menu_wallet, WALLET_TARGET)
                // Unlike handleNavigationTarget, this branch records MY_CARS_TARGET itself as
                // targetMatch.
                MY_CARS_TARGET -> {
                    val fragment = MyCarsListFragment.newInstance(true)
                    showFragment(fragment, R.id.menu_my_cars_list, MY_CARS_TARGET)
                }
                PROFILE_TARGET -> showFragment(ProfileFragment.newInstance(), R.id.menu_profile, PROFILE_TARGET)
                SHARE_TARGET -> shareApp()
                COLLECTION_TARGET -> showFragment(CollectionFragment.newInstance(), R.id.menu_collection, COLLECTION_TARGET)
                FAVORITE_TARGET -> showFragment(FavoriteFragment.newInstance(), R.id.menu_favorite, FAVORITE_TARGET)
                else -> showFragment(MatchHolderFragment.newInstance(), R.id.menu_match, MAP_TARGET)
            }
        }
        // Covers the case where there are no extras at all, which the branch above skipped, so a
        // screen is always shown.
        if (getIntent()?.extras == null) {
            showFragment(MatchHolderFragment.newInstance(), R.id.menu_match, MAP_TARGET)
        }
        // Starts with the drawer closed, whichever screen was chosen.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById(R.id.menu_nav_view))
    }

    /**
     * Shows the referral item only when carCount or partnerRequestCount is positive. When its
     * action view is a LinearLayout, a tap on it is tracked and opens the referral web view.
     * onStart calls this, so each start adds another click subscription.
     */
    override fun clearFilters() {
        val navigation = findViewById<NavigationView>(R.id.menu_nav_view)
        val menu = navigation.menu
        val refItem = menu.findItem(R.id.menu_referral_program)
        if (refItem != null) {
            // The referral entry is shown only when carCount or partnerRequestCount is above zero.
            // A menu without this item is left untouched.
            refItem.isVisible = preferences.carCount > 0 || preferences.partnerRequestCount > 0
            if (refItem.actionView is LinearLayout) {
                val actionView = refItem.actionView
                disposables.add(RxView.clicks(actionView).subscribe {
                    tracker.track(GenericEvent("MGM Side Menu"), this@MenuActivity)
                    val intent = WebViewActivity.openReferral(this@MenuActivity)
                    startActivity(intent)
                })
            }
        }
    }

    /**
     * Returns to the match (map) screen and checks its drawer item.
     */
    override fun onFooterClicked() {
        showFragment(MatchHolderFragment.newInstance(), R.id.menu_match, MAP_TARGET)
    }

    /**
     * Lets a child fragment mark a drawer item as checked without swapping fragments. Later taps
     * on that item then only close the drawer.
     */
    override fun setCheckedMenuItem(resource: Int) {
        val navigation = findViewById<NavigationView>(R.id.menu_nav_view)
        navigation.setCheckedItem(resource)
        checkedMenuItemId = resource
    }

    /**
     * Re-reads the photo, name and email from preferences into the drawer header.
     */
    override fun onPhotoUpdated() {
        setupNavigationHeader()
    }

    /**
     * -1 means no background: the title background is cleared and the date filter is hidden.
     */
    override fun setTitleBackgroundRes(resource: Int) {
        if (resource == -1) {
            val textView = findViewById<TextView>(R.id.toolbar_root_title)
            textView.background = null
            setDateFilterVisible(false)
        } else {
            // setDateFilterVisible clears the title background, so it has to run before the new
            // background is set; reversing the order would leave the title blank.
            setDateFilterVisible(false)
            val textView = findViewById<TextView>(R.id.toolbar_root_title)
            textView.background = getDrawable(this, resource)
        }
    }

    /**
     * The date filter and a title background are never shown together: every call clears the title
     * background before switching the visibility of the filter layout.
     */
    override fun setDateFilterVisible(enabled: Boolean) {
        val textView = findViewById<TextView>(R.id.toolbar_root_title)
        textView.background = null
        val homeToolbarLayout = findViewById<LinearLayout>(R.id.dateFilterLayout)
        homeToolbarLayout.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Searches inside dateFilterLayout, so the result is null when that layout has no
     * dateFilterView.
     */
    override fun getDateFilter(): DateFilterView? {
        return findViewById<LinearLayout>(R.id.dateFilterLayout).findViewById(R.id.dateFilterView)
    }

    /**
     * Does nothing when toolbar_root is absent. Any exception thrown while loading the drawable or
     * setting the icon is ignored, and the icon stays as it was.
     */
    override fun setNavigationIconRes(resource: Int) {
        try {
            val toolbarRoot = findViewById<Toolbar?>(R.id.toolbar_root)
            if (toolbarRoot != null) {
                toolbarRoot.setNavigationIcon(getDrawable(this, resource))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * resource is a colour resource id, resolved through the getColor helper before it is applied
     * to the title.
     */
    override fun setTitleColorRes(resource: Int) {
        val textView = findViewById<TextView>(R.id.toolbar_root_title)
        textView.setTextColor(getColor(this, resource))
    }

    /**
     * Hiding the toolbar also locks the drawer closed; showing it unlocks the drawer again. The
     * lock mode is applied even when toolbar_root is absent.
     */
    override fun setToolbarVisible(resource: Boolean) {
        val toolbarRoot = findViewById<Toolbar?>(R.id.toolbar_root)
        if (toolbarRoot != null) {
            findViewById<ViewGroup>(R.id.toolbar_root).visibility = if (resource) View.VISIBLE else View.GONE
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
            if (!resource) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    /**
     * resource is passed to setBackgroundResource, so either a colour or a drawable resource id
     * works. Nothing happens when toolbar_root is absent.
     */
    override fun setBackgroundColor(resource: Int) {
        val toolbarRoot = findViewById<Toolbar?>(R.id.toolbar_root)
        if (toolbarRoot != null) {
            findViewById<Toolbar>(R.id.toolbar_root).setBackgroundResource(resource)
        }
    }

    /**
     * Replaces any earlier child; passing null stops all notifications.
     */
    override fun setChild(child: ActionBarChild?) {
        actionBarChild = child
    }

    /**
     * Forwards the new configuration so the toggle can update its indicator.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    /**
     * Order matters: dependencies are injected first, then the layout is inflated and the toolbar,
     * toggle, header and listener are set up. Only after that is the first fragment chosen,
     * because that step needs drawerToggle and preferences. The deep-link or status step runs
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BrivomexApplication).component.inject(this)
        setContentView(R.layout.activity_menu_root)
        // as? turns a missing or non-Toolbar view into null rather than a crash, and
        // setupActionBar copes with a null action bar.
        setSupportActionBar(findViewById<View>(R.id.toolbar_drawer) as? Toolbar)
        setupActionBar()
        setupDrawerToggle()
        setupNavigationHeader()
        setupNavigationListener()
        // The status bar is made translucent through the window extension setStatusBarTranslucent.
        window.setStatusBarTranslucent(true)
        // Reads four Firebase Remote Config string keys. The returned values are not stored by
        // this activity.
        firebaseRemoteConfig.getString(customerServicePhoneKey)
        firebaseRemoteConfig.getString(customerServiceEmailKey)
        firebaseRemoteConfig.getString(insuranceServicePhoneKey)
        firebaseRemoteConfig.getString(helpUrlKey)

        // On a new instance targetMatch is -1, so this condition is true and the intent extra
        // picks the screen.
        if (!handleNavigationTarget()) {
            handleIntentTarget()
        }

        // A pending deep link is consumed once and dispatched if supported
        val deepLink = preferences.deepLink
        // A null or empty stored link means there is no pending deep link, so the status check
        // runs instead.
        if (deepLink == null || deepLink.isEmpty()) {
            showInitialScreen()
        } else {
            // The stored link is cleared before dispatch, so a later onCreate will not replay it.
            preferences.setDeepLink("")
            val deepLinkDelegate = DeepLinkDelegate(BrivomexDeepLinkModuleRegistry())
            // Only a supported link is dispatched, and in that case the status check is skipped.
            // An unsupported link is dropped and the status check runs.
            if (deepLinkDelegate.supportsUri(deepLink)) {
                deepLinkDelegate.dispatchFrom(this, Intent().setData(Uri.parse(deepLink)))
            } else {
                showInitialScreen()
            }
        }
    }

    /**
     * Closes a status dialog that is still resumed, drops the reference, and releases every click
     * subscription before the activity is torn down.
     */
    override fun onDestroy() {
        if ((statusDialog?.isResumed ?: false)) {
            statusDialog?.dismissQuietly()
        }
        statusDialog = null
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * syncState runs after onCreate has finished restoring state, so the toggle indicator matches
     * whether the drawer is open or closed.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle.syncState()
    }

    override fun onStart() {
        super.onStart()
        // With the drawer indicator disabled, the toggle shows the home-as-up icon that
        // onMenuReady sets, and toolbar navigation clicks go to the listener set below.
        drawerToggle.setDrawerIndicatorEnabled(false)
        // A toolbar navigation tap closes the start drawer when it is open and opens it otherwise.
        drawerToggle.setToolbarNavigationClickListener {
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            } else {
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
            }
        }
        // Refreshes the menu icon and badge on every start, so a count stored while the activity
        // was stopped is shown. The referral item is refreshed next.
        onMenuReady()
        clearFilters()
    }

    /**
     * Sets the title text and always resets the title colour to colorAccent.
     */
    override fun setTitle(resource: String) {
        val textView = findViewById<TextView>(R.id.toolbar_root_title)
        textView.text = resource
        val titleView = findViewById<TextView>(R.id.toolbar_root_title)
        titleView.setTextColor(getColor(this, R.color.colorAccent))
    }

    /**
     * -1 clears the title text and leaves its colour unchanged. Any other value is a string
     * resource, shown in colorAccent.
     */
    override fun setTitleRes(resource: Int) {
        if (resource == -1) {
            val textView = findViewById<TextView>(R.id.toolbar_root_title)
            textView.text = null
        } else {
            val titleView = findViewById<TextView>(R.id.toolbar_root_title)
            titleView.setText(resource)
            val colorTitle = findViewById<TextView>(R.id.toolbar_root_title)
            colorTitle.setTextColor(getColor(this, R.color.colorAccent))
        }
    }

    /**
     * Firebase Remote Config keys read in onCreate. They are plain properties, so they are already
     * set when onCreate runs.
     */
    private val customerServicePhoneKey: String = "android_customer_service_phone"

    private val customerServiceEmailKey: String = "android_customer_service_email"

    private val insuranceServicePhoneKey: String = "android_insurance_service_phone"

    private val helpUrlKey: String = "android_help_url"

    /**
     * newBookingRequestCount is the request count. Any positive value switches to the badged icon and shows
     * the counter, while zero or a negative value hides it.
     */
    override fun onMenuReady() {
        if (preferences.newBookingRequestCount > 0) {
            drawerToggle.setHomeAsUpIndicator(getDrawable(this, R.drawable.ic_menu_badge))
        } else {
            drawerToggle.setHomeAsUpIndicator(getDrawable(this, R.drawable.ic_menu))
        }
        // The same count drives the text and visibility of the drawer counter.
        updateRequestsBadge(preferences.newBookingRequestCount)
    }

    /**
     * Each factory maps a deep link to one target through createIntent, so a link opens this
     * activity in a fresh task on that target's screen.
     */
    object DeepLinkIntents {
        /**
         * Marks the function for the deep link dispatch library. No URI is given in the annotation
         * here.
         */
        @DeepLink
        @JvmStatic
        fun dispatchChat(context: Context): Intent {
            return MenuActivity.createIntent(context, CHAT_TARGET)
        }

        @DeepLink
        @JvmStatic
        fun dispatchCustomerBookings(context: Context): Intent {
            return MenuActivity.createIntent(context, BOOKINGS_CUSTOMER_TARGET)
        }

        @DeepLink
        @JvmStatic
        fun dispatchCustomerMap(context: Context): Intent {
            return MenuActivity.createIntent(context, MAP_TARGET)
        }

        @DeepLink
        @JvmStatic
        fun dispatchPartnerBookings(context: Context): Intent {
            return MenuActivity.createIntent(context, BOOKINGS_PARTNER_TARGET)
        }
    }
}
