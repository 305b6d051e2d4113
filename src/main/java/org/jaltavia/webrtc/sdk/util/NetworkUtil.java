/*
 * Reports the current connection as a text label and lets callers hear when a default network
 * becomes available. getNetworkType checks for a connected or connecting Ethernet link first, then
 * maps the active network's type and mobile subtype to Wi-Fi, a cellular generation or Unknown.
 * NetworkConnectionListener is a lazily created singleton that, once registered, forwards each
 * onAvailable to a NetworkCallback and can unregister itself after the first one.
 * destroySharedInstance unregisters it and clears the singleton, so the next sharedInstance call
 * builds a new one.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {
    private static final String NETWORK_TYPE_WIFI = "WiFi";
    private static final String NETWORK_TYPE_5G = "5G";
    private static final String NETWORK_TYPE_4G = "4G";
    private static final String NETWORK_TYPE_3G = "3G";
    private static final String NETWORK_TYPE_2G = "2G";
    private static final String NETWORK_TYPE_LAN = "ethernet";
    private static final String NETWORK_TYPE_DEFAULT = "Unknown";

    private NetworkUtil() {
        // The class only has static members, and even reflective construction throws.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getNetworkType(Context context) {
        // 判断是否是以太网
        if (isEthernet(context)) {
            return NETWORK_TYPE_LAN;
        }
        String netType = NETWORK_TYPE_DEFAULT;
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null or unavailable network, and any type other than Wi-Fi or mobile, give Unknown.
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_TYPE_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                        // 4G
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    // IWLAN above is counted with LTE as 4G.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = NETWORK_TYPE_4G;
                        break;
                        // 3G
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = NETWORK_TYPE_3G;
                        break;
                        // 2G
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = NETWORK_TYPE_2G;
                        break;
                    default:
                        // Subtypes not listed fall back to the subtype name; this branch returns
                        // lowercase "3g", unlike the "3G" constant, so callers comparing labels
                        // exactly see two forms.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = "3g";
                        } else {
                            netType = NETWORK_TYPE_DEFAULT;
                        }
                        break;
                }
            }
        } else {
            netType = NETWORK_TYPE_DEFAULT;
        }
        return netType;
    }

    /**
     * 判断是否是以太网
     */

    private static boolean isEthernet(Context context) {
        // 以太网连接判断
        int type = ConnectivityManager.TYPE_ETHERNET; // 以太网连接类型

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connManager.getNetworkInfo(type);
        if (networkInfo == null) {
            return false;
        }
        NetworkInfo.State state = networkInfo.getState();
        if (state == null)
            return false;
        // CONNECTING counts as Ethernet too, so a link that is still coming up already changes the
        // label.
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * 获取当前激活的网络的 NetworkInfo 对象
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return null != connectivityManager ? connectivityManager.getActiveNetworkInfo() : null;
    }

    /**
     * 网络连接监听器
     */
    public static class NetworkConnectionListener extends ConnectivityManager.NetworkCallback {
        /**
         * Single shared instance; the context and callback of the first sharedInstance call are
         * kept, and later arguments are ignored until destroySharedInstance clears it.
         */
        private static NetworkConnectionListener networkConnectionListener;
        private NetworkCallback callback;
        // 注册标识
        private boolean isRegister;
        private boolean autoUnregister;

        /**
         * Null when the service is unavailable; register and unregister then do nothing.
         */
        private ConnectivityManager connectivityManager;

        public static synchronized NetworkConnectionListener sharedInstance(final Context context, final NetworkCallback callback) {
            if (networkConnectionListener == null) {
                networkConnectionListener = new NetworkConnectionListener(context, callback);
            }
            return networkConnectionListener;
        }

        public static synchronized void destroySharedInstance() {
            // The callback is unregistered before the shared instance is cleared.
            if (networkConnectionListener != null) {
                networkConnectionListener.unRegisterNetworkCallback();
            }
            networkConnectionListener = null;
        }

        private NetworkConnectionListener(Context context, NetworkCallback callback) {
            this.callback = callback;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isRegister = false;
        }

        /**
         * Called by the system when a default network is available. With autoUnregister set, the
         * callback fires and the listener unregisters at once; a null callback leaves it
         * registered.
         */
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (callback != null) {
                callback.onCallback();
                if (autoUnregister) {
                    unRegisterNetworkCallback();
                }
            }
        }

        public void registerNetworkCallback(boolean autoUnregister) {
            // Locks the class object, the same monitor the static synchronized methods use, so
            // registration can't interleave with creation or destruction.
            synchronized (NetworkConnectionListener.class) {
                if (this.connectivityManager == null) return;
                // isRegister keeps the same callback object from being registered twice;
                // autoUnregister is updated on every call, even when already registered.
                if (!isRegister) {
                    // registerDefaultNetworkCallback needs API 24 or later.
                    this.connectivityManager.registerDefaultNetworkCallback(this);
                    this.isRegister = true;
                }
                this.autoUnregister = autoUnregister;
            }
        }

        public void unRegisterNetworkCallback() {
            synchronized (NetworkConnectionListener.class) {
                if (this.connectivityManager == null) return;
                // Unregistering when not registered does nothing, so destroySharedInstance and
                // auto-unregister may both call it.
                if (isRegister) {
                    this.connectivityManager.unregisterNetworkCallback(this);
                    this.isRegister = false;
                }
            }
        }
    }

    // 网络可用回调接口
    public interface NetworkCallback {
        /**
         * Invoked from onAvailable on each default-network availability while the listener is
         * registered.
         */
        void onCallback();
    }
}
