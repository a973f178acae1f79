/*
 * Builds and holds the provider graph that injects the check-in and checkout fragments.
 * Builder.build supplies a default CheckinModule when none was set and requires an application
 * component. The constructor stores that component, and initialize creates four adapter providers
 * that delegate to it, feeding two presenter factories wrapped in DoubleCheck. Each inject method
 * sets the fragment's user preferences, fetched from the application component on every call, and
 * then its presenter, which is created on first use and reused afterwards by the same component
 * instance.
 */
package br.com.brivomex.android.checkin.di;

import br.com.brivomex.android.checkin.fragment.CheckinFragment;
import br.com.brivomex.android.checkin.fragment.CheckinFragment_MembersInjector;
import br.com.brivomex.android.checkin.fragment.CheckinOutFragment_MembersInjector;
import br.com.brivomex.android.checkin.fragment.CheckoutFragment;
import br.com.brivomex.android.checkin.fragment.CheckoutFragment_MembersInjector;
import br.com.brivomex.android.checkin.presenter.CheckinPresenter;
import br.com.brivomex.android.checkin.presenter.CheckoutPresenter;
import br.com.brivomex.android.di.component.BrivomexApplicationComponent;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the CheckinModule presenters to dependencies exposed by BrivomexApplicationComponent. The
 * application component is held by the provider adapters and also kept directly, so user
 * preferences can be fetched at injection time.
 */
public final class DaggerCheckinComponent implements CheckinComponent {
    /**
     * Read directly by the inject methods for getUserPreferences; the adapter providers keep their
     * own reference to the same object.
     */
    private final BrivomexApplicationComponent component;

    /**
     * These provider fields are assigned once in initialize and not changed afterwards.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<OnlineBookingRepository> onlineBookingRepositoryProvider;

    private Provider<ImageRepository> imageRepositoryProvider;

    /**
     * Memoizing providers, each holding at most one presenter for this component's lifetime.
     */
    private Provider<CheckinPresenter> checkinPresenterProvider;

    private Provider<CheckoutPresenter> checkoutPresenterProvider;

    private DaggerCheckinComponent(CheckinModule checkinModuleParam,
            BrivomexApplicationComponent brivomexApplicationComponentParam) {
        this.component = brivomexApplicationComponentParam;
        // initialize only builds providers, so no dependency is requested from the application
        // component until an inject call.
        initialize(checkinModuleParam, brivomexApplicationComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final CheckinModule checkinModuleParam,
            final BrivomexApplicationComponent brivomexApplicationComponentParam) {
        this.threadExecutorProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(brivomexApplicationComponentParam);
        this.postExecutionThreadProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(brivomexApplicationComponentParam);
        this.onlineBookingRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(brivomexApplicationComponentParam);
        this.imageRepositoryProvider = new br_com_brivomex_android_di_component_BrivomexApplicationComponent_imageRepository(brivomexApplicationComponentParam);
        // DoubleCheck runs the factory on the first get and returns the stored result afterwards.
        // Injecting two CheckinFragments through this component therefore constructs one
        // CheckinPresenter, and the four adapters are queried only that first time.
        this.checkinPresenterProvider = DoubleCheck.provider(CheckinModule_ProvidesCheckinPresenterFactory.create(checkinModuleParam, threadExecutorProvider, postExecutionThreadProvider, onlineBookingRepositoryProvider, imageRepositoryProvider));
        // Check-in and checkout share the adapter providers but get separate memoized presenters.
        this.checkoutPresenterProvider = DoubleCheck.provider(CheckinModule_ProvidesCheckoutPresenterFactory.create(checkinModuleParam, threadExecutorProvider, postExecutionThreadProvider, onlineBookingRepositoryProvider, imageRepositoryProvider));
    }

    /**
     * User preferences are injected before the presenter; a null from getUserPreferences makes
     * checkNotNullFromComponent throw a NullPointerException before the presenter is touched.
     */
    private CheckinFragment injectCheckinFragment(CheckinFragment instance) {
        CheckinOutFragment_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
        CheckinFragment_MembersInjector.injectPresenter(instance, checkinPresenterProvider.get());
        return instance;
    }

    /**
     * Same order and null handling as injectCheckinFragment, but with the checkout presenter.
     */
    private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
        CheckinOutFragment_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(component.getUserPreferences()));
        CheckoutFragment_MembersInjector.injectPresenter(instance, checkoutPresenterProvider.get());
        return instance;
    }

    /**
     * The public entry points just delegate and ignore the fragment the private helpers return.
     */
    @Override
    public void injectCheckout(CheckoutFragment checkoutFragment) {
        injectCheckoutFragment(checkoutFragment);
    }

    @Override
    public void injectCheckin(CheckinFragment checkinFragment) {
        injectCheckinFragment(checkinFragment);
    }

    /**
     * Collects the module and the application component; the setters can be called in any order
     * before build, and the last value set wins.
     */
    public static final class Builder {
        private CheckinModule checkinModule;

        private BrivomexApplicationComponent component;

        private Builder() {
        }

        /**
         * Example: builder().setComponent(app).build() creates a fresh CheckinModule, while
         * omitting setComponent makes checkBuilderRequirement throw an IllegalStateException.
         */
        public CheckinComponent build() {
            if (checkinModule == null) {
                this.checkinModule = new CheckinModule();
            }
            Preconditions.checkBuilderRequirement(component, BrivomexApplicationComponent.class);
            return new DaggerCheckinComponent(checkinModule, component);
        }

        public Builder setModule(CheckinModule module) {
            // Null arguments are rejected immediately with a NullPointerException rather than at
            // build time.
            this.checkinModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(BrivomexApplicationComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Each adapter class forwards get to one application component accessor and null-checks the
     * result. They hold no cache, so caching depends only on the DoubleCheck wrappers.
     */
    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_imageRepository implements Provider<ImageRepository> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_imageRepository(BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public ImageRepository get() {
            return Preconditions.checkNotNullFromComponent(component.getImageRepository());
        }
    }

    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository implements Provider<OnlineBookingRepository> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_onlineBookingRepository(BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public OnlineBookingRepository get() {
            return Preconditions.checkNotNullFromComponent(component.getOnlineBookingRepository());
        }
    }

    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_postExecutionThread(BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNullFromComponent(component.getPostExecutionThread());
        }
    }

    /**
     * Shared by both presenter factories, so once both presenters are built it has been queried
     * twice in total.
     */
    private static class br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor implements Provider<ThreadExecutor> {
        private final BrivomexApplicationComponent component;

        br_com_brivomex_android_di_component_BrivomexApplicationComponent_threadExecutor(BrivomexApplicationComponent component) {
            this.component = component;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNullFromComponent(component.getThreadExecutor());
        }
    }
}
