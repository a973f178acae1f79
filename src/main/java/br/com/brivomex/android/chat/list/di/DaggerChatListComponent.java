/*
 * Builds the chat list graph once per component instance and injects it into ChatListFragment
 * instances. initialize turns the parent component's getters into providers and layers the
 * repository, interactor and presenter factories on top. It memoizes the interactor and presenter
 * with DoubleCheck, so every fragment injected through one component gets the same presenter and
 * interactor. Preferences and user properties are instead fetched from the parent on every inject.
 * Construction goes through Builder, which requires a parent component and supplies a default
 * module.
 */
package br.com.brivomex.android.chat.list.di;

import br.com.brivomex.android.chat.list.ChatListFragment;
import br.com.brivomex.android.chat.list.ChatListFragment_MembersInjector;
import br.com.brivomex.android.chat.list.ChatListInteractor;
import br.com.brivomex.android.chat.list.ChatListPresenter;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository_Factory;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ChatListFragment's dependencies. Executors, service generator, preferences and user
 * properties come from BrivomexApplicationComponent, while the interactor and presenter are built
 * here from ChatListModule.
 */
public final class DaggerChatListComponent implements ChatListComponent {
  /**
   * All providers are assigned once in initialize and never reassigned afterwards.
   */
  private Provider<ServiceGenerator> serviceGeneratorProvider;

  private Provider<CloudChatRepository> cloudChatRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Holds the cached interactor for this component's lifetime once its first get() succeeds.
   */
  private Provider<ChatListInteractor> chatListInteractorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ChatListPresenter> chatListPresenterProvider;

  /**
   * Kept for the per-inject lookups of preferences and user properties, which are read straight
   * from the parent rather than through providers.
   */
  private final BrivomexApplicationComponent brivomexApplicationComponent;

  private DaggerChatListComponent(
      ChatListModule module, BrivomexApplicationComponent brivomexApplicationComponent) {
    this.brivomexApplicationComponent = brivomexApplicationComponent;
    // Runs before the constructor returns, so inject can never read an unassigned provider.
    initialize(module, brivomexApplicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChatListModule module, final BrivomexApplicationComponent component) {

    // Each provider is assigned before any factory that captures it. If the interactor step were
    // moved above the repository step, for example, create() would capture a null provider and
    // fail on the first get().
    this.serviceGeneratorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_serviceGenerator(component);

    // This provider is not memoized, but in this class it is read only by the interactor factory,
    // so it runs when the cached interactor is first built.
    this.cloudChatRepositoryProvider =
        CloudChatRepository_Factory.create(serviceGeneratorProvider);

    this.threadExecutorProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(component);

    // DoubleCheck keeps the first successful result. If the module returns null, the
    // NullPointerException leaves nothing cached and the next get() tries again.
    this.chatListInteractorProvider =
        DoubleCheck.provider(
            ChatListModule_ProvideChatListInteractorFactory.create(
                module, cloudChatRepositoryProvider, threadExecutorProvider));

    this.postExecutionThreadProvider =
        new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(
            component);

    // Example: two fragments injected through the same component both get the presenter built on
    // the first call, and that presenter holds the single cached interactor. Building a second
    // component gives a new pair.
    this.chatListPresenterProvider =
        DoubleCheck.provider(
            ChatListModule_ProvideChatListPresenterFactory.create(
                module, chatListInteractorProvider, postExecutionThreadProvider));
  }

  @Override
  public void inject(ChatListFragment chatListFragment) {
    injectChatListFragment(chatListFragment);
  }

  /**
   * The presenter is set first, then preferences and user properties taken from the parent. If
   * either getter returns null, a NullPointerException is thrown with the fragment's presenter
   * already set.
   */
  private ChatListFragment injectChatListFragment(ChatListFragment instance) {
    ChatListFragment_MembersInjector.injectChatListPresenter(
        instance, chatListPresenterProvider.get());
    UserPreferences userPreferences = brivomexApplicationComponent.getUserPreferences();
    Preconditions.checkNotNullFromComponent(userPreferences);
    ChatListFragment_MembersInjector.injectUserPreferences(
        instance, userPreferences);
    UserPropertiesRepository userPropertiesRepository =
        brivomexApplicationComponent.getUserPropertiesRepository();
    Preconditions.checkNotNullFromComponent(userPropertiesRepository);
    ChatListFragment_MembersInjector.injectUserPropertiesRepository(
        instance, userPropertiesRepository);
    return instance;
  }

  /**
   * setModule is optional; setComponent must be called before build.
   */
  public static final class Builder {
    private ChatListModule module;

    private BrivomexApplicationComponent component;

    private Builder() {
    }

    public ChatListComponent build() {
      // Without setModule, a new ChatListModule is created here, so each component gets its own
      // module unless the caller passes one in.
      if (module == null) {
        this.module = new ChatListModule();
      }
      // Throws IllegalStateException if setComponent was never called, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
      return new DaggerChatListComponent(module, component);
    }

    public Builder setModule(ChatListModule module) {
      // Null is rejected when it is passed in, not later at build.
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
   * Adapts the parent's getServiceGenerator to a Provider. Every get() asks the parent again and
   * throws NullPointerException on null, so any caching of the generator is up to the parent.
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
   * Same adapter for getThreadExecutor, with no caching and a null check on each call.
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
   * Same adapter for getPostExecutionThread, read by the presenter factory only when the cached
   * presenter is first built.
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
