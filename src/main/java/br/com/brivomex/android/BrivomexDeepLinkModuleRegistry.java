/*
 * Declares the deep links the app accepts and where each one is routed, as a fixed list handed to
 * DeepLinkDispatch's BaseRegistry. Each entry pairs a URI template with a target class. METHOD
 * entries name a method on that class that the library calls to build the intent, and the one
 * CLASS entry names an activity to open directly, so its method slot is null. A placeholder in
 * braces such as {id} captures that path segment as a parameter passed along with the link.
 */
package br.com.brivomex.android;

import br.com.brivomex.android.carAd.ui.activity.CarAdActivity;
import br.com.brivomex.android.carRegister.root.CarRegisterActivity;
import br.com.brivomex.android.chat.messages.ChatMessagesActivity;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.timeline.TimelineActivity;
import br.com.brivomex.android.webView.activity.WebViewActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;

/**
 * Registry of the deep links exposed by the app.
 */
public final class BrivomexDeepLinkModuleRegistry extends BaseRegistry {
        /**
         * Routes with and without an id are separate entries. Customer and partner bookings with
         * an id both go to the same TimelineActivity method, while their bare forms go to separate
         * MenuActivity.DeepLinkIntents methods. Chat with an id goes to ChatMessagesActivity,
         * while plain chat goes to the menu. A new METHOD entry needs a method name that matches a
         * method on its target class, since the name is only a string here and nothing in this
         * class checks that it exists.
         */
        public BrivomexDeepLinkModuleRegistry() {
                // The list is wrapped as unmodifiable so the routes cannot change after
                // construction; the match index passed next is read by the library from the
                // strings that defaultScheme supplies.
                super(Collections.unmodifiableList(
                        Arrays.asList(
                                new DeepLinkEntry(
                                        "brivomex://customer/bookings/{id}",
                                        DeepLinkEntry.Type.METHOD,
                                        TimelineActivity.class,
                                        "intentForTaskStackBuilderMethods"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://customer/map/{id}",
                                        DeepLinkEntry.Type.METHOD,
                                        CarAdActivity.class,
                                        "intentForCarAd"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://partner/bookings/{id}",
                                        DeepLinkEntry.Type.METHOD,
                                        TimelineActivity.class,
                                        "intentForTaskStackBuilderMethods"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://chat",
                                        DeepLinkEntry.Type.METHOD,
                                        MenuActivity.DeepLinkIntents.class,
                                        "dispatchChat"
                                ),                                
                                new DeepLinkEntry(
                                        "brivomex://customer/bookings",
                                        DeepLinkEntry.Type.METHOD,
                                        MenuActivity.DeepLinkIntents.class,
                                        "dispatchCustomerBookings"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://customer/map",
                                        DeepLinkEntry.Type.METHOD,
                                        MenuActivity.DeepLinkIntents.class,
                                        "dispatchCustomerMap"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://partner/bookings",
                                        DeepLinkEntry.Type.METHOD,
                                        MenuActivity.DeepLinkIntents.class,
                                        "dispatchPartnerBookings"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://partner/carregister",
                                        DeepLinkEntry.Type.CLASS,
                                        CarRegisterActivity.class,
                                        null
                                ),
                                new DeepLinkEntry(
                                        "brivomex://partner/mgm",
                                        DeepLinkEntry.Type.METHOD,
                                        WebViewActivity.class,
                                        "openReferral"
                                ),
                                new DeepLinkEntry(
                                        "brivomex://chat/{id}",
                                        DeepLinkEntry.Type.METHOD,
                                        ChatMessagesActivity.DeeplinkIntents.class,
                                        "intentForTaskStackBuilderMethods")
                        )
                ), Utils.readMatchIndexFromStrings(new String[]{defaultScheme()}), new String[0]);
        }

        /**
         * Static because the constructor calls it while building the arguments to super, before
         * any instance method may run.
         */
        private static String defaultScheme() {
                return "";
        }
}
