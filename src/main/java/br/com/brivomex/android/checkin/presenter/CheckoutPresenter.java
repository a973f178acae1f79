/*
 * Check-out presenter with the same flow as check-in, except the final call is checkOut. Each
 * intent uploads the signature bitmap, puts the image url into the command, and submits it. The
 * view receives loading first, then success with the response body or an error state. An upload
 * response without links is filtered out, so then only the loading state is seen.
 */
package br.com.brivomex.android.checkin.presenter;

import br.com.brivomex.android.checkin.fragment.CheckinOutFragment;
import br.com.brivomex.android.checkin.view.CheckinOutView;
import br.com.brivomex.android.checkin.view.CheckinOutViewState;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.CheckinOutCommand;
import br.com.brivomex.android.model.GenericImageResponse;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class CheckoutPresenter extends CheckinOutPresenter {

  public CheckoutPresenter(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      OnlineBookingRepository bookingRepository,
      ImageRepository imageRepository) {
    super(threadExecutor, postExecutionThread, bookingRepository, imageRepository);
  }

  @Override
  protected void bindIntents() {

    // switchMap cancels the previous request when a new intent arrives; states are delivered on
    // the post-execution scheduler to renderState.
    this.subscribeViewState(this.intent(CheckinOutView::checkinOutIntents)
        .switchMap(checkoutIntent -> sendCheckout(checkoutIntent))
        .observeOn(postExecutionThread.getScheduler()), CheckinOutView::renderState);
  }

  // Uploads the signature image, then sends the check-out command with its url
  private ObservableSource sendCheckout(final CheckinOutFragment.CheckinOutIntent checkoutIntent) throws Exception {
    // onErrorReturn turns any upload or submit error into ErrorStateOut and ends only this inner
    // stream, so later intents are still handled.
    return imageRepository.uploadImage(checkoutIntent.getBookingId(), checkoutIntent.getBitmap())
        .subscribeOn(Schedulers.from(threadExecutor))
        .filter(response -> response.getLinks() != null)
        .switchMap(response -> submitCheckout(checkoutIntent, response))
        .subscribeOn(Schedulers.from(threadExecutor))
        .map(CheckinOutViewState.SentSuccessfuly::new)
        .cast(CheckinOutViewState.class)
        .startWith(new CheckinOutViewState.LoadingStateOut())
        .onErrorReturn(CheckinOutViewState.ErrorStateOut::new);
  }

  private ObservableSource<ResponseBody> submitCheckout(final CheckinOutFragment.CheckinOutIntent checkoutIntent,
      final GenericImageResponse response) throws Exception {
    // The command from the intent is changed in place; the same object is what checkOut receives.
    CheckinOutCommand command = checkoutIntent.getCommand();
    command.setSignatureUrlImage(response.getLinks().getUrl());
    // The check-out call also subscribes on the executor's scheduler.
    return bookingRepository.checkOut(command).subscribeOn(Schedulers.from(threadExecutor));
  }

}
