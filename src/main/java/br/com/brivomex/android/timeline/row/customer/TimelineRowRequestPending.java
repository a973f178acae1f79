/*
 * Builds the row shown while the customer's registration is under review. It has the pending icon,
 * an orange color, a fixed title, subtitle and status label, and is enabled. It keeps the
 * inherited date because it gives no override.
 */
package br.com.brivomex.android.timeline.row.customer;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;

public class TimelineRowRequestPending extends TimelineRow {

    public TimelineRowRequestPending(Booking booking, TimelineDisplayStatus status, TimelineStatus timelineStatus, Context context) {
        super(booking, status, timelineStatus, context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.img_timeline_pending;
    }

    @Override
    public String getStatusLabel() {
        return "Solicitação pendente";
    }

    /**
     * Uses DarkOrange rather than the error_timeline color used by the cancelled, expired and
     * rejected rows.
     */
    @Override
    public int getColorRes() {
        return R.color.DarkOrange;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getSubtitle() {
        return "Após aprovação, sua solicitação será enviada automaticamente ao proprietário.";
    }

    @Override
    public String getTitle() {
        return "Estamos analisando seu cadastro";
    }
}
