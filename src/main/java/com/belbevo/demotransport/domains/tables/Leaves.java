/*
 * Reads every leave answer into one shape: Gson fills whichever of the four lists the JSON carries
 * and leaves the others null, and all four hold the same LeavesData, which is also a row of the
 * LeavesData table. A row keeps the server's fields as strings, has its own autoGenerate key, and
 * has a type column that setTag can overwrite so rows from different lists share one table. After
 * the stored fields come accessors under the names the screens use, which only read existing
 * fields, plus an expanded flag that Room ignores.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Leaves answer: student, class, own or team leaves (table LeavesData); type holds the tag they were saved under.
 */
public class Leaves {
    /**
     * Any of these lists can be null for a given answer, so check each one before use.
     */
    @SerializedName("leave_list")
    private List<LeavesData> leaveList;
    @SerializedName("student_leave_list")
    private List<LeavesData> studentLeaveList;
    @SerializedName("employee_leave_list")
    private List<LeavesData> employeeLeaveList;
    /**
     * data is the fourth possible key and is read into the same LeavesData type as the three lists
     * above.
     */
    @SerializedName("data")
    private List<LeavesData> data;

    public List<LeavesData> getLeaveList() {
        return leaveList;
    }

    public List<LeavesData> getStudentLeaveList() {
        return studentLeaveList;
    }

    public List<LeavesData> getEmployeeLeaveList() {
        return employeeLeaveList;
    }

    public List<LeavesData> getData() {
        return data;
    }

    @Entity(tableName = "LeavesData")
    public static class LeavesData {
        /**
         * A local key only; the server's id is a separate String field, so the same leave can be
         * stored in two rows, for example once per tag.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        /**
         * updateremarks, updatedby and updatedon are parsed and stored, but none of the
         * screen-facing accessors below reads them; they are reached only through their own
         * getters.
         */
        @ColumnInfo(name = "updateremarks")
        @SerializedName("updateremarks")
        private String updateRemarks;
        @ColumnInfo(name = "updatedby")
        @SerializedName("updatedby")
        private String updatedBy;
        @ColumnInfo(name = "updatedon")
        @SerializedName("updatedon")
        private String updatedOn;
        /**
         * statusId and statusName are separate columns, and getLeaveStatus reads statusName, not
         * status or statusId.
         */
        @ColumnInfo(name = "statusid")
        @SerializedName("statusid")
        private String statusId;
        /**
         * fromdate and todate are kept as the raw strings sent; nothing here parses them or checks
         * their order, so a toDate before fromDate is stored as it is.
         */
        @ColumnInfo(name = "fromdate")
        @SerializedName("fromdate")
        private String fromDate;
        @ColumnInfo(name = "todate")
        @SerializedName("todate")
        private String toDate;
        /**
         * status, reason, id, remarks and type have no ColumnInfo, so their columns take the field
         * names, which equal the JSON keys.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("reason")
        private String reason;
        /**
         * fromDayId and toDayId are exposed again as getFromHalfType and getToHalfType.
         */
        @ColumnInfo(name = "fromdayid")
        @SerializedName("fromdayid")
        private String fromDayId;
        @ColumnInfo(name = "approval_name")
        @SerializedName("approval_name")
        private String approvalName;
        /**
         * creation_date_time is the value getAppliedOn returns.
         */
        @ColumnInfo(name = "creation_date_time")
        @SerializedName("creation_date_time")
        private String creationDateTime;
        @ColumnInfo(name = "employee_code")
        @SerializedName("employee_code")
        private String employeeCode;
        @ColumnInfo(name = "employee_name")
        @SerializedName("employee_name")
        private String employeeName;
        @SerializedName("id")
        private String id;
        @SerializedName("remarks")
        private String remarks;
        /**
         * Gson fills type from the JSON key type, and setTag overwrites the same field, so
         * whichever runs last decides the stored value.
         */
        @SerializedName("type")
        private String type;
        /**
         * leavetypeid is a String while LeaveType's id is an int, so matching the two needs a
         * conversion, for example Integer.parseInt on "3" before comparing with 3.
         */
        @ColumnInfo(name = "leavetypeid")
        @SerializedName("leavetypeid")
        private String leaveTypeId;
        @ColumnInfo(name = "statusname")
        @SerializedName("statusname")
        private String statusName;
        /**
         * approve_reject_on feeds getApprovedOn, and approve_reject_by feeds both getApproved and
         * getApprovedBy.
         */
        @ColumnInfo(name = "approve_reject_on")
        @SerializedName("approve_reject_on")
        private String approveRejectOn;
        @ColumnInfo(name = "classname")
        @SerializedName("classname")
        private String className;
        @ColumnInfo(name = "sectionname")
        @SerializedName("sectionname")
        private String sectionName;
        @ColumnInfo(name = "approve_reject_by")
        @SerializedName("approve_reject_by")
        private String approveRejectBy;
        @ColumnInfo(name = "studentname")
        @SerializedName("studentname")
        private String studentName;
        @ColumnInfo(name = "todayid")
        @SerializedName("todayid")
        private String toDayId;
        @ColumnInfo(name = "approve_reject_remarks")
        @SerializedName("approve_reject_remarks")
        private String approveRejectRemarks;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getUpdateRemarks() {
            return updateRemarks;
        }

