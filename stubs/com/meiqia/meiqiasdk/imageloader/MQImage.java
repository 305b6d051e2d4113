// Stand-in for the Meiqia customer-service SDK's com.meiqia.meiqiasdk.imageloader.MQImage: holds the loader that the chat screen would use.
package com.meiqia.meiqiasdk.imageloader;

public final class MQImage {
    private static MQImageLoader imageLoader;

    private MQImage() {
    }

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
