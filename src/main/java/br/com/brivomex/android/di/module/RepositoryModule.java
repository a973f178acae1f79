/*
 * Maps each repository interface to an implementation for the dependency graph. Seven methods
 * build a new implementation from the ServiceGenerator they receive, and two of those also pass on
 * a UserPreferences or a FirebaseRemoteConfig. Each call to them therefore yields a fresh object
 * that lives only as long as the caller keeps it. The other six receive an already built
 * implementation and return it unchanged, so that object's construction and sharing are decided
 * wherever the implementation itself is provided. The methods hold no state and are
 * package-private, and the factories in this package call them directly.
 */
package br.com.brivomex.android.di.module;

import br.com.brivomex.android.repository.AppRepository;
import br.com.brivomex.android.repository.AppRepositoryImpl;
import br.com.brivomex.android.repository.CarRepository;
import br.com.brivomex.android.repository.CarRepositoryImpl;
import br.com.brivomex.android.repository.CloudImageRepository;
import br.com.brivomex.android.repository.ImageRepository;
import br.com.brivomex.android.repository.PaymentRepository;
import br.com.brivomex.android.repository.PaymentRepositoryImpl;
import br.com.brivomex.android.repository.booking.CloudBookingRepository;
import br.com.brivomex.android.repository.booking.OnlineBookingRepository;
import br.com.brivomex.android.repository.buzina.BuzinaRepository;
import br.com.brivomex.android.repository.buzina.BuzinaRepositoryImpl;
import br.com.brivomex.android.repository.chat.ChatRepository;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.repository.device.DeviceRepository;
import br.com.brivomex.android.repository.device.DeviceRepositoryImpl;
import br.com.brivomex.android.repository.favorite.FavoriteRepository;
import br.com.brivomex.android.repository.favorite.FavoriteRepositoryImpl;
import br.com.brivomex.android.repository.help.HelpRepository;
import br.com.brivomex.android.repository.help.HelpRepositoryImpl;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository;
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepositoryImpl;
import br.com.brivomex.android.repository.user.CloudUserRepository;
import br.com.brivomex.android.repository.user.CloudUserRepositoryImpl;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository;
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepositoryImpl;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RepositoryModule {

  /**
   * Each call returns a new CarRepositoryImpl around the given ServiceGenerator; sharing one
   * repository requires the caller or the graph to keep the result.
   */
  CarRepository createCarRepository(ServiceGenerator serviceGenerator) {
    return new CarRepositoryImpl(serviceGenerator);
  }

  OnlineBookingRepository createBookingRepository(ServiceGenerator serviceGenerator) {
    return new CloudBookingRepository(serviceGenerator);
  }

  /**
   * Only this method and createAppRepository take a second dependency besides ServiceGenerator,
   * which is why their factories hold two providers.
   */
  CloudUserRepository createUserRepository(ServiceGenerator serviceGenerator, UserPreferences sharedPreferences) {
    return new CloudUserRepositoryImpl(serviceGenerator, sharedPreferences);
  }

  /**
   * The FirebaseRemoteConfig comes in as a parameter rather than being obtained here, so whoever
   * supplies it decides which instance AppRepositoryImpl is given.
   */
  AppRepository createAppRepository(ServiceGenerator serviceGenerator, FirebaseRemoteConfig firebaseRemoteConfig) {
    return new AppRepositoryImpl(serviceGenerator, firebaseRemoteConfig);
  }

  ChatRepository createChatRepository(ServiceGenerator serviceGenerator) {
    return new CloudChatRepository(serviceGenerator);
  }

  ImageRepository createImageRepository(ServiceGenerator serviceGenerator) {
    return new CloudImageRepository(serviceGenerator);
  }

  /**
   * This pass-through binding returns the injected BuzinaRepositoryImpl as a BuzinaRepository, so
   * its construction is decided where BuzinaRepositoryImpl is provided. The five pass-through
   * methods below work the same way.
   */
  BuzinaRepository createBuzinaRepository(final BuzinaRepositoryImpl buzinaRepository) {
    return buzinaRepository;
  }

  PaymentRepository createPaymentRepository(final ServiceGenerator serviceGenerator) {
    return new PaymentRepositoryImpl(serviceGenerator);
  }

  FavoriteRepository createFavoriteRepository(final FavoriteRepositoryImpl favoriteRepository) {
    return favoriteRepository;
  }

  UserPropertiesRepository createUserPropertiesRepository(final UserPropertiesRepositoryImpl userPropertiesRepository){
    return userPropertiesRepository;
  }

  HelpRepository createHelpRepository(HelpRepositoryImpl helpRepository) {
    return helpRepository;
  }

  DeviceRepository createDeviceRepository(DeviceRepositoryImpl deviceRepository) {
    return deviceRepository;
  }

  MonthlyPlanRepository createMonthlyPlanRepository(MonthlyPlanRepositoryImpl monthlyPlanRepository) {
    return monthlyPlanRepository;
  }
}
