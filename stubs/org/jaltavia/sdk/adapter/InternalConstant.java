// Stand-in for the real-time media SDK's InternalConstant (only the members that its callers use).
package org.jaltavia.sdk.adapter;

public class InternalConstant {
}
