/*
 * Shows another user's public profile, their picture, name, age, membership age, bio, rating
 * summary, comments and (for customers) verification badges, as a Mosby MVI activity. The activity
 * reads a user id and type from its intent extras and pushes them through a PublishSubject on each
 * onStart; the presenter turns that intent into view states that come back through render. A
 * successful state fills the layout, and tapping the avatar opens an animated full-size picture
 * over an overlay, which a tap on the enlarged picture shrinks back. One shared expandAnimator
 * lets a new expand or collapse cancel the one still running.
 */
package br.com.brivomex.android.userProfile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.model.UserProfile
import br.com.brivomex.android.model.UserRating
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.userProfile.di.DaggerUserProfileComponent
import br.com.brivomex.android.userProfile.di.UserProfileModule
import br.com.brivomex.android.util.firstName
import br.com.brivomex.android.util.format.DateFormatUtils
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_profile.*
import kotlin.math.roundToInt

class UserProfileActivity : MviActivity<UserProfileView, UserProfilePresenter>(), UserProfileView {

  private var userId: String? = null
  private var userType: String? = null

  @Inject lateinit var userProfilePresenter: UserProfilePresenter
  @Inject lateinit var tracker: Tracker

  private val lifecyclePublishSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
  private var errorDialog: AlertDialog? = null

  private var shortAnimTime: Int = 0
  private var expandAnimator: Animator? = null

  private fun readIntentExtras() {
    // An absent extra or bundle is stored as an empty string.
    userId = intent.extras?.getString(USER_ID_EXTRA) ?: ""
    if (userId == null) {
      showErrorDialog()
    }
    userType = intent.extras?.getString("userType") ?: ""
    if (userType == null) {
      showErrorDialog()
    }
  }

