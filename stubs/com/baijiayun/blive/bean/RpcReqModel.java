// The live SDK's JSON-RPC request to the room server.
package com.baijiayun.blive.bean;

public class RpcReqModel<T> {
    private final String jsonrpc = "2.0";
    private long id;
    private String method;
    private T params;

    public void setId(long id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
