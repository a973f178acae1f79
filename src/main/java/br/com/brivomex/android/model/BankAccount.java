/*
 * Gson-mapped bank account made only of String fields for the owner's ID and the account's
 * identifying numbers and type. Accessors copy values in and out without parsing or validation, so
 * any formatting or checking is left to the caller.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankAccount implements Serializable {

	@SerializedName("userID") private String userID;

	@SerializedName("agency") private String agency;

	@SerializedName("accountType") private String accountType;

	@SerializedName("bankNumber") private String bankNumber;

	@SerializedName("digit") private String digit;

	@SerializedName("accountNumber") private String accountNumber;

	public BankAccount() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAgency() {
		return agency;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public String getDigit() {
		return digit;
	}

	/**
	 * The getter and setter use Id casing while the field and JSON key use ID, unlike
	 * BankAccountCommand.getUserID for the same key.
	 */
	public String getUserId() {
		return userID;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public void setDigit(String digit) {
		this.digit = digit;
	}

	public void setUserId(String userId) {
		this.userID = userId;
	}
}
