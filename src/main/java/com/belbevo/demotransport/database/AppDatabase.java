/*
 * Declares the app's single Room database. The entity list fixes which tables exist; for the
 * nested classes such as CircularModel.Circular, the nested class is the table, not the outer
 * wrapper. Converters gives list fields a text form, and getInstance lazily builds one shared
 * instance per process. Callers reach the tables through the abstract DAO getters, whose bodies
 * Room generates. Version stays 1 and no migration is registered, so changing an entity's fields
 * needs a version bump plus a migration or a destructive rebuild; otherwise Room throws when it
 * opens a file written with the older schema.
 */
package com.belbevo.demotransport.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.belbevo.demotransport.dao.AcademicDao;
import com.belbevo.demotransport.dao.AchievementDao;
import com.belbevo.demotransport.dao.AdminAttendanceDao;
import com.belbevo.demotransport.dao.AdminFeeDetailsDao;
import com.belbevo.demotransport.dao.AdminFeeTodayPaymentDetailsDao;
import com.belbevo.demotransport.dao.AttendanceStatusDao;
import com.belbevo.demotransport.dao.AttenderDao;
import com.belbevo.demotransport.dao.BirthDayDao;
import com.belbevo.demotransport.dao.BookTypeDao;
import com.belbevo.demotransport.dao.CalendarDao;
import com.belbevo.demotransport.dao.CircularDao;
import com.belbevo.demotransport.dao.ClassesDataDao;
import com.belbevo.demotransport.dao.CommunicationTypeDao;
import com.belbevo.demotransport.dao.DashboardItemDao;
import com.belbevo.demotransport.dao.DomainDao;
import com.belbevo.demotransport.dao.DownloadsDao;
import com.belbevo.demotransport.dao.FamilyListDao;
import com.belbevo.demotransport.dao.FeeReceiptDao;
import com.belbevo.demotransport.dao.FeesDao;
import com.belbevo.demotransport.dao.GuestMenuDao;
import com.belbevo.demotransport.dao.GuestUserDao;
import com.belbevo.demotransport.dao.HomeworkDao;
import com.belbevo.demotransport.dao.ImageGalleryDao;
import com.belbevo.demotransport.dao.InspectionDao;
import com.belbevo.demotransport.dao.LeaveTypeDao;
import com.belbevo.demotransport.dao.LeavesDao;
import com.belbevo.demotransport.dao.LibraryInfoDao;
import com.belbevo.demotransport.dao.MeetingRemarkDao;
import com.belbevo.demotransport.dao.MessageDao;
import com.belbevo.demotransport.dao.MyAssignedDao;
import com.belbevo.demotransport.dao.MyDayDao;
import com.belbevo.demotransport.dao.MyStudentDao;
import com.belbevo.demotransport.dao.NewsDao;
import com.belbevo.demotransport.dao.OtherInfoDao;
import com.belbevo.demotransport.dao.RemarkDao;
import com.belbevo.demotransport.dao.SalesItemDao;
import com.belbevo.demotransport.dao.SavedMessageDao;
import com.belbevo.demotransport.dao.SyllabusDao;
import com.belbevo.demotransport.dao.TeacherListDao;
import com.belbevo.demotransport.dao.TransportDao;
import com.belbevo.demotransport.dao.UserDao;
import com.belbevo.demotransport.dao.VodafoneSchoolsDao;
import com.belbevo.demotransport.domains.Birthday;
import com.belbevo.demotransport.domains.NewsModel;
import com.belbevo.demotransport.domains.SavedMessages;
import com.belbevo.demotransport.domains.tables.Academic;
import com.belbevo.demotransport.domains.tables.Achievement;
import com.belbevo.demotransport.domains.tables.AdminAttendance;
import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.domains.tables.BookType;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.CommunicationType;
import com.belbevo.demotransport.domains.tables.DashboardItem;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.Downloads;
import com.belbevo.demotransport.domains.tables.FamilyList;
import com.belbevo.demotransport.domains.tables.FeeInfoDomain;
import com.belbevo.demotransport.domains.tables.FeeReceiptModel;
import com.belbevo.demotransport.domains.tables.GuestMenu;
import com.belbevo.demotransport.domains.tables.GuestUser;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;
import com.belbevo.demotransport.domains.tables.Inspection;
import com.belbevo.demotransport.domains.tables.LeaveType;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.domains.tables.Library;
import com.belbevo.demotransport.domains.tables.MeetingRemark;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.domains.tables.MyAssignTask;
import com.belbevo.demotransport.domains.tables.MyCalendar;
import com.belbevo.demotransport.domains.tables.MyDay;
import com.belbevo.demotransport.domains.tables.MyStudent;
import com.belbevo.demotransport.domains.tables.OtherInfoResponse;
import com.belbevo.demotransport.domains.tables.Remark;
import com.belbevo.demotransport.domains.tables.SalesItemModel;
import com.belbevo.demotransport.domains.tables.StudentAttender;
import com.belbevo.demotransport.domains.tables.Syllabus;
import com.belbevo.demotransport.domains.tables.TeacherList;
import com.belbevo.demotransport.domains.tables.Transport;
import com.belbevo.demotransport.domains.tables.UploadImageDomain;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.domains.tables.VodafoneSchoolsItem;

