/*
 * Collects app-wide helpers: showing and removing dialog fragments, launching activities with
 * shared-element transitions, reading colors and drawables, checking connectivity and the camera
 * permission, and working out bookable start and end hours from lists of Calendar slots. It also
 * formats and parses dates, loads rounded images with Picasso, formats prices, turns HTTP errors
 * into model objects and maps model lists to positions. The dialog helpers run in a fixed order:
 * showDialogAllowingStateLoss removes any fragment already under the tag, then tryCommitNow adds
 * the new one and, if that throws, tryCommitLater queues the add. Many formatters and parsers
 * catch exceptions, log them and return a default instead of throwing.
 */
@file:JvmName("ExtensionKt")

package br.com.brivomex.android.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.dialog.CustomDriverLicenseLeaveFlowDialog
import br.com.brivomex.android.di.component.BrivomexApplicationComponent
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.Bank
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.BookingStatus
import br.com.brivomex.android.model.CarBrand
import br.com.brivomex.android.model.CarColor
import br.com.brivomex.android.model.CarFuelType
import br.com.brivomex.android.model.CarModel
import br.com.brivomex.android.model.CarSeats
import br.com.brivomex.android.model.CarTransmission
import br.com.brivomex.android.model.CarType
import br.com.brivomex.android.model.DefaultCarResponseWithErrors
import br.com.brivomex.android.model.ErrorMessage
import br.com.brivomex.android.model.ErrorResponseKt
import br.com.brivomex.android.model.LOCALE
import br.com.brivomex.android.model.TIMEZONE

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import org.joda.time.LocalDate
import org.json.JSONObject

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

import retrofit2.HttpException

/**
 * split always yields at least one element, so the result is the text before the first single
 * space, for example "Ana Maria" gives "Ana", while a leading space or an empty string gives "".
 */
fun String.firstName(): String = this.split(" ").firstOrNull() ?: ""

