/*
 * Activity and Context extensions that drive the help screen: they show the empty, error or list
 * layouts and send item clicks, calls and email to the matching screen. displayHelpMenuSuccessData
 * checks the untyped result and passes a HelpMenuItem list to displayHelpMenuExtension. That
 * function builds the adapter and subscribes its clicks to handleItemHelpClick. The empty and
 * error states both use the same action button, wired to a dialer or to a reload callback.
 */
package br.com.brivomex.android.help

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.emergency.EmergencyActivity
import br.com.brivomex.android.model.ClickAction
import br.com.brivomex.android.model.HelpMenuItem
import br.com.brivomex.android.webView.activity.WebViewActivity
import com.jakewharton.rxbinding2.view.RxView
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

/**
 * Removes parentheses, spaces and hyphens, so "(12) 345-678" becomes "12345678".
 */
private fun String.sanitizePhone() =
    this.replace("(", "").replace(")", "").replace(" ", "").replace("-", "")


fun Activity.displayHelpMenuEmptyState(helpPresenter: HelpPresenter) {
    // Only the emptyView lookup uses a safe call; the button and text lookups below assume both
    // views exist in the layout.
    findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
    findViewById<Button>(R.id.actionBtn).text = getString(R.string.phone_help_title)
    findViewById<TextView>(R.id.emptyText).text = getString(R.string.how_can_we_help_you)

    // A null presenter phone is replaced by an empty string before it is sanitized, and click
    // errors are ignored.
    RxView.clicks(findViewById<Button>(R.id.actionBtn))
        .subscribe({ emergencyCall(helpPresenter.phone ?: "") }, {})
}

fun Activity.displayHelpMenuError(reload: () -> Unit) {
    findViewById<LinearLayout>(R.id.emptyView)?.visibility = View.VISIBLE
    findViewById<TextView>(R.id.emptyText).text = getString(R.string.communication_error2)
    findViewById<Button>(R.id.actionBtn).text = getString(R.string.try_again)

    // Each click calls the reload callback given by the caller.
    RxView.clicks(findViewById<Button>(R.id.actionBtn))
        .subscribe({ reload() })
}

fun Activity.displayHelpMenuExtension(helpMenuItems: MutableList<HelpMenuItem>) {
    // The loading view is hidden in both branches; an empty list only shows emptyView and never
    // sets up the list.
    findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE

    if (helpMenuItems.isEmpty()) {
        findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
    } else {
        findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE

        val recyclerViewHelpItems = findViewById<RecyclerView>(R.id.recyclerViewHelpItems)
        recyclerViewHelpItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = HelpAdapter(helpMenuItems)

        // Each tapped item emitted by the adapter goes to handleItemHelpClick; the subscription is
        // made before the adapter is attached.
        adapter.clicks.subscribe({
            handleItemHelpClick(it)
        })
        recyclerViewHelpItems.adapter = adapter
    }
}

fun Activity.displayHelpMenuSuccessData(successData: Any?) {
    // Accepts only an ArrayList that is empty or whose first element is a HelpMenuItem; anything
    // else, including null, is ignored. Only the first element is checked before the unchecked
    // cast.
    if (successData is ArrayList<*> && (successData.isEmpty() || successData[0] is HelpMenuItem)) {
        val data = successData.toMutableList() as MutableList<HelpMenuItem>
        displayHelpMenuExtension(data)
    }
}


fun Context.emergencyCall(phone: String) {
    val callIntent = Intent(Intent.ACTION_DIAL)
    // For "(12) 345-678" the URI becomes "tel: 12345678"; ACTION_DIAL only opens the dialer and
    // does not place the call.
    callIntent.data = Uri.parse("tel: " + phone.sanitizePhone())
    // NEW_TASK lets this start from a Context that is not an Activity.
    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A device with no dialer can't open it.
    runCatching { startActivity(callIntent) }
}

/**
 * Opens an email draft with the help subject if an app handles mailto; otherwise it falls back to
 * the request list.
 */
fun Context.sendEmail() {
    val email = Uri.fromParts("mailto", "contact@mail.example", null)
    val emailIntent = Intent(Intent.ACTION_SENDTO, email)
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.help_brivomex))
    // Checking resolveActivity first avoids starting an intent that no installed app can handle.
    if (emailIntent.resolveActivity(packageManager) != null)
        startActivity(emailIntent)
    else {
        openRequestList()
    }
}

fun Context.handleItemHelpClick(helpMenuItem: HelpMenuItem) {
    // Each ClickAction picks a destination; any value not listed does nothing.
    when (helpMenuItem.clickAction) {
        ClickAction.OPEN_EMERGENCY -> {
            startActivity(Intent(this, EmergencyActivity::class.java))
        }
        ClickAction.OPEN_LINK -> {
            startActivity(
                WebViewActivity.createIntent(
                    this,
                    helpMenuItem.url,
                    this.getString(R.string.navigation_drawer_item_help),
                    R.color.grey_for_titles
                )
            )
        }
        ClickAction.OPEN_CLIENT_SUB_MENU, ClickAction.OPEN_PARTNER_PRIMARY_SUB_MENU, ClickAction.OPEN_PARTNER_SECONDARY_SUB_MENU,
        ClickAction.OPEN_CLIENT_MENU, ClickAction.OPEN_PARTNER_MENU -> {
            // All five menu actions open HelpActivity again, passing the action that was clicked.
            startActivity(HelpActivity.newIntent(this, helpMenuItem.clickAction))
        }
        ClickAction.OPEN_CLIENT_FAQ -> {
            // Shows the help center limited to one article category, with the contact button
            // hidden in both the list and the article screens.
            HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(true)
                .withArticlesForCategoryIds(360002130111L)
                .show(this, ViewArticleActivity.builder().withContactUsButtonVisible(false).config())
        }
        ClickAction.OPEN_PARTNER_FAQ -> {
            // Same as the client FAQ, but with a different category id.
            HelpCenterActivity.builder().withContactUsButtonVisible(false).withShowConversationsMenuButton(true).withArticlesForCategoryIds(360002139171L).show(this, ViewArticleActivity.builder().withContactUsButtonVisible(false).config())
        }
        else -> {

        }
    }
}
