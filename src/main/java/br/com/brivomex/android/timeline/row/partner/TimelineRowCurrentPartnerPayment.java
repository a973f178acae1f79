/*
 * Partner timeline row for a booking that is waiting for payment. It keeps the inherited date,
 * description and action but uses the pending icon, the Manatee color and its own status label. It
 * reports itself as not current.
 */
package br.com.brivomex.android.timeline.row.partner;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRowCurrent;

public class TimelineRowCurrentPartnerPayment extends TimelineRowCurrent {

    public TimelineRowCurrentPartnerPayment(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        super(booking, displayStatus, status, context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_pending;
    }

    @Override
    public String getStatusLabel() {
        return "Aguardando pagamento";
    }

    @Override
    public int getColorRes() {
        return R.color.Manatee;
    }

    @Override
    public boolean isCurrent() {
        return false;
    }
}
