/*
 * Feeds SerialPenManager's read loop a byte stream of pen reports and checks the packets handed to
 * its callback. The test wires in a display area, a callback that collects packets and an
 * InputStream. It then runs readTask on the test thread. The stream ends the loop itself on its
 * second read.
 */
package com.jalnono.zxybbaselib;

import android.graphics.RectF;

import android_serialport_api.XYDataAvailableCallback;
import android_serialport_api.XYDataPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SerialPenManagerTest {

    /** A coordinate report: head FD FE, report id, status, then x, y and pressure (low byte first). */
    private static void packet(ByteArrayOutputStream out, int status, int x, int y, int pressure) {
        out.write(0xFD); out.write(0xFE); out.write(2); out.write(status);
        // Writes each value as two bytes, low first: 4096 becomes 0x00 then 0x10, because write
        // keeps only the low 8 bits of its argument.
        for (int v : new int[]{x, y, pressure}) { out.write(v & 0xff); out.write(v >> 8); }
    }

    @Test
    public void dropsJitterAndReportsDownMoveUpOnTheDisplayArea() {
        SerialPenManager pen = new SerialPenManager();
        // Coordinates are reported mapped onto this 1000 by 700 area.
        pen.displayArea = new RectF(0, 0, 1000, 700);
        List<XYDataPacket> got = new ArrayList<>();
        pen.dataCallback = new XYDataAvailableCallback() {
            @Override public void onXYPackDataProc(XYDataPacket packet) { got.add(packet); }
            @Override public void onBtnIndexCallBack(int buttonIndex) { }
            @Override public void onSoftKeyCallBack(int softKey) { }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packet(out, 1, 100, 100, 4096);   // pen down
        // Moves only 3 and 4 units from the down point, so no packet is expected for it.
        packet(out, 1, 103, 96, 4096);    // within 4 units: jitter
        packet(out, 1, 2100, 1480, 4096); // move
        packet(out, 0, 2100, 1480, 0);    // lift
        byte[] data = out.toByteArray();
        // The first read hands over all 40 bytes (four 10-byte reports) at once. The second read
        // clears isRunning and throws, which ends run() without blocking.
        pen.inputStream = new InputStream() {
            boolean sent;
            @Override public int read() { return -1; }
            @Override public int read(byte[] b, int off, int len) throws IOException {
                if (sent) { pen.isRunning = false; throw new IOException("closed"); }
                sent = true;
                System.arraycopy(data, 0, b, off, data.length);
                return data.length;
            }
        };

        // readTask runs synchronously here, so all callbacks have arrived when it returns.
        pen.readTask.run();

        // Three packets come out: down, move and lift, with statuses 1, 2 and 3, although the raw
        // statuses were 1, 1, 1 and 0.
        assertEquals(3, got.size());
        assertEquals(1, got.get(0).penStatus);
        // Raw pressure 4096 is expected to come out as 0.5.
        assertEquals(0.5f, got.get(0).pressure, 0.001f);
        assertEquals(2, got.get(1).penStatus);
        assertEquals(100f, got.get(1).tx, 0.001f);
        assertEquals(70f, got.get(1).ty, 0.001f);
        assertEquals(3, got.get(2).penStatus);
    }
}
