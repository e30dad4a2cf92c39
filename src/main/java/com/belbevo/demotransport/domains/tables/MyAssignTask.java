package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * My or assigned tasks (table MyAssignTaskData); type holds MY_TASK or ASSIGN_TASK.
 */
public class MyAssignTask {
    /**
     * This list is null when the answer has no data key.
     */
    @SerializedName("data")
    private List<MyAssignTaskData> data;

    public List<MyAssignTaskData> getData() {
        return data;
    }

    @Entity(tableName = "MyAssignTaskData")
    public static class MyAssignTaskData {
        /**
         * This key stays 0 after parsing, which makes Room generate it, so the server's taskid
         * never acts as the key.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        @ColumnInfo(name = "taskno")
        @SerializedName("taskno")
        private String taskNo;
        /**
         * The status is stored as text in a column named status.
         */
        @SerializedName("status")
        private String status;
        /**
         * The task id and task number are both strings, stored in columns taskid and taskno.
         */
        @ColumnInfo(name = "taskid")
        @SerializedName("taskid")
        private String taskId;
        @ColumnInfo(name = "taskname")
        @SerializedName("taskname")
        private String taskName;
        /**
         * This field has no SerializedName, so Gson leaves it null unless the JSON has a key named
         * tag. It must be set before insert so that a query on column type can separate the two
         * lists.
         */
        @ColumnInfo(name = "type")
        private String tag;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
