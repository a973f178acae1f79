/*
 * Turns repository calls into streams of KRegisterBankViewState for the presenter. Each stream
 * first emits LOADING and then SUCCESS with data. Any error becomes one ERROR state without data,
 * so subscribers never receive onError. The work is subscribed on a scheduler built from the
 * injected ThreadExecutor.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.Bank
import br.com.brivomex.android.model.BankAccount
import br.com.brivomex.android.model.BankAccounts
import br.com.brivomex.android.model.User
import br.com.brivomex.android.model.UserBankInfo
import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepository
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class KRegisterBankInteractor(private val registerCarBankRepository: RegisterCarBankRepository,
                              private val threadExecutor: ThreadExecutor) {

    fun getBanks(): Observable<KRegisterBankViewState> {

        // zip emits only when banks, accounts and user have each produced a value. An error from
        // any of the three, apart from the accounts 404 handled below, fails the whole zip and
        // ends as ERROR.
        return Observable.zip(
                registerCarBankRepository.getBanks(),
                registerCarBankRepository
                        .getUserBankAccounts()
                        .onErrorReturn { t ->
                            // A 404 falls back to an empty BankAccounts, any other error is rethrown
                            val e = t as? HttpException
                            // A non-HTTP error leaves e null, so integer is null and the error is
                            // rethrown.
                            val integer: Int? = e?.code()
                            if (integer != null && integer == 404) {
                                BankAccounts()
                            } else throw t
                        },
                registerCarBankRepository.getUser(),
                Function3<List<Bank>, BankAccounts, User, UserBankInfo> { bankList, bankAccounts, user ->
                    val accounts = if (bankAccounts.bankAccounts == null) null else bankAccounts
                    UserBankInfo(bankList, accounts, user)
                })
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { KRegisterBankViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(KRegisterBankViewState::class.java)
                .startWith(KRegisterBankViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { throwable -> KRegisterBankViewState(MviViewState.ViewState.ERROR) }
    }

    /**
     * The repository response for the new account becomes the SUCCESS data, or ERROR when not 2xx.
     */
    fun saveUserBanks(params: BankAccount): Observable<KRegisterBankViewState> {
        // Two failures give different results. A non-2xx response still carries the response as
        // data with ERROR, while a thrown error such as a network failure gives ERROR with no
        // data.
        return registerCarBankRepository.addBankAccount(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { t -> KRegisterBankViewState(if (t.isSuccessful) MviViewState.ViewState.SUCCESS else MviViewState.ViewState.ERROR, t) }
                .cast(KRegisterBankViewState::class.java)
                .startWith(KRegisterBankViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn { throwable -> KRegisterBankViewState(MviViewState.ViewState.ERROR) }
    }
}
