// Stand-in for the live core's constants (room and user types, media sources, layouts, cloud record, drawing), with the values that the live UI compares.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPRoomType {
        Single, Multi, SmallGroup, DoubleTeachers, NewSmallGroup, OneOnOne
    }

    public enum LPUserType {
        Student, Teacher, Assistant, Visitor;

        /** The role's number as the server writes it (0 student, 1 teacher, 2 assistant). */
        public int getType() {
            return ordinal();
        }
    }

    /** Kinds of chat message. */
    public enum MessageType {
        Text, Emoji, EmojiWithName, Image, Reward
    }

    /** Steps of a PK vote between two users. */
    public enum LPPKStatus {
        PK_START, PK_VOTE, PK_END
    }

    /** How a writing board is attached. */
    public enum ZXYBConnectType {
        TYPE_BLE, TYPE_SERIALPORT, TYPE_USB
    }

    /** A writing board's connection state. */
    public enum ZXYBConnectStatus {
        CONNECT_STATUS_UNKOWN, CONNECT_STATUS_CONNECTING, CONNECT_STATUS_SUCCESS, CONNECT_STATUS_SLEEP, CONNECT_STATUS_FAIL
    }


    public enum LPMediaType {
        Video, Audio
    }

    /** Capture definitions, lowest first. */
    public enum LPResolutionType {
        LOW, HIGH, _360, _540, _720, _1080
    }

    public enum LPForbidChatType {
        TYPE_ALL, TYPE_GROUP
    }

    public enum LPLinkType {
        TCP, UDP
    }

    public enum TemplateType {
        DEFAULT, VIDEO
    }

    public enum LPPPTShowWay {
        SHOW_COVERED, SHOW_FULL_SCREEN
    }

    public enum LPAspectRatio {
        Fit, Fill
    }

    public enum LPScreenShareState {
        START, STOP, ERROR
    }

    /** Why a room was left: a class switch or a newer login of the same user. */
    public enum LPEndType {
        ClassSwitch, LoginConflict
    }

    public enum MediaSourceType {
        MainCamera, ExtCamera, ExtScreenShare, MainScreenShare
    }

    public enum RoomLayoutMode {
        SPEAKER, GALLERY
    }

    public enum CloudRecordStatus {
        Stopped, Recording
    }

    /** How a touch on the slides acts: turns pages (Normal) or draws a shape. */
    public enum PPTEditMode {
        Normal, ShapeMode
    }

    public enum ShapeType {
        Doodle
    }
}
