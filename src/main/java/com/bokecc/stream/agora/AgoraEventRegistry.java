/*
 * Keeps the listeners that its own RtcEventDispatcher, built here around this registry, forwards
 * engine callbacks to; engineEventHandler is the object to hand to the engine.
 */
package com.bokecc.stream.agora;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class AgoraEventRegistry
{
  /**
   * Used as a concurrent set with a dummy value of 0, so adding a listener twice keeps one entry
   * and the dispatcher can iterate while listeners come and go.
   */
  final ConcurrentMap<AgoraEventListener, Integer> listeners = new ConcurrentHashMap<>();
  private final Context mContext;
  final IRtcEngineEventHandler engineEventHandler = new RtcEventDispatcher(this);
  private final AgoraJoinParams joinParams;
  
  public AgoraEventRegistry(Context context, AgoraJoinParams params)
  {
    this.mContext = context;
    this.joinParams = params;
  }
  
  public void removeListener(AgoraEventListener listener)
  {
    this.listeners.remove(listener);
  }
  
  public void addListener(AgoraEventListener listener)
  {
    this.listeners.put(listener, Integer.valueOf(0));
  }
}
