/*
 * Creates Socket.IO sockets and keeps every one it returns in a static list, so releaseAll can
 * disconnect them all in one call, whichever client made them. Both public methods are
 * synchronized on the class, which also guards the list while disconnectAll walks it.
 */
package com.bokecc.sdk.mobile.live.socket.connection;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DESC：Socket管理类
 */
public class SocketPool {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Grows only in createSocket and shrinks only in disconnectAll. ArrayList does no locking
   * itself, so every access stays under the class lock held by the public methods.
   */
  private static final List<Socket> sockets = new ArrayList<Socket>();

  /**
   * Returns null rather than throwing for a null or empty url, a URISyntaxException or a
   * NullPointerException. On success the listener, when non-null, is attached before the socket is
   * added to the pool and returned.
   */
  public static synchronized Socket createSocket(String url, IO.Options opts,
                                                 AllEventListener eventListener) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{url, opts, eventListener}, null, changeQuickRedirect, true, 466, new Class[]{String.class, IO.Options.class, AllEventListener.class}, Socket.class);
    if (result.isSupported) {
      return (Socket) result.result;
    } else {
      try {
        if (TextUtils.isEmpty(url)) {
          return null;
        } else {
          Socket socket = IO.socket(url, opts);
          if (eventListener != null) {
            AllEventListener.attach(socket, eventListener);
          }
          sockets.add(socket);
          return socket;
        }
      } catch (NullPointerException e) {
        Log.e(SocketPool.class.getName(), e.getLocalizedMessage());
        return null;
      } catch (URISyntaxException e) {
        Log.e(SocketPool.class.getName(), e.getLocalizedMessage());
        e.printStackTrace();
        return null;
      }
    }
  }

  /**
   * 关闭所有的socket
   */
  public static synchronized void releaseAll() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 467, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    disconnectAll();
  }

  /**
   * disconnect all the socket
   */
  private static void disconnectAll() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 468, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // iterator.remove drops each socket during the walk, avoiding the
    // ConcurrentModificationException that list.remove would raise here. Listeners on these
    // sockets are left in place.
    for (Iterator<Socket> iterator = sockets.iterator(); iterator.hasNext(); ) {
      Socket socket = iterator.next();
      socket.disconnect();
      iterator.remove();
    }
  }

}
