package com.lorvatix.mobile.cmbc.sipcryptor;

/**
 * Use JniResult to save all kindly of data types.
 */
public class JniResult
{
    /**
     * Static, so it is shared by every instance.
     */
    static public int resultFlag = 0;

    private int intResult = 0;
    /**
     * Zero means the native call succeeded; SipCryptor throws a CodeException for any other value.
     */
    private int errorCode = 0;
    private long longResult = 0;
    /**
     * The array is stored and returned as the same reference, so changes made by a caller are seen
     * by every later reader.
     */
    private byte [] byteResult = null;
    private boolean boolResult = false;
    private String stringResult = null;

    /**
     * Null until set; SipCryptor.getPassLevel returns this value, so callers may receive null.
     */
    private int[] intArrayResult = null;

    /**
     * Get the value of int return type.
     * @return The type is int.
     */
    public int getIntResult()
    {
        return intResult;
    }

    /**
     * Set the value of int return type.
     * @param result: set the data type to this class.
     */
    public void setIntResult(int result)
    {
        this.intResult = result;
    }

    /**
     * Get the value of byte type.
     * @return a byte array.
     */
    public byte[] getByteResult()
    {
        return byteResult;
    }

    /**
     * Set the value of byte type.
     * @param byteResult: a byte array.
     */
    public void setByteResult(byte[] byteResult) {
        this.byteResult = byteResult;
    }

    /**
     * Get the value of Boolean type.
     * @return a Boolean type, 'false' if not set.
     */
    public boolean getBoolResult()
    {
        return boolResult;
    }

    /**
     * Set the value of Boolean type.
     * @param boolResult: a Boolean type.
     */
    public void setBoolResult(boolean boolResult)
    {
        this.boolResult = boolResult;
    }

    /**
     * Get the value of String type.
     * @return a String type, null if not set.
     */
    public String getStringResult()
    {
        return stringResult;
    }

    /**
     * Set the value of String type.
     * @param stringResult: a String type.
     */
    public void setStringResult(String stringResult)
    {
        this.stringResult = stringResult;
    }

    /**
     * Get the value of long type.
     * @return a long type, 0 if not set.
     */
    public long getLongResult()
    {
        return longResult;
    }

    /**
     * Set the value of long type.
     * @param longResult: a long type.
     */
    public void setLongResult(long longResult)
    {
        this.longResult = longResult;
    }

    /**
     * Get the value of int array type.
     * @return a int array type, null if not set.
     */
    public int[] getIntArrayResult()
    {
        return intArrayResult;
    }

    /**
     * Set the value of int array type.
     * @param intArrayResult: a int array type.
     */
    public void setIntArrayResult(int[] intArrayResult)
    {
        this.intArrayResult = intArrayResult;
    }

    /**
     * Error code set by the native side; not the same as the int result value.
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }
}
