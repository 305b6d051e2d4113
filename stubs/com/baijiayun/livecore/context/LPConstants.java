// Stand-in for the live core's constants (room and user types, media sources, layouts, cloud record), with the values that the live UI compares.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPRoomType {
        Single, Multi, SmallGroup, DoubleTeachers, NewSmallGroup
    }

    public enum LPUserType {
        Student, Teacher, Assistant, Visitor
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
}
