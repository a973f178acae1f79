/*
 * Validates a CPF by removing dots and hyphens, requiring 11 characters that are not all the same,
 * and then recomputing both check digits from weighted sums mod 11.
 */
package br.com.brivomex.android.validator;

import br.com.brivomex.android.R;

/**
 * CPF Validator.
 *
 */
public class CpfValidator implements Validator {
	
	
	@Override
	public ValidationStatus validate(String value){
		
		String cpf = value.replaceAll( "\\.", "" );
		cpf = cpf.replaceAll( "-", "" );

		ValidationStatus status = new ValidationStatus();
		status.setValid(true);

		// O tamanho tem que ser de 11 posicoes
		if (cpf.length() != 11) {
			status.setValid(false);
			status.setMessageId(R.string.invalid_format);
			return status;
		}

		// Todos os numeros iguais = invalido.
		boolean allDigitsEqual = true;
		// Compares each character with the one before it, so one mismatch is enough to show the
		// digits are not all equal.
		for (int i = 1; i < 11; i++) {
			if (cpf.charAt(i) != cpf.charAt(i - 1)) {
				allDigitsEqual = false;
				break;
			}
		}
		if (allDigitsEqual) {
			status.setValid(false);
			status.setMessageId(R.string.invalid_format);
			return status;
		}

		int factorCounter = 10;
		int sum = 0;
		int result = 0;
		char verifierDigit = 0;

		// Calculando o primeiro digito verificador.
		for (int i = 0; i < 9; i++) {
			// Subtracting 48 turns the character into its digit, and the weights run from 10 down
			// to 2; for example, a weighted sum of 162 gives 162 % 11 = 8 and a result of 3, so
			// the tenth character must be '3'.
			sum += (cpf.charAt(i) - 48) * factorCounter;
			factorCounter--;
		}
		result = 11 - (sum % 11);

		// Remainders 0 and 1 give results of 11 and 10, and both of these map to the digit '0'.
		if (result == 11 || result == 10)
			verifierDigit = (char) 48;
		else
			verifierDigit = (char) (48 + result);

		if (verifierDigit != cpf.charAt(9)) {
			status.setValid(false);
			status.setMessageId(R.string.invalid_format);
			return status;
		}

		factorCounter = 11;
		sum = 0;
		result = 0;
		verifierDigit = 0;

		// Calculando o segundo digito verificador.
		for (int i = 0; i < 10; i++) {
			// Uses weights from 11 down to 2 over the first ten characters, so the first check
			// digit is part of the second sum.
			sum += (cpf.charAt(i) - 48) * factorCounter;
			factorCounter--;
		}
		result = 11 - (sum % 11);

		if (result == 11 || result == 10)
			verifierDigit = (char) 48;
		else
			verifierDigit = (char) (48 + result);
		if (verifierDigit != cpf.charAt(10)) {
			status.setValid(false);
			status.setMessageId(R.string.invalid_format);
			return status;
		}

		status.setValid(true);
		return status;
	}
}
