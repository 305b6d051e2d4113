package com.selvobex.utils;

import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * The image loader that the customer-service chat is given before it opens.
 */
public class MQGlideImageLoader4 extends MQImageLoader {
}
