package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.LOG;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The platform's hostname check, as it stood when the SDK started (the SDK may later install its
 * own default verifier that calls this one); logs each refusal when logRefusals is set.
 */
public class SdkHostnameVerifier implements HostnameVerifier {
    /**
     * The platform verifier is captured once, when this object is built. A default verifier
     * installed later that calls this one therefore does not call itself.
     */
    private final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
    private final boolean logRefusals;

    public SdkHostnameVerifier(boolean logRefusals) {
        this.logRefusals = logRefusals;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // This verifier only logs. The platform's answer is returned unchanged in every case.
        boolean ok = platform.verify(hostname, session);
        if (!ok && logRefusals) {
            LOG.w("SdkHostnameVerifier", "refused host " + hostname);
        }
        return ok;
    }
}
