// The live SDK's web server reply: a code (0 is success), a message and the data.
package com.baijiayun.blive.bean;

public class ResponseResult<T> {
    private int code = -1;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
