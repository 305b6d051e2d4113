/*
 * Connects to a Bluetooth LE pen and tablet device, parses its notification stream into pen
 * packets and device messages, and downloads stored pages chunk by chunk. A single shared instance
 * holds the connection, the receive buffer and the page download state, and the GATT callback
 * drives everything from there. Once services are discovered, notifications are enabled and
 * setState polls until the 0x61 and 0x03 messages have filled deviceInfo with page size and serial
 * number. After that, 0xFDFE frames become XYDataPacket callbacks. Page downloads run as a
 * command-and-reply loop: loadPage, then 0x81 with the size, then 0x82, then 0x83 chunks, then
 * buildPage, then the next page.
 */
package com.jalnono.zxybbaselib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import android_serialport_api.XYConstant;
import android_serialport_api.XYDataAvailableCallback;
import android_serialport_api.XYDataPacket;
import android_serialport_api.ZXYBDeviceInfo;

import com.jalnono.zxybbaselib.ble.entity.BleDevice;
import com.jalnono.zxybbaselib.ble.entity.HWPage;
import com.jalnono.zxybbaselib.ble.entity.HWPoint;
import com.jalnono.zxybbaselib.ble.entity.HWStroke;
import com.jalnono.zxybbaselib.ble.listener.XYScanDeviceCallback;
import com.jalnono.zxybbaselib.ble.listener.XYStoragePageCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BleManager {
    /**
     * Service UUIDs accepted by enableNotification; the match is a substring test against
     * Arrays.toString of this array, so each entry must be written in lowercase, as Android prints
     * UUIDs.
     */
    public static final String[] serviceUuids = {
            "0000ffe0-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb",
    };
    /**
     * Characteristic UUIDs whose notifications are turned on. They are matched the same way as
     * serviceUuids.
     */
    public static final String[] characteristicUuids = {
            "00000003-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
    };
    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device actually push notifications.
     */
    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Service and characteristic that writeCommand sends every outgoing command through.
     */
    public static final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile BleManager instance = null;
    public Context context;
    public boolean scanning;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    public BluetoothDevice bluetoothDevice;
    public ZXYBDeviceInfo deviceInfo;
    public RectF pageBounds;
    /**
     * Listeners keyed by a caller-chosen string; putting a second listener under the same key
     * replaces the first.
     */
    public HashMap<String, XYScanDeviceCallback> scanCallbacks = new HashMap<>();
    public HashMap<String, XYDataAvailableCallback> listenerMap = new HashMap<>();
    public BleManager() {
        // Clears the shared receive buffer. onCharacteristicChanged reassembles frames in this
        // buffer across notifications.
        for (int i = 0; i < receiveBuffer.length; i++) {
            receiveBuffer[i] = 0;
        }
    }

    /**
     * Lazily creates the one shared manager. The second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Scan results are forwarded only for devices that report a non-empty name, and only while the
     * scanning flag is set, so results arriving after stopScan are dropped.
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device != null) {
                String name = device.getName();
                if (!TextUtils.isEmpty(name)) {
                    if (scanning) {
                        // One BleDevice is built per result and the same object is handed to every
                        // registered listener.
                        BleDevice bleDevice = new BleDevice();
                        bleDevice.name = name;
                        bleDevice.address = device.getAddress();
                        bleDevice.rssi = rssi;
                        bleDevice.type = device.getType();
                        bleDevice.scanRecord = scanRecord;
                        for (String key : scanCallbacks.keySet()) {
                            scanCallbacks.get(key).onScanDevice(bleDevice);
                        }
                    }
                }
            }
        }
    };

    public XYDataAvailableCallback dataCallback;
    public XYStoragePageCallback storageCallback;
    /**
     * Runs on the main looper, so connectChecker and the posted state tasks always execute on the
     * main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Total time in milliseconds that connectChecker waits for deviceInfo and a serial number
     * before giving up.
     */
    static int OPEN_TIMEOUT = 10000;
    public int timeoutMillis = OPEN_TIMEOUT;
    public int retryCount = 0;
    /**
     * Polls every 50 ms until deviceInfo exists and has a serial number, or until timeoutMillis
     * runs out. With the 10000 ms budget it runs at most 200 ticks, and it resends the command
     * every 20 ticks, which is about once a second.
     */
    public Runnable connectChecker = new Runnable() {
        @Override
        public void run() {
            boolean bOk = deviceInfo != null;
            // A deviceInfo is created by the 0x61 message, but the connection only counts as ready
            // once a 0x03 message has set the serial number.
            if (bOk && deviceInfo.getSerialnum() == null) {
                bOk = false;
                retryCount++;
                if (retryCount % 20 == 0) {
                    // This is the same command the 0x61 handler sends while the serial number is
                    // unknown.
                    writeCommand("FEFE0200000000");
                    bOk = false;
                }
            }

            // The budget shrinks on every tick whether or not the check passed. Once it reaches
            // zero the result is final.
            timeoutMillis -= 50;
            if (timeoutMillis > 0 && !bOk) {
                handler.postDelayed(this, 50);
                return;
            }
            handler.removeCallbacks(connectChecker);
            if (bOk) {
                deviceInfo.bleAdress = bluetoothDevice.getAddress();
                deviceInfo.bleName = bluetoothDevice.getName();
            }
            // Reports 1 when ready or 2 when timed out. State 2 goes through setState's else
            // branch, which disconnects.
            setState(BleManager.this, bOk ? 1 : 2);
        }
    };
    /**
     * Central state switch. State 4 is sticky and blocks every later change. State 3 means
     * notifications are enabled: it either finishes at once if the serial number is already known
     * or starts connectChecker. State 1 clears partial input, and every other state tears down the
     * GATT link.
     */
    public static void setState(BleManager manager, int state) {
        if (manager.connectState == 4) {
            return;
        }
        manager.connectState = state;
        if (manager.connectState == 3) {
            if (manager.deviceInfo != null && manager.deviceInfo.getSerialnum() != null) {
                manager.deviceInfo.bleAdress = manager.bluetoothDevice.getAddress();
                manager.deviceInfo.bleName = manager.bluetoothDevice.getName();
                manager.connectState = 1;
            } else {
                // Restart the full timeout and drop any pending checker, so only one polling chain
                // runs.
                manager.timeoutMillis = OPEN_TIMEOUT;
                manager.handler.removeCallbacks(manager.connectChecker);
                manager.handler.post(manager.connectChecker);
            }
        } else if (manager.connectState == 1) {
            manager.receiveLength = 0;
        } else {
            manager.disconnect();
        }
        // Every accepted state change is followed 10 ms later by a ConnectStateTask on the main
        // handler.
        manager.handler.postDelayed(new ConnectStateTask(manager),10);
    }

    /**
     * Does nothing when no GATT link is open. Otherwise it clears any half-received frame so stale
     * bytes are not parsed on the next link, then disconnects and closes the GATT and drops the
     * reference.
     */
    public final void disconnect() {
        if (bluetoothGatt == null) {
            return;
        }
        receiveLength = 0;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt = null;
    }
    /**
     * Sends a hex string as raw bytes to characteristicUuid. It returns false for an empty string,
     * no GATT link, or a missing service or characteristic, and otherwise returns the platform's
     * writeCharacteristic result. A non-hex digit makes Integer.parseInt throw
     * NumberFormatException. Synchronized so two callers cannot interleave setValue and
     * writeCharacteristic on the shared characteristic.
     */
    public synchronized boolean writeCommand(String cmd) {
        Log.e("Adlog","writeCharacteristic==cmd:"+cmd);
        if (cmd.isEmpty()) {
            return false;
        }
        if (bluetoothGatt == null) {
            return false;
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
        if (service == null) {
            Log.e("Adlog","BluetoothGattService==null:");
            return false;
        }
        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicUuid);
        if (characteristic == null){
            Log.e("Adlog","characteristic==null:");
            return false;
        } else {
            int pos = 0;
            int num = cmd.length();
            // An odd-length string gets a leading zero so it splits into whole bytes. For example
            // "ABC" becomes "0ABC", which is sent as 0x0A 0xBC.
            if (num % 2 == 1) {
                cmd = "0" + cmd;
                byte[] value = new byte[(num + 1) / 2];
                for (int i = 0; i < value.length; i++) {
                    value[i] = (byte) Integer.parseInt(cmd.substring(pos, pos + 2), 16);
                    pos += 2;
                }
                characteristic.setValue(value);
            } else {
                byte[] value = new byte[num / 2];
                for (int i = 0; i < value.length; i++) {
                    value[i] = (byte) Integer.parseInt(cmd.substring(pos, pos + 2), 16);
                    pos += 2;
                }
                characteristic.setValue(value);
            }
        }
        boolean state = bluetoothGatt.writeCharacteristic(characteristic);
        Log.e("Adlog","发送状态:"+state);
        return state;
    }
    /**
     * Receives all GATT events. Connection changes lead to service discovery, discovery leads to
     * enabling notifications, and notifications carry both pen frames and device messages.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // On a successful connect the next step is discoverServices. Other successful,
            // non-disconnected transitions are ignored. A failure status or a disconnect sets
            // state 0, which closes the link.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    Log.e("Open","STATE_CONNECTED");
                    gatt.discoverServices();
                    return;
                }
                if (newState != BluetoothGatt.STATE_DISCONNECTED) {
                    return;
                }
            }
            setState(BleManager.this, 0);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            boolean bOk = status == BluetoothGatt.GATT_SUCCESS;
            if (bOk) {
                Log.e("Open","GATT_SUCCESS");
                List<BluetoothGattService> services = gatt.getServices();
                // The device is recorded and state 3 is set only when a matching notify
                // characteristic was found. Otherwise the connection stays as it is with only a
                // log entry.
                if (enableNotification(BleManager.this, services)) {
                    bluetoothDevice = gatt.getDevice();
                    setState(BleManager.this, 3);
                }else {
                    Log.e("Open", "onServicesDiscovered: ");
                }
            }
            if (!bOk) {
                setState(BleManager.this, 2);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        // Appends each notification to receiveBuffer after any bytes left over from earlier
        // notifications, then walks the combined data for frames. A frame is taken only when all
        // of its bytes are present. Whatever follows the last complete frame is moved to the front
        // of the buffer for the next call.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            int pos = 0;
            int posLastSave = 0;
            byte data[] = characteristic.getValue();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < data.length; i++){
                buffer.append(data[i] & 255);
            }
            // Smallest number of bytes needed to read a message header: two header bytes, the
            // index byte and the two length bytes.
            int cmdHeadSize = 5;
            // net message payload starts after a 7-byte header
            int msgHeadSize = 7;
            // If the new bytes would overflow the 1024-byte buffer, the leftover bytes are thrown
            // away and parsing starts fresh from this notification alone.
            int num = data.length + receiveLength;
            if (num > (receiveBuffer.length)) { // 接收的数据大于缓冲区上
                receiveLength = 0;
                num = data.length;
            }
            try {
                System.arraycopy(data, 0, receiveBuffer, receiveLength, data.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // pos scans forward one byte at a time until a valid header is found. posLastSave
            // marks the end of the last frame that was consumed.
            while (pos + cmdHeadSize <= num) {
                int head = ByteUtils.toWord(receiveBuffer[pos], receiveBuffer[pos + 1]);
                boolean headOk = false;
                if (head == 0xFDFE) {
                    // Pen frames are a fixed 10 bytes. Because the frame has no length field, one
                    // is accepted only if it ends exactly at the end of the data or is followed by
                    // another 0xFDFE or 0xFEFE header. This resynchronises after corrupted bytes.
                    int cmdFrameSize = 10;
                    boolean lenAndTailOk = (pos + cmdFrameSize == num);

                    if (!lenAndTailOk) {
                        if (pos + cmdFrameSize + 2 <= num) {
                            int tail1 = ByteUtils.toWord(receiveBuffer[pos + cmdFrameSize], receiveBuffer[pos + cmdFrameSize + 1]);
                            lenAndTailOk = tail1 == 0xFDFE || tail1 == 0xFEFE; //验证下一个frame头
                        }
                    }
                    if(lenAndTailOk){
                        headOk = true;
                        int type = receiveBuffer[pos + 2]&0xff;

                        int itemType = receiveBuffer[pos + 3]&0xff;

                        int x = ByteUtils.toDataValue(receiveBuffer[pos + 4], receiveBuffer[pos + 5]);
                        int y = ByteUtils.toDataValue(receiveBuffer[pos + 6], receiveBuffer[pos + 7]);
                        int pressure = ByteUtils.toDataValue(receiveBuffer[pos + 8], receiveBuffer[pos + 9]);

                        int penStatus = 4;
                        int buttonIndex = 0;
                        int sfKey = 0;
                        // Type 1 frames carry a button index in byte 4 and a soft key in byte 5.
                        // These are reported only when itemType is 1. The frame still becomes a
                        // packet with status 0, using bytes 4 and 5 as its x value.
                        if (type == 1) {
                            buttonIndex = receiveBuffer[pos+4]&0xff;
                            sfKey = (int)receiveBuffer[pos+5]&0xff;
                            if(buttonIndex>0 && itemType==1 && dataCallback != null){
                                dataCallback.onBtnIndexCallBack(buttonIndex);

                            }
                            if(sfKey>0 && itemType==1 && dataCallback != null){
                                dataCallback.onSoftKeyCallBack(sfKey);

                            }
                            penStatus = 0;

                        }else if (type == 2) {
                            if (itemType == 1) {
                                if (lastPenStatus == 0 || lastPenStatus == 4) {
                                    penStatus = 1;     // 笔落下
                                } else {
                                    penStatus = 2;  // 笔按下移动
                                }
                            } else if (itemType == 2) {
                                if ((lastPenStatus == 1) || (lastPenStatus == 2)) {
                                    penStatus = 3;  // 笔抬起
                                } else {
                                    penStatus = 0;  // 笔移动
                                }
                            } else if (itemType == 0) {
                                if ((lastPenStatus == 1) || (lastPenStatus == 2)) {
                                    penStatus = 3; // 笔抬起
                                }
                            } else {
                                penStatus = 0;
                            }

                        } else {
                            penStatus = 0;
                        }

                        // A hover or drag frame at exactly the same coordinates as the previous
                        // one is dropped entirely, and the last position and status are left
                        // unchanged.
                        boolean isStay = false;
                        if (penStatus == 0 && Math.abs(x - lastX) <= 0 &&
                                Math.abs(y - lastY) <= 0) {  // 笔移动，距低上次坐标小于一定距离
                            isStay = true;
                        }
                        if (penStatus == 2 && Math.abs(x - lastX) <= 0 &&
                                Math.abs(y - lastY) <= 0) {  // 笔按下移动，距低上次坐标小于一定距离
                            isStay = true;
                        }
                        if (!isStay) {
                            if (penStatus == 1) {
                                penDown = true;
                            } else if (penStatus == 2) {
                                // A drag that arrives without a preceding down is promoted to a
                                // down, so listeners always see status 1 before status 2.
                                if (!penDown) {
                                    penDown = true;
                                    penStatus = 1;
                                }
                            } else {
                                if (penDown) {
                                    // When the pen was down and a non-drag frame comes with a zero
                                    // or negative coordinate, it is turned into a pen-up at the
                                    // last known position.
                                    if (x <= 0 || y <= 0) {
                                        x = lastX;
                                        y = lastY;
                                        penStatus = 3;
                                    }
                                    penDown = false;
                                }
                            }

                            XYDataPacket packet = new XYDataPacket();
                            packet.x = x;
                            packet.y = y;
                            // sx and sy are normalised to the device page, and tx and ty map into
                            // pageBounds. For example, with pageWidth 21000 and bounds starting at
                            // 100 and 1000 wide, x = 10500 gives sx 0.5 and tx 600.
                            packet.sx = x * 1.0f / pageWidth;
                            packet.sy = y * 1.0f / pageHeight;
                            packet.tx = (int)(packet.x * pageBounds.width() / pageWidth) + pageBounds.left;
                            packet.ty = (int)(packet.y * pageBounds.height() / pageHeight) + pageBounds.top;
                            packet.pressure = pressure * 1.0f / pressureMax;
                            packet.penStatus = penStatus;
                            packet.buttonIndex = buttonIndex;
                            packet.softKey = sfKey;

                            if (dataCallback != null) {
                                dataCallback.onXYPackDataProc(packet);
                            }
                            lastX = x;
                            lastY = y;
                            lastPenStatus = penStatus;
                        }
                        pos += cmdFrameSize;
                        posLastSave = pos;
                    }
                }

                if (!headOk) {
                    // Message frames have a 7-byte header: the two header bytes, an index byte,
                    // two length bytes and two more bytes, followed by the payload. An
                    // out-of-range index or length is skipped byte by byte, and an incomplete
                    // message waits for the next notification.
                    if (head == 0xFEFE) {
                        int msgIndex = receiveBuffer[pos + 2]&0xff;
                        int msgValueSize = ByteUtils.toWord(receiveBuffer[pos + 3], receiveBuffer[pos + 4]);
                        if (msgIndex >= 200 || msgValueSize >= 512) {
                            // 长度错误，什么都不做
                        } else if (pos + msgHeadSize + msgValueSize <= num) {
                            headOk = true;
                            // 0x61 carries the page index, width, height and maximum pressure.
                            // These values are only stored the first time, while deviceInfo is
                            // null, so later 0x61 messages never change the scaling.
                            if (msgIndex == 0x61) {
                                int pageIndex = receiveBuffer[pos + msgHeadSize]&0xff;
                                int pageWidth = ByteUtils.toWord(receiveBuffer[pos + msgHeadSize + 1], receiveBuffer[pos + msgHeadSize + 2]);
                                int pageHeight = ByteUtils.toWord(receiveBuffer[pos + msgHeadSize + 3], receiveBuffer[pos + msgHeadSize + 4]);
                                int pressureMax = ByteUtils.toWord(receiveBuffer[pos + msgHeadSize + 5], receiveBuffer[pos + msgHeadSize + 6]);

                                if (deviceInfo == null) {
                                    BleManager.this.pressureMax = pressureMax;
                                    BleManager.this.pageWidth = pageWidth;
                                    BleManager.this.pageHeight = pageHeight;
                                    deviceInfo = new ZXYBDeviceInfo(pageIndex, pageWidth, pageHeight, pressureMax);
                                }
                                if (deviceInfo.getSerialnum() == null) {
                                    writeCommand("FEFE0200000000");
                                    Log.e("ble", "onBLECharacteristicChanged: 0x21");
                                }
                                Log.e("ble", "onBLECharacteristicChanged2: 0x61");
                            }else if(msgIndex==34){     // 0x22
                                Log.e("ble", "onBLECharacteristicChanged2: 0x22");
                            }else if (msgIndex == 3) {
                                StringBuilder serialnumBuilder = new StringBuilder();
                                for (int index = pos + msgHeadSize; index < msgValueSize + pos + msgHeadSize; index++) {
                                    String str = String.valueOf(receiveBuffer[index] &0xff);
                                    StringBuffer strbuffer = new StringBuffer();
                                    String[] strings = str.split(",");
                                    for (int j = 0; j < strings.length; j++){
                                        char c = (char) Integer.parseInt(strings[j]);
                                        strbuffer.append(c);
                                    }
                                    serialnumBuilder.append(strbuffer.toString());
                                }
                                if (deviceInfo != null) {
                                    deviceInfo.setSerialnum(serialnumBuilder.toString());
                                }
                                Log.e("ble", "onBLECharacteristicChanged2: 0x03");
                            } else if (msgIndex == 0x79) {
                                int pageIndex = receiveBuffer[pos + msgHeadSize] & 0xff;
                                int progress = receiveBuffer[pos + msgHeadSize + 1] & 0xff;
                                if (storageCallback != null) {
                                    storageCallback.onStorageInfo(pageIndex, progress);
                                }
                                Log.e("test", "0x79:"+pageIndex+"---percent:"+progress);


                            } else if (msgIndex == 0x81) {
                                int pageIndex = receiveBuffer[pos + msgHeadSize] & 0xff;
                                int pageSize = (((receiveBuffer[pos + msgHeadSize + 1]&0xff) << 16) |
                                        ((receiveBuffer[pos + msgHeadSize + 2]&0xff)<< 8)|
                                        (receiveBuffer[pos + msgHeadSize + 3]&0xff));
                                Log.e("test", "0x81:"+pageIndex+"----pageZ:"+pageSize);
                                // An empty page is delivered at once as a page with no strokes,
                                // and the download moves on to the next page without sending 0x82.
                                if(pageSize<=0) {     //  pageZ 0字节的空页
                                    initPageBuffer(pageIndex, pageSize);
                                    HWPage page = buildPage();
                                    if (storageCallback != null) {
                                        storageCallback.onPageData(pageIndex, page);
                                    }
                                    reportProgress();
                                    int nextPage = pageIndex + 1;
                                    if (nextPage < totalPages) {
                                        loadPage(nextPage);
                                    }
                                } else {
                                    // A positive resumeOffset keeps the existing buffer and its
                                    // curSize so chunks continue where they stopped. Otherwise a
                                    // new buffer of the reported size is allocated.
                                    if (resumeOffset > 0) {    //断点续传,不初始化
                                        Log.e("断点续传", "不初始化");
                                        loadState = 0;
                                    }else {
                                        Log.e("断点续传", "初始化");
                                        initPageBuffer(pageIndex, pageSize);
                                    } ;
                                    String sb = Integer.toHexString(pageIndex);
                                    if (sb.length() < 2) {
                                        sb = "0" + sb;
                                    }

                                    String size = "000000";
                                    if(resumeOffset > 0){
                                        // The start offset is sent as six hex digits. For page 5
                                        // resumed at 300, the command is FEFE8200050000 followed
                                        // by 05, 00 and 00012c.
                                        size = String.format("%06x",resumeOffset);
                                        Log.e("断点续传", "开始0x82:" + size + "--原始数据："+resumeOffset);
                                    }
                                    if (!writeCommand("FEFE8200050000"+sb+"00"+size)){
                                        reportError(pageIndex, -3);
                                    }

                                }
                            } else if (msgIndex == 0x83) {
                                // Page data chunk: page index, a 24-bit position within the page,
                                // a one-byte chunk length, and then the chunk bytes starting at
                                // payload offset 5.
                                int pageIndex = receiveBuffer[pos + msgHeadSize]&0xff;
                                int position =
                                        ((receiveBuffer[pos +msgHeadSize + 1]&0xff)<< 16) |((receiveBuffer[pos +msgHeadSize + 2]&0xff) << 8) |(receiveBuffer[pos +msgHeadSize + 3]&0xff);
                                int chunkSize = receiveBuffer[pos + msgHeadSize + 4]&0xff;
                                Log.e("test", "0x83:"+pageIndex+"----pageZ:"+position);
                                int errCode = -1;
                                // A chunk is accepted only for the page being loaded and while no
                                // error is pending. Any rejection ends in reportError with -1, or
                                // with -2 when appendPageData refuses the chunk.
                                if (chunkSize > 0 && chunkSize < 2048 && curPage == pageIndex && loadState != -1) {
                                    byte[] pageData = new byte[chunkSize];
                                    try {
                                        System.arraycopy(receiveBuffer, pos + msgHeadSize + 5, pageData, 0, chunkSize);
                                        errCode = 0;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (errCode == 0) {
                                        if (appendPageData(pageData, pageIndex, position)) {
                                            // When the last chunk fills the page, it is parsed and
                                            // delivered and the next page is requested. After the
                                            // final page loadState becomes -2.
                                            if (loadState == 1) {
                                                HWPage page = buildPage();
                                                Log.e("test", "onCurPageData: "+"下载完成");
                                                if (storageCallback != null) {
                                                    storageCallback.onPageData(pageIndex, page);
                                                }
                                                reportProgress();
                                                int nextPage = pageIndex + 1;
                                                if (nextPage < totalPages) {
                                                    loadPage(nextPage);
                                                } else {
                                                    loadState = -2;
                                                }
                                            } else {
                                                reportProgress();
                                            }
                                        } else {
                                            errCode = -2;
                                        }
                                    }
                                }
                                else {
                                    Log.e("test", "onCurPageData: "+"ERR_CODE_PAGEPARAM");
                                }
                                if (errCode < 0) {
                                    reportError(pageIndex, errCode);
                                }
                            }
                            // Skip the whole message, header plus payload, and mark it consumed.
                            pos += msgHeadSize + msgValueSize;
                            posLastSave = pos;
                        }

                    }
                }

                if (!headOk) {
                    pos++;
                }
            }


            // Moves the unconsumed tail to the start of the buffer. When nothing was consumed
            // (posLastSave 0) the bytes are already at the start, and the full length is kept.
            int restLen = num - posLastSave;
            if ((posLastSave > 0) && (posLastSave < num) && (restLen > 0)) {
                System.arraycopy(receiveBuffer, posLastSave, receiveBuffer, 0, restLen);
            }

            receiveLength = restLen;
        }
    };
    /**
     * Turns on notifications for the first characteristic whose service and UUID are listed in
     * serviceUuids and characteristicUuids. It sets the local notification flag and writes the
     * configuration descriptor. It returns true as soon as such a characteristic is found, even if
     * the GATT or adapter is missing and nothing was enabled, and false if none matches.
     */
    public static boolean enableNotification(BleManager manager, List<BluetoothGattService> services) {
        if (services != null) {
            for (BluetoothGattService service : services) {
                if (Arrays.toString(serviceUuids).contains(service.getUuid().toString().trim())) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        if (Arrays.toString(characteristicUuids).contains(characteristic.getUuid().toString())) {
                            if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {

                                BluetoothGatt mBluetoothGatt = manager.bluetoothGatt;
                                if (manager.bluetoothAdapter != null && mBluetoothGatt != null) {
                                    if (mBluetoothGatt.setCharacteristicNotification(characteristic, true)) {
                                        if (Arrays.toString(characteristicUuids).contains(characteristic.getUuid().toString())) {
                                            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
                                            if (descriptor != null) {
                                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                                mBluetoothGatt.writeDescriptor(descriptor);
                                            }
                                        }
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * State of the previous accepted pen frame, used to derive the next pen status and to filter
     * repeated points. 4 is the initial state before any frame.
     */
    public int lastPenStatus = 4;
    public int lastX = 0;
    public int lastY = 0;
    /**
     * Device page size and pressure range used to scale live packets. They keep these defaults
     * until the first 0x61 message arrives.
     */
    public float pageHeight = XYConstant.K_A5_HEIGHT;
    public float pageWidth = XYConstant.K_A5_WIDTH;
    /**
     * Number of bytes held over in receiveBuffer from earlier notifications.
     */
    public int receiveLength = 0;
    public byte[] receiveBuffer = new byte[1024];
    /**
     * -1 until the first setState call. The values that follow are 0 disconnected, 1 ready, 2
     * failed, 3 notifications on and 4 sticky.
     */
    public int connectState = -1;
    public boolean penDown = false;
    public int pressureMax = 2048;

    /**
     * Download state for one stored page: curSize counts bytes received in order, and pageSize is
     * the total reported by 0x81.
     */
    public int curPage;
    public int totalPages;
    public int curSize;
    public int pageSize;
    public int progress;
    public byte[] pageBuffer;

    /**
     * Parses pageBuffer as 8-byte records. A 0xFEFD record closes the current stroke and starts a
     * new one, and any other record is a point. Point coordinates are scaled by 21000 and 14800
     * and pressure by 8192, then mapped into pageBounds.
     */
    public HWPage buildPage() {
        HWPage page = new HWPage();
        HWStroke stroke = new HWStroke();
        if (pageBuffer != null) {
            HWPoint point;
            int length = pageBuffer.length;
            Log.e("test", "addList: num:"+length);
            int index = 0;
            int pressureSize = 8192;
            int cmdFrameSize = 8;
            while (index + cmdFrameSize <= length) {
                boolean headOk = false;

                int head = ByteUtils.toWord(pageBuffer[index], pageBuffer[index + 1]);
                if (index + cmdFrameSize <= length) {
                    // stroke header: starts a new stroke
                    if (head == 0xFEFD) {
                        headOk = true;
                        // Strokes with no points are never added, so two header records in a row
                        // produce a single stroke.
                        if (stroke.getHwPoints().size() > 0) {
                            page.getHwStrokes().add(stroke);
                            stroke = new HWStroke();
                        }
                        int msgIndex = pageBuffer[index + 2];
                        int penIndex = pageBuffer[index + 3];
                        int bkey = pageBuffer[index + 4];
                        int skey = pageBuffer[index + 5];
                        int time = ((pageBuffer[index + 6] & 0xFF) << 8) | (pageBuffer[index + 7] & 0xFF);
                    } else {
                        int x = ByteUtils.toDataValue(pageBuffer[index], pageBuffer[index + 1]);
                        int y = ByteUtils.toDataValue(pageBuffer[index + 2], pageBuffer[index + 3]);
                        int pressure = ByteUtils.toDataValue(pageBuffer[index + 4], pageBuffer[index + 5]);
                        int tilt = ByteUtils.toDataValue(pageBuffer[index + 6], pageBuffer[index + 7]);
                        point = new HWPoint(x, y, x * 1.0f/21000, y * 1.0f/14800, pressure * 1.0f / pressureSize, tilt, pageBounds.left + (int)(x * pageBounds.width() / 21000f), pageBounds.top + (int)(y  * pageBounds.height() / 14800f));
                        headOk = true;
                        stroke.getHwPoints().add(point);
                    }
                }

                if (headOk) {
                    index += cmdFrameSize;
                } else {
                    index++;
                }
            }
            // The stroke still open at the end of the buffer has no closing header, so it is added
            // here.
            if (stroke.getHwPoints().size() > 0) {
                page.getHwStrokes().add(stroke);
            }
        }
        // The buffer is zeroed after parsing, so calling buildPage again on the same page yields
        // no points.
        for (int i = 0; i < pageBuffer.length; i++) {
            pageBuffer[i] = (byte) 0;
        }
        return page;
    }
    /**
     * Starts a fresh page: it resets the counters and error state and allocates exactly pageSize
     * bytes. A size of 0 gives an empty buffer, which buildPage turns into an empty page.
     */
    public void initPageBuffer(int pageIndex, int pageSize) {
        curPage = pageIndex;
        loadState = 0;
        curSize = 0;
        progress = 0;
        BleManager.this.pageSize = pageSize;
        pageBuffer = new byte[pageSize];
    }

    /**
     * Asks the device for one stored page and returns false without sending when totalPages is not
     * positive or the index is past the end. The page index is sent as two hex digits, so page 10
     * becomes 0a.
     */
    public boolean loadPage(int pageIndex) {
        if (totalPages <= 0 || pageIndex >= totalPages) {
            Log.e("test", "start: 下载页数，大于总页数:"+"index" +curPage+"---zzz:" +pageIndex + "/" + totalPages);
            return false;
        }
        Log.e("test", "startCurPage: 开始下载:curLoadPage/totalPage:" + pageIndex + "/" + totalPages);
        curPage = pageIndex;
        String sb = Integer.toHexString(pageIndex);
        if (sb.length() < 2) {
            sb = "0" + sb;
        }
        return writeCommand("FEFE8000010000"+sb);
    }
    public int loadState;
    public int resumeOffset = -1;
    /**
     * Accepts a chunk only when it continues exactly at curSize on the current page, fits within
     * pageSize, and no error or completion is pending. For example, with pageSize 500 and curSize
     * 200, a 100-byte chunk at position 200 brings curSize to 300. A chunk at any other position
     * is refused.
     */
    public boolean appendPageData(byte[] pageData, int pageIndex, int position) {
        if (loadState == -1 || loadState == 1 || curPage != pageIndex || curSize != position
                || curSize + pageData.length > pageSize) {
            Log.e("断点续传", "错误" + (((loadState == -1 || loadState == 1) ? "4444444444444444444" : ((curPage != pageIndex) ? "3333333333333333" : ((curSize != position) ? "22222222222222222222:curSize:" + curSize+"--pos:" + position : "1111111111111111111"))))+"");
            return false;
        }
        try {
            System.arraycopy(pageData, 0, pageBuffer, position, pageData.length);
            curSize = position + pageData.length;
            Log.e("断点续传", "下载--curSize:" + curSize);
            // Any successful append ends a resume, so the next 0x81 for a new page starts a fresh
            // buffer.
            resumeOffset = -1;
            // Setting loadState to 1 tells the 0x83 handler to build and deliver the page.
            if (curSize == pageSize) {
                loadState = 1;
                Log.e("test", "add:page: "+pageIndex);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    public long lastErrorTime;

    /**
     * Non-negative codes are ignored, and errors are reported at most once every 2000 ms. Each
     * report sets loadState to -1, which blocks further chunks until initPageBuffer runs again or
     * a resume resets it, sends a command for the page, and notifies the storage listener.
     */
    public final void reportError(int pageIndex, int errCode) {
        if (errCode >= 0) {
        } else if (System.currentTimeMillis() - this.lastErrorTime > 2000) {
            this.lastErrorTime = System.currentTimeMillis();
            loadState = -1;
            String sb = Integer.toHexString(pageIndex);
            if (sb.length() < 2) {
                sb = "0" + sb;
            }
            BleManager.getInstance().writeCommand("FEFE8200050000"+sb+"02000000");
            if (storageCallback != null) {
                storageCallback.onErrCode(errCode, pageIndex);
            }
        }
    }
    /**
     * Reports the page as a one-based number out of totalPages, with the bytes received and the
     * page size as current and maximum.
     */
    public final void reportProgress() {
        progress = curSize / 1;
        if (storageCallback != null) {
            int max = pageSize / 1;
            storageCallback.onProgress(curPage + 1, totalPages,
                    progress, max, curSize);
        }
    }
    /**
     * Clears the flag before stopping, so scan results still in flight are ignored. Listeners are
     * told about the stop only when an adapter exists.
     */
    public void stopScan() {
        if (scanning) {
            scanning = false;
            if (bluetoothAdapter != null) {
                if (leScanCallback != null) {
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
                for (String key : scanCallbacks.keySet()) {
                    scanCallbacks.get(key).onStopScan();
                }
            }
        }
    }
}
