// Stand-in for the real-time media SDK's TransErrorCode (only the members that its callers use).
package org.jaltavia.sdk.utils;

public class TransErrorCode {
}
