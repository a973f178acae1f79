/*
 * Opens the support request list screen from any Context; sendEmail uses it when no email app is
 * available.
 */
package br.com.brivomex.android.help

import android.content.Context
import zendesk.support.requestlist.RequestListActivity

fun Context.openRequestList(){
    RequestListActivity.builder().show(this)
}
