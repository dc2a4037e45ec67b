/*
 * Drives MaskingUtil's detection and masking over mixed Korean and ASCII text. Each MaskPattern
 * both finds its matches and masks them with asterisks, and the expected strings fix which
 * characters stay visible. Blank, null and unmatched input comes back unchanged or empty.
 */
package com.dev.func.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.dev.func.common.MaskingUtil.MaskPattern;

public class MaskingUtilTest {

    @Test
    public void detectsAndMasksPhoneAndEmail() {
        String text = "전화번호가 010-7777-7777, 이메일이 abcd@mail.example 맞나요?";
        assertTrue(MaskingUtil.isDetected(MaskPattern.PHONE_NUMBER, text));
        assertEquals(Arrays.asList("010-7777-7777"), MaskingUtil.getDetected(MaskPattern.PHONE_NUMBER, text));
        // SENSITIVE_INFORMATION masks the phone number and the email's local part together in a
        // single pass.
        assertEquals("전화번호가 010-77**-*777, 이메일이 a***@mail.example 맞나요?",
                MaskingUtil.getMasked(MaskPattern.SENSITIVE_INFORMATION, text));
        // Without a pattern the whole string is masked with one asterisk per character, the space
        // included.
        assertEquals("*****", MaskingUtil.getMasked("ab cd"));
        // A phone number with hyphens and the same number without them get the same middle digits
        // masked.
        assertEquals("031-12**-*678 03112***678", MaskingUtil.getMasked(MaskPattern.PHONE_NUMBER, "031-1234-5678 03112345678"));
    }

    @Test
    public void blankAndUndetectedTextStayUnchanged() {
        assertFalse(MaskingUtil.isDetected(MaskPattern.NUMBER, "  "));
        assertEquals(List.of(), MaskingUtil.getDetected(MaskPattern.NUMBER, null));
        assertEquals("  ", MaskingUtil.getMasked("  "));
        assertFalse(MaskingUtil.isDetected(MaskPattern.EMAIL, "no mail here"));
        // A 14/2015 expiry-like text is not matched as a card number and stays as it was.
        assertEquals("카드 유효 날짜가 14/2015", MaskingUtil.getMasked(MaskPattern.CREDIT_CARD, "카드 유효 날짜가 14/2015"));
    }

    @Test
    public void maskRuleLinesUpShortTextsAndMasksLongestFirst() {
        // ".***" on a two-letter name masks both letters; "+" masks every digit.
        assertEquals("**@a.b a***@a.b", MaskingUtil.getMasked(MaskPattern.EMAIL, "ab@a.b abcd@a.b"));
        assertEquals("** ****", MaskingUtil.getMasked(MaskPattern.NUMBER, "12 1234"));
        assertEquals("te****", MaskingUtil.getMasked(MaskPattern.ID, "testId"));
        assertEquals("9405-45**-****-***1", MaskingUtil.getMasked(MaskPattern.CREDIT_CARD, "9405-4545-4545-4231"));
    }
}
