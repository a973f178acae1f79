/*
 * Connects the fragment's eleven annotated view fields to views in its inflated layout and later
 * releases them. The fragment keeps this Unbinder from ButterKnife.bind and calls unbind in
 * onDestroyView, which clears every field so the fragment holds no views between view lifecycles.
 */
package br.com.brivomex.android.toBook.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToBookFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks that the bindings were cleared.
     */
    private ToBookFragment target;

    public ToBookFragment_ViewBinding(ToBookFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the bound layout or the view is not of the
        // requested class, with the quoted field name in the message, so every id here must exist
        // in that layout.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
        target.initialLayout = Utils.findRequiredViewAsType(source, R.id.initialLayout, "field 'initialLayout'", RelativeLayout.class);
        target.txtFooterTitle = Utils.findRequiredViewAsType(source, R.id.txtFooterTitle, "field 'txtFooterTitle'", TextView.class);
        target.txtFooterMessage = Utils.findRequiredViewAsType(source, R.id.txtFooterMessage, "field 'txtFooterMessage'", TextView.class);
        target.footerBtn = Utils.findRequiredViewAsType(source, R.id.footerBtn, "field 'footerBtn'", Button.class);
        target.footerLoadingView = Utils.findRequiredViewAsType(source, R.id.footerLoadingView, "field 'footerLoadingView'", LinearLayout.class);
        target.riderShareCheckBox = Utils.findRequiredViewAsType(source, R.id.riderShareCheckBox, "field 'riderShareCheckBox'", CheckBox.class);
        target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footerLayout, "field 'footerLayout'", LinearLayout.class);
        target.packageFooterBtnLayout = Utils.findRequiredViewAsType(source, R.id.packageFooterBtnLayout, "field 'packageFooterBtnLayout'", LinearLayout.class);
        target.monthlyBtn = Utils.findRequiredViewAsType(source, R.id.monthlyBtn, "field 'monthlyBtn'", Button.class);
        target.dailyBtn = Utils.findRequiredViewAsType(source, R.id.dailyBtn, "field 'dailyBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ToBookFragment target = this.target;

        // A second unbind on the same binding fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling each field lets the old view tree be collected once the fragment drops it.
        target.rootLayout = null;
        target.initialLayout = null;
        target.txtFooterTitle = null;
        target.txtFooterMessage = null;
        target.footerBtn = null;
        target.footerLoadingView = null;
        target.riderShareCheckBox = null;
        target.footerLayout = null;
        target.packageFooterBtnLayout = null;
        target.monthlyBtn = null;
        target.dailyBtn = null;
    }
}
