/*
 * A plain mutable holder of three strings with no Gson annotations, filled through its setters.
 * The same id, name and detail shape is used for a day, a period or a cell.
 */
package com.belbevo.demotransport.domains;

/**
 * A day, a period or one cell of a timetable, parsed from the timetable JSON by
 * TeacherTimeTableActivity.
 */
public class TimeTableBean {

    private String id;
    private String name;
    private String detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