// True when the Espresso test framework is on the classpath
private val runningTestLazy: Lazy<Boolean> = lazy {
    // Class.forName loads the class on success, and the surrounding lazy runs this lookup only
    // once per process.
    try {
        Class.forName("androidx.test.espresso.Espresso")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

/**
 * The first call triggers the classpath lookup, and later calls read the cached value.
 */
fun isRunningTest(): Boolean = runningTestLazy.value

/**
 * The cast assumes the application object is the app's own Application subclass, and it throws
 * ClassCastException otherwise.
 */
fun AppCompatActivity.getApplicationComponent(): BrivomexApplicationComponent =
    (application as BrivomexApplication).component

/**
 * Call this only while the fragment is attached, because a null activity makes the cast to the
 * non-null application type throw.
 */
fun Fragment.getApplicationComponent(): BrivomexApplicationComponent =
    (activity?.application as BrivomexApplication).component


/**
 * The fragment variant hosts the dialog in childFragmentManager and does nothing while the
 * fragment is detached or hidden, or when this same instance is already added.
 */
fun Fragment.showDialogAllowingStateLoss(fragment: DialogFragment?, tag: String) {
    if (isDetached || isHidden) return
    if (fragment?.isAdded == true) return
    // Removing whatever is under the tag first keeps at most one dialog per tag, so a second call
    // with a new instance replaces the old one instead of stacking on top of it.
    checkForDialog(tag)
    tryCommitNow(fragment, tag)
}


/**
 * The activity variant hosts the dialog in supportFragmentManager and skips activities that are
 * finishing or destroyed, since a transaction on them would fail or show nothing.
 */
fun AppCompatActivity.showDialogAllowingStateLoss(fragment: DialogFragment?, tag: String) {
    if (isFinishing) return
    if (isDestroyed) return
    if (fragment?.isAdded == true) return
    checkForDialog(tag)
    tryCommitNow(fragment, tag)
}

/**
 * commitNow runs the removal synchronously, so the add that follows already sees the tag as free;
 * any failure, such as state already saved, is only logged and the add still goes ahead.
 */
fun Fragment.checkForDialog(tag: String) {
    try {
        childFragmentManager.findFragmentByTag(tag)?.also {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
    } catch (e: Exception) {
        Log.w("Extension", "checkForDialog()")
    }
}

fun AppCompatActivity.checkForDialog(tag: String) {
    try {
        supportFragmentManager.findFragmentByTag(tag)?.also {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    } catch (e: Exception) {
        Log.w("Extension", "checkForDialog()")
    }
}

/**
 * commitNow throws when state is saved or another transaction is running, and in that case the add
 * is queued with a plain commit instead.
 */
fun AppCompatActivity.tryCommitNow(fragment: DialogFragment?, tag: String) {
    fragment?.run {
        try {
            supportFragmentManager.beginTransaction()
                .add(this, tag)
                .commitNow()
        } catch (e: Exception) {
            this@tryCommitNow.tryCommitLater(fragment, tag)
        }
    }
}

/**
 * The queued commit can throw too, for example after onSaveInstanceState, and then the dialog is
 * simply not shown and only a warning is logged.
 */
fun AppCompatActivity.tryCommitLater(fragment: DialogFragment?, tag: String) {
    fragment?.run {
        try {
            supportFragmentManager.beginTransaction()
                .add(this, tag)
                .commit()
        } catch (e: Exception) {
            Log.w("Extension", "showDialogAllowingStateLoss()")
        }
    }
}

/**
 * Unlike the activity variant, this one clears the tag again before the asynchronous retry, so a
 * half-applied add does not leave a duplicate behind.
 */
fun Fragment.tryCommitNow(fragment: DialogFragment?, tag: String) {
    fragment?.run {
        try {
            this@tryCommitNow.childFragmentManager.beginTransaction()
                .add(this, tag)
                .commitNow()
        } catch (e: Exception) {
            this@tryCommitNow.checkForDialog(tag)
            this@tryCommitNow.tryCommitLater(fragment, tag)
        }
    }
}

/**
 * If even the queued commit throws, the dialog is dropped and only a warning is logged.
 */
fun Fragment.tryCommitLater(fragment: DialogFragment?, tag: String) {
    fragment?.run {
        try {
            this@tryCommitLater.childFragmentManager.beginTransaction()
                .add(this, tag)
                .commit()
        } catch (e: Exception) {
            Log.w("Extension", "showDialogAllowingStateLoss()")
        }
    }
}

/**
 * Starts the activity with a scene transition built from the given view and name pairs on Lollipop
 * and later, and starts it plainly on older versions.
 */
fun Fragment.startActivityForResultWithAnimation(
    intent: Intent,
    requestCode: Int,
    pairsToAnimate: Array<Pair<View, String>>
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // pairs starts as a copy and each += builds a new array, so the caller's array is left
        // unchanged.
        val updatedPairs = pairsToAnimate.clone()
        var pairs = updatedPairs
        val activity = activity

        // The status bar and navigation bar backgrounds join the shared elements so that the
        // system bars are part of the transition, and a missing view is just skipped.
        activity?.findViewById<View>(android.R.id.statusBarBackground)?.run {
            pairs += Pair(this, this.transitionName)
        }

        activity?.findViewById<View>(android.R.id.navigationBarBackground)?.run {
            pairs += Pair(this, this.transitionName)
        }

        // When the fragment has no activity, nothing is started on Lollipop and later.
        activity?.let {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                it,
                *pairs
            )

            // If starting with the transition bundle throws, the same request is retried without
            // options, so the result still arrives under requestCode.
            try {
                @Suppress("DEPRECATION")
                startActivityForResult(intent, requestCode, options.toBundle())
            } catch (e: Exception) {
                Log.w("Extension", "startActivityWithAnimation()")
                @Suppress("DEPRECATION")
                startActivityForResult(intent, requestCode)
            }
        }
    } else {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }
}

/**
 * Returns -1 when context is null; an unknown resource id still throws from ContextCompat, unlike
 * getDrawable below.
 */
fun getColor(context: Context?, colorRes: Int): Int {
    val colorResId = context?.let {
        ContextCompat.getColor(it, colorRes)
    } ?: -1

    return colorResId
}

/**
 * A null context, or any failure such as a missing resource, yields null instead of throwing.
 */
fun getDrawable(context: Context?, drawableRes: Int): Drawable? {
    if (context == null) return null
    return runCatching { AppCompatResources.getDrawable(context, drawableRes) }.getOrNull()
}

fun Context?.getColorCompat(colorRes: Int): Int = getColor(this, colorRes)

fun Context?.getDrawableCompat(drawableRes: Int): Drawable? = getDrawable(this, drawableRes)

/**
 * requestFeature must run before the dialog's content is set or the window throws, so call this
 * before show; it returns the dialog for chaining.
 */
fun Dialog.applyTransparentNoTitle(): Dialog {
    window?.requestFeature(Window.FEATURE_NO_TITLE)
    window?.setBackgroundDrawableResource(R.color.transparent)
    return this
}

/**
 * A null context or a missing ConnectivityManager leaves connected false.
 */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context?): Boolean {
    val connectivityManager = context?.let {
        ContextCompat.getSystemService(it, ConnectivityManager::class.java)
    }
    var connected = false
    // On M and later the network must report both INTERNET and VALIDATED, so a network the system
    // has not confirmed as reaching the internet, such as a captive portal, counts as offline.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // With no active network, getNetworkCapabilities(null) returns null and the result stays
        // false.
        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)
        if (capabilities != null) {
            connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    } else if (connectivityManager != null) {
        // Before M, only the deprecated NetworkInfo connected flag is read, with no validation
        // check.
        connected = connectivityManager.activeNetworkInfo?.isConnected ?: false
    }
    return connected
}

