package com.minenix.book.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The one cipher of the app and its server: decrypt undoes encrypt, and the text it makes can go
 * into a header and between JSON quotes as it is.
 */
public class EnDecryptUtilsTest {

    @Test
    public void decryptUndoesEncrypt() {
        String plain = "{\"status_code\":200,\"message\":\"success\",\"data\":{\"nick_name\":\"读书人\",\"url\":\"http://a/b?c=1&d=2\"}}";
        String cipher = EnDecryptUtils.encrypt(plain);

        assertNotEquals(plain, cipher);
        assertEquals(plain, EnDecryptUtils.decrypt(cipher));
        // 只含 URL 安全的 Base64 字符：无换行、无引号、无 "/"、无 "="
        assertTrue(cipher, cipher.matches("[A-Za-z0-9_-]+"));
    }

    @Test
    public void md5MatchesTheStandardDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EnDecryptUtils.md5("abc"));
        assertEquals("3cd24fb0d6963f7d", EnDecryptUtils.md5("abc", 16));
    }
}
