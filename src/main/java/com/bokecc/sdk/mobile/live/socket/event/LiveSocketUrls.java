/*
 * Builds Socket.IO options and HTTP or HTTPS URL strings, and keeps no state of its own. Both URL
 * builders read a host from a JSON object by key and return null when the key is absent. Otherwise
 * they prefix the scheme chosen by the boolean flag and add sessionid, platform=2 and terminal=1
 * through HttpUtil.createQueryString.
 */
package com.bokecc.sdk.mobile.live.socket.event;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import io.socket.client.IO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DESC：构建Url
 */
public final class LiveSocketUrls {
  private final static String TAG = "SocketIOHelper";
  private final static long CONNECT_TIMEOUT_MS = 5 * 1000;
  /**
   * Public, so callers can read the retry limit that createOptions applies. BaseSocketClient keeps
   * its own separate value of 5.
   */
  public static final int RECONNECTION_ATTEMPTS = 5;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Uses the same settings as BaseSocketClient.connect except that transports is left unset, so
   * the library's default transports apply. A new Options object is returned on each call.
   */
  public static IO.Options createOptions() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 444, new Class[0], IO.Options.class);
    if (result.isSupported) {
      return (IO.Options) result.result;
    } else {
      IO.Options options = new IO.Options();
      options.forceNew = true;
      options.reconnectionAttempts = RECONNECTION_ATTEMPTS;
      options.reconnection = true;
      options.timeout = CONNECT_TIMEOUT_MS;
      return options;
    }
  }

  /***
   * 用配置中的主机拼接带会话参数的地址
   *
   * @param uri    主机在配置中的键
   * @param path   path
   * @return  拼接后的地址，配置中没有该键时为null
   */
  public static String buildUrl(JSONObject object, Viewer viewer, boolean isSecuro, String uri, String path)
      throws JSONException {
    // isSecuro is boxed as a Byte of 1 or 0 because PatchProxy takes its arguments as an Object
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{object, viewer, new Byte(isSecuro ? (byte) 1 : (byte) 0), uri, path}, null, changeQuickRedirect, true, 445, new Class[]{JSONObject.class, Viewer.class, Boolean.TYPE, String.class, String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    } else {
      String host;
      StringBuilder builder = new StringBuilder();
      // A missing key returns null before anything is built, so callers get null rather than a
      // partial URL.
      if (!object.has(uri)) {
        return null;
      } else {
        host = object.getString(uri);
        if (isSecuro) {
          builder.append("https://");
          builder.append(host);
        } else {
          builder.append("http://");
          builder.append(host);
        }
        // With isSecuro true, a host value H and a path p, the text so far is https, then the
        // separator, then H, a slash and p; the query string follows after a question mark.
        builder.append("/").append(path);
        Map<String, String> params = new HashMap<>();
        // A null viewer still yields a sessionid entry, with an empty value. The map is a HashMap,
        // so insertion order is not kept.
        params.put("sessionid", viewer == null ? "" : viewer.getKey());
        params.put("platform", "2");
        params.put("terminal", "1");
        builder.append("?").append(HttpUtil.createQueryString(params));
        return builder.toString();
      }
    }
  }

  /**
   * Unlike buildUrl, the path is fixed to replay and roomId is written into the URL as given,
   * ahead of the other parameters. sessionId goes into the map unchanged, so a null value reaches
   * createQueryString as null.
   */
  public static String buildReplayUrl(JSONObject object, String sessionId, boolean isSecure, String uri, String roomId)
      throws JSONException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{object, sessionId, new Byte(isSecure ? (byte) 1 : (byte) 0), uri, roomId}, null, changeQuickRedirect, true, 446, new Class[]{JSONObject.class, String.class, Boolean.TYPE, String.class, String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    } else {
      String host;
      StringBuilder builder = new StringBuilder();
      if (!object.has(uri)) {
        return null;
      } else {
        host = object.getString(uri);
        if (isSecure) {
          builder.append("https://");
          builder.append(host);
        } else {
          builder.append("http://");
          builder.append(host);
        }
        // Ends with an ampersand so the generated query string joins straight after roomid. roomId
        // is not passed through createQueryString.
        builder.append("/").append("replay?").append("roomid=").append(roomId).append("&");
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", sessionId);
        params.put("platform", "2");
        params.put("terminal", "1");
        builder.append(HttpUtil.createQueryString(params));
        return builder.toString();
      }
    }
  }
}
