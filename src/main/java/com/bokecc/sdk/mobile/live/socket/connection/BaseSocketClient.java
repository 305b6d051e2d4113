/*
 * Wraps one Socket.IO connection and reports its events to subclasses through abstract hooks.
 * connect first calls release, which tears down the old socket and disconnects every socket held
 * by SocketPool. It then builds a websocket-only socket through SocketPool, wires each lifecycle
 * event to a matching hook, calls onPrepare, and only then opens the connection. emit,
 * emitWithoutBuffer, addListener and isConnected all work on the shared socket field, so they only
 * take effect after connect has assigned it. Each method first passes its call to PatchProxy and
 * returns early, skipping its own body, when the result is marked as supported.
 */
package com.bokecc.sdk.mobile.live.socket.connection;

import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Arrays;

/**
 * desc : socket基类
 */
public abstract class BaseSocketClient {
  /**
   * Passed to every PatchProxy call in this class. Each anonymous listener declares its own field
   * of the same name, which its call method uses instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Stays null until the first connect assigns it, which is why emit, emitWithoutBuffer,
   * addListener and isConnected all test it before use.
   */
  protected Socket socket;

  /**
   * Passed as reconnectionAttempts, so after a drop the client retries at most 5 times, after
   * which reconnect_failed reaches onReconnectFailed.
   */
  private final int reconnectionAttempts = 5;

  private static final String TAG = "--socket--";

  /**
   * Holds the URL of the socket in use. release resets it to empty, and connect sets it only after
   * calling release, so swapping those two steps would leave it empty.
   */
  protected String currentUrl = "";

  /**
   * 5 * 1000 = 5000 ms, given to the options as the connect timeout after which connect_timeout
   * fires.
   */
  private final static long CONNECT_TIMEOUT_MS = 5 * 1000;

  public BaseSocketClient() {
  }

