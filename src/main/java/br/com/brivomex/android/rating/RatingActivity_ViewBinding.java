/*
 * Looks up each view of RatingActivity by id under a given root view and writes it into the
 * activity's fields, then nulls them all again in unbind. The constructor fills eleven fields, the
 * same ones RatingActivity marks with BindView. unbind may run only once, because it clears target
 * before touching the views and throws when target is already null.
 */
package br.com.brivomex.android.rating;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Esta classe é responsável por associar as views da {@link RatingActivity} através dos seus IDs
 * e por liberar essas referências quando a associação é desfeita.
 *
 * @see RatingActivity
 */
public class RatingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private RatingActivity target;

  /**
   * Each lookup fails with an exception naming the field, through the description string, when the
   * id is missing under source or the view has another type; the first failure stops all later
   * assignments.
   */
  public RatingActivity_ViewBinding(RatingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pictureImageView = Utils.findRequiredViewAsType(source, R.id.picture_image_view, "field 'pictureImageView'", CircleImageView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username_text_view, "field 'usernameTextView'", TextView.class);
    target.carNameTextView = Utils.findRequiredViewAsType(source, R.id.car_name_text_view, "field 'carNameTextView'", TextView.class);
    target.ratingPeriodTextView = Utils.findRequiredViewAsType(source, R.id.rating_period_text_view, "field 'ratingPeriodTextView'", TextView.class);
    target.cleanlinessRatingBar = Utils.findRequiredViewAsType(source, R.id.cleanliness_rating_bar, "field 'cleanlinessRatingBar'", MaterialRatingBar.class);
    target.punctualityRatingBar = Utils.findRequiredViewAsType(source, R.id.punctuality_rating_bar, "field 'punctualityRatingBar'", MaterialRatingBar.class);
    target.cordialityRatingBar = Utils.findRequiredViewAsType(source, R.id.cordiality_rating_bar, "field 'cordialityRatingBar'", MaterialRatingBar.class);
    target.commentsEditText = Utils.findRequiredViewAsType(source, R.id.comments_edit_text, "field 'commentsEditText'", EditText.class);
    target.savingProgressBar = Utils.findRequiredViewAsType(source, R.id.saving_progress_bar, "field 'savingProgressBar'", ProgressBar.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field before nulling the views makes any later unbind
    // throw instead of touching an already detached activity.
    RatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pictureImageView = null;
    target.usernameTextView = null;
    target.carNameTextView = null;
    target.ratingPeriodTextView = null;
    target.cleanlinessRatingBar = null;
    target.punctualityRatingBar = null;
    target.cordialityRatingBar = null;
    target.commentsEditText = null;
    target.savingProgressBar = null;
    target.saveBtn = null;
  }
}
