// Stand-in for the real-time media SDK's MainThreadProxyEventHandler (only the members that its callers use).
package org.jaltavia.sdk.adapter;

public class MainThreadProxyEventHandler {
}
