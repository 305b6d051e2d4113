/*
 * Checks that Base64OutputStream turns the bytes written to it into base64 text, with a short last
 * group padded and a line break once the line limit is reached.
 */
package com.bokecc.sdk.mobile.live.util.base64;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

/** Base64 of the written bytes, a partial last group padded on close, a line break after 76 characters. */
public class Base64OutputStreamTest {
    private static String encode(byte[] bytes, int maxLineLength) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Base64OutputStream base64 = new Base64OutputStream(out, maxLineLength);
        base64.write(bytes);
        // The stream is closed before the buffer is read, because the padded last group is only
        // expected in the output after close.
        base64.close();
        return out.toString("US-ASCII");
    }

    @Test
    public void encodesPadsAndBreaksLines() throws Exception {
        // Worked example: "Man" gives TWFu, and the two bytes left over, "Ma", give TWE= with one
        // pad sign.
        assertEquals("TWFuTWE=", encode("ManMa".getBytes("US-ASCII"), 76));
        assertEquals("/+8=", encode(new byte[]{(byte) 0xFF, (byte) 0xEF}, 76));
        byte[] sixty = new byte[60];
        Arrays.fill(sixty, (byte) 'M');
        String encoded = encode(sixty, 76);
        // 60 bytes are 20 groups of 3, which is 80 characters: 76 on the first line, then CRLF,
        // then the last 4.
        assertEquals(76 + 2 + 4, encoded.length());
        assertEquals("\r\nTU1N", encoded.substring(76));
    }
}
