/*
 * Abstract base for one entry in a booking timeline. The constructor stores the booking, display
 * status, step and Context. Title, subtitle, description, color, icon, action and enabled are left
 * for subclasses to set, and the getters return them as they are. Overridable defaults give no
 * date, not current, not actionable and an orange button drawable.
 */
package br.com.brivomex.android.timeline.row;

import android.content.Context;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus;
import br.com.brivomex.android.timeline.model.TimelineStatus;

import io.reactivex.functions.Action;

import java.util.Date;

public abstract class TimelineRow {

    /**
     * The constructor does not set these, so they stay null, 0 or false unless a subclass assigns
     * them.
     */
    protected String title;
    protected String subtitle;
    protected String description;
    protected int colorRes;
    protected int iconRes;
    protected Action action;
    protected boolean enabled;
    protected TimelineDisplayStatus displayStatus;
    protected Booking booking;
    protected TimelineStatus status;
    protected Context context;

    public TimelineRow(Booking booking, TimelineDisplayStatus displayStatus, TimelineStatus status, Context context) {
        this.booking = booking;
        this.displayStatus = displayStatus;
        this.status = status;
        this.context = context;
    }

    public Action getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public TimelineDisplayStatus getDisplayStatus() {
        return displayStatus;
    }

    /**
     * Maps the step's label to display text. ANALYSIS is read from a string resource through the
     * stored Context; the other five are fixed strings. A label with no case returns null. A null
     * label throws NullPointerException, because switching on a null String throws.
     */
    public String getStatusLabel() {
        switch (status.getLabel()) {
            case "REQUEST":
                return "Solicitação";

            case "APPROVAL":
                return "Aceite da reserva";

            case "ANALYSIS":
                return context.getString(R.string.timeline_row_waiting_analysis_next);

            case "PAYMENT":
                return "Pagamento";

            case "CHECKIN":
                return "Retirada do veículo";

            case "CHECKOUT":
                return "Devolução do veículo";
        }

        return null;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Date getDate() {
        return null;
    }

    public boolean isCurrent() {
        return false;
    }

    public int getButtonRes() {
        return R.drawable.btn_orange;
    }

    public boolean isActionable() {
        return false;
    }
}
