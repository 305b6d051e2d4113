// The live SDK's JSON-RPC reply or push from the room server.
package com.baijiayun.blive.bean;

public class RpcResModel<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
