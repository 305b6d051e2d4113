package com.selvobex.jinyingjie.group_booking;

/**
 * A live course sold by group booking ("id" extra): the group-buy page of goods that are no book,
 * Group_Booking_StudyBag_A, for the live's item type ("jinyingLive", which its callers test).
 */
public class Group_Booking_JinyingA extends Group_Booking_StudyBag_A {

    @Override
    public void getIntnentMessage() {
        // This must come before the parent reads its intent extras, so the parent sees the live
        // item type instead of a caller's value.
        getIntent().putExtra("bookType", "jinyingLive");
        super.getIntnentMessage();
    }
}
