/*
 * Extends Login with what a student login response carries. That is the family user id, the
 * student's profile as a Student, display flags, and lists of assignments, circulars,
 * communication types, inbox messages, library books and family members. It also carries transport
 * data, a banner and a validity flag. Gson fills each field from its JSON key, and the class
 * offers only getters, so nothing here changes the values after parsing. Each list is null when
 * its key is missing from the response.
 */
package com.belbevo.demotransport.domains;

import android.arch.persistence.room.Embedded;

import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.domains.tables.CommunicationType;
import com.belbevo.demotransport.domains.tables.FamilyList;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.domains.tables.Library;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.domains.tables.Transport;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentLogin extends Login {

    @SerializedName(value = "familyuserid")
    private int familyUserId;

    @SerializedName(value = "studentdatajson")
    private Student studentData;

    /**
     * Read from a JSON boolean. When the key is absent the field stays false, and so does
     * hideReplyInCommToParent.
     */
    @SerializedName(value = "disable_overdue_book_notification")
    private boolean overdueBookNotificationDisabled;

    @SerializedName(value = "hide_reply_in_comm_to_parent")
    private boolean hideReplyInCommToParent;


    @SerializedName(value = "studentassignment")
    private List<Homework> assignments;

    @SerializedName(value = "studentcircular")
    private List<CircularModel.Circular> circulars;

    @SerializedName(value = "communicationtomap_array")
    private List<CommunicationType> communicationTypes;

    @SerializedName(value = "inbox_communication")
    private List<MessageResponseModel.Message> inboxMessages;

    @Embedded
    @SerializedName(value = "transport_data")
    private Transport transport;

    @SerializedName(value = "student_book_array")
    private List<Library.LibraryData> libraryBooks;

    @SerializedName(value = "familylist")
    private List<FamilyList> familyList;

    @SerializedName(value = "banner")
    private String banner;

    /**
     * Validity is kept as the string sent under the key valid, not as a boolean.
     */
    @SerializedName(value = "valid")
    private String validFlag;

    public List<CommunicationType> getCommunicationTypes() {
        return communicationTypes;
    }

    public String getBanner() {
        return banner;
    }

    public boolean getHideReplyInCommToParent() {
        return hideReplyInCommToParent;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public int getFamilyUserId() {
        return familyUserId;
    }

    public Student getStudentData() {
        return studentData;
    }

    public List<CircularModel.Circular> getCirculars() {
        return circulars;
    }

    public List<Homework> getAssignments() {
        return assignments;
    }

    public List<MessageResponseModel.Message> getInboxMessages() {
        return inboxMessages;
    }

    public Transport getTransport() {
        return transport;
    }

    public List<Library.LibraryData> getLibraryBooks() {
        return libraryBooks;
    }

    public List<FamilyList> getFamilyList() {
        return familyList;
    }

    public boolean getOverdueBookNotificationDisabled() {
        return overdueBookNotificationDisabled;
    }
}
