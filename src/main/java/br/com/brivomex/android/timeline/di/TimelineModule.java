/*
 * Holds the construction logic the generated component calls for the timeline interactor and
 * presenter. The component passes in repositories and executors obtained from the application
 * component.
 */
package br.com.brivomex.android.timeline.di;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.timeline.TimelinePresenter;
import br.com.brivomex.android.timeline.interactor.TimelineInteractor;

public class TimelineModule {

  /**
   * Reached through a cached provider, so it runs once per component. The generated factory
   * rejects a null result.
   */
  TimelineInteractor createInteractor(OnlineBookingRepository onlineBookingRepository, CloudChatRepository chatRepository, AppRepository appRepository,
      ThreadExecutor threadExecutor) {
    return new TimelineInteractor(onlineBookingRepository, chatRepository, appRepository, threadExecutor);
  }

  /**
   * The ThreadExecutor comes from the same provider as the interactor's; the presenter uses it to
   * subscribe the cancel-booking stream.
   */
  TimelinePresenter createPresenter(TimelineInteractor interactor, ThreadExecutor executor, PostExecutionThread postExecutionThread){
    return new TimelinePresenter(interactor, executor, postExecutionThread);
  }
}
