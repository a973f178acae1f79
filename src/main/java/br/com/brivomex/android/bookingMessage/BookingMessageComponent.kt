/*
 * Injects BookingMessageActivity from this module plus bindings exposed by ApplicationComponent,
 * and is built in the activity's onCreate.
 */
package br.com.brivomex.android.bookingMessage

import br.com.brivomex.android.di.ApplicationComponent

import dagger.Component

@Component(modules = [BookingMessageModule::class], dependencies = [ApplicationComponent::class])
interface BookingMessageComponent {

    fun inject(bookingMessageActivity: BookingMessageActivity)
}
