/*
 * Contract for bank registration data: list available banks, add a bank account, read the user and
 * fetch that user's accounts, each delivered as an RxJava Observable.
 */
package br.com.brivomex.android.repository.RegisterCarPrice

import br.com.brivomex.android.model.Bank
import br.com.brivomex.android.model.BankAccount
import br.com.brivomex.android.model.BankAccounts
import br.com.brivomex.android.model.User
import io.reactivex.Observable
import retrofit2.Response

interface RegisterCarBankRepository {
    fun getBanks(): Observable<List<Bank>>
    fun addBankAccount(params: BankAccount): Observable<Response<Void>>
    fun getUser(): Observable<User>
    fun getUserBankAccounts(): Observable<BankAccounts>
}
