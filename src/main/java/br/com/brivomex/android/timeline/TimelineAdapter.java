/*
 * Binds each TimelineRow to an item_timeline view. The icon and label colour are set only when the
 * row gives a non-zero resource, and empty title or subtitle views are hidden. A click is tracked
 * with the booking status before the row's action runs.
 */
package br.com.brivomex.android.timeline;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.timeline.row.TimelineRow;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.events.action.ClickEvent;
import br.com.brivomex.android.util.ExtensionKt;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows the timeline rows in order. An enabled row with a button text gets its button, which runs
 * the row's action.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    private final List<TimelineRow> rows;
    private final BookingStatus status;
    private final Tracker tracker;
    /**
     * One formatter per adapter, used from onBindViewHolder on the UI thread. It drops the year: a
     * row dated 5 March at 14:07 shows 05/03 14:07.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm", new Locale("pt", "br"));

    public TimelineAdapter(List<TimelineRow> rows, BookingStatus status, Tracker tracker) {
        this.rows = rows;
        this.status = status;
        this.tracker = tracker;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimelineRow row = rows.get(position);
        if (row.getIconRes() != 0) holder.icon.setImageResource(row.getIconRes());
        holder.label.setText(row.getStatusLabel());
        if (row.getColorRes() != 0) holder.label.setTextColor(ExtensionKt.getColor(holder.label.getContext(), row.getColorRes()));
        // A null date shows an empty string, and the date view stays visible.
        holder.date.setText(row.getDate() != null ?
            dateFormat.format(row.getDate()) : "");
        bindText(holder.title, row.getTitle());
        bindText(holder.subtitle, row.getSubtitle());

        String description = row.getDescription();
        // The button is visible only for an enabled row with a non-empty description. Its text,
        // background and listener are set either way, so a hidden button still carries them.
        holder.button.setVisibility(row.isEnabled() && !TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
        holder.button.setText(description);
        holder.button.setBackgroundResource(row.getButtonRes());
        holder.button.setOnClickListener(view -> onButtonClicked(row, view));
    }

    /**
     * Hides the view for null or empty text, so no blank line is left. The text is still set.
     */
    private void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void onButtonClicked(TimelineRow row, View view) {
        // The event name joins the description, the words via timeline and the status in brackets.
        // For example, description Rate with a status printing as FINISHED gives Rate via timeline
        // (FINISHED).
        tracker.track(new ClickEvent(row.getDescription() + " via timeline (" + status + ")"), view.getContext());
        // Tracking comes first, so the click is recorded even when the action is null or throws. A
        // thrown exception is logged as a warning without its stack trace, and the screen stays
        // up.
        try {
            if (row.getAction() != null) row.getAction().run();
        } catch (Exception e) {
            Log.w("TimelineAdapter", "row action failed");
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label, date, title, subtitle;
        final Button button;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.timeline_row_icon);
            label = itemView.findViewById(R.id.timeline_row_label);
            date = itemView.findViewById(R.id.timeline_row_date);
            title = itemView.findViewById(R.id.timeline_row_title);
            subtitle = itemView.findViewById(R.id.timeline_row_subtitle);
            button = itemView.findViewById(R.id.timeline_row_button);
        }
    }
}
