/*
 * Kotlin scope annotation for javax.inject, retained at runtime, without members.
 */
package br.com.brivomex.android.help

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HelpScope
