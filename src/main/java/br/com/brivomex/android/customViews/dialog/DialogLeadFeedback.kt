/*
 * Shows a lead feedback message with a button and an underlined eligibility-criteria link, and
 * opens MenuActivity once it is dismissed. The companion Builder keeps message and url in shared
 * fields; build copies them into the fragment's arguments, and onViewCreated reads them back.
 * Tapping the link records a VisitEvent through the tracker given to setTracker, then opens the
 * url in another app. With no url, or when starting the activity throws, the link dismisses the
 * dialog instead.
 */
package br.com.brivomex.android.customViews.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getColor

class DialogLeadFeedback : DialogFragment() {
    private lateinit var tracker: Tracker
    private var url: String? = null

    /**
     * Fields live on the companion, so every build call shares them and they keep their values
     * between builds. Both setters must run before the first build, or the lateinit reads throw.
     */
    companion object Builder {
        private lateinit var message: String
        private lateinit var eligibilityCriteriaUrl: String

        fun build(): DialogLeadFeedback {
            val dialog = DialogLeadFeedback()
            dialog.arguments = Bundle().apply {
                putString("message", message)
                putString("url", eligibilityCriteriaUrl)
            }
            return dialog
        }

        /**
         * Returns the companion itself, so setter calls chain straight into build.
         */
        fun setMessage(message: String): Builder = apply {
            this.message = message
        }

        fun setEligibilityCriteriaUrl(eligibilityCriteriaUrl: String): Builder = apply {
            this.eligibilityCriteriaUrl = eligibilityCriteriaUrl
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lead_feedback, container, false)
    }

    /**
     * Every dismissal outside a configuration change opens MenuActivity with 3, including the
     * button, a link without a url and a failed link.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (activity?.isChangingConfigurations != true) {
            openMenuActivity()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Transparent window background lets only the layout's own drawing show around the
        // content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val message = arguments?.getString("message")
        // Kept in a field because the link's click handler reads it later.
        url = arguments?.getString("url")

        view.findViewById<TextView>(R.id.feedbackText).text = message
        view.findViewById<Button>(R.id.feedbackButton).setOnClickListener {
            dismiss()
        }

        // Called after the view exists, since setupCriteriaLink reaches the link TextView through
        // the fragment's view.
        setupCriteriaLink()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be called before the link is tapped, because the click handler reads the lateinit
     * tracker.
     */
    fun setTracker(tracker: Tracker) {
        this.tracker = tracker
    }

    private fun openMenuActivity() {
        context?.let {
            startActivity(MenuActivity.createIntent(it, 3))
        }
    }

    private fun setupCriteriaLink() {
        val colorCriteriaLink = getColor(context, R.color.white)
        val preCriteriaLabel = getString(R.string.more_information_on)
        val criteriaLabel = getString(R.string.eligibility_criteria)

        // Spans cover only the criteria label and skip the joining space. For example, with a
        // 10-character prefix and an 8-character label the text has 19 characters, and both spans
        // run from 11 up to 19.
        val criteriaLinkLabel = SpannableStringBuilder(preCriteriaLabel).apply {
            append(" ")
            append(criteriaLabel)
            setSpan(UnderlineSpan(), preCriteriaLabel.length + 1, preCriteriaLabel.length + criteriaLabel.length + 1, 0)
            setSpan(object : ClickableSpan() {
                // Sets only the color without calling super, so the default link styling is
                // replaced and the underline comes from the UnderlineSpan alone.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = colorCriteriaLink
                }

                override fun onClick(p0: View) {
                    val visitEvent = VisitEvent(getString(R.string.eligibility_criteria))
                    tracker.track(visitEvent, context)
                    // With no url the dialog just dismisses, and onDismiss then opens
                    // MenuActivity.
                    url?.let { url_ ->
                        openUrl(context, url_)
                    } ?: run {
                        dismiss()
                    }
                }
            }, preCriteriaLabel.length + 1, preCriteriaLabel.length + criteriaLabel.length + 1, 0)
        }

        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span never
        // fires.
        view!!.findViewById<TextView>(R.id.leadFeedbackCriteriaLink).apply {
            text = criteriaLinkLabel
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun openUrl(context: Context?, url: String) {
        context?.let {
            try {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // On success the dialog stays open. Any exception, such as no app handling the
                // intent, dismisses it. A null context does nothing.
                it.startActivity(i)
            } catch (e: Exception) {
                dismiss()
            }
        }
    }
}
