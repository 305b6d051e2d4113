/*
 * Gives a one-shot flag that any thread may try to claim: only the first call to flip it wins, and
 * it can never be reset.
 */
package com.bokecc.sdk.mobile.live.replay.flags;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

/** 一次性布尔标记 */
public class OnceFlag {
  public static ChangeQuickRedirect changeQuickRedirect;
  private AtomicBoolean consumed = new AtomicBoolean(false);
  
  /** 原子地尝试消耗标记，返回是否是第一次消耗 */
  public boolean tryConsume() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1403, new Class[0],
        boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // compareAndSet succeeds only while the value is still false, so every later call returns
    // false.
    return consumed.compareAndSet(false, true);
  }
}
