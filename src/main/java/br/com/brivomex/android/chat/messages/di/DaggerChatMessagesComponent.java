/*
 * Builds the chat messages graph once per component instance and injects it into
 * ChatMessagesActivity instances. initialize wraps the parent's getters as providers, feeds them
 * with the module to the repository, interactor and presenter factories, and memoizes the
 * interactor and presenter with DoubleCheck. As a result, every activity injected through one
 * component gets the same presenter and interactor. Preferences and the tracker are read from the
 * parent on every inject. Builder requires a parent component and creates a module when none is
 * given.
 */
package br.com.brivomex.android.chat.messages.di;

import br.com.brivomex.android.chat.messages.ChatMessagesActivity;
import br.com.brivomex.android.chat.messages.ChatMessagesActivity_MembersInjector;
import br.com.brivomex.android.chat.messages.ChatMessagesInteractor;
import br.com.brivomex.android.chat.messages.ChatMessagesPresenter;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository_Factory;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ChatMessagesActivity's dependencies. The booking repository, executors, service generator,
 * preferences and tracker come from BrivomexApplicationComponent, while the interactor and presenter
 * are built here from ChatMessagesModule.
 */
public final class DaggerChatMessagesComponent implements ChatMessagesComponent {
  /**
   * Set once in initialize; the two DoubleCheck providers hold their cached instances for the
   * component's lifetime.
   */
  private Provider<ServiceGenerator> serviceGeneratorProvider;

  private Provider<CloudChatRepository> cloudChatRepositoryProvider;

  private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<ChatMessagesInteractor> provideChatMessagesInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ChatMessagesPresenter> provideChatMessagesPresenterProvider;

  /**
   * Used for the per-inject reads of preferences and the tracker, which bypass providers.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  private DaggerChatMessagesComponent(
      ChatMessagesModule module, BrivomexApplicationComponent brivomexApplicationComponent) {
    this.brivomexApplicationComponent = brivomexApplicationComponent;
    // Called before the constructor returns, so inject never finds an unassigned provider.
    initialize(module, brivomexApplicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChatMessagesModule module, final BrivomexApplicationComponent component) {

    // Assignment order matters: each factory captures provider fields as they stand when create()
    // runs. Creating the interactor before the repository or booking providers would capture null
    // and fail on the first get().
    this.serviceGeneratorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator(component);

    // Not memoized itself, but in this class it is read only by the memoized interactor factory,
    // so it is invoked when the interactor is first built.
    this.cloudChatRepositoryProvider =
        CloudChatRepository_Factory.create(serviceGeneratorProvider);

    // Resolved from the parent on each get(), with no caching in this component.
    this.onlineBookingRepositoryProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(
            component);

    this.threadExecutorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(component);

    // DoubleCheck stores the first successful result. A NullPointerException from a null module
    // result leaves it unset, so the next get() retries.
    this.provideChatMessagesInteractorProvider =
        DoubleCheck.provider(
            ChatMessagesModule_ProvideChatMessagesInteractorFactory.create(
                module,
                cloudChatRepositoryProvider,
                onlineBookingRepositoryProvider,
                threadExecutorProvider));

    this.postExecutionThreadProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
            component);

    // Example: two activities injected through one component receive the same presenter, which
    // holds the one cached interactor; a new component builds a fresh pair.
    this.provideChatMessagesPresenterProvider =
        DoubleCheck.provider(
            ChatMessagesModule_ProvideChatMessagesPresenterFactory.create(
                module,
                provideChatMessagesInteractorProvider,
                postExecutionThreadProvider));
  }

  @Override
  public void inject(ChatMessagesActivity chatMessagesActivity) {
    injectChatMessagesActivity(chatMessagesActivity);
  }

  /**
   * The presenter comes first, then preferences and the tracker straight from the parent. A null
   * from either getter throws NullPointerException after the earlier fields have already been set.
   */
  private ChatMessagesActivity injectChatMessagesActivity(ChatMessagesActivity instance) {
    ChatMessagesActivity_MembersInjector.injectChatMessagesPresenter(
        instance, provideChatMessagesPresenterProvider.get());
    UserPreferences userPreferences = brivomexApplicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    ChatMessagesActivity_MembersInjector.injectUserPreferences(
        instance, userPreferences);
    // The tracker is taken from getAltTracker, not from any other parent getter.
    Tracker tracker = brivomexApplicationComponent.getAltTracker();
    Preconditions.checkNotNullFromComponent(tracker);
    ChatMessagesActivity_MembersInjector.injectTracker(
        instance, tracker);
    return instance;
  }

  /**
   * setModule is optional; setComponent must be called before build.
   */
  public static final class Builder {
    private ChatMessagesModule module;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    public ChatMessagesComponent build() {
      // Without setModule, a new ChatMessagesModule is made here, so components share a module
      // only when the caller passes one in.
      if (module == null) {
        this.module = new ChatMessagesModule();
      }
      // Throws IllegalStateException if no parent component was set, before any wiring happens.
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerChatMessagesComponent(module, component);
    }

    public Builder setModule(ChatMessagesModule module) {
      // Rejects null as soon as it is passed in, not later at build.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder setComponent(
        BrivomexApplicationComponent component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }
  }

  /**
   * Adapts the parent's getServiceGenerator to a Provider. Each get() calls the parent again and
   * throws NullPointerException on null, so any caching is left to the parent.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator implements Provider<ServiceGenerator> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ServiceGenerator get() {
      ServiceGenerator generator = component.getServiceGenerator();
      Preconditions.checkNotNullFromComponent(generator);
      return generator;
    }
  }

  /**
   * Same adapter for getOnlineBookingRepository, checked for null on each call.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository implements Provider<OnlineBookingRepository> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public OnlineBookingRepository get() {
      OnlineBookingRepository repository = component.getOnlineBookingRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Same adapter for getThreadExecutor, with no caching and a null check per call.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor executor = component.getThreadExecutor();
      Preconditions.checkNotNullFromComponent(executor);
      return executor;
    }
  }

  /**
   * Same adapter for getPostExecutionThread, read only when the cached presenter is first built.
   */
  private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final BrivomexApplicationComponent component;

    br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread thread = component.getPostExecutionThread();
      Preconditions.checkNotNullFromComponent(thread);
      return thread;
    }
  }
}
