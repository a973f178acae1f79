/*
 * Implements the bank repository over two API clients from the service generator: reads go through
 * the user-query client and the account update through the user-service client. The user's id, cpf
 * and full name are taken from stored user preferences rather than the network.
 */
package br.com.brivomex.android.repository.RegisterCarPrice

import android.content.Context
import br.com.brivomex.android.model.Bank
import br.com.brivomex.android.model.BankAccount
import br.com.brivomex.android.model.BankAccountCommand
import br.com.brivomex.android.model.BankAccounts
import br.com.brivomex.android.model.User
import br.com.brivomex.android.service.api.ProtocolPolicy
import br.com.brivomex.android.service.api.ServiceGenerator
import br.com.brivomex.android.service.api.UserQueryApiClient
import br.com.brivomex.android.service.api.UserServiceApiClient
import br.com.brivomex.android.sharedpreferences.UserPreferences
import io.reactivex.Observable
import retrofit2.Response

class RegisterCarBankRepositoryImpl(context: Context, private val userPreferences: UserPreferences, serviceGenerator: ServiceGenerator) : RegisterCarBankRepository {
    /**
     * Both clients are built once at construction with the default environment policy and a
     * protocol policy listing HTTP and HTTPS.
     */
    private val userQueryApiClient: UserQueryApiClient = serviceGenerator.createService(UserQueryApiClient::class.java,
            "user-query", ServiceGenerator.EnvironmentPolicy.DEFAULT, ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS))

    private val userServiceApiClient: UserServiceApiClient = serviceGenerator.createService(UserServiceApiClient::class.java,
            "user-service", ServiceGenerator.EnvironmentPolicy.DEFAULT, ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS))

    override fun getBanks(): Observable<List<Bank>> {
        return userQueryApiClient.getBanks()

    }

    override fun addBankAccount(params: BankAccount): Observable<Response<Void>> {
        // The stored user id both addresses the update call and is copied into the command that
        // wraps the given account.
        val userId = userPreferences.userId
        val bankAccountCommand = BankAccountCommand()
        bankAccountCommand.userID = userPreferences.userId
        bankAccountCommand.bankAccount = params
        return userServiceApiClient.updateBankAccounts(userId, bankAccountCommand)
    }

    override fun getUser(): Observable<User> {
        // Builds the user from preferences instead of a request and emits it once, skipping the
        // emission if the subscriber has already disposed.
        return Observable.create { e ->
            if (!e.isDisposed) {
                val userTest = User()
                userTest.cpf = userPreferences.userCpf
                userTest.fullName = userPreferences.fullName
                e.onNext(userTest)
            }
        }
    }

    override fun getUserBankAccounts(): Observable<BankAccounts> {
        return userQueryApiClient.getUserBankAccounts(userPreferences.userId)
    }
}
