/*
 * Checks Utility's server-date formatting and its email check on fixed inputs, asserting each
 * result directly.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrolor.slvindia.abstracts.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Utility's date and email rules. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void serverDateShowsDayMonthNameYearAndTwelveHourTime() {
        // 14:05 becomes 02:05 PM, with the month written as its full name.
        assertEquals("05-March-2024 02:05 PM", Utility.parseDateToddMMyyyy("2024-03-05 14:05:00"));
        // Midnight hour 00 is shown as 12 AM.
        assertEquals("01-January-2025 12:30 AM", Utility.parseDateToddMMyyyy("2025-01-01 00:30:00"));
        // A date with no time part yields null rather than a formatted string.
        assertNull(Utility.parseDateToddMMyyyy("2024-03-05"));
    }

    @Test
    public void emailNeedsANameAtADomainEndingInTwoToFourLetters() {
        // Dots, underscores and hyphens are accepted in the name, and the ending matches
        // regardless of case.
        for (String valid : new String[]{"asha.k@mail.example.in", "a_b-c@shop.COM"}) {
            assertTrue(valid, Utility.isEmailValid(valid));
        }
        // Rejects, in order: empty, no @, no name, no dot in the domain, a one-letter ending, an
        // ending with a digit, a seven-letter ending and a space.
        for (String invalid : new String[]{"", "asha", "@shop.com", "asha@shop", "asha@shop.c",
                "asha@shop.store1", "asha@shop.company", "asha k@shop.com"}) {
            assertFalse(invalid, Utility.isEmailValid(invalid));
        }
    }
}