/**
 * The app's local Room database (version 1). AppDatabase_Impl holds its schema and DAOs.
 */
@Database(entities = {Domain.class,
        CircularModel.Circular.class,
        DashboardItem.class,
        User.class,
        GuestMenu.class,
        GuestUser.class,
        Library.LibraryData.class,
        BookType.class,
        UploadImageDomain.class,
        StudentAttender.StudentAttenderData.class,
        FeeInfoDomain.class,
        AdminFeePaymentDetails.AdminFeePaymentDetailsInfo.class,
        AdminFeeAdmissionArray.class,
        ImageGalleryGroup.ImageGalleryGroupData.class,
        VodafoneSchoolsItem.class,
        Remark.RemarkData.class,
        Homework.class,
        ClassesData.class,
        AttendanceStatusData.class,
        Academic.class,
        MessageResponseModel.Message.class,
        Transport.class,
        CommunicationType.class,
        TeacherList.class,
        MyCalendar.CalendarData.class,
        MyStudent.MyStudentData.class,
        Syllabus.SyllabusData.class,
        Downloads.DownloadsData.class,
        Leaves.LeavesData.class,
        NewsModel.News.class,
        Achievement.AchievementData.class,
        OtherInfoResponse.OtherInfoData.class,
        Birthday.class,
        MeetingRemark.MeetingRemarkData.class,
        MyAssignTask.MyAssignTaskData.class,
        MyDay.MyDayData.class,
        FamilyList.class,
        Inspection.InspectionData.class,
        AdminAttendance.class,
        SavedMessages.class,
        FeeReceiptModel.FeeReceiptData.class,
        LeaveType.class,
        SalesItemModel.SalesItemData.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {

    // File name inside the app's databases directory. Changing it makes the app start on an empty
    // new file and leaves the old one on disk.
    private static final String DATABASE_NAME = "demotransport.db";

    // volatile is what makes the double-checked locking in getInstance correct. A thread that
    // reads a non-null value here also sees the fully built database, not a half-constructed
    // object.
    private static volatile AppDatabase instance;

    // Returns the one shared database and builds it on the first call. Later calls take the
    // unlocked fast path and only read the volatile field.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The class object is the lock, so two threads calling for the first time cannot both
            // build a database.
            synchronized (AppDatabase.class) {
                // Checked again under the lock because another thread may have built the instance
                // while this one waited. Without this check that thread's database would be
                // replaced by a second one.
                if (instance == null) {
                    // The application context is used so the singleton never holds on to an
                    // Activity that called it. build() does not open the file; the first DAO query
                    // opens it and creates the tables. allowMainThreadQueries is not set, so Room
                    // throws if a query runs on the main thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        // Every caller in the process gets this same object, and with it the same DAO instances.
        return instance;
    }

    // The getters have no access modifier, so only code in this package can call them. Room fills
    // in each one with an implementation that works on the tables of the entity list above.
    abstract RemarkDao getRemarkDao();

    abstract AttendanceStatusDao getAttendanceStatusDao();

    abstract AcademicDao getAcademicDao();

    abstract MessageDao getMessageDao();

    abstract TransportDao getTransportDao();

    abstract MyStudentDao getMyStudentDao();

    abstract CommunicationTypeDao getCommunicationTypeDao();

    abstract TeacherListDao getTeacherListDao();

    abstract CalendarDao getCalendarDao();

    abstract SyllabusDao getSyllabusDao();

    abstract DownloadsDao getDownloadsDao();

    abstract LeavesDao getLeavesDao();

    abstract NewsDao getNewsDao();

    abstract AchievementDao getAchievementDao();

    abstract OtherInfoDao getOtherInfoDao();

    abstract BirthDayDao getBirthDayDao();

    abstract MeetingRemarkDao getMeetingRemarkDao();

    abstract MyAssignedDao getMyAssignedDao();

    abstract MyDayDao getMyDayDao();

    abstract InspectionDao getInspectionDao();

    abstract FamilyListDao getFamilyListDao();

    abstract AdminAttendanceDao getAdminAttendanceDao();

    abstract SavedMessageDao getSavedMessageDao();

    abstract FeeReceiptDao getFeeReceiptDao();

    abstract LeaveTypeDao getLeaveTypeDao();

    abstract SalesItemDao getSalesItemDao();

    abstract DomainDao getDomainDao();

    abstract DashboardItemDao getDashboardItemDao();

    abstract CircularDao getCircularDao();

    // The DAO for the user table, whose insert replaces a row with the same key.
    abstract UserDao getUserDao();

    abstract GuestMenuDao getGuestMenuDao();

    abstract GuestUserDao getGuestUserDao();

    abstract LibraryInfoDao getLibraryInfoDao();

    abstract ImageGalleryDao getImageGalleryDao();

    abstract BookTypeDao getBookTypeDao();

    abstract VodafoneSchoolsDao getVodafoneSchoolsDao();

    abstract HomeworkDao getHomeworkDao();

    abstract ClassesDataDao getClassesDataDao();

    abstract AttenderDao getAttenderDao();

    abstract FeesDao getFeesDao();

    abstract AdminFeeTodayPaymentDetailsDao getAdminFeeTodayPaymentDetailsDao();

    abstract AdminFeeDetailsDao getAdminFeeDetailsDao();
}
