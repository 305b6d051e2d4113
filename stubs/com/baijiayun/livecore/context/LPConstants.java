// Stand-in for the live core's constants (room and user types), with the values that the live UI compares.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPRoomType {
        Single, Multi, SmallGroup, DoubleTeachers, NewSmallGroup
    }

    public enum LPUserType {
        Student, Teacher, Assistant
    }

    public enum LPScreenShareState {
        START, STOP, ERROR
    }

    /** Why a room was left: a class switch or a newer login of the same user. */
    public enum LPEndType {
        ClassSwitch, LoginConflict
    }
}
