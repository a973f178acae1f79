/*
 * Asks the user for a star rating and routes it by value: ratings below 4 reveal a feedback field
 * and are filed as a Zendesk support request, and 4 or more open the app's store page.
 * onCreateDialog builds the dialog from its layout, and onStart looks up the views and attaches
 * the rating, text and click handlers that share the dialog's current state. Confirm-button
 * enablement is recomputed both on rating changes and on text edits. Every dismissal, by close
 * icon, success or store redirect, is reported through dismissSubject from onDismiss.
 */
package br.com.brivomex.android.customViews.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Arrays
import kotlin.Unit
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support

class CustomRateDialog : DialogFragment() {

    companion object {

        @JvmStatic
        fun createInstance(): CustomRateDialog {
            return CustomRateDialog()
        }
    }

    /**
     * Fires once per dismissal to current subscribers only.
     */
    val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Holds the feedback text subscription so that a later onStart can dispose it before
     * subscribing again, keeping a single watcher on the field.
     */
    private var feedbackWatcher: Disposable? = null

    /**
     * Falls back to the default dialog when no activity is attached, since the layout needs the
     * activity's inflater.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.custom_rate_dialog_fragment, null))
            builder.create().apply { applyTransparentNoTitle() }
        } ?: super.onCreateDialog(savedInstanceState).apply { applyTransparentNoTitle() }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissSubject.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()
        // All view lookups come after super.onStart has shown the dialog, so the layout set on the
        // builder is installed by then.
        dialog?.let {
            it.window?.setBackgroundDrawableResource(R.color.transparent)

            RxView.clicks(it.findViewById<ImageView>(R.id.closeImg))
                .subscribe { _ -> it.dismiss() }

            // Ratings below 4 ask for written feedback, higher ones lead to the store page
            it.findViewById<MaterialRatingBar>(R.id.ratingBar)
                .setOnRatingChangeListener { _, rating -> run {
                    // For example, 3.5 shows the feedback field, labels the button send and
                    // enables it only if feedback is already typed; 4.0 hides the field, enables
                    // the button and labels it send_rate.
                    if (rating < 4) {
                        it.findViewById<TextInputEditText>(R.id.feedbackTxt)
                            .visibility = View.VISIBLE
                        it.findViewById<Button>(R.id.confirmBtn)
                            .text = this.getString(R.string.send)
                        it.findViewById<Button>(R.id.confirmBtn).isEnabled = it
                            .findViewById<TextInputEditText>(R.id.feedbackTxt)
                            .text.toString()
                            .isNotEmpty()

                    } else {
                        it.findViewById<TextInputEditText>(R.id.feedbackTxt)
                            .visibility = View.GONE
                        it.findViewById<Button>(R.id.confirmBtn).isEnabled = true
                        it.findViewById<Button>(R.id.confirmBtn).text = this.getString(R.string.send_rate)
                    }
                }
                }

            feedbackWatcher?.dispose()
            // Enabled when the field is hidden (rating 4 or more) or holds text, so clearing the
            // text under a low rating disables confirm again.
            feedbackWatcher = RxTextView
                .afterTextChangeEvents(it.findViewById<TextInputEditText>(R.id.feedbackTxt))
                .subscribe { _ ->
                    it.findViewById<Button>(R.id.confirmBtn).isEnabled = it
                        .findViewById<TextInputEditText>(R.id.feedbackTxt).visibility == View.GONE ||
                            it.findViewById<TextInputEditText>(R.id.feedbackTxt)
                                .text.toString()
                                .isNotEmpty()
                }

            RxView.clicks(it.findViewById<Button>(R.id.confirmBtn))
                .subscribe { _ ->
                    when {
                        // The rating is read again at click time, so the branch follows the bar's
                        // current value rather than the last listener call.
                        it.findViewById<MaterialRatingBar>(R.id.ratingBar).rating < 4 -> {
                            // Low ratings are sent as a support ticket
                            Support.INSTANCE.provider()?.requestProvider()?.let { requestProvider ->
                                it.findViewById<LinearLayout>(R.id.loadingView)
                                    ?.visibility = View.VISIBLE

                                // The subject embeds the rating, for example "3.0", through a
                                // format string, and the description is the raw feedback text.
                                val request = CreateRequest()
                                request.subject = this.getString(
                                    R.string.rating_ticket_subject,
                                    it.findViewById<MaterialRatingBar>(R.id.ratingBar).rating.toString()
                                )
                                request.description = it.findViewById<TextInputEditText>(R.id.feedbackTxt)
                                    .text.toString()
                                // Tags include the rating as text and a fixed version string
                                // alongside the fixed labels.
                                request.tags = Arrays.asList(
                                    "avaliação",
                                    "android",
                                    it.findViewById<MaterialRatingBar>(R.id.ratingBar).rating.toString(),
                                    "1.23.2"
                                )

                                requestProvider.createRequest(request, object : ZendeskCallback<Request>() {

                                    override fun onSuccess(request: Request?) {
                                        // The callback may arrive after the fragment is detached;
                                        // isAdded guards the getString calls, which throw on a
                                        // detached fragment, and the view updates.
                                        if (isAdded) {
                                            it.findViewById<LinearLayout>(R.id.loadingView)
                                                ?.visibility = View.GONE

                                            it.context?.let { context ->
                                                Toast.makeText(
                                                    context,
                                                    this@CustomRateDialog.getString(
                                                        R.string.thanks_for_the_feedback
                                                    ), Toast.LENGTH_SHORT
                                                ).show()
                                            }

                                            // Dismissing here triggers onDismiss and so emits on
                                            // dismissSubject.
                                            it.dismiss()
                                        }
                                    }

                                    override fun onError(errorResponse: ErrorResponse) {
                                        // On failure the dialog stays open with the loading view
                                        // hidden, so the user can retry.
                                        if (isAdded) {
                                            it.findViewById<LinearLayout>(R.id.loadingView)
                                                .visibility = View.GONE

                                            it.context?.let { context ->
                                                Toast.makeText(
                                                    context,
                                                    this@CustomRateDialog.getString(
                                                        R.string.generic_error_message
                                                    ), Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                            }
                                        }
                                    }
                                })
                            }
                        }
                        else -> run {
                            // Dismisses before launching so the dialog is gone when the store
                            // screen appears.
                            it.dismiss()

                            val uri =
                                Uri.parse("market://details?id=" + it.context.packageName)
                            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                            // A market scheme URI has no handler on devices without a store app,
                            // which raises ActivityNotFoundException; that case only shows a
                            // toast.
                            try {
                                it.context.startActivity(goToMarket)
                            } catch (e: ActivityNotFoundException) {
                                it.context?.let { context ->
                                    Toast.makeText(
                                        context,
                                        this@CustomRateDialog.getString(
                                            R.string.generic_error_message
                                        ), Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }

            // Sets the title from code each time the dialog starts.
            it.findViewById<TextView>(R.id.titleTxt)
                .text = this@CustomRateDialog.getString(R.string.rate_us)
        }
    }
}
