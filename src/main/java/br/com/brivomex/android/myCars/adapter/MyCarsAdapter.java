/*
 * Shows each Car of a list as a RecyclerView row with a brand or plate title, a model line, a
 * coloured status label and a thumbnail, and passes row taps to a MyCarsListener. setCars stores
 * the list and rebinds every row. onCreateViewHolder inflates a row and ViewHolder keeps its child
 * views, which onBindViewHolder then fills. Because rows are recycled, binding first resets the
 * status label, model colour and photo, then sets them from the current car. On a tap, onCarClick
 * counts the car's recorded steps and opens either registration or details.
 */
package br.com.brivomex.android.myCars.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brivomex.android.R;
import br.com.brivomex.android.model.Car;
import br.com.brivomex.android.model.CarImageThumbs;
import br.com.brivomex.android.model.CarRegisterStep;
import br.com.brivomex.android.model.CarStatus;
import br.com.brivomex.android.util.ExtensionKt;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyCarsAdapter extends RecyclerView.Adapter<MyCarsAdapter.ViewHolder> {

    /**
     * Count of CarRegisterStep values, compared with the size of car.getSteps(); for example, with
     * 5 values a car holding 3 steps is treated as not fully registered.
     */
    public static final int stepCount = CarRegisterStep.values().length;

    /**
     * Set only by setCars; while it is null, getItemCount reports zero rows, so no binding
     * happens.
     */
    private List<Car> cars;
    private Context context;

    private final MyCarsListener listener;

    public MyCarsAdapter(final MyCarsListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Null steps or any step count other than stepCount, whether lower or higher, sends the car to
     * registration; only an exact match opens details.
     */
    private void onCarClick(Car car, View view) {
        if (car.getSteps() == null || car.getSteps().size() != stepCount) {
            listener.onCarRegister(car);
            return;
        }
        listener.onCarDetails(car);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // A null entry returns before any view is touched, so the row keeps whatever an earlier
        // bind left in it.
        Car car = cars.get(i);
        if(car == null) {
            return;
        }

        // With no brand, the title shows the plate through the plate_ format string and the plate
        // line below is hidden, so the plate appears only once.
        viewHolder.brandText.setText(!TextUtils.isEmpty(car.getCarBrand()) ? car.getCarBrand() : String.format(context.getString(R.string.plate_), car.getCarPlate()));
        viewHolder.modelText.setText(!TextUtils.isEmpty(car.getCarModel()) ? car.getCarModel() : context.getString(R.string.model_not_defined));
        viewHolder.plateText.setText(car.getCarPlate());
        viewHolder.plateText.setVisibility(TextUtils.isEmpty(car.getCarBrand()) ? View.GONE : View.VISIBLE);
        // The model colour is set again on every bind so that a recycled row loses any earlier
        // styling.
        viewHolder.modelText.setTextColor(ExtensionKt.getColor(viewHolder.modelText.getContext(), R.color.grey_for_text));

        // The label starts hidden on every bind, and only a matching status case or the
        // incomplete-register check below shows it again.
        viewHolder.statusText.setVisibility(View.INVISIBLE);

        // With no status, the switch is skipped and binding goes on to the photo and click setup below.
        if (car.getStatus() != null) switch (car.getStatus()) {
            case ACTIVE:
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(R.string.active);
                viewHolder.statusText.setTextColor(ExtensionKt.getColor(viewHolder.statusText.getContext(), R.color.green_accent));
                break;
            // WAITING_FOR_APPROVAL falls through to PENDING and gets the same label and colour.
            case WAITING_FOR_APPROVAL:
            case PENDING:
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(R.string.pending);
                viewHolder.statusText.setTextColor(ExtensionKt.getColor(viewHolder.statusText.getContext(), R.color.DarkOrange));
                break;
            case INACTIVE:
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(R.string.inactive);
                viewHolder.statusText.setTextColor(ExtensionKt.getColor(viewHolder.statusText.getContext(), R.color.DarkOrange));
                break;
            case REJECTED:
                // For rejected cars this replaces the model text that was set above.
                viewHolder.modelText.setText(R.string.temporarily_rejected_car);
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(R.string.not_eligible);
                viewHolder.statusText.setTextColor(ExtensionKt.getColor(viewHolder.statusText.getContext(), R.color.DarkOrange));
                break;
            // Any other status leaves the label hidden unless the step check below shows it.
            default:
                break;
        }

        // This runs after the switch so it overrides the status label: a PENDING car with fewer
        // steps than stepCount shows the incomplete-register text instead. Rejected cars are
        // skipped, so they keep the not-eligible label.
        if(!CarStatus.REJECTED.equals(car.getStatus()) && (car.getSteps() == null || car.getSteps().size() < stepCount)) {
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText(R.string.incomplete_register);
            viewHolder.statusText.setTextColor(ExtensionKt.getColor(viewHolder.statusText.getContext(), R.color.DarkOrange));
        }

        // The thumbnail uses the first group, in the order main, back, inside and other, that has
        // a "300x200" entry.
        if (car.getCarPhotos() != null) {
            viewHolder.photo.setVisibility(View.VISIBLE);
            if (car.getCarPhotos().getMainPhotos() != null &&
                    car.getCarPhotos().getMainPhotos().getPhotos() != null &&
                    car.getCarPhotos().getMainPhotos().getPhotos().get("300x200") != null) {

                CarImageThumbs.ResizedPhotos resizedPhotos = car.getCarPhotos().getMainPhotos();

                // Picasso shows the placeholder while the image loads and then puts the image into
                // the row's CircleImageView.
                RequestCreator creator = Picasso.get().load(resizedPhotos.getPhotos().get("300x200"));
                creator.placeholder(R.drawable.img_carthumb_placeholder);
                creator.into(viewHolder.photo);
            } else if (car.getCarPhotos().getBackPhotos() != null &&
                    car.getCarPhotos().getBackPhotos().getPhotos() != null &&
                    car.getCarPhotos().getBackPhotos().getPhotos().get("300x200") != null) {

                CarImageThumbs.ResizedPhotos resizedPhotos = car.getCarPhotos().getBackPhotos();
                RequestCreator creator = Picasso.get().load(resizedPhotos.getPhotos().get("300x200"));
                creator.placeholder(R.drawable.img_carthumb_placeholder);
                creator.into(viewHolder.photo);
            } else if (car.getCarPhotos().getInsidePhotos() != null &&
                    car.getCarPhotos().getInsidePhotos().getPhotos() != null &&
                    car.getCarPhotos().getInsidePhotos().getPhotos().get("300x200") != null) {

                CarImageThumbs.ResizedPhotos resizedPhotos = car.getCarPhotos().getInsidePhotos();
                RequestCreator creator = Picasso.get().load(resizedPhotos.getPhotos().get("300x200"));
                creator.placeholder(R.drawable.img_carthumb_placeholder);
                creator.into(viewHolder.photo);
            } else if (car.getCarPhotos().getOtherPhotos() != null &&
                    car.getCarPhotos().getOtherPhotos().getPhotos() != null &&
                    car.getCarPhotos().getOtherPhotos().getPhotos().get("300x200") != null) {

                CarImageThumbs.ResizedPhotos resizedPhotos = car.getCarPhotos().getOtherPhotos();
                RequestCreator creator = Picasso.get().load(resizedPhotos.getPhotos().get("300x200"));
                creator.placeholder(R.drawable.img_carthumb_placeholder);
                creator.into(viewHolder.photo);
            } else {
                // Cancelling stops a load still pending from the previous car bound to this
                // recycled row from replacing the placeholder later.
                Picasso.get().cancelRequest(viewHolder.photo);
                viewHolder.photo.setImageResource(R.drawable.img_carthumb_placeholder);
            }
        } else {
            Picasso.get().cancelRequest(viewHolder.photo);
            viewHolder.photo.setImageResource(R.drawable.img_carthumb_placeholder);
        }

        // Disabling the container stops taps on rejected rows from reaching the click listener.
        if(CarStatus.REJECTED.equals(car.getStatus())){
            viewHolder.container.setEnabled(false);
        } else{
            viewHolder.container.setEnabled(true);
            // The lambda keeps the car bound at this moment, so a tap reports the item currently
            // shown in the row.
            viewHolder.container.setOnClickListener((view) -> onCarClick(car, view));
        }
    }

    @Override
    public int getItemCount() {
        return (cars != null) ? cars.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.my_cars_list_item, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * View holder class for the adapter
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView brandText;
        private TextView modelText;
        private TextView statusText;
        private CircleImageView photo;
        private TextView plateText;
        private ViewGroup container;

        /**
         * The child views are looked up once per inflated row, and every later bind reuses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_container);
            brandText = itemView.findViewById(R.id.super_title);
            modelText = itemView.findViewById(R.id.title);
            statusText = itemView.findViewById(R.id.high_right_corner);
            photo = itemView.findViewById(R.id.photo);
            plateText = itemView.findViewById(R.id.sub_title);
        }
    }


    /**
     * The caller's list is stored as given, so later changes to it show up at the next bind;
     * notifyDataSetChanged redraws all rows.
     */
    public void setCars(List<Car> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    /**
     * For each tap on a row that is not rejected, onCarClick calls exactly one of these two
     * methods.
     */
    public interface MyCarsListener {
        void onCarRegister(final Car car);
        void onCarDetails(final Car car);
    }
}
