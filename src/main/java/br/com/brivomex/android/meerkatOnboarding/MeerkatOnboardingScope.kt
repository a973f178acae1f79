/*
 * Declares MeerkatOnboardingScope, a javax.inject scope annotation retained at runtime.
 */
package br.com.brivomex.android.meerkatOnboarding

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MeerkatOnboardingScope