/**
 * Builds and shows a platform AlertDialog; it always returns a dialog even though the type is
 * nullable.
 */
fun AppCompatActivity.showAlertMessage(
    title: String?,
    message: String,
    cancelable: Boolean,
    positiveText: String?,
    negativeText: String?,
    positiveListener: DialogInterface.OnClickListener,
    negativeListener: DialogInterface.OnClickListener
): AlertDialog? {
    val builder = AlertDialog.Builder(this).apply {
        // The title is omitted when null or empty, so the dialog shows only the message.
        if (!title.isNullOrEmpty()) setTitle(title)

        setMessage(message)
            .setCancelable(cancelable)
    }

    // Each button is added only when its text is non-null, and a listener without text is never
    // attached.
    if (negativeText != null) {
        builder.setNegativeButton(negativeText, negativeListener)
    }

    if (positiveText != null) {
        builder.setPositiveButton(positiveText, positiveListener)
    }

    // create then show, so the caller gets the shown instance and can dismiss it later.
    return builder.create().also { alertDialog ->
        alertDialog.show()
    }
}

/**
 * Shows the camera rationale: the positive button leads to the app's settings page and the
 * negative one only dismisses.
 */
fun AppCompatActivity.showCameraPermissionAlert(): AlertDialog? {
    return showAlertMessage(
        getString(R.string.permission_camera_title),
        getString(R.string.we_need_permission_to_camera),
        true,
        "Abrir configurações",
        "Agora não",
        DialogInterface.OnClickListener { _, _ ->
            // Opens this app's system settings screen
            val intent = Intent().apply {
                // The package: URI narrows the settings action to this application's own details
                // page.
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse("package:$packageName")
                // NEW_TASK opens settings in its own task, and NO_HISTORY with
                // EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the recents
                // list.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            startActivity(intent)
        },
        DialogInterface.OnClickListener { dialog, _ ->
            dialog?.dismiss()
        }
    )
}

// Returns true when the camera permission was granted, false when it was denied for good
// after having been asked before, and null otherwise
fun AppCompatActivity.checkForCameraPermissions(
    requestCode: Int,
    grantResults: IntArray,
    sharedPreferences: SharedPreferences
): Boolean? {
    // Only the request code 123 is handled, so it must match the code passed when the permission
    // was requested; any other code returns null.
    if (requestCode == 123) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // The preference under the permission name records that a denial has already been seen
            // once.
            val alreadyAsked = sharedPreferences.getBoolean("android.permission.CAMERA", false)
            // Trace: on the first denial alreadyAsked is false, so the flag is stored and null is
            // returned. On a later denial with "don't ask again", the rationale check is false and
            // alreadyAsked is true, so the result is false. A plain later denial keeps the
            // rationale check true and returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !shouldShowRequestPermissionRationale("android.permission.CAMERA")
                && alreadyAsked
            ) {
                return false
            }
            if (!alreadyAsked) {
                sharedPreferences.edit().putBoolean("android.permission.CAMERA", true).apply()
            }
        }
    }
    return null
}