        public void setUpdateRemarks(String updateRemarks) {
            this.updateRemarks = updateRemarks;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getFromDate() {
            return fromDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getFromDayId() {
            return fromDayId;
        }

        public void setFromDayId(String fromDayId) {
            this.fromDayId = fromDayId;
        }

        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public String getCreationDateTime() {
            return creationDateTime;
        }

        public void setCreationDateTime(String creationDateTime) {
            this.creationDateTime = creationDateTime;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLeaveTypeId() {
            return leaveTypeId;
        }

        public void setLeaveTypeId(String leaveTypeId) {
            this.leaveTypeId = leaveTypeId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getApproveRejectOn() {
            return approveRejectOn;
        }

        public void setApproveRejectOn(String approveRejectOn) {
            this.approveRejectOn = approveRejectOn;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getApproveRejectBy() {
            return approveRejectBy;
        }

        public void setApproveRejectBy(String approveRejectBy) {
            this.approveRejectBy = approveRejectBy;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getToDayId() {
            return toDayId;
        }

        public void setToDayId(String toDayId) {
            this.toDayId = toDayId;
        }

        public String getApproveRejectRemarks() {
            return approveRejectRemarks;
        }

        public void setApproveRejectRemarks(String approveRejectRemarks) {
            this.approveRejectRemarks = approveRejectRemarks;
        }

        /**
         * tagList's name for the type column.
         */
        public void setTag(String tag) {
            // Writes the same field as setType, so calling this after parsing replaces any type
            // the server sent; for example, a row parsed with type "1" and then tagged "student"
            // is stored with type "student".
            this.type = tag;
        }

        // Names the leave screens read the columns by.
        @Ignore
        private boolean expanded;

        /**
         * These accessors add no state: each returns an existing field under the name a screen
         * reads, so changing a field's meaning changes every alias that shares it.
         */
        public String getStuName() {
            return studentName;
        }

        public String getEmpName() {
            return employeeName;
        }

        public String getSection() {
            return sectionName;
        }

        /**
         * Returns the server's id string, not uniqueId, which is the key Room rows are stored
         * under.
         */
        public String getLeaveId() {
            return id;
        }

        public String getFromHalfType() {
            return fromDayId;
        }

        public String getToHalfType() {
            return toDayId;
        }

        public String getAppliedOn() {
            return creationDateTime;
        }

        public String getApprovedOn() {
            return approveRejectOn;
        }

        /**
         * getApproved and getApprovedBy both return approveRejectBy, so they always agree.
         */
        public String getApproved() {
            return approveRejectBy;
        }

        public String getApprovedBy() {
            return approveRejectBy;
        }

        /**
         * Returns remarks, the server's remarks key; updateRemarks and approveRejectRemarks are
         * separate fields that this accessor never reaches.
         */
        public String getRemark() {
            return remarks;
        }

        /**
         * Returns statusName, so a row whose JSON gave only status or statusId reports null here.
         */
        public String getLeaveStatus() {
            return statusName;
        }

        /**
         * expanded is ignored by Room, so every loaded row starts collapsed, whatever the screen
         * last set.
         */
        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
