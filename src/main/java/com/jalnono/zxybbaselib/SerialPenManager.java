/*
 * Reads a pen tablet's serial byte stream, splits it into coordinate and command packets, and
 * turns them into callbacks. The shared SerialPenManager instance holds the streams, a 2048-byte
 * reassembly buffer and the pen state. readTask loops on the input stream, appends each read to
 * the buffer, parses as many complete packets as it can, and moves the unparsed tail to the
 * buffer's front for the next read. Coordinate packets pass through a pen-status state machine
 * driven by mode and penDown before reaching dataCallback. Command packets update deviceInfo, the
 * sleep state and envListeners, sometimes answering through writeHex. inputStream must be set
 * before readTask runs, or the task exits at once.
 */
package com.jalnono.zxybbaselib;

import android.graphics.RectF;
import android.util.Log;

import android_serialport_api.SerialPort;
import android_serialport_api.XYDataAvailableCallback;
import android_serialport_api.XYDataPacket;
import android_serialport_api.XYEnvNotifyProcCallback;
import android_serialport_api.XYEnvPacket;
import android_serialport_api.ZXYBDeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialPenManager {
    /**
     * Built only from the first 0x05/0x61 reply; a 0x03 serial number is stored only once this
     * object exists.
     */
    public ZXYBDeviceInfo deviceInfo;

    /**
     * Lazily created by getInstance.
     */
    public static SerialPenManager instance = null;
    public InputStream inputStream;
    public OutputStream outputStream;
    public SerialPort serialPort;
    /**
     * Pen status last sent to dataCallback, which decides how the next report-2 status byte is
     * read. Starting at 4 makes the first contact (status byte 1) come out as status 1.
     */
    public int mode = 4;
    /**
     * Coordinates of the last sent point, used to drop near-duplicate moves and to stand in for a
     * lift's position.
     */
    public int lastX = 0;
    public int lasrY = 0;
    /**
     * Reassembly buffer: the first bufferLength bytes are the unparsed tail of earlier reads.
     */
    public byte[] receiveBuffer = new byte[1024*2];
    public int bufferLength = 0;
    /**
     * Tablet coordinate range used to scale points; replaced by the device's reported size on the
     * first 0x05/0x61 reply.
     */
    public float maxY = 14800;
    public float maxX = 21000;
    /**
     * Target screen rectangle for tx/ty; while it stays empty, every tx/ty equals its left/top.
     */
    public RectF displayArea=new RectF(0,0,0,0);
    /**
     * Raw pressure that maps to 1.0 in XYDataPacket.pressure.
     */
    public int pressureMax = 8192;
    public XYDataAvailableCallback dataCallback;
    /**
     * True between an emitted pen-down and the matching lift.
     */
    public boolean penDown = false;
    /**
     * Checked once per read, so clearing it ends the loop only after the current read returns.
     */
    public boolean isRunning = true;
    public boolean isSleeping = false;
    /**
     * When set, a 0x77 sleep report is answered on the port instead of being passed to
     * envListeners.
     */
    public boolean isSleepCommandMode = false ;
    /**
     * Blocking reader loop meant to run on its own thread; each read is fully parsed before the
     * next one starts.
     */
    public Runnable readTask = new Runnable() {
        @Override
        public void run() {

            System.out.println("进入");
            while(isRunning){
                try{
                    byte[] buffer = new byte[1024];
                    if (inputStream==null){
                        return;
                    }
                    // read blocks until bytes arrive and returns how many were stored.
                    int size = inputStream.read(buffer);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        sb.append(buffer[i] & 0xFF);
                    }
                    Log.e("test", "run: "+sb.toString());
                    // If the carried tail plus the new bytes would overflow the 2048-byte buffer,
                    // the tail is dropped and the new bytes start at the front.
                    int readDataLengths = bufferLength + size;
                    if( readDataLengths > receiveBuffer.length ) {
                        bufferLength = 0;
                        readDataLengths = size;
                    }
                    System.arraycopy(buffer, 0, receiveBuffer, bufferLength, size);
                    // curIndex marks the end of the last consumed packet; index scans forward from
                    // the start, stepping one byte past anything unrecognized.
                    int curIndex = 0;
                    int index = 0;
                    // Five bytes is the smallest prefix from which either header can be read and,
                    // for commands, the length word as well.
                    while (index + 5 <= readDataLengths){
                        boolean isDataValid = true;
                        // 65022 为坐标报告包头，65278 为命令包头
                        int head = ByteUtils.bytesToWord(receiveBuffer[index],receiveBuffer[index + 1]);
                        if (head == 65022){
                            // A 10-byte coordinate packet counts only if it ends exactly at the
                            // data end or is followed by another header. A packet cut short fails
                            // both tests, so it stays after curIndex and is reparsed once the rest
                            // arrives.
                            if (index + 10 == readDataLengths)
                            {
                                isDataValid = true;
                            } else if (( index + 12 <= readDataLengths) && ((ByteUtils.bytesToWord(
                                    receiveBuffer[index + 10], receiveBuffer[index + 11]) == 65022)
                                    || (ByteUtils.bytesToWord(
                                    receiveBuffer[index + 10], receiveBuffer[index + 11]) == 65278)))
                            {
                                isDataValid = true;
                            } else
                            {
                                isDataValid = false;
                            }
                            if (isDataValid) {
                                // Byte 2 is the report type and byte 3 the status byte (logged as
                                // cmd); bytes 4–9 hold x, y and pressure as 2-byte values.
                                int reportID = receiveBuffer[index + 2] & 0xff;
                                int len = receiveBuffer[index + 3] & 0xff;
                                int pressure, bleX, bleY;
                                int penStatus = 0;
                                int key1 = 0;
                                int key2 = 0;
                                bleX = ByteUtils.bytesToValue(receiveBuffer[index + 4], receiveBuffer[index + 5]);
                                bleY = ByteUtils.bytesToValue(receiveBuffer[index + 6], receiveBuffer[index + 7]);
                                pressure = ByteUtils.bytesToValue(receiveBuffer[index + 8], receiveBuffer[index + 9]);
                                // Report 1 carries button data in the same bytes that fill x; the
                                // keys fire only when the status byte is 1.
                                if (reportID == 1)
                                {
                                    key1 = receiveBuffer[index + 4] & 0xff;
                                    key2 = receiveBuffer[index + 5] & 0xff;
                                    if ((key1 > 0) && (len == 1) && (dataCallback!=null))
                                    {
                                        dataCallback.onBtnIndexCallBack(key1);
                                    }
                                    if ((key2 > 0) && (len == 1) && (dataCallback!=null))
                                    {
                                        dataCallback.onSoftKeyCallBack(key2);
                                    }
                                } else if (reportID == 2)
                                {
                                    // Report 2 maps the status byte to a pen status using the
                                    // previous mode. For example, byte 1 after mode 4 gives 1, and
                                    // byte 1 again (mode now 1) gives 2; byte 2 or 0 after mode 1
                                    // or 2 gives 3. Other report types keep status 0.
                                    if (len == 1)
                                    {
                                        if ((mode == 0) || (mode == 4))
                                        {
                                            penStatus = 1;
                                        } else
                                        {
                                            penStatus = 2;
                                        }
                                    } else if (len == 2)
                                    {
                                        if ((mode == 1) || (mode == 2))
                                        {
                                            penStatus = 3;
                                        } else
                                        {
                                            penStatus = 0;
                                        }
                                    } else if (len == 0)
                                    {
                                        if ((mode == 1) || (mode == 2))
                                        {
                                            penStatus = 3;
                                        } else
                                        {
                                            penStatus = 4;
                                        }
                                    } else
                                    {
                                        penStatus = 0;
                                    }
                                }
                                Log.e("SSpenStatus   ", "run:penStatus: " + Thread.currentThread().getName() + "---" + penStatus+"---cmd:"+len+"--bleX:"
                                        +bleX+"--bleY:"+bleY);
                                boolean isContinue = false;
                                // Status 0 and 2 points within 4 units of the last sent point on
                                // both axes are dropped, e.g. (1000,1000) then (1003,996). They
                                // still consume their 10 bytes.
                                if ((penStatus == 0) && (Math.abs(bleX - lastX) <= 4) && (Math.abs(bleY - lasrY) <= 4))
                                {
                                    isContinue = true;
                                }
                                if ((penStatus == 2) && (Math.abs(bleX - lastX) <= 4) && (Math.abs(bleY - lasrY) <= 4))
                                {
                                    isContinue = true;
                                }
                                if (isContinue == false )
                                {
                                    // penDown corrects the status. A status 1 while already down
                                    // becomes a lift (3) at the last point, and a status 2 with no
                                    // pen down is sent as 1. Any other status while down clears
                                    // penDown, and a non-positive coordinate is replaced by the
                                    // last point and sent as 3.
                                    int tmpPenStatus = penStatus;
                                    if (penStatus==1){
                                        if (!penDown){
                                            penDown = true;
                                        }else {
                                            bleX = lastX;
                                            bleY = lasrY;
                                            tmpPenStatus = 3;
                                            penDown = false;
                                        }
                                    }else if (penStatus==2){
                                        if (!penDown){
                                            penDown = true;
                                            tmpPenStatus = 1;
                                        }
                                    }else {
                                        if (penDown){
                                            if (bleX <= 0 || bleY <= 0)
                                            {
                                                bleX = lastX;
                                                bleY = lasrY;
                                                tmpPenStatus = 3;
                                            }
                                            penDown = false;
                                        }
                                    }
                                    XYDataPacket pt = new XYDataPacket();
                                    pt.x = bleX;
                                    pt.y = bleY;
                                    // sx/sy are fractions of the tablet range. For example, x
                                    // 10500 with maxX 21000 gives sx 0.5, and a 1080-wide display
                                    // area starting at 0 gives tx 540. Pressure 4096 over 8192
                                    // gives 0.5.
                                    pt.sx = pt.x / maxX;
                                    pt.sy = pt.y / maxY;
                                    pt.tx  = displayArea.left + (int)((pt.x* displayArea.width() / maxX));
                                    pt.ty = displayArea.top + (int)((pt.y* displayArea.height()/ maxY));
                                    pt.pressure = pressure* 1.0f/ pressureMax;
                                    pt.penStatus = tmpPenStatus;
                                    pt.buttonIndex = key1;
                                    pt.softKey = key2;
                                    if(dataCallback!=null) {
                                        dataCallback.onXYPackDataProc(pt);
                                    }
                                    // The sent point and status become the reference for the next
                                    // packet's de-duplication and status mapping.
                                    lastX = bleX;
                                    lasrY = bleY;
                                    mode = tmpPenStatus;
                                }
                                curIndex = index + 10;
                                index = curIndex;
                            }
                        }else if (head == 65278){
                            // Command packet: byte 2 is the command, bytes 3–4 the payload length,
                            // and the payload starts at byte 7. A command of 200 or more or a
                            // length of 512 or more is treated as noise and skipped one byte at a
                            // time.
                            int commd = receiveBuffer[index+2] & 0xff;
                            int dataLen = ByteUtils.bytesToWord(receiveBuffer[index+3],receiveBuffer[index+4]);
                            if (commd<200 && dataLen<512){
                                int contentIndex = index + 7;    //数据
                                // Payload not fully received: the scan moves on, but the packet
                                // stays after curIndex and is kept for the next read unless a
                                // later header inside it is matched.
                                if (contentIndex + dataLen>readDataLengths){
                                    isDataValid = false;
                                }else {
                                    if (commd==0x03){ //设备MID
                                        // Each payload byte is formatted by ByteUtils.formatByte
                                        // and appended to the serial number. Receiving it also
                                        // clears isSleeping and sends XYEnvPacket(1) to every
                                        // listener.
                                        StringBuilder sb1 = new StringBuilder();
                                        for (int j = contentIndex;  j < (index + 7 + dataLen); j++)
                                            sb1.append(ByteUtils.formatByte(String.valueOf(receiveBuffer[j] & 0xFF)));
                                        Log.e("mId", "mId: "+sb1);
                                        if (deviceInfo != null) {
                                            deviceInfo.setSerialnum(sb1.toString());
                                        }
                                        isSleeping = false;
                                        for (Object key : envListeners.keySet())
                                        {
                                            XYEnvNotifyProcCallback cb = ( XYEnvNotifyProcCallback) envListeners.get(key);
                                            cb.onXYEnvNotifyProc(new XYEnvPacket(1));
                                        }
                                    }else if (commd==0x05 || commd==0x61){ //设备基础信息
                                        // The payload is a feature byte, then width, height and
                                        // maximum pressure as 2-byte words. Only the first reply
                                        // sets the scaling limits and deviceInfo, but every reply
                                        // is answered with a fixed command.
                                        int existFeat = receiveBuffer[contentIndex] & 0xff;
                                        int sizeX = ByteUtils.bytesToWord(receiveBuffer[contentIndex + 1], receiveBuffer[contentIndex + 2]);
                                        int sizeY = ByteUtils.bytesToWord(receiveBuffer[contentIndex + 3], receiveBuffer[contentIndex + 4]);
                                        int maxPressure = ByteUtils.bytesToWord(receiveBuffer[contentIndex + 5], receiveBuffer[contentIndex + 6]);
                                        Log.e("aaaa", "onBLECharacteristicChanged: 0x61");
                                        if (deviceInfo==null){
                                            pressureMax = maxPressure;
                                            maxX = sizeX;
                                            maxY = sizeY;
                                            deviceInfo = new ZXYBDeviceInfo(existFeat,sizeX,sizeY,maxPressure);
                                            Log.e("aaaa", "onBLECharacteristicChanged: commd:"+commd);
                                        }
                                        writeHex("FEFE0200000000");
                                    }else if (commd==0x53){
                                        byte iscmdAfter = receiveBuffer[contentIndex];
                                    }else if (commd==0x77){
                                        // A zero payload byte means asleep.
                                        boolean  isSleep = (receiveBuffer[contentIndex] & 0xff) == 0;
                                        Log.e("isSleep", "isSleep: "+isSleep+"----isBoardSleep:"+isSleeping);
                                        // In sleep-command mode, a sleep report is answered by
                                        // writing the same fixed command twice, and isSleeping is
                                        // left untouched.
                                        if (isSleepCommandMode){
                                            if (isSleep){
                                                String data = "FEFE7600000000";
                                                writeHex(data);
                                                writeHex(data);
                                            }
                                        }else {
                                            // Listeners hear only changes. When the report matches
                                            // the stored state, isSleeping is reset to false
                                            // without notice, so a second sleep report in a row
                                            // leaves it false and a third notifies again.
                                            if (isSleep!=isSleeping){
                                                isSleeping = isSleep;
                                                XYEnvPacket packet = new XYEnvPacket();
                                                packet.flag = 1;
                                                packet.isSleep = isSleeping;
                                                for (Object key : envListeners.keySet())
                                                {
                                                    XYEnvNotifyProcCallback cb = ( XYEnvNotifyProcCallback) envListeners.get(key);
                                                    cb.onXYEnvNotifyProc(packet);
                                                }
                                            }else {
                                                isSleeping=false;
                                            }
                                        }
                                    }else if (commd==0x71){
                                        int paramID = receiveBuffer[contentIndex] & 0xff;
                                        int paramType = receiveBuffer[contentIndex+1] & 0xff;
                                        int paramLen = receiveBuffer[contentIndex+2] & 0xff;
                                        int paramValue = receiveBuffer[contentIndex+3] & 0xff;
                                    }
                                    // A handled command consumes its header and payload together.
                                    curIndex = contentIndex + dataLen;
                                    index = curIndex;
                                }
                            }else {
                                isDataValid = false;
                            }
                        }else {
                            isDataValid = false;
                        }
                        if (!isDataValid){
                            index = index+ 1;
                        }
                    }
                    // Bytes after the last consumed packet, including skipped noise and any
                    // partial packet, move to the front. If nothing was consumed, curIndex is 0
                    // and the whole buffer is kept.
                    int remainLen = readDataLengths-curIndex;
                    if (curIndex<readDataLengths && remainLen>0){
                        System.arraycopy(receiveBuffer,curIndex,receiveBuffer,0,remainLen);
                    }
                    bufferLength = remainLen;
                }catch (IOException e){
                    e.printStackTrace();
                    System.out.println("run: 数据读取异常："+e.toString());
                    return;
                }
            }
            System.out.println("退出");
        }
    };
    /**
     * Creation is guarded by the class lock, so concurrent first calls get one instance.
     */
    public static SerialPenManager getInstance() {
        synchronized (SerialPenManager.class){
            if (instance==null){
                instance = new SerialPenManager();
            }
        }
        return instance;
    }
    /**
     * Returns 0 after writing, or when there is no output stream (nothing is sent), and -1 on an
     * IOException.
     */
    public int writeHex(String hexStr){
        Log.e("test", "writeSerialData: "+hexToBytes(hexStr));
        try {
            if (outputStream != null){
                outputStream.write(hexToBytes(hexStr));
                outputStream.flush();
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Parses each pair of hex digits into a byte and returns null for null or odd-length input.
     * The result is always 64 bytes with the unused end zero, and writeHex sends all 64, so input
     * may hold at most 128 digits.
     */
    public static byte[] hexToBytes(String hexString) {

        // hexString的长度除以2，为有效字节数
        if(hexString == null || hexString.length() % 2 !=0){
            return null;
        }
        int len = hexString.length() / 2;
        byte[] bytes = new byte[64];
        for (int i = 0; i < len; i++) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);

        }
        return bytes;
    }

    /**
     * Raw map whose values must be XYEnvNotifyProcCallback. readTask casts each value when sleep
     * or serial-number events arrive, and the keys are not used.
     */
    public HashMap envListeners = new HashMap();
    /**
     * Runs submitted tasks one at a time, in submission order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

}
