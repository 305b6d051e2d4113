// Stand-in for the Robust hot-fix runtime: a call goes to the class's redirect when a patch set one, else runs as written.
package com.bokecc.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramsClassTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        String methodName = (current == null ? "" : current.getClass().getName()) + ":" + methodNumber;
        if (redirect != null && redirect.isSupported(methodName, params)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, params);
        }
        return result;
    }
}
