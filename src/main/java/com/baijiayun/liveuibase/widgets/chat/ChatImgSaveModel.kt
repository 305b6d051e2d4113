/*
 * Holds a chat image to be saved, either as a GIF source string or as bitmap bytes, with isGif
 * recording which kind.
 */
package com.baijiayun.liveuibase.widgets.chat

class ChatImgSaveModel {
    var isGif = false
    var gifSrc: String = ""
    var bitmapSrc: ByteArray? = null

    constructor(isGif: Boolean, gifSrc: String) {
        this.isGif = isGif
        this.gifSrc = gifSrc
    }

    constructor(isGif: Boolean, bitmapSrc: ByteArray?) {
        this.isGif = isGif
        this.bitmapSrc = bitmapSrc
    }
}