/**
 * The calendar day is read in the default zone, its start of day comes from Joda, and the result
 * is a new Calendar in TIMEZONE and LOCALE; the receiver is not changed.
 */
fun Calendar.getFirstHour(): Calendar {
    val jodaThisDate = LocalDate.fromDateFields(this.time)
    val firstHour = jodaThisDate.toDateTimeAtStartOfDay()

    return Calendar.getInstance(TIMEZONE, LOCALE).apply {
        time = firstHour.toDate()
    }
}

fun Calendar.getLastHour(): Calendar {
    val jodaThisDate = LocalDate.fromDateFields(this.time)

    // Setting millisOfDay to its maximum moves the instant to the last millisecond of the same
    // day, 23:59:59.999.
    val lastHour = jodaThisDate.toDateTimeAtStartOfDay()
        .millisOfDay()
        .withMaximumValue()

    return Calendar.getInstance(TIMEZONE, LOCALE).apply {
        time = lastHour.toDate()
    }
}

/**
 * Integer division truncates toward zero and the result is negative when this is earlier, so a 90
 * second gap gives 1.
 */
fun Calendar.diffInMinutes(cal: Calendar) = (this.timeInMillis - cal.timeInMillis) / (1000 * 60)

// Keeps the last run of hours spaced 30 minutes apart that are still in the future
fun List<Calendar>.getPossibleStartHours(): List<Calendar> {
    // Trace with slots 10:00, 10:30, 11:00, 14:00, 14:30: 10:00 and 10:30 are added, 11:00 has a
    // gap after it and clears the list, 14:00 is added and 14:30 joins as the last slot 30 minutes
    // after its neighbour. The result is 14:00 and 14:30. When the list ends with an isolated
    // slot, only that slot remains, and an empty list gives an empty result.
    val results = mutableListOf<Calendar>()
    this.forEachIndexed { index, calendarHour ->
        val nextIndex = index + 1
        if (nextIndex < this.size && (this[nextIndex].timeInMillis - calendarHour.timeInMillis) / (1000 * 60) == 30L) {
            results.add(calendarHour)
        } else if (index == this.size - 1 && index - 1 >= 0 && (calendarHour.timeInMillis - this[index - 1].timeInMillis) / (1000 * 60) == 30L) {
            results.add(calendarHour)
        } else if (index == this.size - 1) {
            results.clear()
            results.add(calendarHour)
        } else if (nextIndex < this.size) {
            results.clear()
        }
    }
    val list = arrayListOf<Calendar>()
    results.forEach {
        // Each check compares against a fresh Calendar.getInstance(), so slots at or before the
        // current moment are dropped.
        if (it.after(Calendar.getInstance())) {
            list.add(it)
        }
    }
    return list.toList()
}

// Keeps the hours that are followed, two slots later, by an hour exactly 60 minutes after them
fun List<Calendar>.getPossibleStartHoursForSameDay(): List<Calendar> {
    // With 30-minute slots this keeps starts that have a full hour of consecutive slots after
    // them. Example: for 10:00, 10:30, 11:00, 12:00, only 10:00 is kept, because 12:00 is 90
    // minutes after 10:30, and the last two entries can never be kept.
    val results = mutableListOf<Calendar>()
    this.forEachIndexed { index, calendarHour ->
        if (index + 2 < this.size && (this[index + 2].timeInMillis - calendarHour.timeInMillis) / (1000 * 60) == 60L) {
            results.add(calendarHour)
        }
    }
    return results
}

// Collects the consecutive 30-minute hours after the start hour, stopping at the first gap
fun List<Calendar>.getPossibleEndHours(startHour: Calendar): List<Calendar> {
    // Returns at the first rejected slot once something has been collected, so only the first
    // unbroken run after startHour is returned.
    val list = mutableListOf<Calendar>()
    this.forEachIndexed { index, calendarHour ->
        var isHourValid = false
        // Slots at or before startHour are skipped while the list is still empty. Trace with start
        // 10:00 and slots 9:30, 10:00, 10:30, 11:00, 12:00: 10:30 is 30 after the start, 11:00 is
        // 30 after its neighbour, and 12:00 is 60 after 11:00, which ends the run with 10:30 and
        // 11:00.
        if (calendarHour.after(startHour)) {
            if (((calendarHour.timeInMillis - startHour.timeInMillis) / (1000 * 60) == 30L)
                || (index == 0 && list.isEmpty())
            ) {
                list.add(calendarHour)
                isHourValid = true
            } else if (index - 1 >= 0 && (calendarHour.timeInMillis - this[index - 1].timeInMillis) / (1000 * 60) == 30L) {
                list.add(calendarHour)
                isHourValid = true
            }
        }

        if (!isHourValid && list.size > 0) {
            return list
        }
    }
    return list
}

