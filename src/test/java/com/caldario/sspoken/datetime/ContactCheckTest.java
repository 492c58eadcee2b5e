/*
 * Feeds CommonUtils.isValidContact strings it must accept and reject, naming each input in its
 * assertion. 11-digit mobiles, bare or area-coded landlines and an optional extension pass. Empty,
 * non-digit, too short, too long or wrongly prefixed numbers and e-mail addresses fail.
 */
package com.caldario.sspoken.datetime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The feedback contact must be a mobile number or a landline (area code, extension optional). */
public class ContactCheckTest {

	@Test
	public void mobileOrLandlineOnly() {
		for (String ok : new String[] {"13812345678", "15912345678", "18012345678", "18912345678", "87654321",
				"020-87654321", "0755-8765432-123"}) {
			assertTrue(ok, CommonUtils.isValidContact(ok));
		}
		for (String bad : new String[] {"", "abc", "12345", "15412345678", "1381234567", "18,12345678",
				"8765432187654321", "020-8765432187654321", "user@example.com"}) {
			assertFalse(bad, CommonUtils.isValidContact(bad));
		}
	}
}
