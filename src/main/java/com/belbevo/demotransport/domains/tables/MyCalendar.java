/*
 * Gson maps a calendar answer onto four arrays that all use the CalendarData type, and which of
 * them is filled depends on the answer. Room stores the non-Ignore fields in table calendar, with
 * the type column telling the sets apart. The Ignore fields hold view state for the month grid and
 * the yearly list. They are never saved and come back as defaults when a row is read.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.belbevo.demotransport.domains.SameDayEventsModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Calendar answer: monthly days and events, yearly data and list (table calendar).
 */
public class MyCalendar {
    /**
     * Any of these four lists is null when its key is missing from the answer.
     */
    @SerializedName("days")
    private List<CalendarData> days;
    @SerializedName("events")
    private List<CalendarData> events;
    @SerializedName("data")
    private List<CalendarData> data;
    @SerializedName("list")
    private List<CalendarData> list;

    public List<CalendarData> getDays() {
        return days;
    }

    public List<CalendarData> getEvents() {
        return events;
    }

    public List<CalendarData> getData() {
        return data;
    }

    public List<CalendarData> getList() {
        return list;
    }

    @Entity(tableName = "calendar")
    public static class CalendarData {
        @PrimaryKey(autoGenerate = true)
        @SerializedName("id")
        private int id;
        @ColumnInfo(name = "eventdate")
        @SerializedName("eventdate")
        private String date;
        /**
         * The holiday flag stays a string, so checks must compare text rather than test a boolean.
         */
        @ColumnInfo(name = "isholiday")
        @SerializedName("isholiday")
        private String isHoliday;
        @ColumnInfo(name = "eventname")
        @SerializedName("eventname")
        private String eventName;
        /**
         * The color code is kept as the server's text, and it is not parsed here.
         */
        @ColumnInfo(name = "color_code")
        @SerializedName("color_code")
        private String colorCode;
        @ColumnInfo(name = "eventtype")
        @SerializedName("eventtype")
        private String eventType;
        /**
         * This field has no SerializedName, so it is null after parsing unless the JSON has a tag
         * key. It is stored in column type.
         */
        @ColumnInfo(name = "type")
        private String tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIsHoliday() {
            return isHoliday;
        }

        public void setIsHoliday(String isHoliday) {
            this.isHoliday = isHoliday;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Screen-only values of the calendar views, not stored: a Sunday cell (1), the day's
         * events in the month grid, the yearly list's month banner index and date-label flag.
         */
        @Ignore
        private int sunday;
        /**
         * This list shares its name with MyCalendar.events but holds SameDayEventsModel items.
         * Ignore hides it from Room only, so Gson still maps an events key found inside a calendar
         * record.
         */
        @Ignore
        private List<SameDayEventsModel> events;
        @Ignore
        private int monthIndex;
        /**
         * As a string flag, this field is null on any row read back from Room.
         */
        @Ignore
        private String showDate;

        public int getSunday() {
            return sunday;
        }

        public void setSunday(int sunday) {
            this.sunday = sunday;
        }

        public List<SameDayEventsModel> getEvents() {
            return events;
        }

        public void setEvents(List<SameDayEventsModel> events) {
            this.events = events;
        }

        public int getMonthIndex() {
            return monthIndex;
        }

        public void setMonthIndex(int monthIndex) {
            this.monthIndex = monthIndex;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }
    }
}
