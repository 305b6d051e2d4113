/*
 * Connects to a USB input device, reads its bulk data, and turns it into pen, button and soft-key
 * events. connectDevice picks the in and out endpoints of interface 2, opens the device, sends a
 * mode switch and two commands, then submits two tasks to the supplied executor. readTask joins
 * 64-byte reads into a shared buffer, parses packets framed by 0xFDFE or 0xFEFE, keeps pen state
 * across packets and adds XYDataPacket objects to packetQueue. dispatchTask takes them off that
 * queue and hands them to dataCallback. usbManager, usbDevice and executor must be set before
 * connectDevice runs; stop clears running, and both loops check it.
 */
package com.jalnono.zxybbaselib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;

import android_serialport_api.XYDataAvailableCallback;
import android_serialport_api.XYDataPacket;
import android_serialport_api.XYEnvNotifyProcCallback;
import android_serialport_api.XYEnvPacket;
import android_serialport_api.ZXYBDeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;

public class UsbDeviceManager {
    public UsbDeviceConnection connection;
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    /**
     * Both task loops run only while this is true; stop clears it, and connectDevice sets it again
     * before submitting the tasks.
     */
    public boolean running = true;
    public UsbEndpoint inEndpoint = null;
    public UsbEndpoint outEndpoint = null;
    public Context context;
    /**
     * On the "ZXYB.USB.PERMISSION" action, connectDevice runs when the "permission" extra is true.
     * A detached device triggers stop.
     */
    public BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ZXYB.USB.PERMISSION":
                    Bundle extras = intent.getExtras();
                    if (extras.getBoolean("permission")) {
                        logStatus("grand", " grand");
                        connectDevice();
                    } else {
                        logStatus("grand", "not grand");
                    }
                    break;
                case "android.hardware.usb.action.USB_DEVICE_DETACHED":
                    stop();
                    break;
            }

        }
    };
    /**
     * connectDevice submits readTask and dispatchTask here, so it must be assigned before the
     * first connect.
     */
    public ExecutorService executor;
    /**
     * Number of unparsed bytes at the start of buffer, carried over from earlier reads so that a
     * packet split across two reads can be joined.
     */
    public int pendingBytes = 0;
    /**
     * Reads are added after pendingBytes. When the total would reach 2048, the carried bytes are
     * dropped and the new read is copied to index 0.
     */
    public byte[] buffer = new byte[2048];
    // pen states: 0 = none, 1 = down, 2 = move, 3 = hover, 4 = up
    public int penStatus = 4;
    public int lastX = 0;
    public int lastY = 0;
    public boolean penDown = false;
    /**
     * Scaling limits for normalized coordinates, replaced by a 0x61 or 0x05 response. With the
     * default maxX of 21000, x = 10500 gives sx = 0.5.
     */
    public float maxY = 2.0f * 7400;
    public float maxX = 2.0f * 10500;
    /**
     * Target rectangle for tx and ty. While it stays empty, every mapped coordinate equals its
     * left or top edge, which is 0.
     */
    public RectF mappingArea = new RectF(0, 0, 0, 0);
    /**
     * Pressure is divided by this, so a raw value of 4096 with the default 8192 becomes 0.5.
     */
    public int maxPressure = 8192;
    public ZXYBDeviceInfo deviceInfo = new ZXYBDeviceInfo();
    /**
     * Reader loop: each bulk read is appended to buffer, and every complete packet from the start
     * is parsed. Unfinished trailing bytes are moved to the front for the next read.
     */
    public Runnable readTask = new Runnable() {
        public void run() {
            System.out.println("进入");
            while (running) {
                byte[] tempBytes = new byte[64];
                final int bytesRead;
                if (connection == null) {
                    System.out.println("mConnection==null");
                    return;
                }
                // The 100 ms timeout makes the call return (with no positive count) when nothing
                // arrives, so the loop gets to check running again.
                bytesRead = connection.bulkTransfer(inEndpoint, tempBytes, 64, 100);

                if (bytesRead > 0) {
                    StringBuffer log = new StringBuffer();
                    // All 64 bytes are logged. Bytes past bytesRead are zero because tempBytes is
                    // a new array on each pass.
                    for (int i = 0; i < tempBytes.length; i++) {
                        String str = String.format("%02x", tempBytes[i]);
                        log.append(str);
                    }
                    logStatus("buf", log.toString() + "--" + "name:" + Thread.currentThread().getName());
                    int totalBytes = pendingBytes + bytesRead;
                    // Resetting pendingBytes makes the copy below start at index 0 rather than run
                    // past the 2048-byte buffer.
                    if (totalBytes >= buffer.length) {
                        pendingBytes = 0;
                    }
                    try {
                        System.arraycopy(tempBytes, 0, buffer, pendingBytes, bytesRead);
                        int parsePos = 0;
                        // end of the last complete packet; bytes after it are kept for the next read
                        int consumedPos = 0;
                        while (true) {
                            // Five bytes is the least needed to read a 0xFEFE header together with
                            // its type and two-byte length. Fewer bytes left means parsing ends
                            // for this read.
                            if (parsePos + 5 <= totalBytes) {
                                boolean validPack = false;
                                int header = ByteUtils.toUnsignedShort(buffer[parsePos], buffer[parsePos + 1]);
                                if (header == 0xFDFE) {
                                    // A pen packet is 10 bytes: header, flags, status, then x, y
                                    // and pressure in two bytes each. It is accepted only if it
                                    // ends exactly at totalBytes or another header follows it. For
                                    // a 20-byte read holding two pen packets, the first passes
                                    // because bytes 10–11 hold 0xFDFE, and the second because its
                                    // end equals 20.
                                    int pkgEndPos = parsePos + 10;
                                    if (pkgEndPos == totalBytes) {
                                        validPack = true;
                                    }

                                    if (pkgEndPos + 2 <= totalBytes &&
                                            (ByteUtils.toUnsignedShort(buffer[pkgEndPos], buffer[pkgEndPos + 1]) == 0xFDFE
                                                    || ByteUtils.toUnsignedShort(buffer[pkgEndPos], buffer[pkgEndPos + 1]) == 0xFEFE)) {
                                        validPack = true;
                                    }

                                    if (validPack) {
                                        int flags = buffer[parsePos + 2] & 0xff;
                                        int status = buffer[parsePos + 3] & 0xff;
                                        int x = ByteUtils.toSampleValue(buffer[parsePos + 4], buffer[parsePos + 5]);
                                        int y = ByteUtils.toSampleValue(buffer[parsePos + 6], buffer[parsePos + 7]);
                                        int pressure = ByteUtils.toSampleValue(buffer[parsePos + 8], buffer[parsePos + 9]);
                                        int buttonIndex = 0;
                                        int softKey = 0;
                                        // This local shadows the field. It stays 0 when flags
                                        // match no case, and the field is reached through
                                        // UsbDeviceManager.this.
                                        int penStatus = 0;
                                        switch (flags) {
                                            case 0x01:
                                                // For flags 0x01 the x bytes carry a button index
                                                // and soft key; only presses (status 0x01) are
                                                // queued, and the packet skips the pen handling
                                                // below.
                                                buttonIndex = buffer[parsePos + 4] & 0xff;
                                                softKey = buffer[parsePos + 5] & 0xff;
                                                // One object carries both values and is added once
                                                // for each nonzero field, only when status is 0x01.
                                                XYDataPacket penBtnData = new XYDataPacket();
                                                if (buttonIndex > 0) {
                                                    if (status == 0x01) {
                                                        penBtnData.setButtonIndex(buttonIndex);
                                                        synchronized (packetQueue) { packetQueue.add(penBtnData); }
                                                    }
                                                }
                                                if (softKey > 0) {
                                                    if (status == 0x01) {
                                                        penBtnData.setSoftKey(softKey);
                                                        synchronized (packetQueue) { packetQueue.add(penBtnData); }
                                                    }
                                                }
                                                break;
                                            case 0x02:
                                                // The state follows from status and the previous
                                                // state. Status 1 gives down after up or none,
                                                // otherwise move. Status 2 gives hover after down or
                                                // move, otherwise none. Status 0 gives hover after
                                                // down or move, otherwise up.
                                                switch (status) {
                                                    case 0x01:
                                                        if (UsbDeviceManager.this.penStatus == 4
                                                                || UsbDeviceManager.this.penStatus == 0) {
                                                            penStatus = 1;
                                                        } else {
                                                            penStatus = 2;
                                                        }
                                                        break;
                                                    case 0x02:
                                                        if (UsbDeviceManager.this.penStatus == 1
                                                                || UsbDeviceManager.this.penStatus == 2) {
                                                            penStatus = 3;
                                                        } else {
                                                            penStatus = 0;
                                                        }
                                                        break;
                                                    case 0x00:
                                                        if (UsbDeviceManager.this.penStatus == 1
                                                                || UsbDeviceManager.this.penStatus == 2) {
                                                            penStatus = 3;
                                                        } else {
                                                            penStatus = 4;
                                                        }
                                                    default:
                                                        break;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // Packets with flags 0x01 were already queued as button
                                        // packets above, so they never produce a pen packet.
                                        boolean invalidPackage = flags == 0x01;

                                        // Jitter filter: a none or move sample within 4 units of
                                        // the last queued point on both axes is dropped. With
                                        // lastX = 100, x = 103 is dropped and x = 105 is kept.
                                        if (penStatus == 0
                                                && Math.abs(x - lastX) <= 4
                                                && Math.abs(y - lastY) <= 4) {
                                            invalidPackage = true;
                                        }

                                        if (penStatus == 2
                                                && Math.abs(x - lastX) <= 4
                                                && Math.abs(y - lastY) <= 4) {
                                            invalidPackage = true;
                                        }

                                        if (!invalidPackage) {
                                            // penDown is reconciled with the reported state. A
                                            // down while already down is sent as hover at the last
                                            // point and clears penDown. A move with the pen not
                                            // down becomes a down. Any other state lifts the pen,
                                            // and while the pen is down a coordinate at or below
                                            // zero is replaced by the last point and sent as
                                            // hover.
                                            switch (penStatus) {
                                                case 1:
                                                    if (penDown) {
                                                        x = lastX;
                                                        y = lastY;
                                                        penDown = false;
                                                        penStatus = 3;
                                                    } else {
                                                        penDown = true;
                                                    }
                                                    break;
                                                case 2:
                                                    if (!penDown) {
                                                        penDown = true;
                                                        penStatus = 1;
                                                    }
                                                    break;
                                                default:
                                                    if (penDown) {
                                                        if (x <= 0 || y <= 0) {
                                                            x = lastX;
                                                            y = lastY;
                                                            penStatus = 3;
                                                        }
                                                        penDown = false;
                                                    }
                                                    break;

                                            }
                                            XYDataPacket penData = new XYDataPacket();

                                            penData.y = y;
                                            penData.x = x;
                                            // sx and sy are the 0–1 fraction of the tablet range.
                                            // tx and ty map into mappingArea: with left 0, width
                                            // 1000, maxX 21000 and x 10500, tx = 500.
                                            penData.sx = x / maxX;
                                            penData.sy = y / maxY;
                                            penData.tx = mappingArea.left + (int) (penData.x * mappingArea.width() / maxX);
                                            penData.ty = mappingArea.top + (int) (penData.y * mappingArea.height() / maxY);
                                            penData.pressure = pressure * 1.0f / maxPressure;
                                            penData.penStatus = penStatus;
                                            penData.buttonIndex = buttonIndex;
                                            penData.softKey = softKey;
                                            synchronized (packetQueue) { packetQueue.add(penData); }
                                            // These, and the stored state below, change only when
                                            // a packet is queued, so filtered samples leave the
                                            // comparison point unchanged.
                                            lastX = x;
                                            lastY = y;
                                            UsbDeviceManager.this.penStatus = penStatus;
                                        }
                                        // consumedPos marks the end of the last accepted packet.
                                        // Bytes before it are discarded when the leftover is
                                        // moved.
                                        parsePos = pkgEndPos;
                                        consumedPos = parsePos;
                                    }
                                } else if (header == 0xFEFE) {
                                    int cmdType = buffer[parsePos + 2] & 0xff;
                                    int cmdLen = ByteUtils.toUnsignedShort(buffer[parsePos + 3], buffer[parsePos + 4]);


                                    // A command packet is 7 bytes plus cmdLen, with the payload
                                    // starting at offset 7. With cmdLen = 7 the packet is 14
                                    // bytes, and 0x61 or 0x05 read device type, maxX, maxY and
                                    // maxPressure from offsets 7 to 13. A packet not yet fully
                                    // received is not accepted, so the scan moves on.
                                    if (cmdType < 0xc8 && cmdLen < 0x200) {
                                        int pkgEndPos = parsePos + 7 + cmdLen;
                                        if (pkgEndPos <= totalBytes) {
                                            validPack = true;
                                            switch (cmdType) {
                                                case 0x61:
                                                case 0x05:
                                                    // These locals shadow the fields, so the fields are
                                                    // written through UsbDeviceManager.this. Later pen
                                                    // packets are then scaled by the new limits.
                                                    int deviceType = buffer[parsePos + 7] & 0xff;
                                                    int maxX = ByteUtils.toUnsignedShort(buffer[parsePos + 8], buffer[parsePos + 9]);
                                                    int maxY = ByteUtils.toUnsignedShort(buffer[parsePos + 10], buffer[parsePos + 11]);
                                                    int maxPressure = ByteUtils.toUnsignedShort(buffer[parsePos + 12], buffer[parsePos + 13]);
                                                    UsbDeviceManager.this.maxPressure = maxPressure;
                                                    UsbDeviceManager.this.maxX = maxX;
                                                    UsbDeviceManager.this.maxY = maxY;
                                                    deviceInfo.setDeviceType(deviceType);
                                                    deviceInfo.setMaxPressure(maxPressure);
                                                    deviceInfo.setMaxX(maxX);
                                                    deviceInfo.setMaxY(maxY);
                                                    logStatus("code", "0x61");
                                                    // This sleep blocks the reader for 500 ms before
                                                    // command 0x02 is sent, so no reads happen
                                                    // meanwhile.
                                                    Thread.sleep(500);
                                                    sendCommand((byte) 0x02);
                                                    break;
                                                case 0x03:
                                                    // Each payload byte becomes the char of its unsigned
                                                    // value. Its decimal string has no comma, so the
                                                    // split gives one element: byte 0x41 becomes "65",
                                                    // then 'A'.
                                                    StringBuilder sn = new StringBuilder();
                                                    for (int j = parsePos + 7; j < cmdLen + parsePos + 7; j++) {
                                                        String s = String.valueOf(buffer[j] & 0xff);
                                                        StringBuffer result = new StringBuffer();
                                                        String[] sl = s.split(",");
                                                        for (int k = 0; k < sl.length; k++) {
                                                            result.append((char) Integer.parseInt(sl[k]));
                                                        }
                                                        sn.append(result.toString());
                                                    }
                                                    deviceInfo.setSerialnum(sn.toString());
                                                    logStatus("code", "0x03");
                                                    // Connect status 1 is reported only after the serial
                                                    // number arrives.
                                                    notifyConnectStatus(1);
                                                    break;
                                                default:
                                                    break;

                                            }
                                            parsePos = pkgEndPos;
                                            consumedPos = parsePos;

                                        }
                                    }
                                }
                                // An unaccepted position moves forward one byte so the scan can
                                // find the next header. consumedPos stays put, so an incomplete
                                // trailing packet is still carried over.
                                if (!validPack) {
                                    ++parsePos;
                                }
                            } else {
                                // The unparsed tail is moved to index 0, and its length becomes
                                // pendingBytes for the next read.
                                int pendingData = totalBytes - consumedPos;
                                if (consumedPos < totalBytes && pendingData > 0) {
                                    System.arraycopy(buffer, consumedPos, buffer, 0, pendingData);
                                }
                                pendingBytes = pendingData;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, including an interrupted sleep, is printed and the
                        // loop goes on. pendingBytes keeps its earlier value because the
                        // carry-over step was not reached.
                        e.printStackTrace();
                    }
                }
            }
            System.out.println("退出");
        }
    };
    /**
     * Values must be XYEnvNotifyProcCallback, since notifyConnectStatus casts each one. Keys are
     * only used to look the values up.
     */
    public HashMap envCallbacks = new HashMap();
    /**
     * Starts at -1 so the first status sent always reaches the callbacks. The code uses 3 when
     * connecting, 2 when open or endpoint lookup fails, 0 when the mode switch fails, and 1 after
     * the serial number arrives.
     */
    public int connectStatus = -1;
    public static UsbDeviceManager instance;
    public XYDataAvailableCallback dataCallback;
    /**
     * Dispatch loop: looks at the head of the queue under the lock, calls the callback outside the
     * lock, then removes that packet. A button index is checked before a soft key, and pen packets
     * go to onXYPackDataProc. The loop polls without sleeping while the queue is empty.
     */
    public Runnable dispatchTask = new Runnable() {
        @Override
        public void run() {
            System.out.println("队列进入");
            while (running) {
                try {
                    if (packetQueue.size() > 0 && packetQueue.size() <= maxQueueSize) {
                        XYDataPacket packet = null;
                        try {
                            synchronized (packetQueue) { packet = packetQueue.get(0); }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Waits a second after a failed read of the head before trying again.
                            Thread.sleep(1000);
                        }
                        if (packet != null) {
                            if (packet.getButtonIndex() > 0) {
                                if (dataCallback != null) {
                                    dataCallback.onBtnIndexCallBack(packet.getButtonIndex());
                                }
                            } else if (packet.getSoftKey() > 0) {
                                if (dataCallback != null) {
                                    dataCallback.onSoftKeyCallBack(packet.getSoftKey());
                                }
                            } else {
                                if (dataCallback != null) {
                                    dataCallback.onXYPackDataProc(packet);
                                }
                            }
                            // remove(Object) takes out the first matching element, so a packet
                            // queued twice is removed one occurrence at a time.
                            synchronized (packetQueue) { packetQueue.remove(packet); }
                        }
                    }
                    // Once the queue grows past maxQueueSize, every pending packet is thrown away
                    // rather than trimmed.
                    if (packetQueue.size() > maxQueueSize) {
                        synchronized (packetQueue) { packetQueue.clear(); }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            System.out.println("队列退出");

        }
    };

    public int maxQueueSize = 2048;
    public LinkedList<XYDataPacket> packetQueue = new LinkedList<>();


    /**
     * Creates the shared instance lazily under the class lock, so concurrent first calls get the
     * same object.
     */
    public static UsbDeviceManager getInstance() {
        synchronized (UsbDeviceManager.class) {
            if (instance == null) {
                instance = new UsbDeviceManager();
            }
        }
        return instance;
    }


    /**
     * Sends mode 0x01 while the connection is still open, then ends both loops. The reader also
     * returns once connection is null. Does nothing without a connection and always returns 0.
     */
    public int stop() {
        if (connection != null) {
            sendModeCommand((byte) 0x01);
            running = false;
            connection.close();
            connection = null;
        }
        return 0;
    }

    /**
     * Builds a 64-byte frame of 0xfe 0xfe followed by the command byte, with the rest zero.
     * Returns the bulkTransfer result, or -1 when there is no connection.
     */
    public final int sendCommand(byte command) {
        byte[] stateCmd = new byte[64];
        stateCmd[0] = (byte) 0xfe;
        stateCmd[1] = (byte) 0xfe;
        stateCmd[2] = command;
        if (connection != null) {
            return connection.bulkTransfer(outEndpoint, stateCmd, stateCmd.length, 100);
        }
        return -1;
    }

    /**
     * Callbacks fire only when the status changes, each with a new XYEnvPacket, on the calling
     * thread. That is the reader thread for status 1 and the connecting thread for the others.
     */
    public final void notifyConnectStatus(int status) {
        if (connectStatus != status) {
            connectStatus = status;
            Iterator iterator = envCallbacks.keySet().iterator();
            while (iterator.hasNext()) {
                Log.e("ZXYBUsbManager", "onConnectStatus: " + envCallbacks.size());
                XYEnvNotifyProcCallback callback = (XYEnvNotifyProcCallback) envCallbacks.get(iterator.next());
                XYEnvPacket packet = new XYEnvPacket(status);
                callback.onXYEnvNotifyProc(packet);
            }
        }
    }

    public final void logStatus(String name, String status) {
        Log.e("ZXYBUsbManager", name + ": " + status);
    }

    /**
     * Same frame as sendCommand, with type 0x19 at byte 2 and the mode at byte 7. Returns -1 when
     * there is no connection or out endpoint.
     */
    public final int sendModeCommand(byte mode) {
        byte[] switchCmd = new byte[64];
        switchCmd[0] = (byte) 0xfe;
        switchCmd[1] = (byte) 0xfe;
        switchCmd[2] = (byte) 0x19;
        switchCmd[7] = mode;
        if (connection != null && outEndpoint != null) {
            int len = connection.bulkTransfer(outEndpoint, switchCmd, switchCmd.length, 100);
            return len;
        } else {
            return -1;
        }
    }

    /**
     * Reconnects from scratch: closes any open connection and takes interface 2's endpoints, where
     * the last endpoint of each direction wins. It then opens the device, claims the interface and
     * sends mode 0x03, retrying once. After that it sends command 0x04 twice and starts both
     * tasks.
     */
    public final void connectDevice() {
        if (usbDevice == null) {
            return;
        }
        if (connection != null) {
            connection.close();
            connection = null;
        }
        notifyConnectStatus(3);
        UsbInterface usbInterface = usbDevice.getInterface(2);
        int usbEndpointCount = usbInterface.getEndpointCount();
        for (int i = 0; i < usbEndpointCount; i++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                if (inEndpoint != null) {
                    inEndpoint = null;
                }
                inEndpoint = usbEndpoint;
            } else if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                if (outEndpoint != null) {
                    outEndpoint = null;
                }
                outEndpoint = usbEndpoint;
            }
        }
        connection = usbManager.openDevice(usbDevice);
        if (connection == null || outEndpoint == null || inEndpoint == null) {
            notifyConnectStatus(2);
            return;
        }
        // Passing true asks Android to detach a kernel driver from the interface if one holds it.
        connection.claimInterface(usbInterface, true);
        int lines = sendModeCommand((byte) 0x03);
        // If the first mode switch sends nothing it is retried once; the reader starts only if a
        // switch was sent.
        if (lines <= 0) {
            logStatus("switchChannel", " switchChannel 03 else");
            lines = sendModeCommand((byte) 0x03);
        }
        if (lines <= 0) {
            notifyConnectStatus(0);
            return;
        } else {
            logStatus("switchChannel", " switchChannel 03");
            lines = sendCommand((byte) 0x04);
            sendCommand((byte) 0x04);
        }
        // Must be set again here because stop clears it; otherwise both tasks would exit on their
        // first check.
        running = true;
        executor.submit(readTask);
        executor.submit(dispatchTask);
    }

}
