/*
 * A plain holder built in code: both values are strings set through the setters, so the count is
 * already text for display and is null until set.
 */
package com.belbevo.demotransport.domains;

/**
 * One row of the attendance confirm dialog: a status short name and how many students have it.
 */
public class AttendanceStatusCountBean {
    private String status;
    private String count;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
