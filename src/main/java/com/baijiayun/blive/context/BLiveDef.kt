/*
 * Holds the plain data types and enum codes for a live-room session: the join parameters with
 * their extra fields, a mixed-stream layout made of a canvas plus positioned cells, and the
 * resolution and exit-reason codes. Gson's SerializedName annotations set the JSON names, so enum
 * constants are written as those strings rather than as their Kotlin names.
 */
package com.baijiayun.blive.context

import com.google.gson.annotations.SerializedName

class BLiveDef {


    /**
     * With Gson this role is written as the string "0" or "1", while the type field carries the
     * same number as an Int.
     */
    enum class BLiveRoleType(val type: Int) {
        @SerializedName("0")
        BLiveRoleAudience(0),
        @SerializedName("1")
        BLiveRoleAnchor(1)
    }


    enum class BLiveLayoutMode(val layout: Int) {
        LAYOUT_DEFAULT(1),  // 自适应
        LAYOUT_GALLERY(2),  // 画廊模式
        LAYOUT_SPEECH(3),   // 讲话模式
        LAYOUT_FLOATING(4); // 浮动授权
    }

    enum class BLiveFitMode(val mode: Int) {
        MODE_FIT(0),      // 等比缩放，缩放后宽/高一项等于目标宽/高，一项小于目标宽/高，另一项居中显示
        MODE_ASPECTFILL(1),// 等比缩放，填充整个区域，可能有部分被截到
        MODE_FILL(2)       // 不等比缩放，铺满整个区域，不会有部分被截到
    }


    /**
     * extra is declared in the class body, so the generated equals, hashCode and copy ignore it,
     * and a copy starts with a fresh BLiveExtraParams; type is a constructor var and does take
     * part in equality.
     */
    data class BLiveParams(
            val appId: String,
            val roomId: String,
            val userId: String,
            val sig: String,
            var type: BLiveRoleType
    ){
        var extra: BLiveExtraParams = BLiveExtraParams()

        /**
         * The text shows only the four identifying strings, not the role or the extra fields.
         */
        override fun toString(): String {
            return "BRTCParams:{app: $appId, room:$roomId, user:$userId, sign:$sig}";
        }
    }

    class BLiveExtraParams{
        var userNumber: String = ""
        var sdkVersion: String = "2.2.0"
        var endType: String = "Android"
    }



    /**
     * mixStreamId is marked JVM-transient, so Gson leaves it out of the JSON by default; the other
     * four fields are serialized.
     */
    data class MixStreamParams(
            @Transient val mixStreamId: String,
            val mode: BLiveLayoutMode,
            val forceMix: Boolean,
            val canvas: MixLayoutCanvasBean,
            val cells: List<MixStreamCellModel>
    ) {


    }

    /**
     * Only width and height must be given; the defaults give a portrait canvas using MODE_FIT and
     * the default video settings.
     */
    data class MixLayoutCanvasBean(
            val width: Int,
            val height: Int,
            var isPortrait: Boolean = true,
            var color: String = "#ff0000",
            var fitMode: BLiveFitMode = BLiveFitMode.MODE_FIT,
            var video: MixLayoutVideoBean = MixLayoutVideoBean()
    ) {



    }

    data class MixLayoutVideoBean(
            var useQp: Boolean = true,
            var codec: String = "h264",
            var bitrate: Int = 1000,
            var fps: Int = 15,
            var gop: Int = 2
    ) {



    }

    /**
     * Every field is a mutable property with a default and the class has a no-argument
     * constructor, so Gson can fill it field by field, and any number missing from the JSON stays
     * 0.
     */
    class MixStreamCellModel {
        @SerializedName("cellName")
        var cellName: String? = null
        @SerializedName("color")
        var color: String? = null
        @SerializedName("height")
        var height: Int = 0
        @SerializedName("streamIdentifier")
        var streamIdentifier: StreamIdentifierBean? = null
        @SerializedName("width")
        var width: Int = 0
        @SerializedName("x")
        var x: Int = 0
        @SerializedName("y")
        var y: Int = 0
        @SerializedName("zOrder")
        var zOrder: Int = 0
        @SerializedName("fitMode")
        var fitMode: BLiveFitMode = BLiveFitMode.MODE_FIT

        class StreamIdentifierBean {
            @SerializedName("data")
            var data: DataBean? = null
            @SerializedName("type")
            var type: String? = null


            class DataBean {
                @SerializedName("userId")
                var userId: String? = null

            }
        }
    }



    /**
     * 视频分辨率
     */
    enum class BLiveResolution(val type: String) {
        @SerializedName("high16x9")
        High16x9("high16x9"),
        @SerializedName("high4x3")
        High4x3("high4x3"),
        @SerializedName("std16x9")
        Std16x9("std16x9"),
        @SerializedName("std4x3")
        Std4x3("std4x3"),
        @SerializedName("raw")
        Raw("raw")
    }


    /**
     * The JSON string and the Int code are separate: Gson writes RoomClose as "room_close", while
     * its type is 1.
     */
    enum class BLiveExitReason(val type: Int) {
        @SerializedName("none")
        None(0),
        @SerializedName("room_close")
        RoomClose(1),
        @SerializedName("token_expire")
        TokenExpire(2),
        @SerializedName("evicted")
        Evicted(3),
        @SerializedName("rejoined")
        ReJoined(4),
        @SerializedName("socket_closed")
        SocketClose(5),
        @SerializedName("sdk_close_socket")
        SdkCloseSocket(6)
    }


}
