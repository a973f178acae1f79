/*
 * Turns booking, chat and app repository calls into streams of TimelineViewState. Each public
 * method builds one chain: a repository source, sometimes a switchMap that refetches the booking
 * after an action, subscribeOn a scheduler backed by the injected ThreadExecutor, a map or zip
 * into a state, a cast to the common state type, a leading loading state, and an error state in
 * place of any failure. Calls share only the repositories and the executor, and they need no call
 * order.
 */
package br.com.brivomex.android.timeline.interactor;

import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.model.ActionBookingCommand;
import br.com.brivomex.android.model.Booking;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.timeline.TimelineViewState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class TimelineInteractor {

    private final OnlineBookingRepository bookingRepository;
    private final CloudChatRepository chatRepository;
    private final AppRepository appRepository;
    private final ThreadExecutor threadExecutor;

    public TimelineInteractor(OnlineBookingRepository bookingRepository,
                              CloudChatRepository chatRepository,
                              AppRepository appRepository,
                              ThreadExecutor threadExecutor) {
        this.bookingRepository = bookingRepository;
        this.chatRepository = chatRepository;
        this.appRepository = appRepository;
        this.threadExecutor = threadExecutor;
    }

    /**
     * Sends acceptBooking, then switchMap replaces each response with a fresh getBooking for the
     * command's booking ID; if the action emits again before that fetch ends, the earlier fetch is
     * disposed. Because startWith sits after subscribeOn, LoadingState is emitted at once on the
     * subscribing thread. After it comes one SuccessState per booking, or a single ErrorState that
     * ends the stream instead of an error signal.
     */
    public Observable<TimelineViewState> loadBookingTimeline(ActionBookingCommand command) {
        return bookingRepository.acceptBooking(command)
                .switchMap(body -> requestBookingById(command, body))
                .subscribeOn(Schedulers.from(threadExecutor))
                .map(TimelineViewState.SuccessState::new)
                .<TimelineViewState>cast(TimelineViewState.class)
                .startWith(new TimelineViewState.LoadingState())
                .onErrorReturn(TimelineViewState.ErrorState::new);
    }

    public Observable<TimelineViewState> loadBookingActionTimeline(ActionBookingCommand command) {
        // Same shape as loadBookingTimeline, except that cancelBooking is the action sent before
        // the booking is fetched again.
        return bookingRepository.cancelBooking(command)
                .switchMap(body -> requestBookingAfterReject(command, body))
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .map(TimelineViewState.SuccessState::new)
                .<TimelineViewState>cast(TimelineViewState.class)
                .startWith(new TimelineViewState.LoadingState())
                .onErrorReturn(TimelineViewState.ErrorState::new);
    }

    /**
     * Maps the repository response to a ChatState holding only its chat ID; unlike the booking
     * chains, there is no refetch step.
     */
    public Observable<TimelineViewState> loadChatTimeline(String bookingID) {
        return chatRepository.getChatIdByBooking(bookingID)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map(response -> new TimelineViewState.ChatState(response.getChatId()))
                .<TimelineViewState>cast(TimelineViewState.class)
                .startWith(new TimelineViewState.LoadingState())
                .onErrorReturn(TimelineViewState.ErrorState::new);
    }

    /**
     * Uses RejectLoadingState and RejectErrorState instead of the general loading and error
     * states, so a failure loading reject reasons is reported apart from one loading the booking.
     */
    public Observable<TimelineViewState> loadRejectTimeline() {
        return bookingRepository.getRejectReasons()
                .subscribeOn(Schedulers.from(threadExecutor))
                .map(TimelineViewState.RejectState::new)
                .<TimelineViewState>cast(TimelineViewState.class)
                .startWith(new TimelineViewState.RejectLoadingState())
                .onErrorReturn(TimelineViewState.RejectErrorState::new);
    }

    /**
     * zip pairs the nth item of each source, so it emits only as many states as the shortest
     * source has items. A source that never emits holds back every SuccessState, and an error from
     * any one source ends the whole stream with ErrorState.
     */
    public Observable<TimelineViewState> loadTimelineForBooking(String id) {
        // The source order (booking, check-in minutes, phone) must match the parameter order of the
        // SuccessState constructor passed last.
        return Observable
                .zip(
                        bookingRepository.getBooking(id),
                        appRepository.observeCheckinButtonMinutes(),
                        appRepository.observeCustomerServicePhone(),
                        TimelineViewState.SuccessState::new
                )
                .subscribeOn(Schedulers.from(threadExecutor))
                .<TimelineViewState>cast(TimelineViewState.class)
                .startWith(new TimelineViewState.LoadingState())
                .onErrorReturn(TimelineViewState.ErrorState::new);
    }

    public Observable<TimelineViewState> loadBookingUpdateTimeline(ActionBookingCommand command) {
        // Differs from loadBookingTimeline by its action (rejectBooking) and the true SuccessState flag.
        return bookingRepository.rejectBooking(command)
                .switchMap(body -> requestBookingAfterLoad(command, body))
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .map(booking -> new TimelineViewState.SuccessState(booking,true))
                .<TimelineViewState>cast(TimelineViewState.class)
                .startWith(new TimelineViewState.LoadingState())
                .onErrorReturn(TimelineViewState.ErrorState::new);
    }

    /**
     * Returns the getBooking stream for the command's booking ID without reading the response
     * body; loadBookingTimeline subscribes to it once per acceptBooking emission.
     */
    private ObservableSource<Booking> requestBookingById(ActionBookingCommand command, ResponseBody body) throws Exception {
        return bookingRepository.getBooking(command.getBookingID());
    }

    /**
     * Same lookup as requestBookingById, used by loadBookingActionTimeline after cancelBooking.
     */
    private ObservableSource<Booking> requestBookingAfterReject(ActionBookingCommand command, ResponseBody body) throws Exception {
        return bookingRepository.getBooking(command.getBookingID());
    }

    /**
     * Same lookup again, used by loadBookingUpdateTimeline after rejectBooking.
     */
    private ObservableSource<Booking> requestBookingAfterLoad(ActionBookingCommand command, ResponseBody body) throws Exception {
        return bookingRepository.getBooking(command.getBookingID());
    }
}
