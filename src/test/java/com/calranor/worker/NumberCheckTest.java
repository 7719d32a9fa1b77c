package com.calranor.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calranor.worker.utils.CheckBankNumber;
import com.calranor.worker.utils.IdCardNumberCheck;

import org.junit.Test;

/** The card and ID-number checks that the bank-card and relation screens rest on. */
public class NumberCheckTest {

    @Test
    public void bankCardNumbersPassTheLuhnCheckOnlyWhenTheirCheckDigitFits() {
        assertEquals("true", CheckBankNumber.luhmCheck("6222600260001072444"));
        assertEquals("true", CheckBankNumber.luhmCheck("4111111111111111"));
        assertEquals("false", CheckBankNumber.luhmCheck("6222600260001072445"));
        // checked on every keystroke: short or non-digit input is refused, not thrown on
        assertEquals("false", CheckBankNumber.luhmCheck(""));
        assertEquals("false", CheckBankNumber.luhmCheck("6222 6002"));
    }

    @Test
    public void idNumbersNeedAValidBirthDateAndCheckCharacter() {
        assertTrue(IdCardNumberCheck.validateIdCard18("11010519491231002X"));
        assertTrue(IdCardNumberCheck.validateIdCard18("11010519491231002x"));
        assertTrue(IdCardNumberCheck.validateIdCard18("430102199003077433"));
        assertFalse(IdCardNumberCheck.validateIdCard18("430102199003077434"));
        assertFalse(IdCardNumberCheck.validateIdCard18("430102199013077437"));
        assertFalse(IdCardNumberCheck.validateIdCard18("43010219900307743"));
    }
}
