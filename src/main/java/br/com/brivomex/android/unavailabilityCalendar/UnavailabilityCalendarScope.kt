/*
 * A javax.inject scope: bindings marked with it exist once per component that carries the same
 * annotation.
 */
package br.com.brivomex.android.unavailabilityCalendar

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UnavailabilityCalendarScope
