// Stand-in for the pen SDK's serial port device (no serial device here).
package android_serialport_api;

public class SerialPort {
}