/**
 * Mutates the receiver, keeping its date, seconds and milliseconds. Example: receiver today, cal
 * at 08:00 and now 09:17 gives 09:17, because the result is never left in the past.
 */
fun Calendar.applyHourAndMinuteFromCalendar(cal: Calendar): Calendar {
    this.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY))
    this.set(Calendar.MINUTE, cal.get(Calendar.MINUTE))
    val now = Calendar.getInstance()
    if (this.before(now)) {
        this.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
        this.set(Calendar.MINUTE, now.get(Calendar.MINUTE))
    }
    return this
}

/**
 * Each calendar is compared in its own time zone, so two instants in differently zoned calendars
 * can match on different absolute days.
 */
fun Calendar.isSameDay(cal: Calendar) = this.get(Calendar.ERA) == cal.get(Calendar.ERA)
        && this.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
        && this.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)

/**
 * The result intent goes through nonEmptyDataIntent, and the callback receives the picked files
 * with the MediaSource ordinal, which depends on that enum's declaration order.
 */
fun AppCompatActivity.handleEasyImageResult(
    easyImage: EasyImage,
    requestCode: Int,
    resultCode: Int,
    intent: Intent?,
    callback: (List<MediaFile>, Int) -> Unit
) {

    easyImage.handleActivityResult(requestCode, resultCode, intent.nonEmptyDataIntent(), this, object : DefaultCallback() {
        override fun onImagePickerError(error: Throwable, source: MediaSource) {
            super.onImagePickerError(error, source)
            // After the default error handling, a short toast reports the failed pick.
            Toast.makeText(this@handleEasyImageResult, getString(R.string.pick_image_error), Toast.LENGTH_SHORT).show()
        }

        override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
            callback(imageFiles.toList(), source.ordinal)
        }
    })
}

/**
 * Returns null both for a null intent and for one whose data string is null or empty.
 */
fun Intent?.nonEmptyDataIntent(): Intent?
    {
        if (this == null) return null
        val dataString: String? = this.dataString
        return when {
            dataString.isNullOrEmpty() -> null
            else -> this
        }
    }

/**
 * Flags 0 leave the span's behaviour on insertion at the default, and start and end must lie
 * within the text or setSpan throws.
 */
inline fun SpannableString.color(@ColorInt color: Int, start: Int, end: Int): SpannableString {
    setSpan(ForegroundColorSpan(color), start, end, 0)
    return this
}

/**
 * Replaces only the top padding with the platform status_bar_height dimension, looked up by name
 * and 0 when absent; it sets rather than adds, so repeated calls do not grow the padding.
 */
fun View.addStatusBarPadding() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val statebarHeight: Int

        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statebarHeight = resources.getDimensionPixelSize(resourceId)
        } else {
            statebarHeight = 0
        }

        // Nothing changes while the view has no layout params.
        layoutParams?.let { this.setPadding(paddingLeft, statebarHeight, paddingRight, paddingBottom) }
    }
}

/**
 * Both dates are formatted as year, month and day digits in the default time zone and compared as
 * strings, so times within the same local day match.
 */
fun Date.isSameDay(date: Date): Boolean {
    return try {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale("pt", "br"))
        val fromDate = sdf.format(date)
        val toDate = sdf.format(this)

        fromDate == toDate
    } catch (e: Exception) {
        Log.e("DATE TO STRING", "ERROR: $this")
        false
    }
}

/**
 * Same string comparison as isSameDay, against the current moment and with the default locale.
 */
fun Date.isToday(): Boolean {
    return try {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = sdf.format(Date())
        val selectedDate = sdf.format(this)

        date == selectedDate
    } catch (e: Exception) {
        Log.e("DATE TO STRING", "ERROR: $this")
        false
    }
}

