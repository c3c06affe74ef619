package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/**
 * Mail gateway value: one calendar item of EWS_CALDETAIL_R001 (dates as the gateway sends them;
 * flags as "true"/"false"; calendarItemType "RecurringMaster" for the master of a recurring series).
 */
public class EWS_SCHEDULE_INFO {
    public EWS_ID id;
    public String subject;
    public String start;
    public String end;
    public String location;
    public String calendarItemType;
    public String isAllDayEvent;
    public String freeBusyStatus;
    public String sensitivity;
    public String reminderIsSet;
    public String reminderMinutes;
    public Body body;
    public Attendees attendees;
    public Recurrence recurrence;

    public static class Body {
        public String text;
    }

    public static class Attendees {
        public List<EWS_MAILBOX> list;
    }

    /** The repeat rule of a recurring item: one pattern set, and an end date or no end. */
    public static class Recurrence {
        public Pattern daily;
        public Pattern weekly;
        public Pattern absoluteMonthly;
        public Pattern absoluteYearly;
        public EndDate endDateRecurrence;
        public Object noEndRecurrence;
    }

    public static class Pattern {
        public String interval;
        public String daysOfWeek;
        public String dayOfMonth;
        public String month;
    }

    public static class EndDate {
        public String endDate;
    }
}
