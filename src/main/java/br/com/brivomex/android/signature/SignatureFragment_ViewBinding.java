/*
 * Fills a SignatureFragment's view fields from an inflated view tree and one string resource, and
 * clears the views again in unbind. The constructor does every lookup at once. unbind can run only
 * once per binding, because it nulls the held target and a second call then throws.
 */
package br.com.brivomex.android.signature;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureFragment_ViewBinding implements Unbinder {
  private SignatureFragment target;

  public SignatureFragment_ViewBinding(SignatureFragment target, View source) {
    this.target = target;

    // Each lookup uses the numeric id given and fails with an exception if the view is absent or,
    // for typed lookups, of another class; the quoted text only labels the field in that message.
    target.signaturePad = Utils.findRequiredViewAsType(source, 2131363223, "field 'signaturePad'", SignaturePad.class);
    target.signatureMark = Utils.findRequiredViewAsType(source, 2131363225, "field 'signatureMark'", TextView.class);
    target.partnerTextView = Utils.findRequiredViewAsType(source, 2131362887, "field 'partnerTextView'", TextView.class);
    target.saveBtn = Utils.findRequiredView(source, 2131363151, "field 'saveBtn'");
    target.progressBar = Utils.findRequiredViewAsType(source, 2131363224, "field 'progressBar'", ProgressBar.class);

    Resources res = source.getContext().getResources();
    target.partnerPlaceholder = res.getString(R.string.partner_placeholder);
  }

  @Override
  public void unbind() {
    SignatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.signatureMark = null;
    target.partnerTextView = null;
    target.saveBtn = null;
    target.progressBar = null;
  }
}
