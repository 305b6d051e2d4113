// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
