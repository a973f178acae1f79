/*
 * Lists the objects the application graph hands out on request: the two executors, trackers, the
 * HTTP service generator, the repositories, preferences, remote config and a Facebook service. A
 * holder calls a getter and receives whatever binding the graph holds for that type. The interface
 * adds no logic and no state of its own, so adding a getter only widens what callers can reach.
 */
package br.com.brivomex.android.di.component;

import android.content.SharedPreferences;

import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.help.HelpRepository;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.service.FacebookService;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.TrackerPeople;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Exposes the object instances held by the application graph to the classes that need them.
 */
public interface ExposedComponent {

    /**
     * Everything declared here is reachable from any holder of BrivomexApplicationComponent, which
     * extends this interface, so each added type must be one the graph can supply.
     */
    PostExecutionThread getPostExecutionThread();

    ThreadExecutor getThreadExecutor();

    /**
     * getTracker and getAltTracker share the return type Tracker, so the method called, not the
     * type, decides which of the two bindings a caller receives.
     */
    Tracker getTracker();

    Tracker getAltTracker();

    TrackerPeople getTrackerPeople();

    /**
     * Every repository and service that talks to the backend is reached through this one
     * ServiceGenerator, so callers holding the component can also build their own services from
     * it.
     */
    ServiceGenerator getServiceGenerator();

    MonthlyPlanRepository getMonthlyPlanRepository();

    CloudUserRepository getCloudUserRepository();

    UserPreferences getUserPreferences();

    ImageRepository getImageRepository();

    UserPropertiesRepository getUserPropertiesRepository();

    CarRepository getCarRepository();

    AppRepository getAppRepository();

    /**
     * Remote config comes out as the library's own FirebaseRemoteConfig type rather than an app
     * interface, so callers depend on that library directly.
     */
    FirebaseRemoteConfig getRemoteConfig();

    FacebookService getFacebookService();

    /**
     * Raw SharedPreferences is exposed next to the UserPreferences and RegisterPreferences getters
     * below, so callers may read the same storage either way.
     */
    SharedPreferences getSharedPreferences();

    HelpRepository getHelpRepository();

    PaymentRepository getPaymentRepository();

    OnlineBookingRepository getOnlineBookingRepository();

    BuzinaRepository getBuzinaRepository();

    FavoriteRepository getFavoriteRepository();

    RegisterPreferences getRegisterPreferences();
}