/**
 * The Z pattern writes the default zone's offset as four digits with a sign and no colon, which
 * stringToDateWithZone parses back.
 */
fun Date.asIsoString(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("pt", "br")).format(this)
fun Date.asIsoShortString(): String = SimpleDateFormat("yyyy-MM-dd", Locale("pt", "br")).format(this)

fun Date.asUnavailableString(): String {
    return try {
        // On any formatting failure the result is an empty string, and the error is logged.
        SimpleDateFormat("EEE dd/MM/yyyy", LOCALE).format(this)
    } catch (e: Exception) {
        Log.e("DATE TO STRING", "ERROR: $this")
        ""
    }
}

fun Date.asFullString(): String {
    return try {
        // The full weekday and month names come from LOCALE, with 'de' written as fixed text.
        SimpleDateFormat("EEEE, dd 'de' MMMM", LOCALE).format(this)
    } catch (e: Exception) {
        Log.e("DATE TO STRING", "ERROR: $this")
        ""
    }
}

fun Date.asFilterString(): String {
    return try {
        SimpleDateFormat("dd MMM", LOCALE).format(this)
    } catch (e: Exception) {
        Log.e("DATE TO STRING", "ERROR: $this")
        ""
    }
}

fun Date.asFullBookingDate(): String {
    // Uppercasing with Locale.ROOT keeps the month abbreviation's case mapping independent of the
    // device language.
    return SimpleDateFormat("dd MMM HH:mm", Locale("pt", "br")).format(this).toUpperCase(Locale.ROOT)
}

fun Date.asBookingDate(): String {
    // The quoted 'às' is literal text placed between the day and the time.
    return SimpleDateFormat("dd/MM 'às' HH:mm", Locale("pt", "br")).format(this)
}

fun Date.asFacebookDate(): String {
    return SimpleDateFormat("yyyyMMdd", Locale("pt", "br")).format(this)
}

fun Date.asUnavailablePeriod(): String {
    return SimpleDateFormat("HH:mm", Locale("pt", "br")).format(this)
}

fun Date.asBookingPeriod(): String {
    // Past instants are shown as the current time, so a booking period never displays a time
    // already gone.
    return SimpleDateFormat("HH:mm", Locale("pt", "br")).format(if (this.before(Date())) Date() else this)
}

/**
 * The '-0000' suffix is fixed text, not computed from a zone, while the fields themselves are
 * formatted in the default zone.
 */
