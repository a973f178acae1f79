/*
 * Supplies the application-wide objects that the Dagger factories in this package hand out: the
 * Application, analytics trackers, a Firebase database reference, Remote Config, preference stores
 * backed by SharedPreferences, a configured Gson, lifecycle callbacks and executor bindings. Each
 * method builds or returns one object, and the factories wrap the calls they make in a non-null
 * check. Some methods take another method's result as a parameter; for example, the
 * SharedPreferences from createSharedPreferences is the input to createRegisterPreferences and
 * createUserPreferences. The Application must be given to the constructor, because getApplication
 * and createFirebaseRemoteConfig both read it.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import br.com.brivomex.android.R;
import br.com.brivomex.android.UIThread;
import br.com.brivomex.android.appblocker.AppBlockerLifecycleCallbacks;
import br.com.brivomex.android.data.executor.JobExecutor;
import br.com.brivomex.android.domain.executor.PostExecutionThread;
import br.com.brivomex.android.domain.executor.ThreadExecutor;
import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.sharedpreferences.RegisterPreferences;
import br.com.brivomex.android.sharedpreferences.RegisterPreferencesImpl;
import br.com.brivomex.android.sharedpreferences.UserPreferences;
import br.com.brivomex.android.sharedpreferences.UserPreferencesImpl;
import br.com.brivomex.android.trackers.Tracker;
import br.com.brivomex.android.trackers.tools.CompoundTracker;
import br.com.brivomex.android.trackers.tools.CompoundTrackerPeople;
import br.com.brivomex.android.trackers.tools.CrashlyticsTrackerPeople;
import br.com.brivomex.android.trackers.tools.FacebookAnalyticsTracker;
import br.com.brivomex.android.trackers.tools.FacebookTrackerPeople;
import br.com.brivomex.android.trackers.tools.FirebaseTracker;
import br.com.brivomex.android.trackers.tools.FirebaseTrackerPeople;
import br.com.brivomex.android.trackers.tools.TrackerPeople;
import br.com.brivomex.android.util.storebox.CalendarTypeAdapter;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BrivomexApplicationModule {
    private Application application;

    public BrivomexApplicationModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return this.application;
    }

    /**
     * Returns a CompoundTracker over a one-element list that holds a new FirebaseTracker.
     */
    Tracker createTracker() {
        FirebaseTracker firebase = new FirebaseTracker();

        List<Tracker> trackerList = new ArrayList<>();
        trackerList.add(firebase);

        return new CompoundTracker(trackerList);
    }

     TrackerPeople createTrackerPeople() {
         // The 2 is only an initial capacity; the list grows when the third entry is added, and
         // the entries stay in the order Crashlytics, Firebase, Facebook.
         List<TrackerPeople> trackerList = new ArrayList<>(2);

         trackerList.add(new CrashlyticsTrackerPeople());
         trackerList.add(new FirebaseTrackerPeople());
         trackerList.add(new FacebookTrackerPeople());

         return new CompoundTrackerPeople(trackerList);
     }

    DatabaseReference createDatabaseReference() {
        // Returns the "mobile_db" child of the default FirebaseDatabase root.
        return FirebaseDatabase.getInstance()
                .getReference("mobile_db");
    }

    /**
     * Uses the app's default preferences file, so RegisterPreferences and UserPreferences built
     * from the same instance read and write one store.
     */
    SharedPreferences createSharedPreferences(Application application) {
        return  PreferenceManager.getDefaultSharedPreferences(application);
    }

    RegisterPreferences createRegisterPreferences(SharedPreferences sharedPreferences) {
        return new RegisterPreferencesImpl(sharedPreferences);
    }

    UserPreferences createUserPreferences(SharedPreferences sharedPreferences) {
        return new UserPreferencesImpl(sharedPreferences);
    }

    Tracker createFacebookAnalyticsTracker() {
        return new FacebookAnalyticsTracker();
    }

    FirebaseRemoteConfig createFirebaseRemoteConfig() {
        // Any exception during setup is logged and turned into null; the Remote Config factory
        // passes that null to checkNotNullFromProvides, which throws a NullPointerException.
        try {
            // Initialization comes first so that getInstance has a default FirebaseApp to bind to.
            FirebaseApp.initializeApp(application);
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings firebaseRemoteConfigSettings
                    = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(10 * 60)
                    .build();
            // Neither async Task is awaited, so the instance can be returned before the settings
            // and the R.xml.remote_config_defaults values are applied.
            firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            return firebaseRemoteConfig;
        } catch (Exception e) {
            Log.w("AppModule", "failed to init firebaseRemoteConfig");
            return null;
        }
    }

    Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Z writes the zone as a signed four-digit offset such as -0300, with no colon, and
        // parsing expects the same form.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Calendar values go through CalendarTypeAdapter; the pattern above governs
        // java.util.Date.
        gsonBuilder.registerTypeAdapter(Calendar.class, new CalendarTypeAdapter());
        // A field named userName maps to the JSON key user_name, both when writing and when
        // reading.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();
        return gson;
    }

    AppBlockerLifecycleCallbacks createAppBlockerLifecycleCallbacks(AppRepository appRepository) {
        return new AppBlockerLifecycleCallbacks(appRepository);
    }

    /**
     * Returns the same JobExecutor typed as ThreadExecutor; bindPostExecutionThread does the same
     * for UIThread.
     */
    ThreadExecutor bindThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    PostExecutionThread bindPostExecutionThread(UIThread uiThread) {
        return uiThread;
    }
}
