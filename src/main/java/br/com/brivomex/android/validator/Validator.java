/*
 * Contract every validator here implements: check one string and report the outcome.
 */
package br.com.brivomex.android.validator;

public interface Validator{

	public ValidationStatus validate( String value );

}
