/*
 * Kotlin javax.inject scope annotation, retained at runtime, without members.
 */
package br.com.brivomex.android.bio

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BioScope
