// Stand-in for the live core's constants (room and user types, media sources, layouts, cloud record, drawing), with the values that the live UI compares.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPRoomType {
        Single, Multi, SmallGroup, DoubleTeachers, NewSmallGroup, OneOnOne
    }

    public enum LPUserType {
        Student, Teacher, Assistant, Visitor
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
