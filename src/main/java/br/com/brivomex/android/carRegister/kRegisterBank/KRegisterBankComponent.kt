/*
 * Declares a single inject method that takes a KRegisterBankFragment.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

interface KRegisterBankComponent {

    fun inject(fragment: KRegisterBankFragment)
}
