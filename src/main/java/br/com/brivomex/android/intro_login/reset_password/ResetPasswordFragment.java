/*
 * Shows the reset-password screen: the user enters an email or CPF and presses confirm, and the
 * fragment forwards the trimmed text to its presenter. It then displays the loading state, success
 * messages or errors that the presenter calls back with. onAttach builds the Dagger component from
 * the host LoginActivity's component and injects the presenter before calling Mosby's
 * super.onAttach, and createPresenter hands that injected instance to Mosby. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView, and each view callback returns early
 * when the fragment is not added.
 */
package br.com.brivomex.android.intro_login.reset_password;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import br.com.brivomex.android.R;
import br.com.brivomex.android.customViews.view.CustomTextInputLayout;
import br.com.brivomex.android.customViews.view.BrivomexLoadingView;
import br.com.brivomex.android.intro_login.login.view.LoginActivity;
import br.com.brivomex.android.util.ExtensionKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

public class ResetPasswordFragment extends MvpFragment<ResetPasswordView, ResetPasswordPresenter> implements ResetPasswordView {

    /**
     * Package-private so the member injector can assign it; it stays null until onAttach runs
     * injection.
     */
    ResetPasswordPresenter presenter;

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.email_or_cpf)
    AppCompatEditText emailOrCpf;
    @BindView(R.id.mobie_loading_view)
    BrivomexLoadingView brivomexLoadingView;
    @BindView(R.id.text_input_layout)
    CustomTextInputLayout textInputLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    /**
     * Set in onAttach by casting the host context and cleared in onDetach, so toolbar navigation
     * reaches the host only while the fragment is attached. A host that does not implement
     * ResetPasswordListener fails with ClassCastException on attach.
     */
    private ResetPasswordListener listener;

    private void setupToolbar() {

        TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
        toolbarText.setText(R.string.forgot_my_password);
        toolbarText.setTextColor(ExtensionKt.getColor(getContext(), R.color.colorAccent));

        this.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        listener.onNavigationClick();
    }

    public interface ResetPasswordListener {
        void onNavigationClick();
    }

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    public ResetPasswordFragment() {

    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showMessageRes(int messageRes) {
        if(!isAdded()) return;
        Toast.makeText(getContext(), messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        if(!isAdded()) return;
        this.brivomexLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if(!isAdded()) return;
        this.brivomexLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter field is set before any later
        // lifecycle step reads it through createPresenter. The host activity must be a
        // LoginActivity, or the cast throws ClassCastException.
        DaggerResetPasswordComponent.builder()
                .loginComponent(((LoginActivity) getActivity()).getComponent())
                .resetPasswordModule(new ResetPasswordModule())
                .build().inject(this);

        super.onAttach(context);

        listener = (ResetPasswordListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields; calling unbind a
        // second time on the same binding throws IllegalStateException.
        unbinder = ButterKnife.bind(this, rootView);

        setupToolbar();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @OnClick(R.id.button_confirm)
    void sendData() {

        if (emailOrCpf != null && emailOrCpf.getText() != null && !emailOrCpf.getText().toString().isEmpty() && !emailOrCpf.getText().toString().trim().equals("")) {
            presenter.sendResetPassword(emailOrCpf.getText().toString().trim());
        } else {
            textInputLayout.setError(getString(R.string.mandatory_field));
        }

    }


    @Override
    public void showError(String message) {
        if(!isAdded()) return;
        // A null or empty message falls back to the generic error string, so a Toast always
        // appears while the fragment is added.
        if(TextUtils.isEmpty(message)) {
            message = getString(R.string.generic_error_message);
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
