/*
 * Defines the concrete SQLite database behind AppDatabase. It creates, drops, checks and clears 43
 * tables, and it hands out one lazily built data-access object for each DAO type. The open helper
 * built in createOpenHelper() drives the lifecycle. On a new file it runs createAllTables() and
 * then the onCreate() callbacks. After migrations it runs validateMigration(). On every open,
 * onOpen() stores the handle and starts the invalidation tracker before the user callbacks run.
 * Every DAO getter pairs a volatile cache field with the instance monitor, so each DAO is built at
 * most once. Four table-name lists (create, drop, tracker, clear) must stay in step with each
 * other and with the checks in validateMigration().
 */
package com.belbevo.demotransport.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.belbevo.demotransport.dao.AcademicDao;
import com.belbevo.demotransport.dao.AcademicDao_Impl;
import com.belbevo.demotransport.dao.AchievementDao;
import com.belbevo.demotransport.dao.AchievementDao_Impl;
import com.belbevo.demotransport.dao.AdminAttendanceDao;
import com.belbevo.demotransport.dao.AdminAttendanceDao_Impl;
import com.belbevo.demotransport.dao.AdminFeeDetailsDao;
import com.belbevo.demotransport.dao.AdminFeeDetailsDao_Impl;
import com.belbevo.demotransport.dao.AdminFeeTodayPaymentDetailsDao;
import com.belbevo.demotransport.dao.AdminFeeTodayPaymentDetailsDao_Impl;
import com.belbevo.demotransport.dao.AttendanceStatusDao;
import com.belbevo.demotransport.dao.AttendanceStatusDao_Impl;
import com.belbevo.demotransport.dao.AttenderDao;
import com.belbevo.demotransport.dao.AttenderDao_Impl;
import com.belbevo.demotransport.dao.BirthDayDao;
import com.belbevo.demotransport.dao.BirthDayDao_Impl;
import com.belbevo.demotransport.dao.BookTypeDao;
import com.belbevo.demotransport.dao.BookTypeDao_Impl;
import com.belbevo.demotransport.dao.CalendarDao;
import com.belbevo.demotransport.dao.CalendarDao_Impl;
import com.belbevo.demotransport.dao.CircularDao;
import com.belbevo.demotransport.dao.CircularDao_Impl;
import com.belbevo.demotransport.dao.ClassesDataDao;
import com.belbevo.demotransport.dao.ClassesDataDao_Impl;
import com.belbevo.demotransport.dao.CommunicationTypeDao;
import com.belbevo.demotransport.dao.CommunicationTypeDao_Impl;
import com.belbevo.demotransport.dao.DashboardItemDao;
import com.belbevo.demotransport.dao.DashboardItemDao_Impl;
import com.belbevo.demotransport.dao.DomainDao;
import com.belbevo.demotransport.dao.DomainDao_Impl;
import com.belbevo.demotransport.dao.DownloadsDao;
import com.belbevo.demotransport.dao.DownloadsDao_Impl;
import com.belbevo.demotransport.dao.FamilyListDao;
import com.belbevo.demotransport.dao.FamilyListDao_Impl;
import com.belbevo.demotransport.dao.FeeReceiptDao;
import com.belbevo.demotransport.dao.FeeReceiptDao_Impl;
import com.belbevo.demotransport.dao.FeesDao;
import com.belbevo.demotransport.dao.FeesDao_Impl;
import com.belbevo.demotransport.dao.GuestMenuDao;
import com.belbevo.demotransport.dao.GuestMenuDao_Impl;
import com.belbevo.demotransport.dao.GuestUserDao;
import com.belbevo.demotransport.dao.GuestUserDao_Impl;
import com.belbevo.demotransport.dao.HomeworkDao;
import com.belbevo.demotransport.dao.HomeworkDao_Impl;
import com.belbevo.demotransport.dao.ImageGalleryDao;
import com.belbevo.demotransport.dao.ImageGalleryDao_Impl;
import com.belbevo.demotransport.dao.InspectionDao;
import com.belbevo.demotransport.dao.InspectionDao_Impl;
import com.belbevo.demotransport.dao.LeaveTypeDao;
import com.belbevo.demotransport.dao.LeaveTypeDao_Impl;
import com.belbevo.demotransport.dao.LeavesDao;
import com.belbevo.demotransport.dao.LeavesDao_Impl;
import com.belbevo.demotransport.dao.LibraryInfoDao;
import com.belbevo.demotransport.dao.LibraryInfoDao_Impl;
import com.belbevo.demotransport.dao.MeetingRemarkDao;
import com.belbevo.demotransport.dao.MeetingRemarkDao_Impl;
import com.belbevo.demotransport.dao.MessageDao;
import com.belbevo.demotransport.dao.MessageDao_Impl;
import com.belbevo.demotransport.dao.MyAssignedDao;
import com.belbevo.demotransport.dao.MyAssignedDao_Impl;
import com.belbevo.demotransport.dao.MyDayDao;
import com.belbevo.demotransport.dao.MyDayDao_Impl;
import com.belbevo.demotransport.dao.MyStudentDao;
import com.belbevo.demotransport.dao.MyStudentDao_Impl;
import com.belbevo.demotransport.dao.NewsDao;
import com.belbevo.demotransport.dao.NewsDao_Impl;
import com.belbevo.demotransport.dao.OtherInfoDao;
import com.belbevo.demotransport.dao.OtherInfoDao_Impl;
import com.belbevo.demotransport.dao.RemarkDao;
import com.belbevo.demotransport.dao.RemarkDao_Impl;
import com.belbevo.demotransport.dao.SalesItemDao;
import com.belbevo.demotransport.dao.SalesItemDao_Impl;
import com.belbevo.demotransport.dao.SavedMessageDao;
import com.belbevo.demotransport.dao.SavedMessageDao_Impl;
import com.belbevo.demotransport.dao.SyllabusDao;
import com.belbevo.demotransport.dao.SyllabusDao_Impl;
import com.belbevo.demotransport.dao.TeacherListDao;
import com.belbevo.demotransport.dao.TeacherListDao_Impl;
import com.belbevo.demotransport.dao.TransportDao;
import com.belbevo.demotransport.dao.TransportDao_Impl;
import com.belbevo.demotransport.dao.UserDao;
import com.belbevo.demotransport.dao.UserDao_Impl;
import com.belbevo.demotransport.dao.VodafoneSchoolsDao;
import com.belbevo.demotransport.dao.VodafoneSchoolsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO cache field starts null and is written once, by its getter, inside the lock.
     * volatile makes that write visible to the unlocked first check in other threads. A thread
     * that reads a non-null reference therefore also sees a fully constructed DAO. Without
     * volatile, the fast path could hand out an object whose construction another thread has not
     * yet published.
     */
    private volatile TeacherListDao teacherListDao;
    private volatile CalendarDao calendarDao;
    private volatile SyllabusDao syllabusDao;
    private volatile DownloadsDao downloadsDao;
    private volatile LeavesDao leavesDao;
    private volatile NewsDao newsDao;
    private volatile AchievementDao achievementDao;
    private volatile OtherInfoDao otherInfoDao;
    private volatile BirthDayDao birthDayDao;
    private volatile MeetingRemarkDao meetingRemarkDao;
    private volatile MyAssignedDao myAssignedDao;
    private volatile MyDayDao myDayDao;
    private volatile InspectionDao inspectionDao;
    private volatile FamilyListDao familyListDao;
    private volatile AdminAttendanceDao adminAttendanceDao;
    private volatile SavedMessageDao savedMessageDao;
    private volatile FeeReceiptDao feeReceiptDao;
    private volatile LeaveTypeDao leaveTypeDao;
    private volatile SalesItemDao salesItemDao;
    private volatile DomainDao domainDao;
    private volatile DashboardItemDao dashboardItemDao;
    private volatile CircularDao circularDao;
    private volatile UserDao userDao;
    private volatile GuestMenuDao guestMenuDao;
    private volatile GuestUserDao guestUserDao;
    private volatile LibraryInfoDao libraryInfoDao;
    private volatile ImageGalleryDao imageGalleryDao;
    private volatile BookTypeDao bookTypeDao;
    private volatile VodafoneSchoolsDao vodafoneSchoolsDao;
    private volatile HomeworkDao homeworkDao;
    private volatile ClassesDataDao classesDataDao;
    private volatile AttenderDao attenderDao;
    private volatile FeesDao feesDao;
    private volatile AdminFeeTodayPaymentDetailsDao adminFeeTodayPaymentDetailsDao;
    private volatile AdminFeeDetailsDao adminFeeDetailsDao;
    private volatile RemarkDao remarkDao;
    private volatile AttendanceStatusDao attendanceStatusDao;
    private volatile AcademicDao academicDao;
    private volatile MessageDao messageDao;
    private volatile TransportDao transportDao;
    private volatile MyStudentDao myStudentDao;
    /**
     * Last cache field. A new DAO needs three matching pieces: a field here, a getter that builds
     * its _Impl with this database, and the declaration in AppDatabase that the getter overrides.
     * Any new table it reads must also be added to the create, drop, tracker and clear lists and
     * to validateMigration().
     */
    private volatile CommunicationTypeDao communicationTypeDao;

    /**
     * Returns the single RemarkDao for this database, built on first use with double-checked
     * locking. Trace: two threads call while remarkDao is null, and both fail the first test. One
     * enters the monitor, still sees null, builds RemarkDao_Impl, stores it and returns it. The
     * second then enters, sees the stored value and returns that same object. All later calls
     * return at the first test without locking. Every other getter in this class repeats these
     * steps with its own field and _Impl class.
     */
    @Override
    RemarkDao getRemarkDao() {
        // Unlocked fast path: once the field is set, no call to this getter takes the monitor
        // again.
        if (remarkDao != null) {
            return remarkDao;
        } else {
            // All getters lock the same object, this. The first build of one DAO briefly holds up
            // the first build of any other DAO, and it can also contend with anything else that
            // synchronizes on this database. It does not slow the fast paths.
            synchronized (this) {
                // Second test inside the lock. Without it, two threads that both saw null above
                // would each build an instance, and the later write would replace the one already
                // handed out.
                if (remarkDao == null) {
                    // The DAO receives this database instance, which it keeps for running its
                    // statements.
                    remarkDao = new RemarkDao_Impl(this);
                }
                // Returning while still inside the lock reads either this thread's own write or
                // another thread's completed write, so the result is never null.
                return remarkDao;
            }
        }
    }

    /**
     * Lazily builds and caches the AttendanceStatusDao with the same steps as getRemarkDao(). No
     * code in this class ever sets a cache field back to null. The instance lives as long as this
     * database object, including across clearAllTables(), which only deletes rows.
     */
    @Override
    AttendanceStatusDao getAttendanceStatusDao() {
        if (attendanceStatusDao != null) {
            return attendanceStatusDao;
        } else {
            synchronized (this) {
                if (attendanceStatusDao == null) {
                    attendanceStatusDao = new AttendanceStatusDao_Impl(this);
                }
                return attendanceStatusDao;
            }
        }
    }

    /**
     * Same lock-guarded creation. The first caller pays for constructing AcademicDao_Impl, and
     * every caller after it gets the cached reference without locking.
     */
    @Override
    AcademicDao getAcademicDao() {
        if (academicDao != null) {
            return academicDao;
        } else {
            synchronized (this) {
                if (academicDao == null) {
                    academicDao = new AcademicDao_Impl(this);
                }
                return academicDao;
            }
        }
    }

    /**
     * Builds MessageDao_Impl at most once per database object. The constructor runs while holding
     * the monitor on this, so a slow constructor would delay any other getter that is still on its
     * first call.
     */
    @Override
    MessageDao getMessageDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new MessageDao_Impl(this);
                }
                return messageDao;
            }
        }
    }

    /**
     * Returns one shared TransportDao. Repeated calls return the identical reference, so callers
     * may keep it or fetch it each time with the same effect.
     */
    @Override
    TransportDao getTransportDao() {
        if (transportDao != null) {
            return transportDao;
        } else {
            synchronized (this) {
                if (transportDao == null) {
                    transportDao = new TransportDao_Impl(this);
                }
                return transportDao;
            }
        }
    }

    /**
     * Lazy MyStudentDao. The null test outside the lock is only a shortcut; correctness rests on
     * the repeated test inside it.
     */
    @Override
    MyStudentDao getMyStudentDao() {
        if (myStudentDao != null) {
            return myStudentDao;
        } else {
            synchronized (this) {
                if (myStudentDao == null) {
                    myStudentDao = new MyStudentDao_Impl(this);
                }
                return myStudentDao;
            }
        }
    }

    /**
     * Cached CommunicationTypeDao, created on the first call from whichever thread gets the
     * monitor first.
     */
    @Override
    CommunicationTypeDao getCommunicationTypeDao() {
        if (communicationTypeDao != null) {
            return communicationTypeDao;
        } else {
            synchronized (this) {
                if (communicationTypeDao == null) {
                    communicationTypeDao = new CommunicationTypeDao_Impl(this);
                }
                return communicationTypeDao;
            }
        }
    }

    /**
     * Lazy TeacherListDao. Like every getter here, it never returns null once it returns at all,
     * because both return paths follow a non-null assignment or a non-null test.
     */
    @Override
    TeacherListDao getTeacherListDao() {
        if (teacherListDao != null) {
            return teacherListDao;
        } else {
            synchronized (this) {
                if (teacherListDao == null) {
                    teacherListDao = new TeacherListDao_Impl(this);
                }
                return teacherListDao;
            }
        }
    }

    /**
     * CalendarDao built at most once. Concurrent first callers serialise on this and all receive
     * the instance the first of them stored.
     */
    @Override
    CalendarDao getCalendarDao() {
        if (calendarDao != null) {
            return calendarDao;
        } else {
            synchronized (this) {
                if (calendarDao == null) {
                    calendarDao = new CalendarDao_Impl(this);
                }
                return calendarDao;
            }
        }
    }

    /**
     * Cached SyllabusDao. The field is private, so this getter is the only way to reach the
     * instance, and it always goes through the lazy initialisation.
     */
    @Override
    SyllabusDao getSyllabusDao() {
        if (syllabusDao != null) {
            return syllabusDao;
        } else {
            synchronized (this) {
                if (syllabusDao == null) {
                    syllabusDao = new SyllabusDao_Impl(this);
                }
                return syllabusDao;
            }
        }
    }

    /**
     * DownloadsDao, created on first use under the shared monitor and then returned without
     * locking.
     */
    @Override
    DownloadsDao getDownloadsDao() {
        if (downloadsDao != null) {
            return downloadsDao;
        } else {
            synchronized (this) {
                if (downloadsDao == null) {
                    downloadsDao = new DownloadsDao_Impl(this);
                }
                return downloadsDao;
            }
        }
    }

    /**
     * LeavesDao, same double-checked lazy creation. The single instance is shared by every caller
     * of this database object.
     */
    @Override
    LeavesDao getLeavesDao() {
        if (leavesDao != null) {
            return leavesDao;
        } else {
            synchronized (this) {
                if (leavesDao == null) {
                    leavesDao = new LeavesDao_Impl(this);
                }
                return leavesDao;
            }
        }
    }

    /**
     * Lazy NewsDao. An exception thrown by the NewsDao_Impl constructor leaves the field null, so
     * the next call retries the construction.
     */
    @Override
    NewsDao getNewsDao() {
        if (newsDao != null) {
            return newsDao;
        } else {
            synchronized (this) {
                if (newsDao == null) {
                    newsDao = new NewsDao_Impl(this);
                }
                return newsDao;
            }
        }
    }

    /**
     * Cached AchievementDao, built with the same lock-and-recheck sequence as the getters above.
     */
    @Override
    AchievementDao getAchievementDao() {
        if (achievementDao != null) {
            return achievementDao;
        } else {
            synchronized (this) {
                if (achievementDao == null) {
                    achievementDao = new AchievementDao_Impl(this);
                }
                return achievementDao;
            }
        }
    }

    /**
     * Lazy OtherInfoDao. The first call constructs it under the monitor on this; later calls
     * return the cached field directly.
     */
    @Override
    OtherInfoDao getOtherInfoDao() {
        if (otherInfoDao != null) {
            return otherInfoDao;
        } else {
            synchronized (this) {
                if (otherInfoDao == null) {
                    otherInfoDao = new OtherInfoDao_Impl(this);
                }
                return otherInfoDao;
            }
        }
    }

    /**
     * BirthDayDao built once per database object and then reused.
     */
    @Override
    BirthDayDao getBirthDayDao() {
        if (birthDayDao != null) {
            return birthDayDao;
        } else {
            synchronized (this) {
                if (birthDayDao == null) {
                    birthDayDao = new BirthDayDao_Impl(this);
                }
                return birthDayDao;
            }
        }
    }

    /**
     * MeetingRemarkDao, created lazily. Creation holds the instance monitor for the length of the
     * MeetingRemarkDao_Impl constructor.
     */
    @Override
    MeetingRemarkDao getMeetingRemarkDao() {
        if (meetingRemarkDao != null) {
            return meetingRemarkDao;
        } else {
            synchronized (this) {
                if (meetingRemarkDao == null) {
                    meetingRemarkDao = new MeetingRemarkDao_Impl(this);
                }
                return meetingRemarkDao;
            }
        }
    }

    /**
     * Cached MyAssignedDao. Double-checked locking is safe here only because the field is
     * volatile.
     */
    @Override
    MyAssignedDao getMyAssignedDao() {
        if (myAssignedDao != null) {
            return myAssignedDao;
        } else {
            synchronized (this) {
                if (myAssignedDao == null) {
                    myAssignedDao = new MyAssignedDao_Impl(this);
                }
                return myAssignedDao;
            }
        }
    }

    /**
     * MyDayDao on first use. Later callers take the unlocked path once the volatile field is
     * non-null.
     */
    @Override
    MyDayDao getMyDayDao() {
        if (myDayDao != null) {
            return myDayDao;
        } else {
            synchronized (this) {
                if (myDayDao == null) {
                    myDayDao = new MyDayDao_Impl(this);
                }
                return myDayDao;
            }
        }
    }

    /**
     * Lazy InspectionDao. Concurrent first calls still yield a single shared instance.
     */
    @Override
    InspectionDao getInspectionDao() {
        if (inspectionDao != null) {
            return inspectionDao;
        } else {
            synchronized (this) {
                if (inspectionDao == null) {
                    inspectionDao = new InspectionDao_Impl(this);
                }
                return inspectionDao;
            }
        }
    }

    /**
     * Cached FamilyListDao, built on demand under the shared lock.
     */
    @Override
    FamilyListDao getFamilyListDao() {
        if (familyListDao != null) {
            return familyListDao;
        } else {
            synchronized (this) {
                if (familyListDao == null) {
                    familyListDao = new FamilyListDao_Impl(this);
                }
                return familyListDao;
            }
        }
    }

    /**
     * AdminAttendanceDao, created lazily like the others. Only the spacing of its inner if
     * differs; the behaviour is the same.
     */
    @Override
    AdminAttendanceDao getAdminAttendanceDao() {
        if (adminAttendanceDao != null) {
            return adminAttendanceDao;
        } else {
            synchronized (this) {
                if(adminAttendanceDao == null) {
                    adminAttendanceDao = new AdminAttendanceDao_Impl(this);
                }
                return adminAttendanceDao;
            }
        }
    }

    /**
     * Lazy SavedMessageDao. The first caller constructs it and every later caller reuses it.
     */
    @Override
    SavedMessageDao getSavedMessageDao() {
        if (savedMessageDao != null) {
            return savedMessageDao;
        } else {
            synchronized (this) {
                if(savedMessageDao == null) {
                    savedMessageDao = new SavedMessageDao_Impl(this);
                }
                return savedMessageDao;
            }
        }
    }

    /**
     * FeeReceiptDao built once, under the monitor on this.
     */
    @Override
    FeeReceiptDao getFeeReceiptDao() {
        if (feeReceiptDao != null) {
            return feeReceiptDao;
        } else {
            synchronized (this) {
                if(feeReceiptDao == null) {
                    feeReceiptDao = new FeeReceiptDao_Impl(this);
                }
                return feeReceiptDao;
            }
        }
    }

    /**
     * Cached LeaveTypeDao with the same recheck inside the lock.
     */
    @Override
    LeaveTypeDao getLeaveTypeDao() {
        if (leaveTypeDao != null) {
            return leaveTypeDao;
        } else {
            synchronized (this) {
                if(leaveTypeDao == null) {
                    leaveTypeDao = new LeaveTypeDao_Impl(this);
                }
                return leaveTypeDao;
            }
        }
    }

    /**
     * Lazy SalesItemDao. It is the last getter before the schema code; the remaining getters
     * follow clearAllTables().
     */
    @Override
    SalesItemDao getSalesItemDao() {
        if (salesItemDao != null) {
            return salesItemDao;
        } else {
            synchronized (this) {
                if(salesItemDao == null) {
                    salesItemDao = new SalesItemDao_Impl(this);
                }
                return salesItemDao;
            }
        }
    }

    /**
     * Called by the base class during setup to build the SupportSQLiteOpenHelper that every query
     * goes through. It wraps a RoomOpenHelper delegate whose methods create, drop, validate and
     * announce the tables. It then asks the factory held in configuration to build a helper around
     * that callback. The delegate's methods run only when the helper actually opens the file, so
     * this method touches no data.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 1. The two hash strings passed after it must stay in
        // step with the CREATE statements and the checks in validateMigration(). If the schema changes without
        // updating them, every open of an existing database fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // creates all tables and records the schema identity hash
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Domain is keyed by a supplied id with no AUTOINCREMENT, so the inserted value
                // decides each row's key. Inserting a second row with an id already present hits
                // the primary key constraint unless the insert names a conflict strategy.
                // forget_pwd_hide is the only other NOT NULL column. IF NOT EXISTS on every CREATE
                // lets this method run against a file where some tables already exist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Domain` (`id` INTEGER NOT NULL, `domain` TEXT, `projectid` TEXT, `forget_pwd_hide` INTEGER NOT NULL, `type` TEXT, `completeList` TEXT, `schoolImages` TEXT, `playstore_packege_name` TEXT, `playstore_url` TEXT, `about_us` TEXT, `langitude` TEXT, `fb_url` TEXT, `school_name` TEXT, `website` TEXT, `middle_row_color` TEXT, `lattitude` TEXT, `header_color` TEXT, `text_color` TEXT, `instaUrl` TEXT, `twitterUrl` TEXT, `__school_code__` TEXT, `youtube_url` TEXT, `feetemplate` TEXT, `is_visitor_app` TEXT, `google_locatin_vertual_tool` TEXT, PRIMARY KEY(`id`))");
                // Circular is also keyed by a supplied id. Its six columns match the capacity of
                // six and the six entries checked for it in validateMigration().
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Circular` (`id` INTEGER NOT NULL, `description` TEXT, `name` TEXT, `path` TEXT, `filename` TEXT, `date` TEXT, PRIMARY KEY(`id`))");
                // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted,
                // because it keeps the highest one handed out in sqlite_sequence. is_hidden is NOT
                // NULL, so every row must carry a value for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DashboardItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_id` TEXT, `application_name` TEXT, `is_hidden` INTEGER NOT NULL, `type` TEXT)");
                // User has 43 columns keyed by an AUTOINCREMENT userid. Nine integer columns are
                // NOT NULL: the key, studentprofileid, studentid, classid, sectionid,
                // studenttypeid, usertypeid, classsectionid and employeeid. An insert that leaves
                // any of them null is rejected.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `academic_year_fromdate` TEXT, `academic_year_todate` TEXT, `emailid` TEXT, `city` TEXT, `country` TEXT, `mobileno` TEXT, `dob` TEXT, `address` TEXT, `currentacademicyearid` TEXT, `mothername` TEXT, `fathername` TEXT, `imagepath` TEXT, `enrollmentno` TEXT, `classname` TEXT, `sectionname` TEXT, `classteachername` TEXT, `classteacher_mobileno` TEXT, `housename` TEXT, `studentname` TEXT, `mother_salutation` TEXT, `studentprofileid` INTEGER NOT NULL, `studentid` INTEGER NOT NULL, `classid` INTEGER NOT NULL, `sectionid` INTEGER NOT NULL, `academciyearid` TEXT, `rollno` TEXT, `mother_phoneno` TEXT, `father_phoneno` TEXT, `image` TEXT, `name` TEXT, `studenttypeid` INTEGER NOT NULL, `state` TEXT, `pincode` TEXT, `pendingfee_login_block` TEXT, `employeename` TEXT, `classsectionname` TEXT, `employeeimage` TEXT, `currentacademicyear` TEXT, `usertypeid` INTEGER NOT NULL, `classsectionid` INTEGER NOT NULL, `employeeid` INTEGER NOT NULL, `class_teacher_attendance_sms_button` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GuestMenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` TEXT, `path` TEXT, `label` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GuestUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_news` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `mobile` TEXT, `interest` TEXT)");
                // The table name is lowercase library, and the drop, clear and tracker lists use
                // the same spelling. count is stored as TEXT, so sorting or comparing it is
                // textual: "10" sorts before "9".
                _db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookname` TEXT, `issuedate` TEXT, `duedate` TEXT, `returndate` TEXT, `accessionno` TEXT, `count` TEXT, `label` TEXT, `bookfine` TEXT)");
                // BookType uses a supplied id key, like Domain and Circular. isdefault is nullable
                // TEXT rather than an integer flag.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookType` (`id` INTEGER NOT NULL, `isdefault` TEXT, `typename` TEXT, PRIMARY KEY(`id`))");
                // academic_id and class_id are NOT NULL integers, while the matching names
                // academic_name and class_name may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadImageDomain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `academic_id` INTEGER NOT NULL, `academic_name` TEXT, `academic_is_default` TEXT, `class_id` INTEGER NOT NULL, `class_name` TEXT, `type` TEXT)");
                // StudentAttenderData has an AUTOINCREMENT id and five nullable TEXT columns, and
                // no other constraints.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentAttenderData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagepath` TEXT, `name` TEXT, `relationtypename` TEXT, `mobileno` TEXT, `emailid` TEXT)");
                // FeeInfo holds its data in TEXT columns named feedata, finearray and
                // feeinstallmentarray, plus a date text. Only the key is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FeeInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedata` TEXT, `finearray` TEXT, `feeinstallmentarray` TEXT, `date` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminFeePaymentDetailsInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT, `name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminFeeData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_array` TEXT, `admission_array` TEXT)");
                // ImageGallery keeps groupid as nullable TEXT beside its own AUTOINCREMENT id, so
                // nothing in the table stops two rows from sharing a groupid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageGallery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupid` TEXT, `group_image` TEXT, `group_name` TEXT, `image_direct_url` TEXT, `images` TEXT)");
                // This table and most of the tables after it keep two identifiers. uniqueId is the
                // AUTOINCREMENT key local to this file; id is a NOT NULL integer with no
                // uniqueness constraint, so the same id value may appear in several rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vodafone_schools` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `school_code` TEXT, `url` TEXT)");
                // RemarkData has thirteen columns. Besides the key, only id is NOT NULL; every
                // descriptive field is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RemarkData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `remarksdate` TEXT, `remarks` TEXT, `createdby` TEXT, `remarktype` TEXT, `classname` TEXT, `sectionname` TEXT, `studentname` TEXT, `enrollmentno` TEXT, `type` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Homework` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT, `name` TEXT, `classname` TEXT, `path` TEXT, `assignmenttype` TEXT, `sectionname` TEXT, `subjectname` TEXT, `filename` TEXT, `deadlinedate` TEXT, `date` TEXT, `type` TEXT)");
                // In ClassesData, classid is TEXT while id is INTEGER. is_notification and
                // is_default are NOT NULL integers, so each row must state both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassesData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `fullname` TEXT, `classid` TEXT, `type` TEXT, `code` TEXT, `is_notification` INTEGER NOT NULL, `is_default` INTEGER NOT NULL)");
                // The table name starts with a lowercase letter, attendanceStatus, and every other
                // list spells it the same way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attendanceStatus` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `typeid` TEXT, `name` TEXT, `short_name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Academic` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `is_default` INTEGER NOT NULL)");
                // from is an SQL keyword, so the column name must stay quoted in backticks in
                // every statement that names it. statusid and communicationid are NOT NULL
                // integers; the other twenty columns are nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `filepath` TEXT, `subject` TEXT, `filename` TEXT, `statusid` INTEGER NOT NULL, `communicationid` INTEGER NOT NULL, `from` TEXT, `date` TEXT, `from_img_path` TEXT, `creationdatetime` TEXT, `communicationstudentid` TEXT, `communicationteacherid` TEXT, `employeename` TEXT, `message_date` TEXT, `mobileno` TEXT, `from_name` TEXT, `from_code` TEXT, `message_to` TEXT, `old_communications` TEXT, `type` TEXT, `no_reply` TEXT)");
                // Transport declares uniqueId as a plain INTEGER NOT NULL primary key without
                // AUTOINCREMENT. The check in validateMigration() expects the same INTEGER,
                // not-null, key-position-1 column as for the AUTOINCREMENT tables, so the two
                // forms read back alike. dropuprouteid is a NOT NULL integer while pickuprouteid
                // is nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Transport` (`uniqueId` INTEGER NOT NULL, `pickup_tracking_url` TEXT, `drop_route` TEXT, `second_incharge_name` TEXT, `driver_name` TEXT, `conductor_contactno` TEXT, `drop_time` TEXT, `first_incharge_name` TEXT, `dropuprouteid` INTEGER NOT NULL, `remarks` TEXT, `drop_tracking_url` TEXT, `drop_stop` TEXT, `pickuprouteid` TEXT, `conductor_name` TEXT, `pickup_stop` TEXT, `second_incharge_contactno` TEXT, `first_incharge_contactno` TEXT, `driver_contactno` TEXT, `pickup_route` TEXT, `pickup_time` TEXT, `seatno` TEXT, PRIMARY KEY(`uniqueId`))");
                // key is quoted with backticks like every identifier here. That matters for key,
                // since it is a keyword in SQLite's grammar.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunicationType` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `label` TEXT, `key` TEXT, `type` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TeacherList` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `code` TEXT)");
                // The calendar table name is lowercase. isholiday is nullable TEXT, so any test
                // for holidays compares text values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventdate` TEXT, `isholiday` TEXT, `eventname` TEXT, `color_code` TEXT, `eventtype` TEXT, `type` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyStudentData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `image_url` TEXT, `name` TEXT, `studentprofileid` TEXT, `mobile` TEXT, `enrollmentno` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SyllabusData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT, `path` TEXT, `attachment_name` TEXT, `subject` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadsData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT, `path` TEXT, `name` TEXT, `weburl` TEXT, `downloadcategories` TEXT, `date` TEXT)");
                // LeavesData has 26 columns. Unlike the other uniqueId tables, its id is nullable
                // TEXT, and validateMigration() expects exactly that. Apart from the key, no
                // column here is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LeavesData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateremarks` TEXT, `updatedby` TEXT, `updatedon` TEXT, `statusid` TEXT, `fromdate` TEXT, `todate` TEXT, `status` TEXT, `reason` TEXT, `fromdayid` TEXT, `approval_name` TEXT, `creation_date_time` TEXT, `employee_code` TEXT, `employee_name` TEXT, `id` TEXT, `remarks` TEXT, `type` TEXT, `leavetypeid` TEXT, `statusname` TEXT, `approve_reject_on` TEXT, `classname` TEXT, `sectionname` TEXT, `approve_reject_by` TEXT, `studentname` TEXT, `todayid` TEXT, `approve_reject_remarks` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `news_date` TEXT, `file_path` TEXT, `description` TEXT, `subject` TEXT, `file_name` TEXT)");
                // AchievementData keeps level and position_no as TEXT, so they sort textually.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AchievementData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `activity_date` TEXT, `activity_name` TEXT, `description` TEXT, `image_file_name` TEXT, `image_file_path` TEXT, `level` TEXT, `position_no` TEXT)");
                // In OtherInfoData, name is declared INTEGER NOT NULL, and the check in validateMigration()
                // expects exactly that. Changing it to TEXT needs both places updated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherInfoData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` INTEGER NOT NULL, `timeTable` TEXT, `type` TEXT)");
                // Birthday has no separate id column; rows are told apart only by uniqueId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Birthday` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dob` TEXT, `name` TEXT, `classname` TEXT, `sectionname` TEXT, `studentimage` TEXT, `type` TEXT)");
                // MeetingRemarkData has fourteen columns, and besides the key only id is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MeetingRemarkData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `address` TEXT, `intime` TEXT, `mobileno` TEXT, `name` TEXT, `outtime` TEXT, `purpose` TEXT, `statusid` TEXT, `status_name` TEXT, `visitor_image` TEXT, `teacher_remarks` TEXT, `passno` TEXT, `staffFullName` TEXT)");
                // MyAssignTaskData stores taskno and taskid as nullable TEXT, with no separate
                // integer id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyAssignTaskData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskno` TEXT, `status` TEXT, `taskid` TEXT, `taskname` TEXT, `type` TEXT)");
                // MyDayData: id is a NOT NULL integer, and expense_amt, start_time and end_time
                // are all TEXT, so any arithmetic on them needs a conversion first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDayData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `contact_person` TEXT, `contact_person_mobileno` TEXT, `destination` TEXT, `end_time` TEXT, `expense_amt` TEXT, `lead_id` TEXT, `lead_name` TEXT, `meeting_remarks` TEXT, `purpose` TEXT, `start_time` TEXT, `travel_type_id` TEXT, `travel_type_name` TEXT)");
                // FamilyList keeps each id-like column (userid, studentid, classid and the rest)
                // as nullable TEXT, and only uniqueId is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyList` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `sectionid` TEXT, `userid` TEXT, `studentprofileid` TEXT, `studenttypeid` TEXT, `class_name` TEXT, `academicyearid` TEXT, `section_name` TEXT, `studentid` TEXT, `classid` TEXT, `enrollmentno` TEXT)");
                // In InspectionData, isSelected is a NOT NULL integer, so every inserted row
                // carries a value for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `InspectionData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspection_date` TEXT, `inspection_name` TEXT, `teacher_name` TEXT, `inspection_type` TEXT, `remarks` TEXT, `teacher_code` TEXT, `isSelected` INTEGER NOT NULL)");
                // AdminAttendance holds a single attendanceData text and a date text per row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminAttendance` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attendanceData` TEXT, `date` TEXT)");
                // SavedMessages is the smallest table here: the key plus one nullable smsValue.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedMessages` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `smsValue` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FeeReceiptData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `payable_amount` TEXT, `paymenttype` TEXT, `receipt_print_path` TEXT, `receiptno` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LeaveType` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `short_name` TEXT)");
                // SalesItemData is the last entity table. totalamount is TEXT, so sums over it go
                // through SQLite's text-to-number conversion.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SalesItemData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemName` TEXT, `totalamount` TEXT, `receiptno` TEXT, `saleDate` TEXT)");
                // This table holds the identity hash of the schema. It is neither dropped in dropAllTables()
                // nor cleared in clearAllTables(), so the identity row survives a full clear.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE rewrites the single row with id 42 instead of adding one, so
                // rerunning this leaves exactly one identity row. The string stored here must
                // equal the first hash passed to RoomOpenHelper at the end of this method, because
                // the value read back on open is compared with it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a9f7e30be983acd71d06a7eb1d2ed6a4\")");
            }

            // drops all tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every entity table. room_master_table is not dropped here; the INSERT OR
                // REPLACE in createAllTables() refreshes its row when the tables are created again.
                _db.execSQL("DROP TABLE IF EXISTS `Domain`");
                // A table created above but missing from these drops would survive a rebuild with
                // its old layout, because the CREATE ... IF NOT EXISTS that follows skips tables
                // already present.
                _db.execSQL("DROP TABLE IF EXISTS `Circular`");
                _db.execSQL("DROP TABLE IF EXISTS `DashboardItem`");
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `GuestMenu`");
                _db.execSQL("DROP TABLE IF EXISTS `GuestUser`");
                _db.execSQL("DROP TABLE IF EXISTS `library`");
                _db.execSQL("DROP TABLE IF EXISTS `BookType`");
                _db.execSQL("DROP TABLE IF EXISTS `UploadImageDomain`");
                _db.execSQL("DROP TABLE IF EXISTS `StudentAttenderData`");
                _db.execSQL("DROP TABLE IF EXISTS `FeeInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `AdminFeePaymentDetailsInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `AdminFeeData`");
                _db.execSQL("DROP TABLE IF EXISTS `ImageGallery`");
                _db.execSQL("DROP TABLE IF EXISTS `vodafone_schools`");
                _db.execSQL("DROP TABLE IF EXISTS `RemarkData`");
                _db.execSQL("DROP TABLE IF EXISTS `Homework`");
                _db.execSQL("DROP TABLE IF EXISTS `ClassesData`");
                _db.execSQL("DROP TABLE IF EXISTS `attendanceStatus`");
                _db.execSQL("DROP TABLE IF EXISTS `Academic`");
                _db.execSQL("DROP TABLE IF EXISTS `Message`");
                _db.execSQL("DROP TABLE IF EXISTS `Transport`");
                _db.execSQL("DROP TABLE IF EXISTS `CommunicationType`");
                _db.execSQL("DROP TABLE IF EXISTS `TeacherList`");
                _db.execSQL("DROP TABLE IF EXISTS `calendar`");
                _db.execSQL("DROP TABLE IF EXISTS `MyStudentData`");
                _db.execSQL("DROP TABLE IF EXISTS `SyllabusData`");
                _db.execSQL("DROP TABLE IF EXISTS `DownloadsData`");
                _db.execSQL("DROP TABLE IF EXISTS `LeavesData`");
                _db.execSQL("DROP TABLE IF EXISTS `News`");
                _db.execSQL("DROP TABLE IF EXISTS `AchievementData`");
                _db.execSQL("DROP TABLE IF EXISTS `OtherInfoData`");
                _db.execSQL("DROP TABLE IF EXISTS `Birthday`");
                _db.execSQL("DROP TABLE IF EXISTS `MeetingRemarkData`");
                _db.execSQL("DROP TABLE IF EXISTS `MyAssignTaskData`");
                _db.execSQL("DROP TABLE IF EXISTS `MyDayData`");
                _db.execSQL("DROP TABLE IF EXISTS `FamilyList`");
                _db.execSQL("DROP TABLE IF EXISTS `InspectionData`");
                _db.execSQL("DROP TABLE IF EXISTS `AdminAttendance`");
                _db.execSQL("DROP TABLE IF EXISTS `SavedMessages`");
                _db.execSQL("DROP TABLE IF EXISTS `FeeReceiptData`");
                _db.execSQL("DROP TABLE IF EXISTS `LeaveType`");
                // Last drop. The order of the drops has no effect, because no table here declares
                // foreign keys.
                _db.execSQL("DROP TABLE IF EXISTS `SalesItemData`");
            }

            // database opened: keep it, start invalidation tracking, notify callbacks
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle in the base class field mDatabase.
                AppDatabase_Impl.this.mDatabase = _db;
                // The tracker is set up on this handle before any user callback runs, so a
                // callback already finds it initialised.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // mCallbacks is null when no callbacks were registered, and then the loop is
                // skipped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The list size is read once before the loop. Callbacks run in registration
                    // order, each receiving the same open handle.
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // database created: notify callbacks
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Same null guard as in onOpen(); each registered callback receives the newly created
                // database.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // onCreate() runs only when the file is new, once createAllTables() has built
                    // the schema. Callbacks therefore see empty tables.
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // checks that every table matches the expected schema
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Runs after migrations on an existing file. For each of the 43 tables it builds
                // the expected TableInfo from hard-coded columns, reads the actual layout with
                // TableInfo.read() and compares the two. The first mismatch throws
                // IllegalStateException with both layouts in the message. Later tables are then
                // not checked, and the open fails. Each Column takes a name, a declared type, a
                // not-null flag and a primary-key position.
                final HashMap<String, TableInfo.Column> _columnsDomain = new HashMap<String, TableInfo.Column>(25);
                // ("id", "INTEGER", true, 1) means INTEGER, NOT NULL, first column of the primary
                // key. Non-key columns pass 0. forget_pwd_hide is the only non-key NOT NULL column
                // in Domain. The map capacity of 25 equals Domain's column count.
                _columnsDomain.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDomain.put("domain", new TableInfo.Column("domain", "TEXT", false, 0));
                _columnsDomain.put("projectid", new TableInfo.Column("projectid", "TEXT", false, 0));
                _columnsDomain.put("forget_pwd_hide", new TableInfo.Column("forget_pwd_hide", "INTEGER", true, 0));
                _columnsDomain.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsDomain.put("completeList", new TableInfo.Column("completeList", "TEXT", false, 0));
                _columnsDomain.put("schoolImages", new TableInfo.Column("schoolImages", "TEXT", false, 0));
                _columnsDomain.put("playstore_packege_name", new TableInfo.Column("playstore_packege_name", "TEXT", false, 0));
                _columnsDomain.put("playstore_url", new TableInfo.Column("playstore_url", "TEXT", false, 0));
                _columnsDomain.put("about_us", new TableInfo.Column("about_us", "TEXT", false, 0));
                _columnsDomain.put("langitude", new TableInfo.Column("langitude", "TEXT", false, 0));
                _columnsDomain.put("fb_url", new TableInfo.Column("fb_url", "TEXT", false, 0));
                _columnsDomain.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0));
                _columnsDomain.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                _columnsDomain.put("middle_row_color", new TableInfo.Column("middle_row_color", "TEXT", false, 0));
                _columnsDomain.put("lattitude", new TableInfo.Column("lattitude", "TEXT", false, 0));
                _columnsDomain.put("header_color", new TableInfo.Column("header_color", "TEXT", false, 0));
                _columnsDomain.put("text_color", new TableInfo.Column("text_color", "TEXT", false, 0));
                _columnsDomain.put("instaUrl", new TableInfo.Column("instaUrl", "TEXT", false, 0));
                _columnsDomain.put("twitterUrl", new TableInfo.Column("twitterUrl", "TEXT", false, 0));
                _columnsDomain.put("__school_code__", new TableInfo.Column("__school_code__", "TEXT", false, 0));
                _columnsDomain.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", false, 0));
                _columnsDomain.put("feetemplate", new TableInfo.Column("feetemplate", "TEXT", false, 0));
                _columnsDomain.put("is_visitor_app", new TableInfo.Column("is_visitor_app", "TEXT", false, 0));
                _columnsDomain.put("google_locatin_vertual_tool", new TableInfo.Column("google_locatin_vertual_tool", "TEXT", false, 0));
                // Empty sets: the expected Domain layout declares no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDomain = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDomain = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDomain = new TableInfo("Domain", _columnsDomain, _foreignKeysDomain, _indicesDomain);
                // Reads the live layout of Domain from the opened file. If the table is missing,
                // the result has no columns and cannot equal the expected one.
                final TableInfo _existingDomain = TableInfo.read(_db, "Domain");
                // A different table name, an extra or missing column, or any column whose type,
                // nullability or key position differs makes the two unequal.
                if (! _infoDomain.equals(_existingDomain)) {
                    // The message carries the expected layout and the layout found, which is what
                    // a maintainer compares when a migration was written wrong.
                    throw new IllegalStateException("Migration didn't properly handle Domain(com.belbevo.demotransport.domains.tables.Domain).\n"
                            + " Expected:\n" + _infoDomain + "\n"
                            + " Found:\n" + _existingDomain);
                }
                // Circular check: a supplied id key plus five nullable TEXT columns, matching the
                // CREATE statement column for column.
                final HashMap<String, TableInfo.Column> _columnsCircular = new HashMap<String, TableInfo.Column>(6);
                _columnsCircular.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCircular.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsCircular.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCircular.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsCircular.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
                _columnsCircular.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCircular = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCircular = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCircular = new TableInfo("Circular", _columnsCircular, _foreignKeysCircular, _indicesCircular);
                final TableInfo _existingCircular = TableInfo.read(_db, "Circular");
                if (! _infoCircular.equals(_existingCircular)) {
                    throw new IllegalStateException("Migration didn't properly handle Circular(com.belbevo.demotransport.domains.tables.CircularModel.Circular).\n"
                            + " Expected:\n" + _infoCircular + "\n"
                            + " Found:\n" + _existingCircular);
                }
                // DashboardItem check: is_hidden must read back as INTEGER and NOT NULL, or the
                // open fails here.
                final HashMap<String, TableInfo.Column> _columnsDashboardItem = new HashMap<String, TableInfo.Column>(5);
                _columnsDashboardItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDashboardItem.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0));
                _columnsDashboardItem.put("application_name", new TableInfo.Column("application_name", "TEXT", false, 0));
                _columnsDashboardItem.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0));
                _columnsDashboardItem.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDashboardItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDashboardItem = new TableInfo("DashboardItem", _columnsDashboardItem, _foreignKeysDashboardItem, _indicesDashboardItem);
                final TableInfo _existingDashboardItem = TableInfo.read(_db, "DashboardItem");
                if (! _infoDashboardItem.equals(_existingDashboardItem)) {
                    throw new IllegalStateException("Migration didn't properly handle DashboardItem(com.belbevo.demotransport.domains.tables.DashboardItem).\n"
                            + " Expected:\n" + _infoDashboardItem + "\n"
                            + " Found:\n" + _existingDashboardItem);
                }
                // User check with 43 columns. The nine NOT NULL integer columns in the CREATE
                // statement appear here with true, and every other column with false.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(43);
                // userid is both the key (position 1) and NOT NULL. Its AUTOINCREMENT is not among
                // the things TableInfo compares.
                _columnsUser.put("userid", new TableInfo.Column("userid", "INTEGER", true, 1));
                _columnsUser.put("academic_year_fromdate", new TableInfo.Column("academic_year_fromdate", "TEXT", false, 0));
                _columnsUser.put("academic_year_todate", new TableInfo.Column("academic_year_todate", "TEXT", false, 0));
                _columnsUser.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0));
                _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                _columnsUser.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
                _columnsUser.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
                _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsUser.put("currentacademicyearid", new TableInfo.Column("currentacademicyearid", "TEXT", false, 0));
                _columnsUser.put("mothername", new TableInfo.Column("mothername", "TEXT", false, 0));
                _columnsUser.put("fathername", new TableInfo.Column("fathername", "TEXT", false, 0));
                _columnsUser.put("imagepath", new TableInfo.Column("imagepath", "TEXT", false, 0));
                _columnsUser.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
                _columnsUser.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
                _columnsUser.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
                _columnsUser.put("classteachername", new TableInfo.Column("classteachername", "TEXT", false, 0));
                _columnsUser.put("classteacher_mobileno", new TableInfo.Column("classteacher_mobileno", "TEXT", false, 0));
                _columnsUser.put("housename", new TableInfo.Column("housename", "TEXT", false, 0));
                _columnsUser.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
                _columnsUser.put("mother_salutation", new TableInfo.Column("mother_salutation", "TEXT", false, 0));
                _columnsUser.put("studentprofileid", new TableInfo.Column("studentprofileid", "INTEGER", true, 0));
                _columnsUser.put("studentid", new TableInfo.Column("studentid", "INTEGER", true, 0));
                _columnsUser.put("classid", new TableInfo.Column("classid", "INTEGER", true, 0));
                _columnsUser.put("sectionid", new TableInfo.Column("sectionid", "INTEGER", true, 0));
                _columnsUser.put("academciyearid", new TableInfo.Column("academciyearid", "TEXT", false, 0));
                _columnsUser.put("rollno", new TableInfo.Column("rollno", "TEXT", false, 0));
                _columnsUser.put("mother_phoneno", new TableInfo.Column("mother_phoneno", "TEXT", false, 0));
                _columnsUser.put("father_phoneno", new TableInfo.Column("father_phoneno", "TEXT", false, 0));
                _columnsUser.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsUser.put("studenttypeid", new TableInfo.Column("studenttypeid", "INTEGER", true, 0));
                _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0));
                _columnsUser.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0));
                _columnsUser.put("pendingfee_login_block", new TableInfo.Column("pendingfee_login_block", "TEXT", false, 0));
                _columnsUser.put("employeename", new TableInfo.Column("employeename", "TEXT", false, 0));
                _columnsUser.put("classsectionname", new TableInfo.Column("classsectionname", "TEXT", false, 0));
                _columnsUser.put("employeeimage", new TableInfo.Column("employeeimage", "TEXT", false, 0));
                _columnsUser.put("currentacademicyear", new TableInfo.Column("currentacademicyear", "TEXT", false, 0));
                _columnsUser.put("usertypeid", new TableInfo.Column("usertypeid", "INTEGER", true, 0));
                _columnsUser.put("classsectionid", new TableInfo.Column("classsectionid", "INTEGER", true, 0));
                _columnsUser.put("employeeid", new TableInfo.Column("employeeid", "INTEGER", true, 0));
                _columnsUser.put("class_teacher_attendance_sms_button", new TableInfo.Column("class_teacher_attendance_sms_button", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle User(com.belbevo.demotransport.domains.tables.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // GuestMenu check: AUTOINCREMENT id plus three nullable TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsGuestMenu = new HashMap<String, TableInfo.Column>(4);
                _columnsGuestMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGuestMenu.put("sequence", new TableInfo.Column("sequence", "TEXT", false, 0));
                _columnsGuestMenu.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsGuestMenu.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuestMenu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuestMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuestMenu = new TableInfo("GuestMenu", _columnsGuestMenu, _foreignKeysGuestMenu, _indicesGuestMenu);
                final TableInfo _existingGuestMenu = TableInfo.read(_db, "GuestMenu");
                if (! _infoGuestMenu.equals(_existingGuestMenu)) {
                    throw new IllegalStateException("Migration didn't properly handle GuestMenu(com.belbevo.demotransport.domains.tables.GuestMenu).\n"
                            + " Expected:\n" + _infoGuestMenu + "\n"
                            + " Found:\n" + _existingGuestMenu);
                }
                // GuestUser check: is_news is the one NOT NULL column besides id.
                final HashMap<String, TableInfo.Column> _columnsGuestUser = new HashMap<String, TableInfo.Column>(6);
                _columnsGuestUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGuestUser.put("is_news", new TableInfo.Column("is_news", "INTEGER", true, 0));
                _columnsGuestUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsGuestUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsGuestUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
                _columnsGuestUser.put("interest", new TableInfo.Column("interest", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuestUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuestUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuestUser = new TableInfo("GuestUser", _columnsGuestUser, _foreignKeysGuestUser, _indicesGuestUser);
                final TableInfo _existingGuestUser = TableInfo.read(_db, "GuestUser");
                if (! _infoGuestUser.equals(_existingGuestUser)) {
                    throw new IllegalStateException("Migration didn't properly handle GuestUser(com.belbevo.demotransport.domains.tables.GuestUser).\n"
                            + " Expected:\n" + _infoGuestUser + "\n"
                            + " Found:\n" + _existingGuestUser);
                }
                // library check uses the lowercase name in both the TableInfo and the read() call,
                // matching the CREATE statement. A case mismatch would send read() to a different
                // name.
                final HashMap<String, TableInfo.Column> _columnsLibrary = new HashMap<String, TableInfo.Column>(9);
                _columnsLibrary.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLibrary.put("bookname", new TableInfo.Column("bookname", "TEXT", false, 0));
                _columnsLibrary.put("issuedate", new TableInfo.Column("issuedate", "TEXT", false, 0));
                _columnsLibrary.put("duedate", new TableInfo.Column("duedate", "TEXT", false, 0));
                _columnsLibrary.put("returndate", new TableInfo.Column("returndate", "TEXT", false, 0));
                _columnsLibrary.put("accessionno", new TableInfo.Column("accessionno", "TEXT", false, 0));
                _columnsLibrary.put("count", new TableInfo.Column("count", "TEXT", false, 0));
                _columnsLibrary.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsLibrary.put("bookfine", new TableInfo.Column("bookfine", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLibrary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLibrary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLibrary = new TableInfo("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
                final TableInfo _existingLibrary = TableInfo.read(_db, "library");
                if (! _infoLibrary.equals(_existingLibrary)) {
                    throw new IllegalStateException("Migration didn't properly handle library(com.belbevo.demotransport.domains.tables.Library.LibraryData).\n"
                            + " Expected:\n" + _infoLibrary + "\n"
                            + " Found:\n" + _existingLibrary);
                }
                // BookType check: three columns with a supplied id key.
                final HashMap<String, TableInfo.Column> _columnsBookType = new HashMap<String, TableInfo.Column>(3);
                _columnsBookType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBookType.put("isdefault", new TableInfo.Column("isdefault", "TEXT", false, 0));
                _columnsBookType.put("typename", new TableInfo.Column("typename", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookType = new TableInfo("BookType", _columnsBookType, _foreignKeysBookType, _indicesBookType);
                final TableInfo _existingBookType = TableInfo.read(_db, "BookType");
                if (! _infoBookType.equals(_existingBookType)) {
                    throw new IllegalStateException("Migration didn't properly handle BookType(com.belbevo.demotransport.domains.tables.BookType).\n"
                            + " Expected:\n" + _infoBookType + "\n"
                            + " Found:\n" + _existingBookType);
                }
                // UploadImageDomain check: academic_id and class_id must be NOT NULL integers, as
                // created.
                final HashMap<String, TableInfo.Column> _columnsUploadImageDomain = new HashMap<String, TableInfo.Column>(7);
                _columnsUploadImageDomain.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsUploadImageDomain.put("academic_id", new TableInfo.Column("academic_id", "INTEGER", true, 0));
                _columnsUploadImageDomain.put("academic_name", new TableInfo.Column("academic_name", "TEXT", false, 0));
                _columnsUploadImageDomain.put("academic_is_default", new TableInfo.Column("academic_is_default", "TEXT", false, 0));
                _columnsUploadImageDomain.put("class_id", new TableInfo.Column("class_id", "INTEGER", true, 0));
                _columnsUploadImageDomain.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
                _columnsUploadImageDomain.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadImageDomain = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadImageDomain = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadImageDomain = new TableInfo("UploadImageDomain", _columnsUploadImageDomain, _foreignKeysUploadImageDomain, _indicesUploadImageDomain);
                final TableInfo _existingUploadImageDomain = TableInfo.read(_db, "UploadImageDomain");
                if (! _infoUploadImageDomain.equals(_existingUploadImageDomain)) {
                    throw new IllegalStateException("Migration didn't properly handle UploadImageDomain(com.belbevo.demotransport.domains.tables.UploadImageDomain).\n"
                            + " Expected:\n" + _infoUploadImageDomain + "\n"
                            + " Found:\n" + _existingUploadImageDomain);
                }
                // StudentAttenderData check: only the key is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsStudentAttenderData = new HashMap<String, TableInfo.Column>(6);
                _columnsStudentAttenderData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStudentAttenderData.put("imagepath", new TableInfo.Column("imagepath", "TEXT", false, 0));
                _columnsStudentAttenderData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsStudentAttenderData.put("relationtypename", new TableInfo.Column("relationtypename", "TEXT", false, 0));
                _columnsStudentAttenderData.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
                _columnsStudentAttenderData.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudentAttenderData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudentAttenderData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudentAttenderData = new TableInfo("StudentAttenderData", _columnsStudentAttenderData, _foreignKeysStudentAttenderData, _indicesStudentAttenderData);
                final TableInfo _existingStudentAttenderData = TableInfo.read(_db, "StudentAttenderData");
                if (! _infoStudentAttenderData.equals(_existingStudentAttenderData)) {
                    throw new IllegalStateException("Migration didn't properly handle StudentAttenderData(com.belbevo.demotransport.domains.tables.StudentAttender.StudentAttenderData).\n"
                            + " Expected:\n" + _infoStudentAttenderData + "\n"
                            + " Found:\n" + _existingStudentAttenderData);
                }
                // FeeInfo check: the three data TEXT columns and date are all nullable.
                final HashMap<String, TableInfo.Column> _columnsFeeInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsFeeInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFeeInfo.put("feedata", new TableInfo.Column("feedata", "TEXT", false, 0));
                _columnsFeeInfo.put("finearray", new TableInfo.Column("finearray", "TEXT", false, 0));
                _columnsFeeInfo.put("feeinstallmentarray", new TableInfo.Column("feeinstallmentarray", "TEXT", false, 0));
                _columnsFeeInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeeInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeeInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeeInfo = new TableInfo("FeeInfo", _columnsFeeInfo, _foreignKeysFeeInfo, _indicesFeeInfo);
                final TableInfo _existingFeeInfo = TableInfo.read(_db, "FeeInfo");
                if (! _infoFeeInfo.equals(_existingFeeInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle FeeInfo(com.belbevo.demotransport.domains.tables.FeeInfoDomain).\n"
                            + " Expected:\n" + _infoFeeInfo + "\n"
                            + " Found:\n" + _existingFeeInfo);
                }
                // AdminFeePaymentDetailsInfo check: key, amount and name. amount is TEXT, so the
                // check fails if a migration turned it into a numeric column.
                final HashMap<String, TableInfo.Column> _columnsAdminFeePaymentDetailsInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsAdminFeePaymentDetailsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAdminFeePaymentDetailsInfo.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
                _columnsAdminFeePaymentDetailsInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdminFeePaymentDetailsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdminFeePaymentDetailsInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdminFeePaymentDetailsInfo = new TableInfo("AdminFeePaymentDetailsInfo", _columnsAdminFeePaymentDetailsInfo, _foreignKeysAdminFeePaymentDetailsInfo, _indicesAdminFeePaymentDetailsInfo);
                final TableInfo _existingAdminFeePaymentDetailsInfo = TableInfo.read(_db, "AdminFeePaymentDetailsInfo");
                if (! _infoAdminFeePaymentDetailsInfo.equals(_existingAdminFeePaymentDetailsInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle AdminFeePaymentDetailsInfo(com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails.AdminFeePaymentDetailsInfo).\n"
                            + " Expected:\n" + _infoAdminFeePaymentDetailsInfo + "\n"
                            + " Found:\n" + _existingAdminFeePaymentDetailsInfo);
                }
                // AdminFeeData check: two nullable TEXT columns besides the key.
                final HashMap<String, TableInfo.Column> _columnsAdminFeeData = new HashMap<String, TableInfo.Column>(3);
                _columnsAdminFeeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAdminFeeData.put("category_array", new TableInfo.Column("category_array", "TEXT", false, 0));
                _columnsAdminFeeData.put("admission_array", new TableInfo.Column("admission_array", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdminFeeData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdminFeeData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdminFeeData = new TableInfo("AdminFeeData", _columnsAdminFeeData, _foreignKeysAdminFeeData, _indicesAdminFeeData);
                final TableInfo _existingAdminFeeData = TableInfo.read(_db, "AdminFeeData");
                if (! _infoAdminFeeData.equals(_existingAdminFeeData)) {
                    throw new IllegalStateException("Migration didn't properly handle AdminFeeData(com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray).\n"
                            + " Expected:\n" + _infoAdminFeeData + "\n"
                            + " Found:\n" + _existingAdminFeeData);
                }
                // ImageGallery check: groupid stays TEXT here, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsImageGallery = new HashMap<String, TableInfo.Column>(6);
                _columnsImageGallery.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsImageGallery.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0));
                _columnsImageGallery.put("group_image", new TableInfo.Column("group_image", "TEXT", false, 0));
                _columnsImageGallery.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
                _columnsImageGallery.put("image_direct_url", new TableInfo.Column("image_direct_url", "TEXT", false, 0));
                _columnsImageGallery.put("images", new TableInfo.Column("images", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageGallery = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImageGallery = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageGallery = new TableInfo("ImageGallery", _columnsImageGallery, _foreignKeysImageGallery, _indicesImageGallery);
                final TableInfo _existingImageGallery = TableInfo.read(_db, "ImageGallery");
                if (! _infoImageGallery.equals(_existingImageGallery)) {
                    throw new IllegalStateException("Migration didn't properly handle ImageGallery(com.belbevo.demotransport.domains.tables.ImageGalleryGroup.ImageGalleryGroupData).\n"
                            + " Expected:\n" + _infoImageGallery + "\n"
                            + " Found:\n" + _existingImageGallery);
                }
                // Four columns: an AUTOINCREMENT uniqueId key, a NOT NULL integer id and two
                // nullable TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsVodafoneSchools = new HashMap<String, TableInfo.Column>(4);
                _columnsVodafoneSchools.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsVodafoneSchools.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsVodafoneSchools.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0));
                _columnsVodafoneSchools.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVodafoneSchools = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVodafoneSchools = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVodafoneSchools = new TableInfo("vodafone_schools", _columnsVodafoneSchools, _foreignKeysVodafoneSchools, _indicesVodafoneSchools);
                final TableInfo _existingVodafoneSchools = TableInfo.read(_db, "vodafone_schools");
                if (! _infoVodafoneSchools.equals(_existingVodafoneSchools)) {
                    throw new IllegalStateException("Migration didn't properly handle vodafone_schools(com.belbevo.demotransport.domains.tables.VodafoneSchoolsItem).\n"
                            + " Expected:\n" + _infoVodafoneSchools + "\n"
                            + " Found:\n" + _existingVodafoneSchools);
                }
                // RemarkData check, 13 columns. uniqueId is the key at position 1; id is NOT NULL
                // but has position 0, since it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsRemarkData = new HashMap<String, TableInfo.Column>(13);
                _columnsRemarkData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsRemarkData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsRemarkData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsRemarkData.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsRemarkData.put("remarksdate", new TableInfo.Column("remarksdate", "TEXT", false, 0));
                _columnsRemarkData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
                _columnsRemarkData.put("createdby", new TableInfo.Column("createdby", "TEXT", false, 0));
                _columnsRemarkData.put("remarktype", new TableInfo.Column("remarktype", "TEXT", false, 0));
                _columnsRemarkData.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
                _columnsRemarkData.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
                _columnsRemarkData.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
                _columnsRemarkData.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
                _columnsRemarkData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemarkData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRemarkData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRemarkData = new TableInfo("RemarkData", _columnsRemarkData, _foreignKeysRemarkData, _indicesRemarkData);
                final TableInfo _existingRemarkData = TableInfo.read(_db, "RemarkData");
                if (! _infoRemarkData.equals(_existingRemarkData)) {
                    throw new IllegalStateException("Migration didn't properly handle RemarkData(com.belbevo.demotransport.domains.tables.Remark.RemarkData).\n"
                            + " Expected:\n" + _infoRemarkData + "\n"
                            + " Found:\n" + _existingRemarkData);
                }
                // Homework check, 13 columns with the same uniqueId/id pair. deadlinedate and date
                // are TEXT.
                final HashMap<String, TableInfo.Column> _columnsHomework = new HashMap<String, TableInfo.Column>(13);
                _columnsHomework.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsHomework.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsHomework.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsHomework.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsHomework.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
                _columnsHomework.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsHomework.put("assignmenttype", new TableInfo.Column("assignmenttype", "TEXT", false, 0));
                _columnsHomework.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
                _columnsHomework.put("subjectname", new TableInfo.Column("subjectname", "TEXT", false, 0));
                _columnsHomework.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
                _columnsHomework.put("deadlinedate", new TableInfo.Column("deadlinedate", "TEXT", false, 0));
                _columnsHomework.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsHomework.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomework = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomework = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomework = new TableInfo("Homework", _columnsHomework, _foreignKeysHomework, _indicesHomework);
                final TableInfo _existingHomework = TableInfo.read(_db, "Homework");
                if (! _infoHomework.equals(_existingHomework)) {
                    throw new IllegalStateException("Migration didn't properly handle Homework(com.belbevo.demotransport.domains.tables.Homework).\n"
                            + " Expected:\n" + _infoHomework + "\n"
                            + " Found:\n" + _existingHomework);
                }
                // ClassesData check: classid must be TEXT and nullable, while is_notification and
                // is_default must be NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsClassesData = new HashMap<String, TableInfo.Column>(9);
                _columnsClassesData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsClassesData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsClassesData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsClassesData.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
                _columnsClassesData.put("classid", new TableInfo.Column("classid", "TEXT", false, 0));
                _columnsClassesData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsClassesData.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsClassesData.put("is_notification", new TableInfo.Column("is_notification", "INTEGER", true, 0));
                _columnsClassesData.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClassesData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClassesData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClassesData = new TableInfo("ClassesData", _columnsClassesData, _foreignKeysClassesData, _indicesClassesData);
                final TableInfo _existingClassesData = TableInfo.read(_db, "ClassesData");
                if (! _infoClassesData.equals(_existingClassesData)) {
                    throw new IllegalStateException("Migration didn't properly handle ClassesData(com.belbevo.demotransport.domains.tables.ClassesData).\n"
                            + " Expected:\n" + _infoClassesData + "\n"
                            + " Found:\n" + _existingClassesData);
                }
                // attendanceStatus check, using the lowercase-first spelling throughout.
                final HashMap<String, TableInfo.Column> _columnsAttendanceStatus = new HashMap<String, TableInfo.Column>(5);
                _columnsAttendanceStatus.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsAttendanceStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsAttendanceStatus.put("typeid", new TableInfo.Column("typeid", "TEXT", false, 0));
                _columnsAttendanceStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsAttendanceStatus.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttendanceStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttendanceStatus = new TableInfo("attendanceStatus", _columnsAttendanceStatus, _foreignKeysAttendanceStatus, _indicesAttendanceStatus);
                final TableInfo _existingAttendanceStatus = TableInfo.read(_db, "attendanceStatus");
                if (! _infoAttendanceStatus.equals(_existingAttendanceStatus)) {
                    throw new IllegalStateException("Migration didn't properly handle attendanceStatus(com.belbevo.demotransport.domains.tables.AttendanceStatusData).\n"
                            + " Expected:\n" + _infoAttendanceStatus + "\n"
                            + " Found:\n" + _existingAttendanceStatus);
                }
                // Academic check: is_default is a NOT NULL integer here, whereas the same-named
                // column in ClassesData and the upload table uses other types or names.
                final HashMap<String, TableInfo.Column> _columnsAcademic = new HashMap<String, TableInfo.Column>(4);
                _columnsAcademic.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsAcademic.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsAcademic.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsAcademic.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAcademic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAcademic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAcademic = new TableInfo("Academic", _columnsAcademic, _foreignKeysAcademic, _indicesAcademic);
                final TableInfo _existingAcademic = TableInfo.read(_db, "Academic");
                if (! _infoAcademic.equals(_existingAcademic)) {
                    throw new IllegalStateException("Migration didn't properly handle Academic(com.belbevo.demotransport.domains.tables.Academic).\n"
                            + " Expected:\n" + _infoAcademic + "\n"
                            + " Found:\n" + _existingAcademic);
                }
                // Message check, 22 columns. statusid and communicationid are the NOT NULL
                // integers.
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(22);
                _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsMessage.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
                _columnsMessage.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
                _columnsMessage.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
                _columnsMessage.put("statusid", new TableInfo.Column("statusid", "INTEGER", true, 0));
                _columnsMessage.put("communicationid", new TableInfo.Column("communicationid", "INTEGER", true, 0));
                // Inside this map, from is just a string key, so it needs no quoting here as it
                // does in SQL.
                _columnsMessage.put("from", new TableInfo.Column("from", "TEXT", false, 0));
                _columnsMessage.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsMessage.put("from_img_path", new TableInfo.Column("from_img_path", "TEXT", false, 0));
                _columnsMessage.put("creationdatetime", new TableInfo.Column("creationdatetime", "TEXT", false, 0));
                _columnsMessage.put("communicationstudentid", new TableInfo.Column("communicationstudentid", "TEXT", false, 0));
                _columnsMessage.put("communicationteacherid", new TableInfo.Column("communicationteacherid", "TEXT", false, 0));
                _columnsMessage.put("employeename", new TableInfo.Column("employeename", "TEXT", false, 0));
                _columnsMessage.put("message_date", new TableInfo.Column("message_date", "TEXT", false, 0));
                _columnsMessage.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
                _columnsMessage.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0));
                _columnsMessage.put("from_code", new TableInfo.Column("from_code", "TEXT", false, 0));
                _columnsMessage.put("message_to", new TableInfo.Column("message_to", "TEXT", false, 0));
                _columnsMessage.put("old_communications", new TableInfo.Column("old_communications", "TEXT", false, 0));
                _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsMessage.put("no_reply", new TableInfo.Column("no_reply", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final TableInfo _existingMessage = TableInfo.read(_db, "Message");
                if (! _infoMessage.equals(_existingMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle Message(com.belbevo.demotransport.domains.tables.MessageResponseModel.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                // Transport check, 21 columns. uniqueId appears as key position 1 and NOT NULL,
                // the same shape that the AUTOINCREMENT tables read back as.
                final HashMap<String, TableInfo.Column> _columnsTransport = new HashMap<String, TableInfo.Column>(21);
                _columnsTransport.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsTransport.put("pickup_tracking_url", new TableInfo.Column("pickup_tracking_url", "TEXT", false, 0));
                _columnsTransport.put("drop_route", new TableInfo.Column("drop_route", "TEXT", false, 0));
                _columnsTransport.put("second_incharge_name", new TableInfo.Column("second_incharge_name", "TEXT", false, 0));
                _columnsTransport.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0));
                _columnsTransport.put("conductor_contactno", new TableInfo.Column("conductor_contactno", "TEXT", false, 0));
                _columnsTransport.put("drop_time", new TableInfo.Column("drop_time", "TEXT", false, 0));
                _columnsTransport.put("first_incharge_name", new TableInfo.Column("first_incharge_name", "TEXT", false, 0));
                // dropuprouteid is the only NOT NULL column besides the key. Its pickup
                // counterpart, pickuprouteid, is nullable TEXT, and each must keep its own type.
                _columnsTransport.put("dropuprouteid", new TableInfo.Column("dropuprouteid", "INTEGER", true, 0));
                _columnsTransport.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
                _columnsTransport.put("drop_tracking_url", new TableInfo.Column("drop_tracking_url", "TEXT", false, 0));
                _columnsTransport.put("drop_stop", new TableInfo.Column("drop_stop", "TEXT", false, 0));
                _columnsTransport.put("pickuprouteid", new TableInfo.Column("pickuprouteid", "TEXT", false, 0));
                _columnsTransport.put("conductor_name", new TableInfo.Column("conductor_name", "TEXT", false, 0));
                _columnsTransport.put("pickup_stop", new TableInfo.Column("pickup_stop", "TEXT", false, 0));
                _columnsTransport.put("second_incharge_contactno", new TableInfo.Column("second_incharge_contactno", "TEXT", false, 0));
                _columnsTransport.put("first_incharge_contactno", new TableInfo.Column("first_incharge_contactno", "TEXT", false, 0));
                _columnsTransport.put("driver_contactno", new TableInfo.Column("driver_contactno", "TEXT", false, 0));
                _columnsTransport.put("pickup_route", new TableInfo.Column("pickup_route", "TEXT", false, 0));
                _columnsTransport.put("pickup_time", new TableInfo.Column("pickup_time", "TEXT", false, 0));
                _columnsTransport.put("seatno", new TableInfo.Column("seatno", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransport = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransport = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTransport = new TableInfo("Transport", _columnsTransport, _foreignKeysTransport, _indicesTransport);
                final TableInfo _existingTransport = TableInfo.read(_db, "Transport");
                if (! _infoTransport.equals(_existingTransport)) {
                    throw new IllegalStateException("Migration didn't properly handle Transport(com.belbevo.demotransport.domains.tables.Transport).\n"
                            + " Expected:\n" + _infoTransport + "\n"
                            + " Found:\n" + _existingTransport);
                }
                // CommunicationType check: the key column is named key here as in the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsCommunicationType = new HashMap<String, TableInfo.Column>(6);
                _columnsCommunicationType.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsCommunicationType.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsCommunicationType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCommunicationType.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsCommunicationType.put("key", new TableInfo.Column("key", "TEXT", false, 0));
                _columnsCommunicationType.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommunicationType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommunicationType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommunicationType = new TableInfo("CommunicationType", _columnsCommunicationType, _foreignKeysCommunicationType, _indicesCommunicationType);
                final TableInfo _existingCommunicationType = TableInfo.read(_db, "CommunicationType");
                if (! _infoCommunicationType.equals(_existingCommunicationType)) {
                    throw new IllegalStateException("Migration didn't properly handle CommunicationType(com.belbevo.demotransport.domains.tables.CommunicationType).\n"
                            + " Expected:\n" + _infoCommunicationType + "\n"
                            + " Found:\n" + _existingCommunicationType);
                }
                // TeacherList check: the uniqueId key, a NOT NULL id and two nullable TEXT
                // columns.
                final HashMap<String, TableInfo.Column> _columnsTeacherList = new HashMap<String, TableInfo.Column>(4);
                _columnsTeacherList.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsTeacherList.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsTeacherList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsTeacherList.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTeacherList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTeacherList = new TableInfo("TeacherList", _columnsTeacherList, _foreignKeysTeacherList, _indicesTeacherList);
                final TableInfo _existingTeacherList = TableInfo.read(_db, "TeacherList");
                if (! _infoTeacherList.equals(_existingTeacherList)) {
                    throw new IllegalStateException("Migration didn't properly handle TeacherList(com.belbevo.demotransport.domains.tables.TeacherList).\n"
                            + " Expected:\n" + _infoTeacherList + "\n"
                            + " Found:\n" + _existingTeacherList);
                }
                // calendar check, lowercase name. All six data columns are nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsCalendar = new HashMap<String, TableInfo.Column>(7);
                _columnsCalendar.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCalendar.put("eventdate", new TableInfo.Column("eventdate", "TEXT", false, 0));
                _columnsCalendar.put("isholiday", new TableInfo.Column("isholiday", "TEXT", false, 0));
                _columnsCalendar.put("eventname", new TableInfo.Column("eventname", "TEXT", false, 0));
                _columnsCalendar.put("color_code", new TableInfo.Column("color_code", "TEXT", false, 0));
                _columnsCalendar.put("eventtype", new TableInfo.Column("eventtype", "TEXT", false, 0));
                _columnsCalendar.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCalendar = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCalendar = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCalendar = new TableInfo("calendar", _columnsCalendar, _foreignKeysCalendar, _indicesCalendar);
                final TableInfo _existingCalendar = TableInfo.read(_db, "calendar");
                if (! _infoCalendar.equals(_existingCalendar)) {
                    throw new IllegalStateException("Migration didn't properly handle calendar(com.belbevo.demotransport.domains.tables.MyCalendar.CalendarData).\n"
                            + " Expected:\n" + _infoCalendar + "\n"
                            + " Found:\n" + _existingCalendar);
                }
                // MyStudentData check: studentprofileid is TEXT here, unlike User's NOT NULL
                // INTEGER column of the same name.
                final HashMap<String, TableInfo.Column> _columnsMyStudentData = new HashMap<String, TableInfo.Column>(7);
                _columnsMyStudentData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsMyStudentData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsMyStudentData.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
                _columnsMyStudentData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsMyStudentData.put("studentprofileid", new TableInfo.Column("studentprofileid", "TEXT", false, 0));
                _columnsMyStudentData.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
                _columnsMyStudentData.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyStudentData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyStudentData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyStudentData = new TableInfo("MyStudentData", _columnsMyStudentData, _foreignKeysMyStudentData, _indicesMyStudentData);
                final TableInfo _existingMyStudentData = TableInfo.read(_db, "MyStudentData");
                if (! _infoMyStudentData.equals(_existingMyStudentData)) {
                    throw new IllegalStateException("Migration didn't properly handle MyStudentData(com.belbevo.demotransport.domains.tables.MyStudent.MyStudentData).\n"
                            + " Expected:\n" + _infoMyStudentData + "\n"
                            + " Found:\n" + _existingMyStudentData);
                }
                // SyllabusData check: six columns with the uniqueId/id pair.
                final HashMap<String, TableInfo.Column> _columnsSyllabusData = new HashMap<String, TableInfo.Column>(6);
                _columnsSyllabusData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsSyllabusData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsSyllabusData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsSyllabusData.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsSyllabusData.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0));
                _columnsSyllabusData.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSyllabusData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSyllabusData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSyllabusData = new TableInfo("SyllabusData", _columnsSyllabusData, _foreignKeysSyllabusData, _indicesSyllabusData);
                final TableInfo _existingSyllabusData = TableInfo.read(_db, "SyllabusData");
                if (! _infoSyllabusData.equals(_existingSyllabusData)) {
                    throw new IllegalStateException("Migration didn't properly handle SyllabusData(com.belbevo.demotransport.domains.tables.Syllabus.SyllabusData).\n"
                            + " Expected:\n" + _infoSyllabusData + "\n"
                            + " Found:\n" + _existingSyllabusData);
                }
                // DownloadsData check: eight columns. weburl and downloadcategories are nullable
                // TEXT.
                final HashMap<String, TableInfo.Column> _columnsDownloadsData = new HashMap<String, TableInfo.Column>(8);
                _columnsDownloadsData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsDownloadsData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsDownloadsData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsDownloadsData.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsDownloadsData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsDownloadsData.put("weburl", new TableInfo.Column("weburl", "TEXT", false, 0));
                _columnsDownloadsData.put("downloadcategories", new TableInfo.Column("downloadcategories", "TEXT", false, 0));
                _columnsDownloadsData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadsData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadsData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadsData = new TableInfo("DownloadsData", _columnsDownloadsData, _foreignKeysDownloadsData, _indicesDownloadsData);
                final TableInfo _existingDownloadsData = TableInfo.read(_db, "DownloadsData");
                if (! _infoDownloadsData.equals(_existingDownloadsData)) {
                    throw new IllegalStateException("Migration didn't properly handle DownloadsData(com.belbevo.demotransport.domains.tables.Downloads.DownloadsData).\n"
                            + " Expected:\n" + _infoDownloadsData + "\n"
                            + " Found:\n" + _existingDownloadsData);
                }
                // LeavesData check, 26 columns. The map capacity 26 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsLeavesData = new HashMap<String, TableInfo.Column>(26);
                _columnsLeavesData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsLeavesData.put("updateremarks", new TableInfo.Column("updateremarks", "TEXT", false, 0));
                _columnsLeavesData.put("updatedby", new TableInfo.Column("updatedby", "TEXT", false, 0));
                _columnsLeavesData.put("updatedon", new TableInfo.Column("updatedon", "TEXT", false, 0));
                _columnsLeavesData.put("statusid", new TableInfo.Column("statusid", "TEXT", false, 0));
                _columnsLeavesData.put("fromdate", new TableInfo.Column("fromdate", "TEXT", false, 0));
                _columnsLeavesData.put("todate", new TableInfo.Column("todate", "TEXT", false, 0));
                _columnsLeavesData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsLeavesData.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
                _columnsLeavesData.put("fromdayid", new TableInfo.Column("fromdayid", "TEXT", false, 0));
                _columnsLeavesData.put("approval_name", new TableInfo.Column("approval_name", "TEXT", false, 0));
                _columnsLeavesData.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0));
                _columnsLeavesData.put("employee_code", new TableInfo.Column("employee_code", "TEXT", false, 0));
                _columnsLeavesData.put("employee_name", new TableInfo.Column("employee_name", "TEXT", false, 0));
                // id here is ("id", "TEXT", false, 0): nullable text, not part of the key. This
                // matches the CREATE statement for LeavesData only.
                _columnsLeavesData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsLeavesData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
                _columnsLeavesData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsLeavesData.put("leavetypeid", new TableInfo.Column("leavetypeid", "TEXT", false, 0));
                _columnsLeavesData.put("statusname", new TableInfo.Column("statusname", "TEXT", false, 0));
                _columnsLeavesData.put("approve_reject_on", new TableInfo.Column("approve_reject_on", "TEXT", false, 0));
                _columnsLeavesData.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
                _columnsLeavesData.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
                _columnsLeavesData.put("approve_reject_by", new TableInfo.Column("approve_reject_by", "TEXT", false, 0));
                _columnsLeavesData.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
                _columnsLeavesData.put("todayid", new TableInfo.Column("todayid", "TEXT", false, 0));
                _columnsLeavesData.put("approve_reject_remarks", new TableInfo.Column("approve_reject_remarks", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLeavesData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLeavesData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLeavesData = new TableInfo("LeavesData", _columnsLeavesData, _foreignKeysLeavesData, _indicesLeavesData);
                final TableInfo _existingLeavesData = TableInfo.read(_db, "LeavesData");
                if (! _infoLeavesData.equals(_existingLeavesData)) {
                    throw new IllegalStateException("Migration didn't properly handle LeavesData(com.belbevo.demotransport.domains.tables.Leaves.LeavesData).\n"
                            + " Expected:\n" + _infoLeavesData + "\n"
                            + " Found:\n" + _existingLeavesData);
                }
                // News check: seven columns with the uniqueId/id pair. news_date is TEXT.
                final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(7);
                _columnsNews.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsNews.put("news_date", new TableInfo.Column("news_date", "TEXT", false, 0));
                _columnsNews.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsNews.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsNews.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
                _columnsNews.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
                final TableInfo _existingNews = TableInfo.read(_db, "News");
                if (! _infoNews.equals(_existingNews)) {
                    throw new IllegalStateException("Migration didn't properly handle News(com.belbevo.demotransport.domains.NewsModel.News).\n"
                            + " Expected:\n" + _infoNews + "\n"
                            + " Found:\n" + _existingNews);
                }
                // AchievementData check: nine columns, and only uniqueId and id are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsAchievementData = new HashMap<String, TableInfo.Column>(9);
                _columnsAchievementData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsAchievementData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsAchievementData.put("activity_date", new TableInfo.Column("activity_date", "TEXT", false, 0));
                _columnsAchievementData.put("activity_name", new TableInfo.Column("activity_name", "TEXT", false, 0));
                _columnsAchievementData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsAchievementData.put("image_file_name", new TableInfo.Column("image_file_name", "TEXT", false, 0));
                _columnsAchievementData.put("image_file_path", new TableInfo.Column("image_file_path", "TEXT", false, 0));
                _columnsAchievementData.put("level", new TableInfo.Column("level", "TEXT", false, 0));
                _columnsAchievementData.put("position_no", new TableInfo.Column("position_no", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAchievementData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAchievementData = new TableInfo("AchievementData", _columnsAchievementData, _foreignKeysAchievementData, _indicesAchievementData);
                final TableInfo _existingAchievementData = TableInfo.read(_db, "AchievementData");
                if (! _infoAchievementData.equals(_existingAchievementData)) {
                    throw new IllegalStateException("Migration didn't properly handle AchievementData(com.belbevo.demotransport.domains.tables.Achievement.AchievementData).\n"
                            + " Expected:\n" + _infoAchievementData + "\n"
                            + " Found:\n" + _existingAchievementData);
                }
                // OtherInfoData check: name is expected as a NOT NULL INTEGER, as in its CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsOtherInfoData = new HashMap<String, TableInfo.Column>(4);
                _columnsOtherInfoData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsOtherInfoData.put("name", new TableInfo.Column("name", "INTEGER", true, 0));
                _columnsOtherInfoData.put("timeTable", new TableInfo.Column("timeTable", "TEXT", false, 0));
                _columnsOtherInfoData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOtherInfoData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOtherInfoData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOtherInfoData = new TableInfo("OtherInfoData", _columnsOtherInfoData, _foreignKeysOtherInfoData, _indicesOtherInfoData);
                final TableInfo _existingOtherInfoData = TableInfo.read(_db, "OtherInfoData");
                if (! _infoOtherInfoData.equals(_existingOtherInfoData)) {
                    throw new IllegalStateException("Migration didn't properly handle OtherInfoData(com.belbevo.demotransport.domains.tables.OtherInfoResponse.OtherInfoData).\n"
                            + " Expected:\n" + _infoOtherInfoData + "\n"
                            + " Found:\n" + _existingOtherInfoData);
                }
                // Birthday check: seven columns with no id column, only uniqueId as the key.
                final HashMap<String, TableInfo.Column> _columnsBirthday = new HashMap<String, TableInfo.Column>(7);
                _columnsBirthday.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsBirthday.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
                _columnsBirthday.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsBirthday.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
                _columnsBirthday.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
                _columnsBirthday.put("studentimage", new TableInfo.Column("studentimage", "TEXT", false, 0));
                _columnsBirthday.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBirthday = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBirthday = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBirthday = new TableInfo("Birthday", _columnsBirthday, _foreignKeysBirthday, _indicesBirthday);
                final TableInfo _existingBirthday = TableInfo.read(_db, "Birthday");
                if (! _infoBirthday.equals(_existingBirthday)) {
                    throw new IllegalStateException("Migration didn't properly handle Birthday(com.belbevo.demotransport.domains.Birthday).\n"
                            + " Expected:\n" + _infoBirthday + "\n"
                            + " Found:\n" + _existingBirthday);
                }
                // MeetingRemarkData check: fourteen columns. statusid is TEXT here, unlike
                // Message, where it is a NOT NULL integer.
                final HashMap<String, TableInfo.Column> _columnsMeetingRemarkData = new HashMap<String, TableInfo.Column>(14);
                _columnsMeetingRemarkData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsMeetingRemarkData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsMeetingRemarkData.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("intime", new TableInfo.Column("intime", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("outtime", new TableInfo.Column("outtime", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("statusid", new TableInfo.Column("statusid", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("status_name", new TableInfo.Column("status_name", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("visitor_image", new TableInfo.Column("visitor_image", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("teacher_remarks", new TableInfo.Column("teacher_remarks", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("passno", new TableInfo.Column("passno", "TEXT", false, 0));
                _columnsMeetingRemarkData.put("staffFullName", new TableInfo.Column("staffFullName", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingRemarkData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMeetingRemarkData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMeetingRemarkData = new TableInfo("MeetingRemarkData", _columnsMeetingRemarkData, _foreignKeysMeetingRemarkData, _indicesMeetingRemarkData);
                final TableInfo _existingMeetingRemarkData = TableInfo.read(_db, "MeetingRemarkData");
                if (! _infoMeetingRemarkData.equals(_existingMeetingRemarkData)) {
                    throw new IllegalStateException("Migration didn't properly handle MeetingRemarkData(com.belbevo.demotransport.domains.tables.MeetingRemark.MeetingRemarkData).\n"
                            + " Expected:\n" + _infoMeetingRemarkData + "\n"
                            + " Found:\n" + _existingMeetingRemarkData);
                }
                // MyAssignTaskData check: every column but the key is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsMyAssignTaskData = new HashMap<String, TableInfo.Column>(6);
                _columnsMyAssignTaskData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsMyAssignTaskData.put("taskno", new TableInfo.Column("taskno", "TEXT", false, 0));
                _columnsMyAssignTaskData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsMyAssignTaskData.put("taskid", new TableInfo.Column("taskid", "TEXT", false, 0));
                _columnsMyAssignTaskData.put("taskname", new TableInfo.Column("taskname", "TEXT", false, 0));
                _columnsMyAssignTaskData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyAssignTaskData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyAssignTaskData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyAssignTaskData = new TableInfo("MyAssignTaskData", _columnsMyAssignTaskData, _foreignKeysMyAssignTaskData, _indicesMyAssignTaskData);
                final TableInfo _existingMyAssignTaskData = TableInfo.read(_db, "MyAssignTaskData");
                if (! _infoMyAssignTaskData.equals(_existingMyAssignTaskData)) {
                    throw new IllegalStateException("Migration didn't properly handle MyAssignTaskData(com.belbevo.demotransport.domains.tables.MyAssignTask.MyAssignTaskData).\n"
                            + " Expected:\n" + _infoMyAssignTaskData + "\n"
                            + " Found:\n" + _existingMyAssignTaskData);
                }
                // MyDayData check: fourteen columns, and id is the one NOT NULL column besides the
                // key.
                final HashMap<String, TableInfo.Column> _columnsMyDayData = new HashMap<String, TableInfo.Column>(14);
                _columnsMyDayData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsMyDayData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsMyDayData.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0));
                _columnsMyDayData.put("contact_person_mobileno", new TableInfo.Column("contact_person_mobileno", "TEXT", false, 0));
                _columnsMyDayData.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
                _columnsMyDayData.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0));
                _columnsMyDayData.put("expense_amt", new TableInfo.Column("expense_amt", "TEXT", false, 0));
                _columnsMyDayData.put("lead_id", new TableInfo.Column("lead_id", "TEXT", false, 0));
                _columnsMyDayData.put("lead_name", new TableInfo.Column("lead_name", "TEXT", false, 0));
                _columnsMyDayData.put("meeting_remarks", new TableInfo.Column("meeting_remarks", "TEXT", false, 0));
                _columnsMyDayData.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0));
                _columnsMyDayData.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
                _columnsMyDayData.put("travel_type_id", new TableInfo.Column("travel_type_id", "TEXT", false, 0));
                _columnsMyDayData.put("travel_type_name", new TableInfo.Column("travel_type_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyDayData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyDayData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyDayData = new TableInfo("MyDayData", _columnsMyDayData, _foreignKeysMyDayData, _indicesMyDayData);
                final TableInfo _existingMyDayData = TableInfo.read(_db, "MyDayData");
                if (! _infoMyDayData.equals(_existingMyDayData)) {
                    throw new IllegalStateException("Migration didn't properly handle MyDayData(com.belbevo.demotransport.domains.tables.MyDay.MyDayData).\n"
                            + " Expected:\n" + _infoMyDayData + "\n"
                            + " Found:\n" + _existingMyDayData);
                }
                // FamilyList check: twelve columns, all id-like fields nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsFamilyList = new HashMap<String, TableInfo.Column>(12);
                _columnsFamilyList.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsFamilyList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsFamilyList.put("sectionid", new TableInfo.Column("sectionid", "TEXT", false, 0));
                _columnsFamilyList.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
                _columnsFamilyList.put("studentprofileid", new TableInfo.Column("studentprofileid", "TEXT", false, 0));
                _columnsFamilyList.put("studenttypeid", new TableInfo.Column("studenttypeid", "TEXT", false, 0));
                _columnsFamilyList.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
                _columnsFamilyList.put("academicyearid", new TableInfo.Column("academicyearid", "TEXT", false, 0));
                _columnsFamilyList.put("section_name", new TableInfo.Column("section_name", "TEXT", false, 0));
                _columnsFamilyList.put("studentid", new TableInfo.Column("studentid", "TEXT", false, 0));
                _columnsFamilyList.put("classid", new TableInfo.Column("classid", "TEXT", false, 0));
                _columnsFamilyList.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFamilyList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFamilyList = new TableInfo("FamilyList", _columnsFamilyList, _foreignKeysFamilyList, _indicesFamilyList);
                final TableInfo _existingFamilyList = TableInfo.read(_db, "FamilyList");
                if (! _infoFamilyList.equals(_existingFamilyList)) {
                    throw new IllegalStateException("Migration didn't properly handle FamilyList(com.belbevo.demotransport.domains.tables.FamilyList).\n"
                            + " Expected:\n" + _infoFamilyList + "\n"
                            + " Found:\n" + _existingFamilyList);
                }
                // InspectionData check: isSelected must read back as a NOT NULL integer.
                final HashMap<String, TableInfo.Column> _columnsInspectionData = new HashMap<String, TableInfo.Column>(8);
                _columnsInspectionData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsInspectionData.put("inspection_date", new TableInfo.Column("inspection_date", "TEXT", false, 0));
                _columnsInspectionData.put("inspection_name", new TableInfo.Column("inspection_name", "TEXT", false, 0));
                _columnsInspectionData.put("teacher_name", new TableInfo.Column("teacher_name", "TEXT", false, 0));
                _columnsInspectionData.put("inspection_type", new TableInfo.Column("inspection_type", "TEXT", false, 0));
                _columnsInspectionData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
                _columnsInspectionData.put("teacher_code", new TableInfo.Column("teacher_code", "TEXT", false, 0));
                _columnsInspectionData.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInspectionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInspectionData = new TableInfo("InspectionData", _columnsInspectionData, _foreignKeysInspectionData, _indicesInspectionData);
                final TableInfo _existingInspectionData = TableInfo.read(_db, "InspectionData");
                if (! _infoInspectionData.equals(_existingInspectionData)) {
                    throw new IllegalStateException("Migration didn't properly handle InspectionData(com.belbevo.demotransport.domains.tables.Inspection.InspectionData).\n"
                            + " Expected:\n" + _infoInspectionData + "\n"
                            + " Found:\n" + _existingInspectionData);
                }
                // AdminAttendance check: the key plus two nullable TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsAdminAttendance = new HashMap<String, TableInfo.Column>(3);
                _columnsAdminAttendance.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsAdminAttendance.put("attendanceData", new TableInfo.Column("attendanceData", "TEXT", false, 0));
                _columnsAdminAttendance.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdminAttendance = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdminAttendance = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdminAttendance = new TableInfo("AdminAttendance", _columnsAdminAttendance, _foreignKeysAdminAttendance, _indicesAdminAttendance);
                final TableInfo _existingAdminAttendance = TableInfo.read(_db, "AdminAttendance");
                if (! _infoAdminAttendance.equals(_existingAdminAttendance)) {
                    throw new IllegalStateException("Migration didn't properly handle AdminAttendance(com.belbevo.demotransport.domains.tables.AdminAttendance).\n"
                            + " Expected:\n" + _infoAdminAttendance + "\n"
                            + " Found:\n" + _existingAdminAttendance);
                }
                // SavedMessages check: two columns. The map capacity 2 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsSavedMessages = new HashMap<String, TableInfo.Column>(2);
                _columnsSavedMessages.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsSavedMessages.put("smsValue", new TableInfo.Column("smsValue", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedMessages = new TableInfo("SavedMessages", _columnsSavedMessages, _foreignKeysSavedMessages, _indicesSavedMessages);
                final TableInfo _existingSavedMessages = TableInfo.read(_db, "SavedMessages");
                if (! _infoSavedMessages.equals(_existingSavedMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle SavedMessages(com.belbevo.demotransport.domains.SavedMessages).\n"
                            + " Expected:\n" + _infoSavedMessages + "\n"
                            + " Found:\n" + _existingSavedMessages);
                }
                // FeeReceiptData check: six columns. payable_amount and receiptno are TEXT.
                final HashMap<String, TableInfo.Column> _columnsFeeReceiptData = new HashMap<String, TableInfo.Column>(6);
                _columnsFeeReceiptData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsFeeReceiptData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsFeeReceiptData.put("payable_amount", new TableInfo.Column("payable_amount", "TEXT", false, 0));
                _columnsFeeReceiptData.put("paymenttype", new TableInfo.Column("paymenttype", "TEXT", false, 0));
                _columnsFeeReceiptData.put("receipt_print_path", new TableInfo.Column("receipt_print_path", "TEXT", false, 0));
                _columnsFeeReceiptData.put("receiptno", new TableInfo.Column("receiptno", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeeReceiptData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeeReceiptData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeeReceiptData = new TableInfo("FeeReceiptData", _columnsFeeReceiptData, _foreignKeysFeeReceiptData, _indicesFeeReceiptData);
                final TableInfo _existingFeeReceiptData = TableInfo.read(_db, "FeeReceiptData");
                if (! _infoFeeReceiptData.equals(_existingFeeReceiptData)) {
                    throw new IllegalStateException("Migration didn't properly handle FeeReceiptData(com.belbevo.demotransport.domains.tables.FeeReceiptModel.FeeReceiptData).\n"
                            + " Expected:\n" + _infoFeeReceiptData + "\n"
                            + " Found:\n" + _existingFeeReceiptData);
                }
                // LeaveType check: the uniqueId/id pair plus name and short_name.
                final HashMap<String, TableInfo.Column> _columnsLeaveType = new HashMap<String, TableInfo.Column>(4);
                _columnsLeaveType.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsLeaveType.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsLeaveType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsLeaveType.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLeaveType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLeaveType = new TableInfo("LeaveType", _columnsLeaveType, _foreignKeysLeaveType, _indicesLeaveType);
                final TableInfo _existingLeaveType = TableInfo.read(_db, "LeaveType");
                if (! _infoLeaveType.equals(_existingLeaveType)) {
                    throw new IllegalStateException("Migration didn't properly handle LeaveType(com.belbevo.demotransport.domains.tables.LeaveType).\n"
                            + " Expected:\n" + _infoLeaveType + "\n"
                            + " Found:\n" + _existingLeaveType);
                }
                // SalesItemData check, the last one. If it passes, every table matches, the method
                // returns normally and the open continues.
                final HashMap<String, TableInfo.Column> _columnsSalesItemData = new HashMap<String, TableInfo.Column>(5);
                _columnsSalesItemData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
                _columnsSalesItemData.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
                _columnsSalesItemData.put("totalamount", new TableInfo.Column("totalamount", "TEXT", false, 0));
                _columnsSalesItemData.put("receiptno", new TableInfo.Column("receiptno", "TEXT", false, 0));
                _columnsSalesItemData.put("saleDate", new TableInfo.Column("saleDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSalesItemData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSalesItemData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSalesItemData = new TableInfo("SalesItemData", _columnsSalesItemData, _foreignKeysSalesItemData, _indicesSalesItemData);
                final TableInfo _existingSalesItemData = TableInfo.read(_db, "SalesItemData");
                if (! _infoSalesItemData.equals(_existingSalesItemData)) {
                    throw new IllegalStateException("Migration didn't properly handle SalesItemData(com.belbevo.demotransport.domains.tables.SalesItemModel.SalesItemData).\n"
                            + " Expected:\n" + _infoSalesItemData + "\n"
                            + " Found:\n" + _existingSalesItemData);
                }
            }
        }, "a9f7e30be983acd71d06a7eb1d2ed6a4", "8f10cce4235b997c0bbe45f107cb27f1");
        // The helper configuration carries the context, the file name from configuration and the
        // callback above. With a null name, SQLiteOpenHelper opens an in-memory database that is
        // gone when it is closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the DatabaseConfiguration this database was built with, so the
        // kind of SQLite helper is chosen there, not in this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        // The returned helper is what the base class later uses for getWritableDatabase() and
        // getReadableDatabase().
        return _helper;
    }

    /**
     * Builds the tracker that watches these tables for changes, bound to this database.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must cover every table created in createAllTables() and no others. There are 43 here, the
        // same 43 that are created, dropped and cleared. Any table left out of this list goes
        // unseen by the tracker when its rows change.
        return new InvalidationTracker(this, "Domain","Circular","DashboardItem","User","GuestMenu","GuestUser","library","BookType","UploadImageDomain","StudentAttenderData","FeeInfo","AdminFeePaymentDetailsInfo","AdminFeeData","ImageGallery","vodafone_schools","RemarkData","Homework","ClassesData","attendanceStatus","Academic","Message","Transport","CommunicationType","TeacherList","calendar","MyStudentData","SyllabusData","DownloadsData","LeavesData","News","AchievementData","OtherInfoData","Birthday","MeetingRemarkData","MyAssignTaskData","MyDayData","FamilyList","InspectionData","AdminAttendance","SavedMessages","FeeReceiptData","LeaveType", "SalesItemData");
    }

    /**
     * Deletes every row from all 43 entity tables in one transaction, then shrinks the file. It
     * keeps the schema and the identity row. AUTOINCREMENT counters in sqlite_sequence are not
     * reset: if DashboardItem last used id 7, the next row after a clear gets 8.
     */
    @Override
    public void clearAllTables() {
        // Throws IllegalStateException when called on the main thread, unless main-thread queries
        // were allowed when the database was built.
        super.assertNotMainThread();
        // Opens the file for writing if it is not already open, which can run createAllTables() or
        // migrations first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETEs run between this call and setTransactionSuccessful(). If a DELETE throws, that call is
            // skipped and only endTransaction() in finally runs.
            super.beginTransaction();
            // The order of these DELETEs has no effect, because no table declares foreign keys.
            _db.execSQL("DELETE FROM `Domain`");
            _db.execSQL("DELETE FROM `Circular`");
            _db.execSQL("DELETE FROM `DashboardItem`");
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `GuestMenu`");
            _db.execSQL("DELETE FROM `GuestUser`");
            _db.execSQL("DELETE FROM `library`");
            _db.execSQL("DELETE FROM `BookType`");
            _db.execSQL("DELETE FROM `UploadImageDomain`");
            _db.execSQL("DELETE FROM `StudentAttenderData`");
            _db.execSQL("DELETE FROM `FeeInfo`");
            _db.execSQL("DELETE FROM `AdminFeePaymentDetailsInfo`");
            _db.execSQL("DELETE FROM `AdminFeeData`");
            _db.execSQL("DELETE FROM `ImageGallery`");
            _db.execSQL("DELETE FROM `vodafone_schools`");
            _db.execSQL("DELETE FROM `RemarkData`");
            _db.execSQL("DELETE FROM `Homework`");
            _db.execSQL("DELETE FROM `ClassesData`");
            _db.execSQL("DELETE FROM `attendanceStatus`");
            _db.execSQL("DELETE FROM `Academic`");
            _db.execSQL("DELETE FROM `Message`");
            _db.execSQL("DELETE FROM `Transport`");
            _db.execSQL("DELETE FROM `CommunicationType`");
            _db.execSQL("DELETE FROM `TeacherList`");
            _db.execSQL("DELETE FROM `calendar`");
            _db.execSQL("DELETE FROM `MyStudentData`");
            _db.execSQL("DELETE FROM `SyllabusData`");
            _db.execSQL("DELETE FROM `DownloadsData`");
            _db.execSQL("DELETE FROM `LeavesData`");
            _db.execSQL("DELETE FROM `News`");
            _db.execSQL("DELETE FROM `AchievementData`");
            _db.execSQL("DELETE FROM `OtherInfoData`");
            _db.execSQL("DELETE FROM `Birthday`");
            _db.execSQL("DELETE FROM `MeetingRemarkData`");
            _db.execSQL("DELETE FROM `MyAssignTaskData`");
            _db.execSQL("DELETE FROM `MyDayData`");
            _db.execSQL("DELETE FROM `FamilyList`");
            _db.execSQL("DELETE FROM `InspectionData`");
            _db.execSQL("DELETE FROM `AdminAttendance`");
            _db.execSQL("DELETE FROM `SavedMessages`");
            _db.execSQL("DELETE FROM `FeeReceiptData`");
            _db.execSQL("DELETE FROM `LeaveType`");
            _db.execSQL("DELETE FROM `SalesItemData`");
            // Marks the transaction to commit. If it is never reached, endTransaction() rolls back
            // every DELETE, so the clear is all-or-nothing.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back, and also lets the base class's invalidation handling run.
            super.endTransaction();
            // A full WAL checkpoint copies pending changes into the main file, so the VACUUM below
            // sees them. close() releases the cursor the query returns.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // this test fails and the file is left unshrunk.
            if (!_db.inTransaction()) {
                // Rebuilds the database file, giving back the pages freed by the deleted rows.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazy DomainDao, created under the monitor on this, like the getters above clearAllTables().
     */
    @Override
    DomainDao getDomainDao() {
        if (domainDao != null) {
            return domainDao;
        } else {
            synchronized (this) {
                if (domainDao == null) {
                    domainDao = new DomainDao_Impl(this);
                }
                return domainDao;
            }
        }
    }

    /**
     * Cached DashboardItemDao, built on first use and reused after.
     */
    @Override
    DashboardItemDao getDashboardItemDao() {
        if (dashboardItemDao != null) {
            return dashboardItemDao;
        } else {
            synchronized (this) {
                if (dashboardItemDao == null) {
                    dashboardItemDao = new DashboardItemDao_Impl(this);
                }
                return dashboardItemDao;
            }
        }
    }

    /**
     * CircularDao built once. Concurrent first callers all get the instance stored by the first
     * thread to take the lock.
     */
    @Override
    CircularDao getCircularDao() {
        if (circularDao != null) {
            return circularDao;
        } else {
            synchronized (this) {
                if (circularDao == null) {
                    circularDao = new CircularDao_Impl(this);
                }
                return circularDao;
            }
        }
    }

    /**
     * Lazy UserDao. The unlocked test returns at once after the first successful call.
     */
    @Override
    UserDao getUserDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao_Impl(this);
                }
                return userDao;
            }
        }
    }

    /**
     * GuestMenuDao, created on demand with the same recheck inside the lock.
     */
    @Override
    GuestMenuDao getGuestMenuDao() {
        if (guestMenuDao != null) {
            return guestMenuDao;
        } else {
            synchronized (this) {
                if (guestMenuDao == null) {
                    guestMenuDao = new GuestMenuDao_Impl(this);
                }
                return guestMenuDao;
            }
        }
    }

    /**
     * Cached GuestUserDao, shared by all callers of this database object.
     */
    @Override
    GuestUserDao getGuestUserDao() {
        if (guestUserDao != null) {
            return guestUserDao;
        } else {
            synchronized (this) {
                if (guestUserDao == null) {
                    guestUserDao = new GuestUserDao_Impl(this);
                }
                return guestUserDao;
            }
        }
    }

    /**
     * LibraryInfoDao built at most once. If its constructor throws, the field stays null and a
     * later call tries again.
     */
    @Override
    LibraryInfoDao getLibraryInfoDao() {
        if (libraryInfoDao != null) {
            return libraryInfoDao;
        } else {
            synchronized (this) {
                if (libraryInfoDao == null) {
                    libraryInfoDao = new LibraryInfoDao_Impl(this);
                }
                return libraryInfoDao;
            }
        }
    }

    /**
     * Lazy ImageGalleryDao under the shared instance monitor.
     */
    @Override
    ImageGalleryDao getImageGalleryDao() {
        if (imageGalleryDao != null) {
            return imageGalleryDao;
        } else {
            synchronized (this) {
                if (imageGalleryDao == null) {
                    imageGalleryDao = new ImageGalleryDao_Impl(this);
                }
                return imageGalleryDao;
            }
        }
    }

    /**
     * Cached BookTypeDao with the same double-checked creation.
     */
    @Override
    BookTypeDao getBookTypeDao() {
        if (bookTypeDao != null) {
            return bookTypeDao;
        } else {
            synchronized (this) {
                if (bookTypeDao == null) {
                    bookTypeDao = new BookTypeDao_Impl(this);
                }
                return bookTypeDao;
            }
        }
    }

    /**
     * Returns the single cached DAO for the four-column school table checked above, built on first
     * use.
     */
    @Override
    VodafoneSchoolsDao getVodafoneSchoolsDao() {
        if (vodafoneSchoolsDao != null) {
            return vodafoneSchoolsDao;
        } else {
            synchronized (this) {
                if (vodafoneSchoolsDao == null) {
                    vodafoneSchoolsDao = new VodafoneSchoolsDao_Impl(this);
                }
                return vodafoneSchoolsDao;
            }
        }
    }

    /**
     * Lazy HomeworkDao. Once set, the field is never cleared by any code in this class.
     */
    @Override
    HomeworkDao getHomeworkDao() {
        if (homeworkDao != null) {
            return homeworkDao;
        } else {
            synchronized (this) {
                if (homeworkDao == null) {
                    homeworkDao = new HomeworkDao_Impl(this);
                }
                return homeworkDao;
            }
        }
    }

    /**
     * ClassesDataDao, built once and then returned without locking.
     */
    @Override
    ClassesDataDao getClassesDataDao() {
        if (classesDataDao != null) {
            return classesDataDao;
        } else {
            synchronized (this) {
                if (classesDataDao == null) {
                    classesDataDao = new ClassesDataDao_Impl(this);
                }
                return classesDataDao;
            }
        }
    }

    /**
     * Cached AttenderDao, created under the monitor on this.
     */
    @Override
    AttenderDao getAttenderDao() {
        if (attenderDao != null) {
            return attenderDao;
        } else {
            synchronized (this) {
                if (attenderDao == null) {
                    attenderDao = new AttenderDao_Impl(this);
                }
                return attenderDao;
            }
        }
    }

    /**
     * Lazy FeesDao with the shared lock-and-recheck steps.
     */
    @Override
    FeesDao getFeesDao() {
        if (feesDao != null) {
            return feesDao;
        } else {
            synchronized (this) {
                if (feesDao == null) {
                    feesDao = new FeesDao_Impl(this);
                }
                return feesDao;
            }
        }
    }

    /**
     * AdminFeeTodayPaymentDetailsDao, built on first call and reused for the life of this object.
     */
    @Override
    AdminFeeTodayPaymentDetailsDao getAdminFeeTodayPaymentDetailsDao() {
        if (adminFeeTodayPaymentDetailsDao != null) {
            return adminFeeTodayPaymentDetailsDao;
        } else {
            synchronized (this) {
                if (adminFeeTodayPaymentDetailsDao == null) {
                    adminFeeTodayPaymentDetailsDao = new AdminFeeTodayPaymentDetailsDao_Impl(this);
                }
                return adminFeeTodayPaymentDetailsDao;
            }
        }
    }

    /**
     * Last getter: lazy AdminFeeDetailsDao, same pattern. A new getter added here must also get a
     * volatile field above and a declaration in AppDatabase.
     */
    @Override
    AdminFeeDetailsDao getAdminFeeDetailsDao() {
        if (adminFeeDetailsDao != null) {
            return adminFeeDetailsDao;
        } else {
            synchronized (this) {
                if (adminFeeDetailsDao == null) {
                    adminFeeDetailsDao = new AdminFeeDetailsDao_Impl(this);
                }
                return adminFeeDetailsDao;
            }
        }
    }
}
