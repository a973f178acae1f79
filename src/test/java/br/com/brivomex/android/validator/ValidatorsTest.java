/*
 * Unit tests that call each form validator directly and check the pass flag and the message
 * resource id it returns; no screen is started. The message id tells failures apart:
 * mandatory_field for empty input, invalid_size for the wrong length, invalid_format for a
 * malformed value, and invalid_date for dates the expiry checks refuse.
 */
package br.com.brivomex.android.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import br.com.brivomex.android.R;

/** The form checks: CPF check digits, e-mail or CPF as the login, e-mail, sizes, dates, plate and card. */
public class ValidatorsTest {

    @Test
    public void cpfNeedsElevenDigitsWithValidCheckDigits() {
        CpfFieldValidator cpf = new CpfFieldValidator();
        // For 111.444.777-35, the first nine digits times the weights 10 down to 2 sum to 162; 162
        // mod 11 is 8 and 11 − 8 is 3. With that digit added, the weights 11 down to 2 give 204,
        // remainder 6, so the second digit is 5.
        assertTrue(cpf.validate("111.444.777-35").isValid());
        assertTrue(cpf.validate("11144477735").isValid());
        // The same digits ending in 6 fail only on the second check digit, and that is reported as
        // invalid_format.
        ValidationStatus wrongDigit = cpf.validate("11144477736");
        assertFalse(wrongDigit.isValid());
        assertEquals(R.string.invalid_format, wrongDigit.getMessageId());
        // All ones pass both sums (54 and 65 each leave remainder 10, giving 1 and 1), so the test
        // expects them refused on a separate ground.
        assertFalse(cpf.validate("11111111111").isValid());
        // Ten digits fail, whatever their check digits.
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
        // 12345678900 has eleven digits, but its check digits should be 09: the sums 210 and 255
        // leave remainders 1 (giving 0) and 2 (giving 9). So it is neither an e-mail nor a CPF.
        assertFalse(username.validate("12345678900").isValid());
    }

    @Test
    public void emailNeedsNameAtDomain() {
        EmailValidator email = new EmailValidator();
        // A plus sign, dots in the name and several domain levels all pass.
        assertTrue(email.validate("maria.alves+1@mail.example.com.br").isValid());
        // A domain with no dot is refused, as is a space in the name below.
        assertEquals(R.string.invalid_format, email.validate("maria@example").getMessageId());
        assertEquals(R.string.invalid_format, email.validate("maria example@x.com").getMessageId());
        assertEquals(R.string.mandatory_field, email.validate("").getMessageId());
    }

    @Test
    public void sizesAreMinimums() {
        assertTrue(new PasswordValidator().validate("123456").isValid());
        // The password minimum is 6: 123456 passes and 12345 fails on size.
        assertEquals(R.string.invalid_size, new PasswordValidator().validate("12345").getMessageId());
        assertEquals(R.string.mandatory_field, new PasswordValidator().validate("").getMessageId());
        // the masked phone counts its brackets, space and dash
        assertTrue(new TelephoneValidator().validate("(11) 9876-5432").isValid());
        // (11) 98765 is ten characters counting the mask, which is under the minimum that the
        // fourteen-character (11) 9876-5432 meets.
        assertEquals(R.string.invalid_size, new TelephoneValidator().validate("(11) 98765").getMessageId());
        // The plate check is static: seven characters with a letter in the fifth place pass, and
        // six fail on size.
        assertTrue(PlateValidator.checkPlate("ABC1D23").isValid());
        assertEquals(R.string.invalid_size, PlateValidator.checkPlate("ABC123").getMessageId());
    }

    @Test
    public void birthDateIsAFullRealDate() {
        BirthDateValidator birth = new BirthDateValidator();
        // 1992 is a leap year, so the 29th of February exists; in 1991 it does not, and that gives
        // invalid_format.
        assertTrue(birth.validate("29/02/1992").isValid());
        assertEquals(R.string.invalid_format, birth.validate("29/02/1991").getMessageId());
        // Year-first order is refused as a format, and 1/3/1990 is too short at eight characters.
        assertEquals(R.string.invalid_format, birth.validate("1990-03-15").getMessageId());
        assertEquals(R.string.invalid_size, birth.validate("1/3/1990").getMessageId());
    }

    @Test
    public void expiryDatesMustNotHavePassed() {
        Calendar now = Calendar.getInstance();
        // Locale.US keeps the digits ASCII; subtracting one month from the calendar moves January
        // back to December of the year before.
        String thisMonth = new SimpleDateFormat("MM/yy", Locale.US).format(now.getTime());
        now.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("MM/yy", Locale.US).format(now.getTime());
        CreditCardExpireDateValidator card = new CreditCardExpireDateValidator();
        // a card is good through its whole month
        assertTrue(card.validate(thisMonth).isValid());
        assertEquals(R.string.invalid_date, card.validate(lastMonth).getMessageId());
        // Month 13 gives invalid_date here, even though the year is far ahead.
        assertEquals(R.string.invalid_date, card.validate("13/40").getMessageId());
        assertEquals(R.string.invalid_format, card.validate("ab/cd").getMessageId());

        ExpireDateLicenseValidator licence = new ExpireDateLicenseValidator();
        // Today's date passes, so a licence still counts on its expiry day.
        assertTrue(licence.validate(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date())).isValid());
        assertEquals(R.string.invalid_date, licence.validate("01/01/2020").getMessageId());
        // Month 13 gives invalid_format for the licence, unlike the card check's 13/40 above.
        assertEquals(R.string.invalid_format, licence.validate("31/13/2030").getMessageId());
    }

    @Test
    public void cardNumberIsDigitsOnly() {
        CreditCardNumberValidator number = new CreditCardNumberValidator();
        assertTrue(number.validate("4111111111111111").isValid());
        // Spaces between the digit groups make the number malformed.
        assertEquals(R.string.invalid_format, number.validate("4111 1111 1111 1111").getMessageId());
        assertEquals(R.string.mandatory_field, number.validate("").getMessageId());
    }
}
