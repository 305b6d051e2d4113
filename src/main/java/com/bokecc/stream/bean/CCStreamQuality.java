package com.bokecc.stream.bean;

/**
 * A stream's quality as the engine measures it: send/receive quality, round trip (ms), audio and
 * video bit rates (kbps) and packet loss (%).
 */
public class CCStreamQuality {
    /**
     * Every value is stored as given; no setter clamps or converts, so range and unit are whatever
     * the caller passes.
     */
    private int txQuality;
    private int rxQuality;
    private int rtt;
    private int akbps;
    private int vkbps;
    private int pktLostRate;

    public void setTxQuality(int txQuality) {
        this.txQuality = txQuality;
    }

    public void setRxQuality(int rxQuality) {
        this.rxQuality = rxQuality;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public void setAkbps(int akbps) {
        this.akbps = akbps;
    }

    public void setVkbps(int vkbps) {
        this.vkbps = vkbps;
    }

    public void setPktLostRate(int pktLostRate) {
        this.pktLostRate = pktLostRate;
    }
}
