package com.bokecc.sdk.mobile.live.replay.task.strategy;

import com.bokecc.robust.ChangeQuickRedirect;

/**
 * 加载策略工厂抽象类
 * 负责创建合适的加载策略实例
 */
public abstract class LoadStrategyFactory {

  /**
   * Subclasses choose a concrete strategy from the document root directory.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 创建加载策略
   *
   * @param docRoot 文档根目录
   * @return 加载策略实例
   */
  public abstract LoadStrategy createStrategy(String docRoot);
}
