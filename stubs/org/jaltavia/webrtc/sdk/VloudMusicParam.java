// Stand-in for the real-time media SDK's background music request.
package org.jaltavia.webrtc.sdk;

public class VloudMusicParam {
    public int id;
    public String path;
    public boolean publish;
}
