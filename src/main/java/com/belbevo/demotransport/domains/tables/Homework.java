/*
 * Describes one homework or assignment as read by Gson and stored in the Homework table, along
 * with two fields used only by the list screen. Each stored field maps one JSON key, except tag,
 * which the annotations tie to no JSON key and which is filled through setTag, so rows from
 * different lists can share the table and be told apart by the type column. The expanded and
 * selected flags are marked Ignore, so Room neither writes nor reads them, and they are false on
 * every row Room loads.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Homework or assignment row (table Homework). The type column holds the tag it was saved under.
 */
@Entity(tableName = "Homework")
public class Homework {
    /**
     * A local key, separate from the server's id below: autoGenerate numbers each inserted row, so
     * the same server id can be stored more than once, for example under two different tags.
     */
    @PrimaryKey(autoGenerate = true)
    private int uniqueId;
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @ColumnInfo(name = "classname")
    @SerializedName("classname")
    private String className;
    @ColumnInfo(name = "path")
    @SerializedName("path")
    private String fileUrl;
    @ColumnInfo(name = "assignmenttype")
    @SerializedName("assignmenttype")
    private String assignmentType;
    @ColumnInfo(name = "sectionname")
    @SerializedName("sectionname")
    private String section;
    @ColumnInfo(name = "subjectname")
    @SerializedName("subjectname")
    private String subjectName;
    @ColumnInfo(name = "filename")
    @SerializedName("filename")
    private String fileName;
    @ColumnInfo(name = "deadlinedate")
    @SerializedName("deadlinedate")
    private String dueDate;
    @ColumnInfo(name = "date")
    @SerializedName("date")
    private String assignmentDate;
    /**
     * Has no SerializedName, so Gson fills tag only from a JSON key named tag; otherwise it stays
     * null until setTag is called.
     */
    @ColumnInfo(name = "type")
    private String tag;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getAssignmentDate() {
        return assignmentDate;
    }

    public void setAssignmentDate(String assignmentDate) {
        this.assignmentDate = assignmentDate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    // The list screen's titles: subject, assignment type, and the assignment's name.
    @Ignore
    private boolean expanded;
    @Ignore
    private boolean selected;

    /**
     * The three titles are derived only from stored fields, so they survive a reload even though
     * expanded and selected do not.
     */
    public String getMainTitle() {
        return subjectName;
    }

    public String getSubTitle() {
        return assignmentType;
    }

    public String getTitleText() {
        return name;
    }

    /**
     * expanded and selected start false on each new object, so a screen that needs them across a
     * reload has to keep them elsewhere.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
