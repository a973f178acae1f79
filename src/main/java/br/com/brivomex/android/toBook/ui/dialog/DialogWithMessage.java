/*
 * Shows a modal built from the dialog_with_message layout that presents a partner's name, car
 * model, message and picture, with confirm and cancel buttons wired to listeners the caller
 * supplies. The caller must set both listeners and the arguments bundle before the dialog is
 * created, because onCreateDialog reads them once. onStart then clears the window background so
 * only the inflated layout paints one.
 */
package br.com.brivomex.android.toBook.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.brivomex.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogWithMessage extends DialogFragment {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.partnerPicture)
    CircleImageView partnerPicture;
    @BindView(R.id.title)
    TextView title;
    /**
     * Stored until onCreateDialog attaches them; setting one after the dialog is built does not
     * reach the buttons.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        View dialogView = inflater.inflate(R.layout.dialog_with_message, null);
        ButterKnife.bind(this, dialogView);

        Bundle extras = getArguments();

        // Without arguments the view is shown unfilled and neither button gets a listener.
        if (extras != null) {
            String partnerName = extras.getString("partnerName");
            String carModel = extras.getString("carModel");
            String partnerMessage = extras.getString("message");
            String partnerPictureUrl = extras.getString("partnerPictureUrl");

            btnCancel.setOnClickListener(cancelListener);
            btnConfirm.setOnClickListener(confirmListener);

            // The title resource is a format string filled in order with the partner name and the
            // car model.
            title.setText(String.format(getString(R.string.dialog_with_message_title), partnerName, carModel));

            // Lets long messages wrap onto new lines instead of scrolling sideways; an empty or
            // missing message leaves the field's layout text as it is.
            message.setHorizontallyScrolling(false);
            if(!TextUtils.isEmpty(partnerMessage)) {
                message.setText(partnerMessage);
            }

            // Picasso loads the picture asynchronously, showing the placeholder while loading and
            // the same drawable if the load fails.
            RequestCreator creator = Picasso.get().load(partnerPictureUrl);
            creator.placeholder(R.drawable.ic_user_placeholder);
            creator.error(R.drawable.ic_user_placeholder);
            creator.into(partnerPicture);
        }

        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
