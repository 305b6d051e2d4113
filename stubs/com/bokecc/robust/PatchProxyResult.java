// Stand-in for the Robust hot-fix runtime's answer: whether a patch took the call, and its result.
package com.bokecc.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
