/*
 * Creates the loader for a replay document folder: CcrV2LoadStrategy when CcrVersionChecker
 * reports VERSION_V2, and CcrV1LoadStrategy otherwise.
 */
package com.bokecc.sdk.mobile.live.replay.task.strategy;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.task.strategy.ccr.CcrV1LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.task.strategy.ccr.CcrV2LoadStrategy;

/**
 * 回放加载策略工厂
 * 根据文档路径自动选择 v1/v2 策略
 */
public class ReplayLoadStrategyFactory extends LoadStrategyFactory {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public LoadStrategy createStrategy(String docRoot) {
    // A supported PatchProxy result is returned in place of the choice below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{docRoot}, this, changeQuickRedirect, false, 1427,
        new Class[]{String.class}, LoadStrategy.class);
    if (result.isSupported) {
      return (LoadStrategy) result.result;
    }
    // Each call reads version.json from disk again and builds a new strategy; no instance is
    // cached here.
    if (CcrVersionChecker.detectVersion(docRoot) == CcrVersionChecker.VERSION_V2) {
      return new CcrV2LoadStrategy();
    }
    return new CcrV1LoadStrategy();
  }
}
