// Stand-in for the real-time media SDK's LogConverter (only the members that its callers use).
package org.jaltavia.sdk.utils;

public class LogConverter {
}
