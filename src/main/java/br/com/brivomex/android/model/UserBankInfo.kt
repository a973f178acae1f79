/*
 * Bundles a bank list, a bank account and the user, read from the JSON keys bankList, bankAccount
 * and user.
 */
package br.com.brivomex.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only bankAccount is declared nullable.
 */
data class UserBankInfo(@SerializedName("bankList") val bankList: List<Bank>,
                        @SerializedName("bankAccount") val bankAccount: BankAccounts?,
                        @SerializedName("user") val user: User) : Serializable
