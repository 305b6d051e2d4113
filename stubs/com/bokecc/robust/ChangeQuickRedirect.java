// Stand-in for the Robust hot-fix runtime's redirect: a loaded patch answers for the methods it replaces.
package com.bokecc.robust;

public interface ChangeQuickRedirect {
    boolean isSupported(String methodName, Object[] paramArrayOfObject);

    Object accessDispatch(String methodName, Object[] paramArrayOfObject);
}
