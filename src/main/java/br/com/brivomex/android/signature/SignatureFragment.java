/*
 * Shows a signature pad for a named person and handles each click on the save button. Each click
 * captures the drawing as a bitmap on an IO thread and emits a save intent carrying it, with a
 * file name built from the booking id. The Mosby MVI base class takes the injected presenter
 * through createPresenter and feeds renderState. renderState toggles the progress bar and save
 * button and, on success, notifies the host SignatureListener. Setup depends on order: onAttach
 * injects and captures the listener, onCreateView binds the views, and onViewCreated builds the
 * streams saveSignatureIntents needs.
 */
package br.com.brivomex.android.signature;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.brivomex.android.BrivomexApplication;
import br.com.brivomex.android.R;
import br.com.brivomex.android.checkin.SignatureListener;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SignatureFragment extends MviFragment<SignatureView, SignaturePresenter>
    implements SignatureView {

  @Inject SignaturePresenter presenter;

  @BindView(R.id.et_signature) SignaturePad signaturePad;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.floating_button) View saveBtn;
  @BindView(R.id.signature_mark) TextView signatureMark;
  @BindView(R.id.partner_field) TextView partnerTextView;
  @BindString(R.string.removal_signature_placeholder) String partnerPlaceholder;
  private SignatureListener listener;
  private Unbinder unbinder;
  /**
   * Read from the arguments in onViewCreated. It stays null without arguments, and the file name
   * then becomes null.png.
   */
  private String bookingId;
  private CompositeDisposable disposables;
  /**
   * Shared stream of the save button's clicks, each mapped to true.
   */
  private Observable<Boolean> saveClicks;
  /**
   * Cold stream: every subscription runs captureSignature again, so each save click gets a fresh
   * bitmap of the current drawing.
   */
  private Observable<Bitmap> signatureBitmap;
  private AlertDialog dialog;

  public SignatureFragment() {
    setHasOptionsMenu(true);
  }

  /**
   * The argument keys match those SignatureActivity reads from its intent, and the bundle is sized
   * for exactly these three entries.
   */
  public static SignatureFragment newInstance(String username, String bookingId, String savePath) {
    SignatureFragment fragment = new SignatureFragment();
    Bundle args = new Bundle(3);
    args.putString("USERNAME", username);
    args.putString("BOOKING_ID", bookingId);
    args.putString("SAVE_PATH", savePath);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public SignaturePresenter createPresenter() {
    return presenter;
  }

  /**
   * Each save click flat-maps to finalIntent. On subscription, finalIntent captures the bitmap and
   * zips it with the template intent, so one click yields one intent. For booking id B-17 the file
   * name is B-17.png. This must be called after onViewCreated, since saveClicks and
   * signatureBitmap are null before it.
   */
  @Override public Observable<SaveSignatureIntent> saveSignatureIntents() {
    Observable<SaveSignatureIntent> intents = Observable.just(new SaveSignatureIntent(bookingId + ".png", null));

    Observable<SaveSignatureIntent> finalIntent = Observable.zip(
        signatureBitmap,
        intents,
        this::attachBitmap);

    return saveClicks.flatMap(clicked -> finalIntent);
  }

  /**
   * Asks the pad for a transparent signature bitmap, passing true. If the pad returns null or
   * throws, a 100 by 1 RGB_565 bitmap is returned instead, so the stream never emits null.
   */
  private Bitmap captureSignature() throws Exception {
    try {
      final Bitmap bitmap = signaturePad.getTransparentSignatureBitmap(true);
      if (bitmap != null) {
        return bitmap;
      }
    } catch (Exception e) {
      return Bitmap.createBitmap(100, 1, Bitmap.Config.RGB_565);
    }
    return Bitmap.createBitmap(100, 1, Bitmap.Config.RGB_565);
  }

  /**
   * Runs from doOnError on the IO thread, which is why the error toast is posted to the UI thread.
   */
  private void onCaptureError(Throwable throwable) throws Exception {
    showErrorOnUiThread();
  }

  /**
   * Returns the screen to its idle state so the user can retry: it hides the progress bar,
   * re-enables save and shows a short toast.
   */
  private void showSaveError() {
    progressBar.setVisibility(View.GONE);
    saveBtn.setEnabled(true);
    Toast.makeText(getContext(), "Ocorreu um erro, tente novamente.", Toast.LENGTH_SHORT).show();
  }

  /**
   * Zip combiner: keeps the template's file name and replaces its null bitmap with the captured
   * one.
   */
  private SaveSignatureIntent attachBitmap(Bitmap bitmap, SaveSignatureIntent original)
      throws Exception {
    return new SaveSignatureIntent(original.fileName, bitmap);
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach and only when the host app is a BrivomexApplication.
    // Otherwise presenter stays null, and createPresenter returns null.
    if (getActivity() != null && getActivity().getApplication() instanceof BrivomexApplication) {
      DaggerSignatureComponent.builder()
          .setApplicationComponent(((BrivomexApplication) getActivity().getApplication()).getComponent())
          .setSignatureModule(new SignatureModule())
          .build()
          .inject(this);
    }

    super.onAttach(context);
    // Throws ClassCastException if the host does not implement SignatureListener;
    // SignatureActivity does.
    listener = (SignatureListener) context;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.signature_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_signature, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  /**
   * Dismisses a showing dialog and disposes the click subscription before the superclass runs.
   * Both null checks allow destruction even if no view was ever created.
   */
  @Override public void onDestroy() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
      disposables = null;
    }
    super.onDestroy();
  }

  /**
   * Runs the superclass first, then drops the view references: saveBtn explicitly, and the rest
   * through the unbinder.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();

    saveBtn = null;
    unbinder.unbind();
  }

  @Override public void onDetach() {
    super.onDetach();

    listener = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The clear menu item wipes the pad and consumes the event; other items go to the superclass.
    if (item.getItemId() == R.id.clear) {
      signaturePad.clear();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // share lets the kept subscription below and each saveSignatureIntents subscriber use one
    // click listener. The subscription added to disposables keeps that listener attached until
    // onDestroy.
    saveClicks = RxView.clicks(saveBtn).share().map(o -> true);
    disposables = new CompositeDisposable();
    disposables.add(saveClicks.subscribe());

    // Capture runs on the IO scheduler and results arrive on the main thread. Errors first pass
    // through onCaptureError.
    signatureBitmap = Observable.fromCallable(this::captureSignature)
        .doOnError(this::onCaptureError)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    // The save button is visible only while the pad holds a drawing; clearing brings back the
    // placeholder mark.
    signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
      @Override public void onSigned() {
        signatureMark.setVisibility(View.GONE);
        saveBtn.setVisibility(View.VISIBLE);
      }

      @Override public void onClear() {
        signatureMark.setVisibility(View.VISIBLE);
        saveBtn.setVisibility(View.GONE);
      }

      @Override public void onStartSigning() {

      }
    });

    // Without arguments, bookingId stays null and both labels keep their layout text.
    if (getArguments() != null) {
      bookingId = getArguments().getString("BOOKING_ID");
      String username = getArguments().getString("USERNAME");
      partnerTextView.setText(username);
      // partnerPlaceholder is a format string whose placeholder receives the username.
      signatureMark.setText(String.format(partnerPlaceholder, username));
    }
  }

  /**
   * Loading and success are exclusive branches. Error is checked separately and posts its update
   * through the activity, so it works even off the main thread. Any other state leaves the screen
   * unchanged.
   */
  @Override public void renderState(SignatureViewState state) {
    if (state instanceof SignatureViewState.LoadingState) {
      showLoadingState();
    } else if (state instanceof SignatureViewState.SuccessState) {
      showSuccessState();
    }

    if (state instanceof SignatureViewState.ErrorState) {
      showErrorOnUiThread();
    }
  }


  private void showErrorOnUiThread() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(this::showSaveError);
    }
  }

  private void showLoadingState() {
    progressBar.setVisibility(View.VISIBLE);
    saveBtn.setEnabled(false);
  }

  /**
   * Restores the button, then lets the host finish; in SignatureActivity that sets RESULT_OK and
   * closes the screen.
   */
  private void showSuccessState() {
    progressBar.setVisibility(View.GONE);
    saveBtn.setEnabled(true);
    listener.onSignatureCaptured();
  }

  /**
   * Value passed to the presenter: the file name and, once attached, the captured bitmap. The
   * template built in saveSignatureIntents holds a null bitmap.
   */
  final class SaveSignatureIntent {
    private final String fileName;
    private final Bitmap bitmap;

    SaveSignatureIntent(String fileName, Bitmap bitmap) {
      this.fileName = fileName;
      this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
      return bitmap;
    }

    public String getFileName() {
      return fileName;
    }
  }

}
