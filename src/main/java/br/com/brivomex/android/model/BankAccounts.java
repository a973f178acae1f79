/*
 * Gson-mapped wrapper for a bankAccounts list; with no setter, the list stays null unless Gson
 * finds that key.
 */
package br.com.brivomex.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BankAccounts implements Serializable {

	@SerializedName("bankAccounts")
	private List<BankAccount> bankAccounts;

	public List<BankAccount> getBankAccounts() {
		return bankAccounts;
	}
}
