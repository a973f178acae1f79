/*
 * Connects the registration activity to its layout. The constructor looks up each widget by id
 * under the source view, stores it in the activity's fields, wires two click handlers, and reads
 * two colors and two strings from the source's resources. unbind reverses the view side of this by
 * clearing the widget fields and detaching both listeners, and it may run only once per binding.
 * The activity's fields must be non-private for these direct assignments.
 */
package br.com.brivomex.android.userRegister.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private UserRegisterActivity target;

  /**
   * These two views are held only so unbind can detach their click listeners later.
   */
  private View photoImgBtnView;

  private View validateFormAndSaveView;

  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so a layout change surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.birthDateTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_birth_date, "field 'birthDateTextInput'", CustomTextInputLayout.class);
    target.emailTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_email, "field 'emailTextInput'", CustomTextInputLayout.class);
    target.nameTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_name, "field 'nameTextInput'", CustomTextInputLayout.class);
    // One lookup serves both a field and a click handler, so the view is found untyped first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.image_view_select_photo_register, "field 'photoImgBtn' and method 'addPhoto'");
    target.photoImgBtn = Utils.castView(view, R.id.image_view_select_photo_register, "field 'photoImgBtn'", ImageView.class);
    photoImgBtnView = view;
    // Taps go through a debouncing listener into addPhoto on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
    target.registerPhoto = Utils.findRequiredViewAsType(source, R.id.register_photo, "field 'registerPhoto'", ImageView.class);
    target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_password, "field 'passwordTextInput'", CustomTextInputLayout.class);
    target.confirmPasswordTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_confirm_password, "field 'confirmPasswordTextInput'", CustomTextInputLayout.class);
    target.termsAndConditionsCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_termos, "field 'termsAndConditionsCheckBox'", CheckBox.class);
    target.telephoneTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_telephone, "field 'telephoneTextInput'", CustomTextInputLayout.class);
    target.cpfTextInput = Utils.findRequiredViewAsType(source, R.id.textInputLayout_cpf, "field 'cpfTextInput'", CustomTextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.profileError = Utils.findRequiredViewAsType(source, R.id.profile_error, "field 'profileError'", TextView.class);
    target.profileImgHelp = Utils.findRequiredViewAsType(source, R.id.profile_img_help, "field 'profileImgHelp'", TextView.class);
    target.textTermsBeginning = Utils.findRequiredViewAsType(source, R.id.txt_terms_beginning, "field 'textTermsBeginning'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", AppCompatEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", AppCompatEditText.class);
    target.birthDateEditText = Utils.findRequiredViewAsType(source, R.id.birth_date_edit_text, "field 'birthDateEditText'", AppCompatEditText.class);
    target.telephoneEditText = Utils.findRequiredViewAsType(source, R.id.telephone_edit_text, "field 'telephoneEditText'", AppCompatEditText.class);
    target.cpfEditText = Utils.findRequiredViewAsType(source, R.id.cpf_edit_text, "field 'cpfEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", AppCompatEditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText'", AppCompatEditText.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.profile_image_progress, "field 'imageProgress'", ProgressBar.class);
    // This button has no field; it is looked up only to attach the validateFormAndSave handler,
    // reusing the view variable.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'validateFormAndSave'");
    validateFormAndSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateFormAndSave();
      }
    });

    // Colors and strings are read once at bind time from the source view's context, so later
    // changes to those resources are not reflected in these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.darkOrangeColor = ContextCompat.getColor(context, R.color.DarkOrange);
    target.manateeColor = ContextCompat.getColor(context, R.color.Manatee);
    target.confirmReadingThe = res.getString(R.string.confirm_reading_the_terms);
    target.termsAndConditions = res.getString(R.string.terms_and_conditions);
  }

  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only widget fields are cleared; the color and string fields set by the constructor keep
    // their values.
    target.toolbar = null;
    target.birthDateTextInput = null;
    target.emailTextInput = null;
    target.nameTextInput = null;
    target.photoImgBtn = null;
    target.registerPhoto = null;
    target.passwordTextInput = null;
    target.confirmPasswordTextInput = null;
    target.termsAndConditionsCheckBox = null;
    target.telephoneTextInput = null;
    target.cpfTextInput = null;
    target.scrollView = null;
    target.profileError = null;
    target.profileImgHelp = null;
    target.textTermsBeginning = null;
    target.nameEditText = null;
    target.emailEditText = null;
    target.birthDateEditText = null;
    target.telephoneEditText = null;
    target.cpfEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.imageProgress = null;

    // The listeners are removed through the views held by this binding, because the activity no
    // longer references them.
    photoImgBtnView.setOnClickListener(null);
    photoImgBtnView = null;
    validateFormAndSaveView.setOnClickListener(null);
    validateFormAndSaveView = null;
  }
}
