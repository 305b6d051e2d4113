// Stand-in for the Meiqia customer-service SDK's image loader base (com.meiqia.meiqiasdk.imageloader.MQImageLoader).
package com.meiqia.meiqiasdk.imageloader;

public abstract class MQImageLoader {
}
