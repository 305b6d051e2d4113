// Stand-in for the real-time media SDK's log output callback that its facade takes.
package org.jaltavia.sdk;

public interface BRTCLogListener {
}
