package com.drarinor.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The encodings agreed with the API server: Base64 of the UTF-8 text for amounts, channel and
 * balance (round trip), lowercase hex SHA-256 for passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void encodeIsUtf8Base64AndDecodeRestoresIt() {
        // "1000.00" is 7 bytes. Three groups of 3 give 12 characters, and the last group holds one
        // byte, so the result ends in "==".
        assertEquals("MTAwMC4wMA==", CryptoUtils.encode("1000.00"));
        assertEquals("1000.00", CryptoUtils.decode("MTAwMC4wMA=="));
        // Multibyte text must survive the round trip.
        assertEquals("余额 12.5", CryptoUtils.decode(CryptoUtils.encode("余额 12.5")));
    }

    @Test
    public void encryptIsHexSha256() {
        // 64 lowercase hex digits, the 32-byte digest.
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92", CryptoUtils.encrypt("123456"));
    }
}
