/*
 * Gson parses the data array of a communication answer into Message objects, and Room stores them
 * in table Message. Message also implements Parcelable, so a message can be passed between screens
 * with its nested older messages. A Parcel holds no field names, so writeToParcel and the Parcel
 * constructor must list the fields in the same order. Room stores the fields that are not marked
 * Ignore, and unreadFlag is the only one that travels through Gson and the Parcel but never
 * reaches the table.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Communication answer: messages of an inbox, outbox, mailbox or SMS history (table Message).
 */
public class MessageResponseModel {
    /**
     * This list is null when the answer has no data key.
     */
    @SerializedName("data")
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    @Entity(tableName = "Message")
    public static class Message implements Parcelable {
        @PrimaryKey(autoGenerate = true)
        @SerializedName("id")
        private int id;
        @SerializedName("message")
        private String message;
        /**
         * The JSON filepath value is held in attachment and stored in column filepath.
         */
        @ColumnInfo(name = "filepath")
        @SerializedName("filepath")
        private String attachment;
        @SerializedName("subject")
        private String subject;
        @ColumnInfo(name = "filename")
        @SerializedName("filename")
        private String fileName;
        /**
         * The status arrives as statusid and is kept as an int, unlike the string status codes in
         * the other tables.
         */
        @ColumnInfo(name = "statusid")
        @SerializedName("statusid")
        private int status;
        @ColumnInfo(name = "communicationid")
        @SerializedName("communicationid")
        private int communicationId;
        @SerializedName("from")
        private String from;
        @SerializedName("date")
        private String date;
        @ColumnInfo(name = "from_img_path")
        @SerializedName("from_img_path")
        private String imageUrl;
        @ColumnInfo(name = "creationdatetime")
        @SerializedName("creationdatetime")
        private String creationDateTime;
        /**
         * The student and teacher ids are strings here, even though the message id itself is an
         * int.
         */
        @ColumnInfo(name = "communicationstudentid")
        @SerializedName("communicationstudentid")
        private String studentId;
        @ColumnInfo(name = "communicationteacherid")
        @SerializedName("communicationteacherid")
        private String teacherId;
        @ColumnInfo(name = "employeename")
        @SerializedName("employeename")
        private String employeeName;
        @ColumnInfo(name = "message_date")
        @SerializedName("message_date")
        private String sentDate;
        @ColumnInfo(name = "mobileno")
        @SerializedName("mobileno")
        private String mobileNo;
        @ColumnInfo(name = "from_name")
        @SerializedName("from_name")
        private String fromName;
        @ColumnInfo(name = "from_code")
        @SerializedName("from_code")
        private String fromCode;
        @ColumnInfo(name = "message_to")
        @SerializedName("message_to")
        private String to;
        /**
         * Each message can hold earlier messages of the same thread, and each of those can hold
         * its own. Room has no built-in column type for a list, so storing this field needs a
         * TypeConverter on the database.
         */
        @ColumnInfo(name = "old_communications")
        @SerializedName("old_communications")
        private ArrayList<Message> oldCommunications;
        /**
         * This column has no SerializedName, so Gson fills it only if the JSON has a key named
         * tag. Rows saved without a value cannot be told apart through column type.
         */
        @ColumnInfo(name = "type")
        private String tag;
        /**
         * The no_reply value is kept as the server's text, and nothing here turns it into a
         * boolean.
         */
        @ColumnInfo(name = "no_reply")
        @SerializedName("no_reply")
        private String noReply;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCommunicationId() {
            return communicationId;
        }

        public void setCommunicationId(int communicationId) {
            this.communicationId = communicationId;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCreationDateTime() {
            return creationDateTime;
        }

        public void setCreationDateTime(String creationDateTime) {
            this.creationDateTime = creationDateTime;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getSentDate() {
            return sentDate;
        }

        public void setSentDate(String sentDate) {
            this.sentDate = sentDate;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getFromCode() {
            return fromCode;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public ArrayList<Message> getOldCommunications() {
            return oldCommunications;
        }

        public void setOldCommunications(ArrayList<Message> oldCommunications) {
            this.oldCommunications = oldCommunications;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getNoReply() {
            return noReply;
        }

        public void setNoReply(String noReply) {
            this.noReply = noReply;
        }

        /**
         * Sent by the server beside each message; not stored, so rows read back from Room hold 0.
         */
        @Ignore
        @SerializedName("unreadflag")
        private int unreadFlag;

        /**
         * There is no setter, so this value is set only by Gson through reflection or by the
         * Parcel constructor.
         */
        public int getUnreadFlag() {
            return unreadFlag;
        }

        /**
         * Room and Gson both build objects through this public no-argument constructor, which
         * leaves every field null or 0.
         */
        public Message() {
        }

        /**
         * A message travels between the screens as a Parcelable (SMS history details, forward to
         * compose); the read order follows writeToParcel.
         */
        protected Message(Parcel in) {
            id = in.readInt();
            message = in.readString();
            attachment = in.readString();
            subject = in.readString();
            fileName = in.readString();
            status = in.readInt();
            communicationId = in.readInt();
            from = in.readString();
            date = in.readString();
            imageUrl = in.readString();
            creationDateTime = in.readString();
            studentId = in.readString();
            teacherId = in.readString();
            employeeName = in.readString();
            sentDate = in.readString();
            mobileNo = in.readString();
            fromName = in.readString();
            fromCode = in.readString();
            to = in.readString();
            // This reads the nested list with the same CREATOR, one level at a time. A null list
            // written by writeTypedList comes back as null, not as an empty list.
            oldCommunications = in.createTypedArrayList(CREATOR);
            tag = in.readString();
            noReply = in.readString();
            // The unread flag is read last, matching its place at the end of writeToParcel, so it
            // survives a Parcel trip even though Room drops it.
            unreadFlag = in.readInt();
        }

        /**
         * Every field is written in the same order the Parcel constructor reads them. A new field
         * must be added at the same position in both methods, or every value after it is read into
         * the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(message);
            dest.writeString(attachment);
            dest.writeString(subject);
            dest.writeString(fileName);
            dest.writeInt(status);
            dest.writeInt(communicationId);
            dest.writeString(from);
            dest.writeString(date);
            dest.writeString(imageUrl);
            dest.writeString(creationDateTime);
            dest.writeString(studentId);
            dest.writeString(teacherId);
            dest.writeString(employeeName);
            dest.writeString(sentDate);
            dest.writeString(mobileNo);
            dest.writeString(fromName);
            dest.writeString(fromCode);
            dest.writeString(to);
            // This writes the nested messages recursively through their own writeToParcel, so a
            // deep thread makes a proportionally larger Parcel.
            dest.writeTypedList(oldCommunications);
            dest.writeString(tag);
            dest.writeString(noReply);
            dest.writeInt(unreadFlag);
        }

        /**
         * This returns 0 because the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds the Parcelable factory through this field, which must be public static and
         * named CREATOR. The Parcel constructor also uses it to rebuild oldCommunications.
         */
        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel in) {
                return new Message(in);
            }

            @Override
            public Message[] newArray(int size) {
                // newArray only allocates an array of the given size, filled with nulls.
                return new Message[size];
            }
        };
    }
}