  /**
   * Injection runs before super.onCreate so that the lateinit presenter is set before the base
   * class can ask createPresenter for it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    injectDependencies()
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_user_profile)

    readIntentExtras()
    setupToolbar()
    // Any value other than "CUSTOMER", including an empty type, is tracked as "parceiro".
    val type = if (userType == "CUSTOMER") "cliente" else "parceiro"

    tracker.track(VisitEvent("perfil $type"), this@UserProfileActivity)
  }

  override fun onDestroy() {
    // Dismissing here keeps a showing dialog from outliving the activity's window.
    errorDialog?.dismiss()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    // super.onStart runs first so the presenter's subscription to loadUserProfileIntent exists
    // before onNext, since a PublishSubject drops values sent while nobody is subscribed. Every
    // start emits again, so returning to the activity requests the profile anew.
    super.onStart()
    if (null != userId && null != userType) {
      lifecyclePublishSubject.onNext(Pair(userId!!, userType!!))
    }
  }

  override fun createPresenter() = userProfilePresenter

  override fun render(state: UserProfileViewState) {
    // States other than these three leave the screen unchanged.
    when {
      state is UserProfileViewState.ErrorState -> showErrorDialog()
      state is UserProfileViewState.LoadingState -> showLoadingState()
      state is UserProfileViewState.SuccessState -> showSuccessState(state.userProfile, state.userRating)
    }
  }

  override fun loadUserProfileIntent(): Observable<Pair<String, String>> {
    return lifecyclePublishSubject.flatMap { Observable.just(it) }
  }

  private fun injectDependencies() {
    DaggerUserProfileComponent.builder()
        .applicationComponent((application as BrivomexApplication).component)
        .userProfileModule(UserProfileModule())
        .build()
        .inject(this)
  }

  private fun showErrorDialog() {
    // Dismissing the previous dialog keeps repeated errors from stacking dialogs; the new one
    // cannot be cancelled, so OK (leaving the screen) is the only way out.
    errorDialog?.dismiss()

    errorDialog = AlertDialog.Builder(this)
        .setTitle(R.string.ops_sad)
        .setCancelable(false)
        .setMessage(R.string.user_profile_error)
        .setPositiveButton(R.string.confirm_ok, { _, _ -> onBackPressed() })
        .create()

    errorDialog?.show()
  }

  private fun showSuccessState(userProfile: UserProfile, userRating: UserRating) {

    Picasso.get()
        .load(userProfile.picture)
        .placeholder(R.drawable.ic_user_placeholder)
        .error(R.drawable.ic_user_placeholder)
        .into(userProfileCircleImageViewPicture)

    userProfileTextViewName.text = userProfile.name.firstName()
    userProfileTextViewAge.text = String.format(getString(R.string.years), userProfile.userAge.toString())
    userProfileTextViewMembershipSince.text =
        DateFormatUtils().formatTimeAgo(this@UserProfileActivity, userProfile.membershipSince)

    loadingView.visibility = View.GONE
    userProfileLinearLayoutContent.visibility = View.VISIBLE

    userProfileCircleImageViewPicture.setOnClickListener {
      animatePictureExpand(userProfileCircleImageViewPicture, userProfile.picture)
    }

    // Read here, after the click listener is attached but before any click can run, so the picture
    // animations always see the configured duration.
    shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

    // The same test drives every rating block: ratings show only when count is above zero and a
    // summary exists. A null count counts as 0, so a user with a null count sees the no-rating
    // container and the star is hidden.
    summaryTitleStar.visibility =
        if ((userRating.count ?: 0) > 0 && userRating.summary != null) View.VISIBLE else View.GONE
    summaryTitleValueTxt.visibility = summaryTitleStar.visibility
    summaryTitleValueTxt.text = (userRating.summary?.overall?.toString() ?: "0.0")

    emptyRatingTxt.text = getString(R.string.this_user_has_not_received_any_reviews_yet, userProfile.name.firstName())

    userProfileLinearLayoutRatingContainer.visibility =
        if ((userRating.count ?: 0) > 0 && userRating.summary != null) View.VISIBLE else View.GONE

    userProfileLinearLayoutNoRatingContainer.visibility =
        if ((userRating.count ?: 0) > 0 && userRating.summary != null) View.GONE else View.VISIBLE

    // Only a count of exactly 1 gets the singular text; 0, null and larger counts use the plural
    // one.
    summaryDescTxt.text = if ((userRating.count ?: 0) == 1) {
      getString(R.string.ratings_sing, userRating.count ?: 0)
    } else {
      getString(R.string.ratings, userRating.count ?: 0)
    }

    summaryValueTxt.text = (userRating.summary?.overall?.toString() ?: "0.0")

    punctualityTxt.apply {
      rating = (userRating.summary?.punctuality?.toFloat() ?: 0f)
      // Returning true consumes every touch, so these rating widgets display values but the user
      // cannot change them.
      setOnTouchListener { _, _ -> true }
    }

    cleanlinessTxt.apply {
      rating = userRating.summary?.cleanliness?.toFloat() ?: 0f
      setOnTouchListener { _, _ -> true }
    }

    cordialityTxt.apply {
      rating = userRating.summary?.cordiality?.toFloat() ?: 0f
      setOnTouchListener { _, _ -> true }
    }

    // Newest comments first
    val comments = userRating.comments?.sortedBy { it.date }?.reversed()?.toMutableList() ?: mutableListOf()

    commentsRecycler.apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      // Sorting ascending and then reversing gives descending date order; missing comments give an
      // empty adapter.
      adapter = CommentAdapter(comments)
      isNestedScrollingEnabled = false
      setHasFixedSize(true)
      visibility = View.VISIBLE
    }

    val bio = userProfile.bio
    // Both null and an empty bio hide the section, while the text falls back to empty.
    bioLayout.visibility = if (bio != null && bio.isNotEmpty()) View.VISIBLE else View.GONE
    bioTxt.text = bio ?: ""

    if (userType == "CUSTOMER") {
      dividerView.visibility = View.VISIBLE
      verifyTitleTxt.visibility = View.VISIBLE
      verifyRecycler.visibility = View.VISIBLE

      verifyRecycler.apply {
        // Customers always get the two base badges; payment is added only after at least one
        // finished booking, so the list has two or three entries.
        val list = arrayListOf(getString(R.string.cnh_verified), getString(R.string.account_verified))
        if (userProfile.finishedBookings > 0) {
          list.add(getString(R.string.payment_verified))
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = VerifyAdapter(list)
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
      }

    } else {
      dividerView.visibility = View.GONE
      verifyTitleTxt.visibility = View.GONE
      verifyRecycler.visibility = View.GONE
    }
  }

  private fun animatePictureExpand(view: View, picture: String) {
    // Cancelling first lets a running collapse reset the views through its cancel handler before
    // this method makes them visible again.
    expandAnimator?.cancel()

    val profilePicture: ImageView = userProfileImageViewExpandedPicture
    Picasso.get().load(picture).into(profilePicture)

    val startBounds = Rect()
    val finalBounds = Rect()
    val globalOffset = Point()

    // Both rectangles are shifted by the container's global offset so they share the container's
    // coordinate system, the one the X and Y animations use.
    view.getGlobalVisibleRect(startBounds)
    userProfileRelativeLayoutContainer.getGlobalVisibleRect(finalBounds, globalOffset)
    startBounds.offset(-globalOffset.x, -globalOffset.y)
    finalBounds.offset(-globalOffset.x, -globalOffset.y)

    val startScale: Float
    // Widens or heightens the start bounds to the final aspect ratio so scaling stays uniform.
    // Example: start 100x100 and final 1000x500 give ratio 2 > 1, so startScale = 100/500 = 0.2,
    // startWidth = 200, deltaWidth = 50, and start becomes 200x100 centred on the avatar.
    if (finalBounds.width() / finalBounds.height().toFloat() > startBounds.width() / startBounds.height().toFloat()) {
      // Extend start bounds horizontally
      startScale = startBounds.height() / finalBounds.height().toFloat()
      val startWidth = startScale * finalBounds.width()
      val deltaWidth = (startWidth - startBounds.width().toFloat()) / 2
      startBounds.left -= deltaWidth.roundToInt()
      startBounds.right += deltaWidth.roundToInt()
    } else {
      // Extend start bounds vertically
      startScale = startBounds.width() / finalBounds.width().toFloat()
      val startHeight = startScale * finalBounds.height()
      val deltaHeight = (startHeight - startBounds.height().toFloat()) / 2f
      startBounds.top -= deltaHeight.roundToInt()
      startBounds.bottom += deltaHeight.roundToInt()
    }

    // The small avatar is hidden so that only the enlarged copy appears to move.
    view.alpha = 0f
    overlayView.visibility = View.VISIBLE
    profilePicture.visibility = View.VISIBLE

    // A top-left pivot makes scaling grow from the corner that X and Y move, so position and scale
    // line up.
    profilePicture.pivotX = 0f
    profilePicture.pivotY = 0f

    AnimatorSet().apply {
      play(ObjectAnimator.ofFloat(profilePicture, View.X, startBounds.left.toFloat(), finalBounds.left.toFloat() + resources.getDimensionPixelOffset(R.dimen.default_margin)))
          .with(ObjectAnimator.ofFloat(profilePicture, View.Y, startBounds.top.toFloat(), finalBounds.top.toFloat()))
          .with(ObjectAnimator.ofFloat(profilePicture, View.SCALE_X, startScale, 1f))
          .with(ObjectAnimator.ofFloat(profilePicture, View.SCALE_Y, startScale, 1f))
      duration = shortAnimTime.toLong()
      interpolator = DecelerateInterpolator()
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          expandAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
          expandAnimator = null
        }
      })
      start()
      // Stored after start so that a later tap can cancel this run; both listener paths clear it
      // again.
      expandAnimator = this
    }

    // The collapse listener captures this call's startBounds and startScale, so it shrinks back to
    // the avatar measured for the latest expansion.
    profilePicture.setOnClickListener {
      expandAnimator?.cancel()

      AnimatorSet().apply {
        // Each animator has only a target value, so it starts from the current position and scale,
        // and a collapse begun mid-expansion shrinks smoothly from wherever the picture is.
        play(ObjectAnimator.ofFloat(profilePicture, View.X, startBounds.left.toFloat()))
            .with(ObjectAnimator.ofFloat(profilePicture, View.Y, startBounds.top.toFloat()))
            .with(ObjectAnimator.ofFloat(profilePicture, View.SCALE_X, startScale))
            .with(ObjectAnimator.ofFloat(profilePicture, View.SCALE_Y, startScale))
        duration = shortAnimTime.toLong()
        interpolator = DecelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {

            view.alpha = 1f
            overlayView.visibility = View.GONE
            userProfileImageViewExpandedPicture.visibility = View.GONE
            expandAnimator = null
          }

          // Cancel does the same reset as end, so an interrupted collapse never leaves the overlay
          // or the enlarged picture showing.
          override fun onAnimationCancel(animation: Animator) {

            view.alpha = 1f
            overlayView.visibility = View.GONE
            userProfileImageViewExpandedPicture.visibility = View.GONE
            expandAnimator = null
          }
        })
        start()
        expandAnimator = this
      }
    }
  }

  private fun showLoadingState() {
    // The inverse of the visibility swap done at the end of loading in showSuccessState.
    loadingView.visibility = View.VISIBLE
    userProfileLinearLayoutContent.visibility = View.GONE
  }

  private fun setupToolbar() {
    toolbar.apply {
      setNavigationOnClickListener { onBackPressed() }
      // The custom title view is hidden and the action bar title is disabled below, leaving only
      // the up arrow.
      toolbar_title.visibility = View.INVISIBLE

      // View elevation only exists from Lollipop on, so older devices keep a flat toolbar.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        elevation = 2f
      }
    }

    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  companion object {
    const val USER_ID_EXTRA = "userId"

    @JvmStatic
    fun newIntent(context: Context, userId: String, userType: String): Intent {
      return Intent(context, UserProfileActivity::class.java).apply {
        putExtra(USER_ID_EXTRA, userId)
        putExtra("userType", userType)
      }
    }
  }
}