fun Date.asIsoStringV2(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'-0000'", Locale("pt", "br")).format(this)
fun Date.asOptInString(): String {
    return try {
        SimpleDateFormat("dd/MM/yyyy", LOCALE).format(this)
    } catch (e: Exception) {
        Log.e("DATE TO STRING", "ERROR: $this")
        ""
    }
}

fun String?.stringToDate(): Date {
    return try {
        // The pattern has no zone, so the text is read as default-zone local time; a null, empty
        // or unparseable string yields the current time.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("pt", "br")).parse(this.orEmpty()) ?: Date()
    } catch (e: Exception) {
        Log.e("STRING TO DATE", "ERROR: $this")
        Date()
    }
}

/**
 * Reads back what asIsoString writes, offset included.
 */
fun String?.asIsoDate(): Date = stringToDateWithZone(this)

fun stringToDateWithZone(dateString: String?): Date {
    return try {
        // On failure the current time is returned and the input is logged.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("pt", "br")).parse(dateString.orEmpty()) ?: Date()
    } catch (e: Exception) {
        Log.e("STRING TO DATE", "ERROR: $dateString")
        Date()
    }
}

fun ImageView.loadWithRoundedCorners(url: String?, resId: Int) {
    Picasso.get().run {

        // A null url is replaced by a fixed non-null string so Picasso always receives a path. fit
        // defers loading until the view is measured, and centerCrop fills those bounds before the
        // corners are rounded with the default_radius dimension and no margin.
        load(url ?: "https://error")
            .placeholder(resId)
            .fit()
            .centerCrop()
            .transform(
                RoundedCornersTransformation(
                    this@loadWithRoundedCorners.context.resources.getDimensionPixelOffset(R.dimen.default_radius),
                    0
                )
            )
            .into(this@loadWithRoundedCorners)
    }
}

fun ImageView.loadFileWithRoundedCorners(file: File, @DrawableRes resId: Int) {
    Picasso.get().run {
        // Same pipeline as loadWithRoundedCorners but reading a local file, which must be
        // non-null.
        load(file)
            .placeholder(resId)
            .fit()
            .centerCrop()
            .transform(
                RoundedCornersTransformation(
                    this@loadFileWithRoundedCorners.context.resources.getDimensionPixelOffset(R.dimen.default_radius),
                    0
                )
            )
            .into(this@loadFileWithRoundedCorners)
    }
}

/**
 * The integer is inserted as plain text into the currency_symbol_price template, with no grouping.
 */
fun formatCurrency(value: Int, context: Context) =
    String.format(
        Locale.getDefault(),
        context.getString(R.string.currency_symbol_price),
        value.toString()
    )

/**
 * %.0f rounds half up before insertion, so 12.5 becomes "13" and 12.4 becomes "12".
 */
fun Float.formatCurrency(context: Context) =
    String.format(
        Locale.getDefault(),
        context.getString(R.string.currency_symbol_price),
        String.format(Locale.getDefault(), "%.0f", this)
    )

/**
 * Going through toString avoids the binary expansion of the double, and RoundingMode.UP rounds
 * away from zero: 4.21 gives "4.3", -4.21 gives "-4.3", 4.0 stays "4.0" and null gives "".
 */
fun formatDecimal(value: Double?): String = value?.let {
    BigDecimal(it.toString())
        .setScale(1, RoundingMode.UP)
        .toDouble()
        .toString()
} ?: ""

/**
 * Any exception from dismissAllowingStateLoss, for example on an unattached fragment, is
 * swallowed, and null does nothing.
 */
fun dismissSafely(fragment: DialogFragment?) {
    fragment?.let {
        runCatching { it.dismissAllowingStateLoss() }
    }
}

fun DialogFragment?.dismissQuietly() = dismissSafely(this)

fun originUserRegister() = DriverLicenseOnboardingActivity.Companion.Origin.USER_REGISTER

fun originNone() = DriverLicenseOnboardingActivity.Companion.Origin.NONE

fun AppCompatActivity.navigateToMap() {
    // NEW_TASK with CLEAR_TASK removes every activity in the task, so the menu becomes the root
    // and back does not return to this flow.
    val intent = MenuActivity.createIntent(this, 3).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
}

/**
 * Both subscriptions go into compositeDisposable, which the caller must dispose to release them.
 * The dialog instance is returned and shown through the tag-replacing path above.
 */
fun AppCompatActivity.displayLeaveDialog(
    compositeDisposable: CompositeDisposable,
    origin: DriverLicenseOnboardingActivity.Companion.Origin,
    function: (() -> Unit)? = null
) = CustomDriverLicenseLeaveFlowDialog.newInstance().apply {
    confirmClicks.subscribe {
        // EMAIL_CONFIRMATION and USER_REGISTER restart the task at the menu; every other origin
        // only finishes this activity.
        when (origin) {
            DriverLicenseOnboardingActivity.Companion.Origin.EMAIL_CONFIRMATION -> navigateToMap()
            DriverLicenseOnboardingActivity.Companion.Origin.USER_REGISTER -> navigateToMap()
            DriverLicenseOnboardingActivity.Companion.Origin.BOOKING -> finish()
            DriverLicenseOnboardingActivity.Companion.Origin.MENU -> finish()
            DriverLicenseOnboardingActivity.Companion.Origin.MATCH -> finish()
            DriverLicenseOnboardingActivity.Companion.Origin.NONE -> finish()
        }
    }.addTo(compositeDisposable)

    dismissClicks.subscribe {
        function?.invoke()
    }.addTo(compositeDisposable)
    this@displayLeaveDialog.showDialogAllowingStateLoss(this, "customMeerkatLeaveFlowDialog")
}


/**
 * Bookings are changed in place, and the same list instance is returned.
 */
fun List<Booking>.setBookingStatus(): List<Booking> {
    this.forEach { booking ->
        if (BookingStatus.FINISHED == booking.status && booking.isRatingPending) {
            booking.status = BookingStatus.WAITING_FOR_RATING
        }
    }
    return this
}

/**
 * True when no booking is in one of the listed statuses, so an empty list counts as a first
 * booking and bookings in any other status are ignored.
 */
fun List<Booking>.isFirstBooking(): Boolean {
    return none {
        it.status == BookingStatus.STARTED || it.status == BookingStatus.WAITING_FOR_WITHDRAWAL ||
                it.status == BookingStatus.WAITING_PAYMENT || it.status == BookingStatus.FINISHED ||
                it.status == BookingStatus.WAITING_FOR_RATING
    }
}

fun Throwable.asDefaultCarResponse(): DefaultCarResponseWithErrors? {
    return try {
        // The cast throws for anything that is not an HttpException, which lands in the catch and
        // returns null. The error body can be read only once, so a second converter on the same
        // throwable falls back.
        val errorBody = (this as HttpException).response()?.errorBody()?.string()
        Gson().fromJson(errorBody, DefaultCarResponseWithErrors::class.java)
    } catch (e: Exception) {
        Log.w("AsErrorMessage", "failed to parse to Error Message")
        null
    }
}
fun Throwable.asErrorMessage(): ErrorMessage {
    return try {
        // Non-HTTP throwables, or bodies Gson cannot parse, fall back to an ErrorMessage carrying
        // the throwable's own message.
        val errorBody = (this as HttpException).response()?.errorBody()?.string()
        Gson().fromJson(errorBody, ErrorMessage::class.java)
    } catch (e: Exception) {
        Log.w("AsErrorMessage", "failed to parse to Error Message")
        ErrorMessage(this.message)
    }
}

fun Throwable.asErrorResponse(): ErrorResponseKt {
    var errorMessage = ""
    return try {
        // The raw body is kept in errorMessage before parsing, because the body cannot be read
        // again when the catch block needs it.
        errorMessage = (this as? HttpException)?.response()?.errorBody()?.string() ?: ""
        val errorObj = JSONObject(errorMessage)
        // getString expects an errorResponse field and returns it as text, even when it holds a
        // nested JSON object.
        val errorResponse = errorObj.getString(
            "errorResponse"
        )

        Gson().fromJson(errorResponse, ErrorResponseKt::class.java)
    } catch (exception: Exception) {
        Log.w("AsErrorResponse", "failed to parse to Error Response")
        // The fallback wraps the body's errorMessage under the key "error", or "" when there is no
        // body or it cannot be parsed.
        ErrorResponseKt(mapOf("error" to runCatching {
            Gson().fromJson(errorMessage, ErrorMessage::class.java)?.errorMessage
        }.getOrNull().orEmpty()))
    }
}

fun Throwable.asErrorMessageNullable(): ErrorMessage {
    return try {
        // Same as asErrorMessage, except that the fallback carries a null message.
        val errorBody = (this as HttpException).response()?.errorBody()?.string()
        Gson().fromJson(errorBody, ErrorMessage::class.java)
    } catch (e: Exception) {
        Log.w("AsErrorMessage", "failed to parse to Error Message")
        ErrorMessage(null)
    }
}

/**
 * The found index is shifted up by one, so a match at 0 gives 1 and no match gives 0; the same
 * shift applies to the five lookups below.
 */
fun List<Bank>.indexOfBank(bankNumber: String) =
    indexOfFirst { it.bankNumber == bankNumber } + 1

fun List<CarTransmission>.indexOfCarTransmission(transmission: String) =
    indexOfFirst { it.id == transmission } + 1

fun List<CarType>.indexOfCarType(type: String) =
    indexOfFirst { it.id == type } + 1

fun List<CarColor>.indexOfCarColor(color: String) =
    indexOfFirst { it.id == color } + 1

fun List<CarFuelType>.indexOfFuelType(fuel: String) =
    indexOfFirst { it.id == fuel } + 1

fun List<CarSeats>.indexOfCarSeats(seatCount: Int) =
    indexOfFirst { seatCount == it.seats.toInt() } + 1

/**
 * The brand and model lookups are not shifted, so a missing entry gives -1.
 */
fun List<CarBrand>.indexOfBrand(brand: String) =
    indexOfFirst { brand == it.marca }

fun List<CarModel>.indexOfCarModel(model: String) =
    indexOfFirst { model == it.modelo }