  /**
   * Must run after socket is assigned and before socket.connect(); otherwise early events such as
   * connect could fire with no listener attached.
   */
  private void registerSocketListeners() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Registered with once rather than on, so onConnect fires only for this socket's first
    // successful connect; later recoveries come through the reconnect listener and onReconnect.
    socket.once("connect", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 458, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_CONNECT");
        BaseSocketClient.this.onConnect();
      }
    });
    socket.on("connecting", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 459, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_CONNECTING");
        BaseSocketClient.this.onConnecting();
      }
    });
    socket.on("disconnect", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 460, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_DISCONNECT" + Arrays.toString(objects));
        BaseSocketClient.this.onDisconnect();
      }
    });
    socket.on("connect_timeout", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 461, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_CONNECT_TIMEOUT" + Arrays.toString(objects));
        BaseSocketClient.this.onConnectTimeout();
      }
    });
    socket.on("connect_error", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 462, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        // The error arguments are only logged. onConnectError, like every lifecycle hook here,
        // receives no arguments.
        ELog.i("--socket--", "EVENT_CONNECT_ERROR:" + Arrays.toString(objects));
        BaseSocketClient.this.onConnectError();
      }
    });
    socket.on("reconnecting", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 463, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_RECONNECTING");
        BaseSocketClient.this.onReconnecting();
      }
    });
    socket.on("reconnect", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 464, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_RECONNECT");
        BaseSocketClient.this.onReconnect();
      }
    });
    socket.on("reconnect_error", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 465, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_RECONNECT_ERROR");
        BaseSocketClient.this.onReconnectError();
      }
    });
    socket.on("reconnect_failed", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 455, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_RECONNECT_FAILED");
        BaseSocketClient.this.onReconnectFailed();
      }
    });
    socket.on("reconnect_attempt", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 456, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_RECONNECT_ATTEMPT");
        BaseSocketClient.this.onReconnectAttempt();
      }
    });
    socket.on("error", new Emitter.Listener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 457, new Class[]{Object[].class}, Void.TYPE).isSupported) {
          return;
        }
        ELog.i("--socket--", "EVENT_ERROR");
        BaseSocketClient.this.onError();
      }
    });
  }

  /**
   * A null or empty url throws DWLiveException directly. Any failure inside the try, including the
   * DWLiveException for a null socket, is rethrown as a RuntimeException carrying only the
   * message, so a caller catching DWLiveException sees just the first case.
   */
  public void connect(String url) throws Exception {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 447, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    if (url == null || url.length() == 0) {
      throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "url == null");
    }
    try {
      // Disconnects the previous socket, strips its listeners and disconnects every pooled socket,
      // so earlier connections do not stay open alongside the new one.
      release();
      currentUrl = url;
      IO.Options options = new IO.Options();
      // forceNew gives each call its own connection manager rather than one shared per URL.
      // Limiting transports to websocket skips the polling transport.
      options.forceNew = true;
      options.reconnection = true;
      options.reconnectionAttempts = reconnectionAttempts;
      options.timeout = CONNECT_TIMEOUT_MS;
      options.transports = new String[]{"websocket"};
      // The anonymous listener logs each event name it is called with and forwards it to
      // onMessage. SocketPool attaches it and records the socket in its pool.
      socket = SocketPool.createSocket(url, options, new AllEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void call(String event) {
          if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 454, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
          }
          ELog.i("--socket--", "RECEIVE EVENT:" + event);
          BaseSocketClient.this.onMessage(event);
        }
      });
      // createSocket returns null for an empty url, a malformed URI or a NullPointerException;
      // that null becomes a RuntimeException through the catch below.
      if (socket == null) {
        throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "CONNECT_SERVICE_FAILED");
      }
      registerSocketListeners();
      // onPrepare runs once socket is set but before it connects, so a subclass can call
      // addListener here without hitting the null branch.
      onPrepare();
      socket.connect();
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * 准备
   */
  public abstract void onPrepare();

  /**
   * Sends only while connected. Otherwise the event is logged and dropped, so it never reaches the
   * client's own send buffer.
   */
  public void emitWithoutBuffer(String event, Object... args) {
    if (PatchProxy.proxy(new Object[]{event, args}, this, changeQuickRedirect, false, 450, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
      return;
    }
    if (socket != null && socket.connected()) {
      socket.emit(event, args);
    } else {
      ELog.d("--socket--", "emitNoBuffer pusher offline please wait....");
    }
  }

  /**
   * Works when socket is null, in which case only the URL reset and pool release run. off()
   * removes every listener from the old socket, so its later events no longer reach the hooks.
   */
  public void release() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 453, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (socket != null) {
      socket.disconnect();
    }
    if (socket != null) {
      socket.off();
    }
    currentUrl = "";
    SocketPool.releaseAll();
    ELog.d("--socket--", "release");
  }

  public boolean isConnected() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 452, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // False before the first connect, because socket is still null then.
      return socket != null && socket.connected();
    }
  }

  /**
   * Same connected check as emitWithoutBuffer. The only difference in the shown code is that the
   * offline message goes to android Log rather than ELog.
   */
  public void emit(String event, Object... args) {
    if (PatchProxy.proxy(new Object[]{event, args}, this, changeQuickRedirect, false, 449, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
      return;
    }
    if (socket != null && socket.connected()) {
      socket.emit(event, args);
    } else {
      Log.d("--socket--", "emit pusher offline please wait...");
    }
  }

  /**
   * Registers on the current socket only. release calls off() and connect builds a new socket, so
   * listeners added here must be added again after each connect, for example from onPrepare.
   */
  public void addListener(String event, Emitter.Listener listener) {
    if (PatchProxy.proxy(new Object[]{event, listener}, this, changeQuickRedirect, false, 451, new Class[]{String.class, Emitter.Listener.class}, Void.TYPE).isSupported) {
      return;
    }
    if (socket != null) {
      socket.on(event, listener);
    } else {
      ELog.d("--socket--", "on pusher mSocket is null");
    }
  }

  /**
   * Receives each event name passed to the listener attached in connect. Each lifecycle hook below
   * is called from exactly one listener in registerSocketListeners.
   */
  public abstract void onMessage(String event);

  public abstract void onConnect();

  public abstract void onConnecting();

  public abstract void onDisconnect();

  public abstract void onConnectTimeout();

  public abstract void onConnectError();

  public abstract void onReconnecting();

  public abstract void onReconnect();

  public abstract void onReconnectError();

  public abstract void onReconnectFailed();

  public abstract void onReconnectAttempt();

  public abstract void onError();
}
