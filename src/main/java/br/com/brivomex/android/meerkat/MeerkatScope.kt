/*
 * Declares MeerkatScope, a javax.inject scope annotation retained at runtime.
 */
package br.com.brivomex.android.meerkat

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MeerkatScope
