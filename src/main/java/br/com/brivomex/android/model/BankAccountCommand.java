/*
 * Gson-mapped request pairing a user ID with one BankAccount, sent under the JSON key
 * bankAccountWithDigit. The nested account has its own userID, so the ID can appear at two levels.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankAccountCommand implements Serializable {

	@SerializedName("userID")
	private String userID;

	@SerializedName("bankAccountWithDigit")
	private BankAccount bankAccount;

	public BankAccount getBankAccount() {
		return bankAccount;
	}

	public String getUserID() {
		return userID;
	}

	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
