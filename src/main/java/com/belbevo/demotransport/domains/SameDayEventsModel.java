/*
 * Holds one event entry parsed by Gson: an event name and the isHoliday value, which is kept as a
 * raw string rather than a boolean.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

public class SameDayEventsModel {

    @SerializedName(value = "isHoliday")
    private String holiday;

    @SerializedName(value = "eventName")
    private String eventName;

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
