package br.com.brivomex.android.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.brivomex.android.R;

/** The sign-up and login checks: CPF check digits, e-mail or CPF as the login. */
public class ValidatorsTest {

    @Test
    public void cpfNeedsElevenDigitsWithValidCheckDigits() {
        CpfFieldValidator cpf = new CpfFieldValidator();
        assertTrue(cpf.validate("111.444.777-35").isValid());
        assertTrue(cpf.validate("11144477735").isValid());
        ValidationStatus wrongDigit = cpf.validate("11144477736");
        assertFalse(wrongDigit.isValid());
        assertEquals(R.string.invalid_format, wrongDigit.getMessageId());
        assertFalse(cpf.validate("11111111111").isValid());
        assertFalse(cpf.validate("1114447773").isValid());
        assertFalse(cpf.validate("").isValid());
    }

    @Test
    public void usernameIsAnEmailOrACpf() {
        UsernameFieldValidator username = new UsernameFieldValidator();
        // a null status is a pass (the field layout clears its error)
        assertNull(username.validate("maria@example.com"));
        assertNull(username.validate("11144477735"));
        assertFalse(username.validate("maria@example").isValid());
        assertFalse(username.validate("12345678900").isValid());
    }
}
