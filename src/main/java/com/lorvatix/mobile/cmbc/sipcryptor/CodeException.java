package com.lorvatix.mobile.cmbc.sipcryptor;

import com.lorvatix.mobile.cmbc.log.MLog;

/** 
 * CodeException extends Exception, which contains a error code.
 *
 */
public class CodeException extends Exception
{
    private static final long serialVersionUID = -4250114006581270822L;

    /**
     * The prefix is put in front of every error trace this class writes.
     */
    private final String traceHead = "[CodeException]";

    /**
     * Holds whatever the caller passes, so it is null if a null code is given; the empty default
     * is always overwritten by the constructors.
     */
    private String code = "";

    /** Construct a default class.
     * @param errorCode: error code.
     */
    public CodeException(String errorCode)
    {
        super();

        this.code = errorCode;

        // Each construction writes a log entry, so creating an exception that is never thrown
        // still logs.
        MLog.traceError(traceHead + "code: " + this.code);
    }

    /** Construct a default class.
     * @param errorCode: error code.
     * @param descriptionInfo: description info of this Exception.
     */
    public CodeException(String errorCode, String descriptionInfo)
    {
        super(descriptionInfo);

        this.code = errorCode;

        MLog.traceError(traceHead + "code: " + this.code + ", " + descriptionInfo);
    }

    /** Construct a default class.
     * @param errorCode: error code.
     * @param descriptionInfo: description info of this Exception.
     * @param throwable: the cause of this exception.
     */
    public CodeException(String errorCode, String descriptionInfo, Throwable throwable)
    {
        super(descriptionInfo, throwable);

        this.code = errorCode;

        MLog.traceError(traceHead + "code: " + this.code + ", " + descriptionInfo);
    }

    /** Construct a default class.
     * @param errorCode: error code.
     * @param throwable: the cause of this exception.
     */
    public CodeException(String errorCode, Throwable throwable)
    {
        super(throwable);

        this.code = errorCode;

        // Only the code is logged here; the cause's message is not added to the trace.
        MLog.traceError(traceHead + "code: " + this.code);
    }

    /** Get the error code.
     * @return A string, include the error code.
     */
    public String getCode()
    {
        return this.code;
    }
}
