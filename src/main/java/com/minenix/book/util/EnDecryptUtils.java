/*
 * Encrypts and decrypts API text, builds MD5 hex strings, and XORs the first bytes of media files
 * in place. encrypt turns UTF-8 text into AES/CBC ciphertext and then into unpadded URL-safe
 * Base64. decrypt reverses both steps with the same key and IV, so any change to KEY, IV or
 * TRANSFORMATION must be made on both ends. The two md5 overloads share one hex encoder, and
 * encryptVideo is its own inverse.
 */
package com.minenix.book.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口加解密：AES/CBC/PKCS5Padding，密文用 URL 安全的 Base64（无换行、无填充），
 * 可直接放进请求头和 JSON 字符串而无需转义。后台用同一个类解密
 */
public class EnDecryptUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Both strings are 16 ASCII characters, so AES runs with a 128-bit key and CBC gets the
     * 16-byte IV it requires.
     */
    private static final byte[] KEY = "minenix-book-key".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "minenix-book-iv0".getBytes(StandardCharsets.US_ASCII);

    /**
     * 视频文件只处理开头这么多字节
     */
    private static final int VIDEO_HEAD_LENGTH = 1024;
    /**
     * XOR with a fixed byte undoes itself: applying it twice restores every byte, which is why one
     * method both masks and unmasks.
     */
    private static final byte VIDEO_MASK = (byte) 0x5A;

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // A new Cipher is built on every call because Cipher objects hold state, so these
            // static methods can run on several threads at once.
            byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // withoutPadding drops the trailing '=' characters, and the URL decoder in decrypt
            // accepts input without them.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(result);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // Text that is not valid URL-safe Base64 makes decode throw IllegalArgumentException,
            // which is not caught here. A wrong key or damaged bytes fail the padding check and
            // surface as IllegalStateException.
            byte[] result = cipher.doFinal(Base64.getUrlDecoder().decode(content));
            return new String(result, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 32 位小写 md5
     */
    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so %02x prints exactly two
                // digits; byte -1 gives "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * length 为 16 时取 32 位 md5 的中间 16 位，否则返回 32 位
     */
    public static String md5(String content, int length) {
        String md5 = md5(content);
        if (length == 16) {
            // Characters 8 to 23 are the middle 16 of the 32. Any length other than 16 returns the
            // full string.
            return md5.substring(8, 24);
        }
        return md5;
    }

    /**
     * 对已下载的音视频文件开头做异或，原地修改；再调用一次即还原
     */
    public static void encryptVideo(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // A file shorter than 1024 bytes is masked entirely, and an empty file gives a
            // zero-length array, so nothing changes. The int cast cannot overflow because the
            // minimum is at most 1024.
            int length = (int) Math.min(VIDEO_HEAD_LENGTH, raf.length());
            byte[] head = new byte[length];
            raf.readFully(head);
            for (int i = 0; i < length; i++) {
                head[i] ^= VIDEO_MASK;
            }
            // readFully moved the file pointer past the head, so it must go back to 0 before the
            // same bytes are overwritten.
            raf.seek(0);
            raf.write(head);
        } catch (IOException e) {
            // I/O errors are only printed, so the caller cannot tell whether the head was changed.
            e.printStackTrace();
        }
    }
}
