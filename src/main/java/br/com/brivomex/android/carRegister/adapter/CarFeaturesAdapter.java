package br.com.brivomex.android.carRegister.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.CarFeature;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for the car features view
 *
 * @see CarFeature
 */
public class CarFeaturesAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<CarFeature> features;
    /**
     * The divider goes on index lastPosition - 1. For example, 5 puts it on index 4, and 0 or any
     * value above getCount() shows no divider.
     */
    private int lastPosition;

    // Set with all selected Car Features
    private Set<CarFeature> selectedFeatures;
    // Checked state of each feature, by position
    private boolean[] checked;

    /**
     * The class constructor.
     *
     * @param context            the context used to inflate the item views.
     * @param listCarFeatures    a List with all car features.
     * @param lastPosition       the divider is shown on the item at lastPosition - 1.
     * @param selectedFeatures   a Set with all selected car features.
     */
    public CarFeaturesAdapter(Context context, List<CarFeature> listCarFeatures, int lastPosition, Set<CarFeature> selectedFeatures) {
        this.inflater = LayoutInflater.from(context);
        this.features = listCarFeatures;
        this.lastPosition = lastPosition;
        // A non-null set is kept, not copied, so checking items edits the caller's own set.
        // getSelectedFeatures returns this same set.
        this.selectedFeatures = selectedFeatures != null ? selectedFeatures : new HashSet<>();

        // The array is sized once from the list, so the list must not change length while this
        // adapter uses it, or positions go out of step.
        this.checked = new boolean[listCarFeatures.size()];
        for (int i = 0; i < checked.length; i++) {
            this.checked[i] = this.selectedFeatures.contains(listCarFeatures.get(i));
        }
    }

    /*
     Callback called when a feature's CheckBox is checked or unchecked.
     It updates the checked state and the set of selected features.
     */
    private void onFeatureCheckedChanged(int position, CompoundButton button, boolean isChecked) {
        checked[position] = isChecked;
        toggleFeature(getItem(position), position);
    }

    /*
     * Adds the feature to the selected set or removes it, so that the set matches its checked state.
     */
    private void toggleFeature(CarFeature carFeature, int position) {
        // Returns early when the set already agrees with the checkbox, so repeated callbacks with
        // the same state never flip membership.
        if ((checked[position] && selectedFeatures.contains(carFeature)) ||
                (!checked[position] && !selectedFeatures.contains(carFeature))) {
            return;
        }

        if (selectedFeatures.contains(carFeature))
            selectedFeatures.remove(carFeature);
        else
            selectedFeatures.add(carFeature);
    }

    public Set<CarFeature> getSelectedFeatures() {
        return this.selectedFeatures;
    }

    @Override
    public CarFeature getItem(int position) {
        return features.get(position);
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.car_features_list_item_view, parent, false);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbCarFeature);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.checkBox.setText(features.get(position).getName());

        // The listener must be replaced before setChecked. A recycled view still carries the
        // previous row's listener, which would otherwise write this row's state into the old
        // position.
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) ->
                onFeatureCheckedChanged(position, button, isChecked));

        convertView.setTag(holder);
        holder.checkBox.setChecked(this.checked[position]);

        View divider = convertView.findViewById(R.id.divider);
        if (position == this.lastPosition - 1)
            divider.setVisibility(View.VISIBLE);
        else
            divider.setVisibility(View.GONE);

        return convertView;
    }


    private static class ViewHolder {

        CheckBox checkBox;
    }

}
