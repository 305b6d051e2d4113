/*
 * Base64-encodes the bytes written to it and writes the characters to a wrapped stream. Bytes
 * collect in a 24-bit int buffer, and every third byte triggers four output characters. close
 * encodes any partial group with padding, then closes the wrapped stream. With a positive line
 * limit, a CRLF is written before a group once the current line holds exactly that many
 * characters.
 */
package com.bokecc.sdk.mobile.live.util.base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {
    /**
     * 输出流
     */
    private OutputStream out = null;
    /**
     * 缓冲区，最多放3byte
     */
    private int buffer = 0;
    /**
     * 缓冲区中byte的数目
     */
    private int bufferLength = 0;
    /**
     * 当前行的长度
     */
    private int lineLength = 0;
    /**
     * 行的最大长度，超过会换行
     */
    private int maxLineLength = 0;

    public Base64OutputStream(OutputStream out) {
        // Default limit of 76 characters per line; 0 or less turns line breaks off.
        this(out, 76);
    }

    public Base64OutputStream(OutputStream out, int maxLineLength) {
        this.out = out;
        this.maxLineLength = maxLineLength;
    }

    protected void encodeBuffer() throws IOException {
        if (bufferLength > 0) {
            if (maxLineLength > 0 && lineLength == maxLineLength) {
                out.write("\r\n".getBytes());
                lineLength = 0;
            }

            // Shifting left drops the unused top 8 bits, and the unsigned shift right by 26 keeps
            // one 6-bit index. Example: the single byte 0x4D gives buffer 0x4D0000, so c0 uses
            // index 19 and c1 uses index 16.
            char c0 = Base64Codec.ALPHABET.charAt(buffer << 8 >>> 26);
            char c1 = Base64Codec.ALPHABET.charAt(buffer << 14 >>> 26);
            // One buffered byte yields two padding characters; two bytes yield one.
            char c2 = bufferLength < 2 ? Base64Codec.PAD : Base64Codec.ALPHABET.charAt(buffer << 20 >>> 26);
            char c3 = bufferLength < 3 ? Base64Codec.PAD : Base64Codec.ALPHABET.charAt(buffer << 26 >>> 26);

            out.write(c0);
            out.write(c1);
            out.write(c2);
            out.write(c3);

            lineLength += 4;
            bufferLength = 0;
            buffer = 0;
        }
    }

    @Override
    public void close() throws IOException {
        // Without close, a trailing group of one or two bytes is never written.
        encodeBuffer();
        out.close();
    }

    @Override
    public void write(int b) throws IOException {
        // The mask keeps only the low 8 bits of b. The first byte lands in bits 16-23, the second
        // in bits 8-15 and the third in bits 0-7.
        buffer |= (b & 0xFF) << (16 - bufferLength * 8);
        bufferLength++;
        if (bufferLength == 3) {
            encodeBuffer();
        }
    }
}
