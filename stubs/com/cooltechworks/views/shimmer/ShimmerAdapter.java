// Stand-in for ShimmerRecyclerView's ShimmerAdapter (com.github.sharish:ShimmerRecyclerView, not
// served here): placeholder rows that pulse while the real data loads.
package com.cooltechworks.views.shimmer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows here are plain light-gray 96dp views with an eighth of that as margin, fading
 * between full and 40% alpha every 800 ms, rather than the library's shimmering demo layouts.
 */
public class ShimmerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int itemCount;

    public ShimmerAdapter(int itemCount) {
        this.itemCount = itemCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = new View(parent.getContext());
        int height = Math.round(96 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setMargins(height / 8, height / 8, height / 8, height / 8);
        row.setLayoutParams(params);
        row.setBackgroundColor(Color.LTGRAY);
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        return new ShimmerHolder(row, pulse);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.startAnimation(((ShimmerHolder) holder).pulse);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /** A placeholder row with its pulse, which each bind starts over. */
    private static class ShimmerHolder extends RecyclerView.ViewHolder {
        final AlphaAnimation pulse;

        ShimmerHolder(View row, AlphaAnimation pulse) {
            super(row);
            this.pulse = pulse;
        }
    }
}
