package com.brilalin.bizplay.collabo.calendar;

/**
 * Where a day's schedules start in the calendar's month list: the two-digit day and the list
 * position of its first schedule.
 */
public class ScheduleListPositionItem {

    private String day = "";
    private int position;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
