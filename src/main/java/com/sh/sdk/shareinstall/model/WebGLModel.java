/*
 * Holds the two strings that WebGLParser fills. Both start empty, so a model that was never filled
 * reads as reporting no version and no renderer.
 */
package com.sh.sdk.shareinstall.model;

/**
 * The WebGL version and renderer that the page reports.
 */
public class WebGLModel {
    private String version = "";
    private String renderer = "";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRenderer() {
        return renderer;
    }

    public void setRenderer(String renderer) {
        this.renderer = renderer;
    }
}
