/*
 * The presenter listens to getBanks as a request to load data and to saveBank for the account to
 * save.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import br.com.brivomex.android.base.MviView
import br.com.brivomex.android.model.BankAccount
import io.reactivex.Observable

interface KRegisterBankView : MviView<KRegisterBankViewState> {

    fun getBanks(): Observable<Unit>

    fun saveBank(): Observable<BankAccount>
}
