package com.bokecc.sdk.mobile.live.replay.task.strategy;

import com.bokecc.sdk.mobile.live.engine.DataEngine;

/**
 * 加载策略接口
 * 定义不同版本回放文件的加载行为
 */
public interface LoadStrategy {

  /**
   * 准备并开始加载
   *
   * @param docRoot 文档根目录
   * @param callback 数据回调
   */
  void prepare(String docRoot, ReplayDataCallback callback);

  /**
   * 根据时间获取数据
   *
   * @param time 时间点
   * @param dataCallback 数据回调
   */
  void fetchDataAtTime(long time, DataEngine.DataCallBack dataCallback);

  /**
   * 释放资源
   */
  void release();
}
