/*
 * Binds the views of a CarAdFragment's layout to the fragment's fields using ButterKnife helpers,
 * makes the km limit layout clickable, and undoes both in unbind. The constructor searches the
 * given source view by id and assigns each field in turn, so the fragment's view fields are only
 * usable after it returns. Unbind nulls those same fields and detaches the listener. Between the
 * two calls the binding holds the fragment and the km limit view, and unbind may run only once.
 * The constructor also copies a string resource into googleKey, which unbind leaves in place.
 */
package br.com.brivomex.android.carAd.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CarAdFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private CarAdFragment target;

  /**
   * Keeps the km limit view after its fragment field is cleared, so unbind can still reach it to
   * remove the click listener.
   */
  private View kmLimitView2131362606;

  /**
   * Source is the root searched for each id. Every lookup except carAdContainer is required: a
   * layout that lacks the id or holds a different view type makes the constructor throw. The
   * message names the field from the description string, for example "field 'brand'".
   */
  public CarAdFragment_ViewBinding(final CarAdFragment target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.car_ad_parent, "field 'parent'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.car_brand, "field 'brand'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'model'", TextView.class);
    target.yearAndFuelType = Utils.findRequiredViewAsType(source, R.id.car_year_fuel_type, "field 'yearAndFuelType'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.car_description, "field 'description'", TextView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicators_container, "field 'indicatorContainer'", LinearLayout.class);
    target.feature1 = Utils.findRequiredViewAsType(source, R.id.car_feature_1, "field 'feature1'", ImageView.class);
    target.feature2 = Utils.findRequiredViewAsType(source, R.id.car_feature_2, "field 'feature2'", ImageView.class);
    target.feature3 = Utils.findRequiredViewAsType(source, R.id.car_feature_3, "field 'feature3'", ImageView.class);
    target.feature4 = Utils.findRequiredViewAsType(source, R.id.car_feature_4, "field 'feature4'", ImageView.class);
    target.feature5 = Utils.findRequiredViewAsType(source, R.id.car_feature_5, "field 'feature5'", ImageView.class);
    target.feature6 = Utils.findRequiredViewAsType(source, R.id.car_feature_6, "field 'feature6'", ImageView.class);
    target.feature3_container = Utils.findRequiredViewAsType(source, R.id.car_feature_3_container, "field 'feature3_container'", RelativeLayout.class);
    target.feature4_container = Utils.findRequiredViewAsType(source, R.id.car_feature_4_container, "field 'feature4_container'", RelativeLayout.class);
    target.feature5_container = Utils.findRequiredViewAsType(source, R.id.car_feature_5_container, "field 'feature5_container'", RelativeLayout.class);
    target.feature6_container = Utils.findRequiredViewAsType(source, R.id.car_feature_6_container, "field 'feature6_container'", RelativeLayout.class);
    target.feature1_title = Utils.findRequiredViewAsType(source, R.id.car_feature_title_1, "field 'feature1_title'", TextView.class);
    target.feature2_title = Utils.findRequiredViewAsType(source, R.id.car_feature_title_2, "field 'feature2_title'", TextView.class);
    target.feature3_title = Utils.findRequiredViewAsType(source, R.id.car_feature_title_3, "field 'feature3_title'", TextView.class);
    target.feature4_title = Utils.findRequiredViewAsType(source, R.id.car_feature_title_4, "field 'feature4_title'", TextView.class);
    target.feature5_title = Utils.findRequiredViewAsType(source, R.id.car_feature_title_5, "field 'feature5_title'", TextView.class);
    target.feature6_title = Utils.findRequiredViewAsType(source, R.id.car_feature_title_6, "field 'feature6_title'", TextView.class);
    target.chipsParent = Utils.findRequiredViewAsType(source, R.id.chips_parent, "field 'chipsParent'", LinearLayout.class);
    target.plateFinal = Utils.findRequiredViewAsType(source, R.id.car_plate_final, "field 'plateFinal'", TextView.class);
    target.prohibitedDay = Utils.findRequiredViewAsType(source, R.id.car_prohibited_day, "field 'prohibitedDay'", TextView.class);
    target.carInfoAndPriceLayout = Utils.findRequiredViewAsType(source, R.id.car_ad_info_price_layout, "field 'carInfoAndPriceLayout'", ConstraintLayout.class);
    target.pricePerDay = Utils.findRequiredViewAsType(source, R.id.car_price_per_day, "field 'pricePerDay'", TextView.class);
    // Only this field is fetched as a plain View without a type check, so any view type with this
    // id is accepted.
    target.partnerContainer = Utils.findRequiredView(source, R.id.load_logo_profile, "field 'partnerContainer'");
    target.partnerImage = Utils.findRequiredViewAsType(source, R.id.partner_image, "field 'partnerImage'", CircleImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.membershipSince = Utils.findRequiredViewAsType(source, R.id.membership_since_text, "field 'membershipSince'", TextView.class);
    target.specialFeaturesLine1 = Utils.findRequiredViewAsType(source, R.id.car_ad_special_feature_line_1, "field 'specialFeaturesLine1'", RelativeLayout.class);
    target.specialFeaturesLine2 = Utils.findRequiredViewAsType(source, R.id.car_ad_special_feature_line_2, "field 'specialFeaturesLine2'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", BrivomexLoadingView.class);
    // The optional lookup leaves carAdContainer null when the layout has no car_ad_container, so
    // fragment code has to check it for null before use.
    target.carAdContainer = Utils.findOptionalViewAsType(source, R.id.car_ad_container, "field 'carAdContainer'", ScrollView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.car_ad_map_view, "field 'mapView'", MapView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.car_ad_location_text_view, "field 'locationTextView'", TextView.class);
    target.tooltipDeductibles = Utils.findRequiredViewAsType(source, R.id.tooltip_deducctibles, "field 'tooltipDeductibles'", ImageView.class);
    target.locationCircle = Utils.findRequiredViewAsType(source, R.id.car_ad_location_circle, "field 'locationCircle'", ImageView.class);
    target.carMapContainer = Utils.findRequiredViewAsType(source, R.id.car_ad_map_container, "field 'carMapContainer'", LinearLayout.class);
    target.insuranceLogo = Utils.findRequiredViewAsType(source, R.id.insurance_logo, "field 'insuranceLogo'", ImageView.class);
    target.insuranceText = Utils.findRequiredViewAsType(source, R.id.insurance_text, "field 'insuranceText'", TextView.class);
    target.dedutiblesLayout = Utils.findRequiredViewAsType(source, R.id.deductibles_layout, "field 'dedutiblesLayout'", LinearLayout.class);
    target.taxesText = Utils.findRequiredViewAsType(source, R.id.tax_text, "field 'taxesText'", TextView.class);
    target.userRating = Utils.findRequiredViewAsType(source, R.id.car_ad_user_rating, "field 'userRating'", MaterialRatingBar.class);
    target.userRatingLoading = Utils.findRequiredViewAsType(source, R.id.car_ad_user_rating_loading, "field 'userRatingLoading'", ShimmerLayout.class);
    target.driverShareDisclaimer = Utils.findRequiredViewAsType(source, R.id.car_ad_driver_share_disclaimer, "field 'driverShareDisclaimer'", TextView.class);
    target.carPosterPriceConstraintLayout = Utils.findRequiredViewAsType(source, R.id.car_ad_header_price_layout, "field 'carPosterPriceConstraintLayout'", ConstraintLayout.class);
    target.dailyPriceTextView = Utils.findRequiredViewAsType(source, R.id.car_ad_price_daily, "field 'dailyPriceTextView'", TextView.class);
    target.dailyPriceTitleTextView = Utils.findRequiredViewAsType(source, R.id.car_ad_price_daily_title, "field 'dailyPriceTitleTextView'", TextView.class);
    target.dailyPriceSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.car_ad_price_daily_subtitle, "field 'dailyPriceSubTitleTextView'", TextView.class);
    target.monthlyPriceTextView = Utils.findRequiredViewAsType(source, R.id.car_ad_monthly_price_text_view, "field 'monthlyPriceTextView'", TextView.class);
    target.monthlyPriceLayout = Utils.findRequiredViewAsType(source, R.id.car_ad_monthly_price_layout, "field 'monthlyPriceLayout'", Group.class);
    // The view is fetched once and cast in a separate step because the same instance fills
    // kmLimitLayout, receives the click listener and is kept in kmLimitView2131362606.
    View view = Utils.findRequiredView(source, R.id.car_ad_km_limit_layout, "field 'kmLimitLayout'");
    target.kmLimitLayout = Utils.castView(view, R.id.car_ad_km_limit_layout, "field 'kmLimitLayout'", LinearLayout.class);
    kmLimitView2131362606 = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs on
    // the main thread, so a quick double tap calls onKmLimitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This uses the constructor's final target parameter rather than this.target. It can still
        // run after unbind has nulled the field, which is why unbind must also remove this
        // listener.
        target.onKmLimitClick();
      }
    });
    target.kmLimitValueTextView = Utils.findRequiredViewAsType(source, R.id.car_ad_km_limit_value_text_view, "field 'kmLimitValueTextView'", TextView.class);
    // This value is read through the source view's context rather than bound to a view, so unbind
    // does not reset it.
    target.googleKey = source.getContext().getResources().getString(R.string.google_maps_api_key);
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException because this.target is
   * already null.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so the code below can still
    // reach it.
    CarAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first is what makes any later unbind call fail the check above.
    this.target = null;

    // Dropping every view reference lets the view hierarchy be released while the fragment object
    // lives on; googleKey is not among these fields.
    target.parent = null;
    target.viewPager = null;
    target.brand = null;
    target.model = null;
    target.yearAndFuelType = null;
    target.description = null;
    target.indicatorContainer = null;
    target.feature1 = null;
    target.feature2 = null;
    target.feature3 = null;
    target.feature4 = null;
    target.feature5 = null;
    target.feature6 = null;
    target.feature3_container = null;
    target.feature4_container = null;
    target.feature5_container = null;
    target.feature6_container = null;
    target.feature1_title = null;
    target.feature2_title = null;
    target.feature3_title = null;
    target.feature4_title = null;
    target.feature5_title = null;
    target.feature6_title = null;
    target.chipsParent = null;
    target.plateFinal = null;
    target.prohibitedDay = null;
    target.carInfoAndPriceLayout = null;
    target.pricePerDay = null;
    target.partnerContainer = null;
    target.partnerImage = null;
    target.partnerName = null;
    target.membershipSince = null;
    target.specialFeaturesLine1 = null;
    target.specialFeaturesLine2 = null;
    target.loadingView = null;
    target.carAdContainer = null;
    target.mapView = null;
    target.locationTextView = null;
    target.tooltipDeductibles = null;
    target.locationCircle = null;
    target.carMapContainer = null;
    target.insuranceLogo = null;
    target.insuranceText = null;
    target.dedutiblesLayout = null;
    target.taxesText = null;
    target.userRating = null;
    target.userRatingLoading = null;
    target.driverShareDisclaimer = null;
    target.carPosterPriceConstraintLayout = null;
    target.dailyPriceTextView = null;
    target.dailyPriceTitleTextView = null;
    target.dailyPriceSubTitleTextView = null;
    target.monthlyPriceTextView = null;
    target.monthlyPriceLayout = null;
    target.kmLimitLayout = null;
    target.kmLimitValueTextView = null;

    // The listener is detached from the stored view, and only then is the stored reference
    // dropped, so the view no longer calls into the fragment.
    kmLimitView2131362606.setOnClickListener(null);
    kmLimitView2131362606 = null;
  }
}
