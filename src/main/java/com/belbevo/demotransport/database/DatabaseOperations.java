/*
 * Persists login and later server responses into local database tables and reads them back by
 * query id. saveLogin splits a login response by role into preference writes and many saveObject
 * and saveList calls. Each of those calls queues its own task on the shared RxJava single
 * scheduler, so the order of the calls is the order in which their deletes and inserts run.
 * tagList first stamps a type or tag onto list elements so that rows sharing a table can later be
 * cleared and read by that value. runQuery passes a query id and one string to a task on the same
 * thread and hands the rows to a LocalDatabase callback. ErrorToastConsumer reports failures of
 * saves and clears.
 */
package com.belbevo.demotransport.database;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminLogin;
import com.belbevo.demotransport.domains.Birthday;
import com.belbevo.demotransport.domains.Employee;
import com.belbevo.demotransport.domains.Login;
import com.belbevo.demotransport.domains.NewsModel;
import com.belbevo.demotransport.domains.SavedMessages;
import com.belbevo.demotransport.domains.Student;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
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
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.domains.tables.VodafoneSchoolsItem;
import com.belbevo.demotransport.utils.PreferenceService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Central place that writes server responses into the local Room database and reads them back. All
 * writes run in order on the RxJava single scheduler. Reads go through an AsyncTask run on that same
 * thread, so a read sees the saves asked for before it; its result comes back to a LocalDatabase
 * callback.
 */
public class DatabaseOperations {

    /**
     * Stores one login response. Preferences are put directly on the calling thread, while each
     * saveList or saveObject call only queues work, so the method returns before any row is
     * written. Two values must agree with the reads in runQuery. The string given to tagList
     * decides the stored type of each row. The second saveList argument decides what is cleared
     * before the insert. For example, the DASHBOARD and SWITCHED_TEACHER_DASHBOARD types written
     * here are the two that getDashboardItems filters on.
     */
    public static void saveLogin(Login loginResponse) {

        // The switched dashboard is saved only when present. For a null or empty list tagList
        // returns null, and saveList then returns without touching the table.
        if (loginResponse.getSwitchedTeacherDashboard() != null) {
            saveList(tagList(loginResponse.getSwitchedTeacherDashboard(), "SWITCHED_TEACHER_DASHBOARD"), "");
        }

        // Dashboard rows are saved with an empty tag, so nothing is deleted first, including the
        // SWITCHED_TEACHER_DASHBOARD rows queued just before. Any non-empty tag here would make
        // saveList clear the whole dashboard table, switched rows with it.
        saveList(tagList(loginResponse.getDashboard(), "DASHBOARD"), "");

        // Menu items are saved untagged and without a clear. saveList stores them only if the
        // exact class of the first element is one of the types it lists.
        saveList(loginResponse.getMenuItems(), "");

        // The branch is chosen by the runtime type of the response. A Login that is none of the
        // three subclasses gets only the dashboard and menu saves above.
        if (loginResponse instanceof StudentLogin) {

            StudentLogin studentLoginResponse = (StudentLogin) loginResponse;

            // A null or empty banner is stored as an empty string, so the Banner preference is
            // never given null. The same rule is repeated in the teacher and admin branches.
            String banner = null;
            if (studentLoginResponse.getBanner() != null && !TextUtils.isEmpty(studentLoginResponse.getBanner()))
                banner = studentLoginResponse.getBanner();
            PreferenceService.getInstance().put("Banner", banner != null ? banner : "");

            // A family user id of 0 counts as absent and leaves the familyuserid key unwritten.
            // Any other id is stored as its decimal string, so 17 becomes "17".
            if (studentLoginResponse.getFamilyUserId() != 0)
                PreferenceService.getInstance().put("familyuserid", String.valueOf(studentLoginResponse.getFamilyUserId()));

            // Every student-specific preference and the user row depend on the student data.
            // Without it, only the lists that follow are saved.
            if (studentLoginResponse.getStudentData() != null) {
                PreferenceService.getInstance().put("showBookOverdueNotification", studentLoginResponse.getOverdueBookNotificationDisabled());
                // UserId is stored as a string built from the numeric user id, in the same form
                // the teacher and admin branches use, so one reader serves all roles.
                PreferenceService.getInstance().put("UserId", String.valueOf(studentLoginResponse.getStudentData().getUserId()));
                PreferenceService.getInstance().put("StudentId", studentLoginResponse.getStudentData().getStudentId());
                PreferenceService.getInstance().put("StudentProfileId", studentLoginResponse.getStudentData().getStudentProfileId());
                PreferenceService.getInstance().put("SectionId", studentLoginResponse.getStudentData().getSectionId());
                PreferenceService.getInstance().put("Name", studentLoginResponse.getStudentData().getStudentName());
                PreferenceService.getInstance().put("profile_image", studentLoginResponse.getStudentData().getImagePath());
                PreferenceService.getInstance().put("hide_reply_in_comm_to_parent", studentLoginResponse.getHideReplyInCommToParent());
                // When the login-block flag is null, the string "false" is stored, so readers of
                // pendingFee always find a value.
                PreferenceService.getInstance().put("pendingFee", studentLoginResponse.getStudentData().getPendingFeeLoginBlock() != null ? studentLoginResponse.getStudentData().getPendingFeeLoginBlock() : "false");

                // The student row goes to the user table with an empty tag, so saveObject adds it
                // without deleting older user rows. Only an exact Student or Employee class is
                // routed there.
                saveObject(studentLoginResponse.getStudentData(), "");
            }
            // saveObject always clears and replaces the transport row, whatever the tag. A null
            // transport is skipped, which leaves the previous row in place.
            saveObject(studentLoginResponse.getTransport(), "");
            // Circulars, inbox messages and assignments are saved with an empty tag. saveList then
            // clears nothing for any of these types, even the ones that honour DELETE_ALL or named
            // types.
            saveList(studentLoginResponse.getCirculars(), "");
            saveList(studentLoginResponse.getInboxMessages(), "");
            saveList(studentLoginResponse.getAssignments(), "");

            // Student communication types are tagged COMMUNICATION_MAP, where staff logins use
            // COMMUNICATION_TYPE. In saveList any non-empty tag clears the whole communication
            // type table before the insert, so DELETE_ALL wipes rows of both types.
            saveList(tagList(studentLoginResponse.getCommunicationTypes(), "COMMUNICATION_MAP"), "DELETE_ALL");

            saveList(studentLoginResponse.getLibraryBooks(), "");

            // The early return only skips the family list save, which is the last step of this
            // branch. A non-null, non-empty family list replaces all family rows because of
            // DELETE_ALL.
            if (studentLoginResponse.getFamilyList() == null) return;
            saveList(studentLoginResponse.getFamilyList(), "DELETE_ALL");

        } else if (loginResponse instanceof TeacherLogin) {

            TeacherLogin teacherLoginResponse = (TeacherLogin) loginResponse;

            String banner = null;
            if (teacherLoginResponse.getBanner() != null && !TextUtils.isEmpty(teacherLoginResponse.getBanner()))
                banner = teacherLoginResponse.getBanner();
            PreferenceService.getInstance().put("Banner", banner != null ? banner : "");

            // The flag is stored as a boolean that is true only for the string "true" in any case.
            // A null value or any other text gives false, so "TRUE" gives true and "yes" gives
            // false.
            PreferenceService.getInstance().put("un_check_absentee_checkbox", teacherLoginResponse.getUncheckAbsenteeCheckbox() != null && teacherLoginResponse.getUncheckAbsenteeCheckbox().equalsIgnoreCase("true"));

            // Same rule as the absentee flag: only a case-insensitive "true" stores true.
            PreferenceService.getInstance().put("is_incharge_mark_attendance", teacherLoginResponse.getInchargeMarkAttendance() != null && teacherLoginResponse.getInchargeMarkAttendance().equalsIgnoreCase("true"));

            if (teacherLoginResponse.getEmployee() != null) {

                // Teacher preferences use the same keys as the student branch, with EmployeeId in
                // place of StudentId. Code reading UserId, Name or profile_image therefore works
                // after any role logs in.
                PreferenceService.getInstance().put("UserId", String.valueOf(teacherLoginResponse.getEmployee().getUserId()));
                PreferenceService.getInstance().put("EmployeeId", teacherLoginResponse.getEmployee().getEmployeeId());
                PreferenceService.getInstance().put("Name", teacherLoginResponse.getEmployee().getEmployeeName());
                PreferenceService.getInstance().put("profile_image", teacherLoginResponse.getEmployee().getEmployeeImage());

                // Before the save, the employee row is given the current academic year and its id
                // from the response's user object, so the stored user row carries both values.
                Employee emp = teacherLoginResponse.getEmployee();
                if (emp != null) {
                    emp.setCurrentAcademicYear(teacherLoginResponse.getUser().getCurrentAcademicYear());
                    emp.setCurrentAcademicYearId(teacherLoginResponse.getUser().getCurrentAcademicYearId());
                }

                // Saved with an empty tag, so the employee is added to the user table and earlier
                // user rows are not removed.
                saveObject(emp, "");

            }

            // The attendance list is saved untagged with an empty tag, so nothing is cleared
            // first.
            saveList(teacherLoginResponse.getAttendanceList(), "");
            saveList(teacherLoginResponse.getAcademicYears(), "");
            // DELETE_ALL here clears every homework row, whatever its tag, before the insert. The
            // assignment-type save below chooses its own tag on the assumption that this clear has
            // already been queued.
            saveList(teacherLoginResponse.getHomeworkList(), "DELETE_ALL");
            saveList(teacherLoginResponse.getNewsList(), "");
            saveList(teacherLoginResponse.getCalendarList(), "");

            // When the homework list has rows, its DELETE_ALL save above is queued first and has
            // already cleared, so this save passes an empty tag and only inserts. When the
            // homework list is null or empty, that save does nothing, so DELETE_ALL is passed to
            // make this save clear first. For example, 5 homework items give "" and 0 give
            // DELETE_ALL.
            saveList(tagList(teacherLoginResponse.getAssignmentTypes(), "ASSIGNMENT_TYPES"), teacherLoginResponse.getHomeworkList() != null && teacherLoginResponse.getHomeworkList().size() > 0 ? "" : "DELETE_ALL");
            // saveList clears the leave type table before every non-empty insert, whatever tag is
            // passed.
            saveList(teacherLoginResponse.getLeaveTypes(), "DELETE_ALL");

            // In saveList only the tag REMARK limits the remark clear to that type. DELETE_ALL
            // deletes every remark row, including the daily category and daily remark type rows.
            saveList(teacherLoginResponse.getRemarkList(), "DELETE_ALL");

            // Any non-empty tag clears the communication type table completely. Rows of every type
            // go, COMMUNICATION_MAP rows included.
            saveList(tagList(teacherLoginResponse.getCommunicationTypes(), "COMMUNICATION_TYPE"), "DELETE_ALL");
            // Any non-empty tag clears the teacher list first. A null or empty teacher list leaves
            // the old rows, because saveList returns before clearing.
            saveList(teacherLoginResponse.getTeachers(), "DELETE_ALL");

            // CLASSES is saved with DELETE_ALL, so it empties the classes table. The
            // CLASSES_SECTIONS, EMPLOYEE_CLASSES and EMPLOYEE_SECTIONS rows are read from the same
            // DAO by type. The delayed posts below queue them after this clear.
            saveList(tagList(teacherLoginResponse.getClasses(), "CLASSES"), "DELETE_ALL");

            if (teacherLoginResponse.getDomainList() != null && teacherLoginResponse.getDomainList().size() > 0)
                saveList(teacherLoginResponse.getDomainList(), "");

            // new Handler() binds to the calling thread's Looper, so saveLogin must run on a
            // thread that has one. Each save still moves to the database thread; the delay only
            // staggers when it is dispatched.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // This is dispatched 300 ms after the CLASSES delete-and-insert, so its task
                    // runs after the clear on the database thread.
                    saveList(tagList(teacherLoginResponse.getClassSections(), "CLASSES_SECTIONS"), "");

                }
            }, 300L);

            // Posted at 400 ms, after the 300 ms class sections post on the same Looper. The class
            // types are therefore queued in the order CLASSES, CLASSES_SECTIONS, EMPLOYEE_CLASSES,
            // EMPLOYEE_SECTIONS.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(teacherLoginResponse.getEmployeeClasses(), "EMPLOYEE_CLASSES"), "");

                }
            }, 400L);

            // This is the last class-type post, at 500 ms. EMPLOYEE_SECTIONS is also the fixed
            // second argument that getEmployeeClassesOrSections uses when it reads.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(teacherLoginResponse.getEmployeeSections(), "EMPLOYEE_SECTIONS"), "");

                }
            }, 500L);

            // The daily categories are RemarkData tagged DAILY_CATEGORY. When no remark list was
            // saved above, their DELETE_ALL clears the remark table before this insert; otherwise
            // the remark list save has already cleared it.
            saveList(tagList(teacherLoginResponse.getDailyCategories(), "DAILY_CATEGORY"), teacherLoginResponse.getRemarkList() != null && teacherLoginResponse.getRemarkList().size() > 0 ? "" : "DELETE_ALL");

            // Posted at 200 ms, so the daily remark types are queued after the DAILY_CATEGORY save
            // above, which may clear the remark table. The empty tag makes this save insert only.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(teacherLoginResponse.getDailyRemarkTypes(), "DAILY_REMARK_TYPES"), "");

                }
            }, 200L);

            // Student birthdays are saved with the BIRTHDAY tag. In saveList that deletes only
            // BIRTHDAY rows, so stored STAFF_BIRTHDAY rows survive.
            if (teacherLoginResponse.getBirthdays() != null && teacherLoginResponse.getBirthdays().size() > 0) {
                saveList(tagList(teacherLoginResponse.getBirthdays(), "BIRTHDAY"), "BIRTHDAY");
            }

            // STAFF_BIRTHDAY likewise clears only staff birthday rows. An empty or missing list
            // skips the save, so the old staff rows stay.
            if (teacherLoginResponse.getStaffBirthdays() != null && teacherLoginResponse.getStaffBirthdays().size() > 0) {
                saveList(tagList(teacherLoginResponse.getStaffBirthdays(), "STAFF_BIRTHDAY"), "STAFF_BIRTHDAY");
            }

            if (teacherLoginResponse.getAttendanceList() != null && teacherLoginResponse.getAttendanceList().size() > 0)
                saveList(teacherLoginResponse.getAttendanceList(), "");

        } else if (loginResponse instanceof AdminLogin) {

            AdminLogin adminLoginResponse = (AdminLogin) loginResponse;

            String banner = null;
            if (adminLoginResponse.getBanner() != null && !TextUtils.isEmpty(adminLoginResponse.getBanner()))
                banner = adminLoginResponse.getBanner();
            PreferenceService.getInstance().put("Banner", banner != null ? banner : "");

            // Admin users are stored like teachers: the same preference keys, plus an Employee row
            // that carries the current academic year taken from the user object.
            if (adminLoginResponse.getEmployee() != null) {

                PreferenceService.getInstance().put("UserId", String.valueOf(adminLoginResponse.getEmployee().getUserId()));
                PreferenceService.getInstance().put("EmployeeId", adminLoginResponse.getEmployee().getEmployeeId());
                PreferenceService.getInstance().put("Name", adminLoginResponse.getEmployee().getEmployeeName());
                PreferenceService.getInstance().put("profile_image", adminLoginResponse.getEmployee().getEmployeeImage());

                Employee emp = adminLoginResponse.getEmployee();
                if (emp != null) {
                    emp.setCurrentAcademicYear(adminLoginResponse.getUser().getCurrentAcademicYear());
                    emp.setCurrentAcademicYearId(adminLoginResponse.getUser().getCurrentAcademicYearId());
                }

                saveObject(emp, "");

            }

            // Attendance and academic years are saved as in the teacher branch. saveList always
            // replaces academic years whole, whatever the tag.
            saveList(adminLoginResponse.getAttendanceList(), "");
            saveList(adminLoginResponse.getAcademicYears(), "");
            // DELETE_ALL clears every homework row. The admin branch has no assignment-type save
            // that depends on this clear.
            saveList(adminLoginResponse.getHomeworkList(), "DELETE_ALL");

            saveList(adminLoginResponse.getDomainList(), "DELETE_ALL");

            // COMMUNICATION_TYPE with DELETE_ALL replaces the whole communication type table, as
            // in the teacher branch.
            saveList(tagList(adminLoginResponse.getCommunicationTypes(), "COMMUNICATION_TYPE"), "DELETE_ALL");
            saveList(adminLoginResponse.getTeachers(), "DELETE_ALL");

            // As for teachers, CLASSES clears the classes table. Departments and the other class
            // types are queued after it by the delayed posts.
            saveList(tagList(adminLoginResponse.getClasses(), "CLASSES"), "DELETE_ALL");

            // Posted at 200 ms, so the DEPARTMENT_ARRAY save is queued after the CLASSES
            // delete-and-insert. It passes an empty tag and clears nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveList(tagList(adminLoginResponse.getDepartments(), "DEPARTMENT_ARRAY"), "");
                }
            }, 200L);

            // The 300, 400 and 500 ms posts keep the class-type saves after the CLASSES clear and
            // in a fixed order among themselves, as in the teacher branch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(adminLoginResponse.getClassSections(), "CLASSES_SECTIONS"), "");

                }
            }, 300L);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(adminLoginResponse.getEmployeeClasses(), "EMPLOYEE_CLASSES"), "");

                }
            }, 400L);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(adminLoginResponse.getEmployeeSections(), "EMPLOYEE_SECTIONS"), "");

                }
            }, 500L);

            // The admin branch saves no remark list, so the daily categories always pass
            // DELETE_ALL and empty the remark table before their insert.
            saveList(tagList(adminLoginResponse.getDailyCategories(), "DAILY_CATEGORY"), "DELETE_ALL");

            // Posted at 200 ms, after the daily-category clear above, so these rows are not
            // deleted by that clear.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    saveList(tagList(adminLoginResponse.getDailyRemarkTypes(), "DAILY_REMARK_TYPES"), "");

                }
            }, 200L);

            saveList(adminLoginResponse.getFeeList(), "DELETE_ALL");
            // Same birthday rule as for teachers: each tag deletes only rows of its own type
            // before inserting.
            if (adminLoginResponse.getBirthdays() != null && adminLoginResponse.getBirthdays().size() > 0) {
                saveList(tagList(adminLoginResponse.getBirthdays(), "BIRTHDAY"), "BIRTHDAY");
            }

            if (adminLoginResponse.getStaffBirthdays() != null && adminLoginResponse.getStaffBirthdays().size() > 0) {
                saveList(tagList(adminLoginResponse.getStaffBirthdays(), "STAFF_BIRTHDAY"), "STAFF_BIRTHDAY");
            }

        }

    }

    /**
     * Saves one entity asynchronously on the single scheduler. A null object is ignored. The target
     * table is chosen by the exact runtime class, so subclasses and unlisted classes are silently
     * skipped.
     */
    public static void saveObject(Object object, String tag) {

        if (object == null) return;

        // The database instance is fetched on the calling thread; only the subscriber body runs on
        // the database thread.
        Observable.just(AppDatabase.getInstance(MainApplication.getContext())).
                subscribeOn(Schedulers.single()).
                subscribe(new Consumer<AppDatabase>() {
                    @Override
                    public void accept(AppDatabase database) {

                        // Each branch is entered only on an exact class match, and the first match
                        // wins. An object of any other class is dropped without an error.
                        if (object.getClass() == Domain.class) {

                            // Any non-empty tag, not just DELETE_ALL, deletes every domain row
                            // before the insert. An empty tag adds the row beside the existing
                            // ones.
                            if (!TextUtils.isEmpty(tag)) database.getDomainDao().deleteAll();

                            database.getDomainDao().insert((Domain) object);

                        } else if (object.getClass() == Student.class || object.getClass() == Employee.class) {

                            // Only DELETE_ALL clears the users here. saveLogin passes an empty
                            // tag, so the logged-in user is added to the user table.
                            if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                database.getUserDao().deleteAllUsers();
                            }

                            // Student and Employee objects are both inserted through the user DAO
                            // as User, so they share one table and one getUser read.
                            database.getUserDao().insertUser((User) object);

                        } else if (object.getClass() == GuestUser.class) {

                            // Guest users are never cleared here, and the tag is ignored, so each
                            // call adds a row.
                            database.getGuestUserDao().insert((GuestUser) object);

                        } else if (object.getClass() == FeeInfoDomain.class) {

                            // Fee info, admin fee admission data and transport each hold one
                            // current record. Every save of these deletes all their rows first,
                            // whatever the tag.
                            database.getFeesDao().deleteAll();
                            database.getFeesDao().insert((FeeInfoDomain) object);

                        } else if (object.getClass() == AdminFeeAdmissionArray.class) {

                            database.getAdminFeeDetailsDao().deleteAll();
                            database.getAdminFeeDetailsDao().insert((AdminFeeAdmissionArray) object);

                        } else if (object.getClass() == Transport.class) {
                            database.getTransportDao().deleteAll();
                            database.getTransportDao().insert((Transport) object);
                        }else if (object.getClass() == OtherInfoResponse.OtherInfoData.class) {
                            // For other-info rows, DELETE_ALL clears the table and any other
                            // non-empty tag deletes only rows of that type. That is the type
                            // getTimeTable reads by. An empty tag deletes nothing.
                            if (!TextUtils.isEmpty(tag))
                            {
                                if (tag.equalsIgnoreCase("DELETE_ALL"))
                                    database.getOtherInfoDao().deleteAll();
                                else
                                    database.getOtherInfoDao().deleteByType(tag);
                            }
                            database.getOtherInfoDao().insert((OtherInfoResponse.OtherInfoData) object);
                        }

                    }
                }, new ErrorToastConsumer());

    }

    /**
     * Saves a list on the single scheduler. Null and empty lists leave the database untouched, so an
     * empty server list never clears old rows. The table is picked from the class of the first
     * element, and every element is cast to that type.
     */
    public static void saveList(final List<? extends Object> list, final String tag) {

        if (list == null) return;

        Observable.just(AppDatabase.getInstance(MainApplication.getContext())).
                subscribeOn(Schedulers.single()).
                subscribe(new Consumer<AppDatabase>() {
                    @Override
                    public void accept(AppDatabase database) {

                        if (list.size() > 0) {
                            // Branches differ in how the tag picks the clear: some always clear,
                            // some never clear, some clear only on DELETE_ALL, some on any
                            // non-empty tag, and some delete just the named type. If no branch
                            // matches, nothing is written and no error is raised.
                            if (list.get(0).getClass() == CircularModel.Circular.class) {

                                // Circulars are cleared only on DELETE_ALL. saveLogin passes an
                                // empty tag, so student logins add circulars to those already
                                // stored.
                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getCircularDao().deleteAll();
                                }

                                database.getCircularDao().insertAll((List<CircularModel.Circular>) list);

                            } else if (list.get(0).getClass() == DashboardItem.class) {

                                // Any non-empty tag clears every dashboard row, of both the
                                // DASHBOARD and SWITCHED_TEACHER_DASHBOARD types.
                                if (!TextUtils.isEmpty(tag)) {
                                    database.getDashboardItemDao().deleteAll();
                                }

                                database.getDashboardItemDao().insertAll((List<DashboardItem>) list);

                            } else if (list.get(0).getClass() == GuestMenu.class) {

                                // Guest menu items and book types are inserted without any clear,
                                // and the tag is ignored.
                                database.getGuestMenuDao().insertAll((List<GuestMenu>) list);

                            } else if (list.get(0).getClass() == Library.LibraryData.class) {

                                // Library data, image gallery groups and the schools list are
                                // replaced whole on every non-empty save, and the tag is ignored.
                                database.getLibraryInfoDao().deleteAll();
                                database.getLibraryInfoDao().insertAll((List<Library.LibraryData>) list);

                            } else if (list.get(0).getClass() == BookType.class) {

                                database.getBookTypeDao().insertAll((List<BookType>) list);

                            } else if (list.get(0).getClass() == ImageGalleryGroup.ImageGalleryGroupData.class) {

                                database.getImageGalleryDao().deleteAll();
                                database.getImageGalleryDao().insertAll((List<ImageGalleryGroup.ImageGalleryGroupData>) list);

                            } else if (list.get(0).getClass() == VodafoneSchoolsItem.class) {

                                database.getVodafoneSchoolsDao().deleteAllSchools();
                                database.getVodafoneSchoolsDao().insertSchools((List<VodafoneSchoolsItem>) list);

                            } else if (list.get(0).getClass() == Homework.class) {

                                // Only ASSIGNMENTS narrows the delete to that tag. Any other
                                // non-empty tag, such as DELETE_ALL or ASSIGNMENT_TYPES, deletes
                                // every homework row.
                                if (!TextUtils.isEmpty(tag)) {

                                    if (tag.equalsIgnoreCase("ASSIGNMENTS"))
                                        database.getHomeworkDao().deleteByType("ASSIGNMENTS");
                                    else
                                        database.getHomeworkDao().deleteAll();

                                }

                                database.getHomeworkDao().insertAll((List<Homework>) list);

                            } else if (list.get(0).getClass() == ClassesData.class) {

                                // Classes data is cleared only on DELETE_ALL. The delayed
                                // class-type saves in saveLogin pass an empty tag, so they append
                                // to the CLASSES rows.
                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getClassesDataDao().deleteAll();
                                }

                                database.getClassesDataDao().insertAll((List<ClassesData>) list);

                            } else if (list.get(0).getClass() == Remark.RemarkData.class) {

                                // REMARK deletes only REMARK rows. Any other non-empty tag, such
                                // as DELETE_ALL or DAILY_CATEGORY, deletes every remark row.
                                if (!TextUtils.isEmpty(tag)) {

                                    if (tag.equalsIgnoreCase("REMARK"))
                                        database.getRemarkDao().deleteByType("REMARK");
                                    else
                                        database.getRemarkDao().deleteAll();

                                }

                                database.getRemarkDao().insertAll((List<Remark.RemarkData>) list);

                            } else if (list.get(0).getClass() == StudentAttender.StudentAttenderData.class) {

                                // Attender data and today's fee payment details are cleared only
                                // on DELETE_ALL. Any other tag appends.
                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getAttenderDao().deleteAll();
                                }

                                database.getAttenderDao().insertAll((List<StudentAttender.StudentAttenderData>) list);

                            } else if (list.get(0).getClass() == AdminFeePaymentDetails.AdminFeePaymentDetailsInfo.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getAdminFeeTodayPaymentDetailsDao().deleteAll();
                                }

                                database.getAdminFeeTodayPaymentDetailsDao().insertAll((List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo>) list);

                            } else if (list.get(0).getClass() == AttendanceStatusData.class) {

                                // Attendance statuses and academic years are always replaced
                                // whole. getEmployeeDataByType with no type also reads these
                                // statuses.
                                database.getAttendanceStatusDao().deleteAll();
                                database.getAttendanceStatusDao().insertAll((List<AttendanceStatusData>) list);

                            } else if (list.get(0).getClass() == Academic.class) {

                                database.getAcademicDao().deleteAll();
                                database.getAcademicDao().insertAll((List<Academic>) list);

                            } else if (list.get(0).getClass() == MyStudent.MyStudentData.class) {

                                // My-student rows are cleared only on DELETE_ALL, so repeated
                                // saves with an empty tag accumulate.
                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getMyStudentDao().deleteAll();
                                }

                                database.getMyStudentDao().insertAll((List<MyStudent.MyStudentData>) list);

                            } else if (list.get(0).getClass() == MessageResponseModel.Message.class) {

                                // Each of the five message tags deletes only rows carrying that
                                // tag, so inbox, outbox, SMS history and both mail folders refresh
                                // independently. Any other non-empty tag, DELETE_ALL included,
                                // clears every message. The tag only picks what is deleted; the
                                // rows keep whatever tag tagList set, so callers pass the same
                                // string to both.
                                if (!TextUtils.isEmpty(tag)) {

                                    if (tag.equalsIgnoreCase("MESSAGE_OUTBOX"))
                                        database.getMessageDao().deleteByType("MESSAGE_OUTBOX");
                                    else if (tag.equalsIgnoreCase("MESSAGE_INBOX"))
                                        database.getMessageDao().deleteByType("MESSAGE_INBOX");
                                    else if (tag.equalsIgnoreCase("SMS_HISTORY"))
                                        database.getMessageDao().deleteByType("SMS_HISTORY");
                                    else if (tag.equalsIgnoreCase("MAIL_INBOX"))
                                        database.getMessageDao().deleteByType("MAIL_INBOX");
                                    else if (tag.equalsIgnoreCase("MAIL_OUTBOX"))
                                        database.getMessageDao().deleteByType("MAIL_OUTBOX");
                                    else
                                        database.getMessageDao().deleteAll();
                                }

                                database.getMessageDao().insertAll((List<MessageResponseModel.Message>) list);

                            } else if (list.get(0).getClass() == CommunicationType.class) {

                                // Any non-empty tag clears the communication types of every type,
                                // not only rows matching that tag.
                                if (!TextUtils.isEmpty(tag))
                                    database.getCommunicationTypeDao().deleteAll();

                                database.getCommunicationTypeDao().insertAll((List<CommunicationType>) list);

                            } else if (list.get(0).getClass() == TeacherList.class) {

                                // As with communication types, any non-empty tag empties the
                                // teacher list before the insert.
                                if (!TextUtils.isEmpty(tag))
                                    database.getTeacherListDao().deleteAll();

                                database.getTeacherListDao().insertAll((List<TeacherList>) list);

                            } else if (list.get(0).getClass() == MyCalendar.CalendarData.class) {

                                // DELETE_ALL clears the calendar. Any other non-empty tag is taken
                                // as a type, and only rows of that type are deleted, matching the
                                // per-type reads of getCalendarMonthWise and getCalendarYearWise.
                                if (!TextUtils.isEmpty(tag)) {
                                    if (tag.equalsIgnoreCase("DELETE_ALL"))
                                        database.getCalendarDao().deleteAll();
                                    else
                                        database.getCalendarDao().deleteByType(tag);
                                }

                                database.getCalendarDao().insertAll((List<MyCalendar.CalendarData>) list);

                            } else if (list.get(0).getClass() == Syllabus.SyllabusData.class) {

                                // Syllabus, downloads, news, achievements, meeting remarks, my-day
                                // and inspection rows are cleared only on DELETE_ALL. Other tags
                                // append.
                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    database.getSyllabusDao().deleteAll();

                                database.getSyllabusDao().insertAll((List<Syllabus.SyllabusData>) list);

                            } else if (list.get(0).getClass() == Downloads.DownloadsData.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getDownloadsDao().deleteAll();
                                }

                                database.getDownloadsDao().insertAll((List<Downloads.DownloadsData>) list);

                            } else if (list.get(0).getClass() == Leaves.LeavesData.class) {

                                // The three teacher leave tags delete only their own rows. Any
                                // other non-empty tag deletes every leave.
                                if (!TextUtils.isEmpty(tag)) {

                                    if (tag.equalsIgnoreCase("TEACHER_LEAVE"))
                                        database.getLeavesDao().deleteByType("TEACHER_LEAVE");
                                    else if (tag.equalsIgnoreCase("TEACHER_TEAM_LEAVE"))
                                        database.getLeavesDao().deleteByType("TEACHER_TEAM_LEAVE");
                                    else if (tag.equalsIgnoreCase("TEACHER_STUDENT_LEAVE"))
                                        database.getLeavesDao().deleteByType("TEACHER_STUDENT_LEAVE");
                                    else
                                        database.getLeavesDao().deleteAll();
                                }

                                database.getLeavesDao().insertAll((List<Leaves.LeavesData>) list);

                            } else if (list.get(0).getClass() == NewsModel.News.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getNewsDao().deleteAll();
                                }

                                database.getNewsDao().insertAll((List<NewsModel.News>) list);

                            } else if (list.get(0).getClass() == Achievement.AchievementData.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getAchievementDao().deleteAll();
                                }

                                database.getAchievementDao().insertAll((List<Achievement.AchievementData>) list);

                            } else if (list.get(0).getClass() == Birthday.class) {

                                // BIRTHDAY and STAFF_BIRTHDAY each delete only their own type,
                                // which is how saveLogin refreshes student and staff birthdays
                                // separately. Any other non-empty tag clears all birthdays.
                                if (!TextUtils.isEmpty(tag)) {

                                    if (tag.equalsIgnoreCase("BIRTHDAY"))
                                        database.getBirthDayDao().deleteByType("BIRTHDAY");
                                    else if (tag.equalsIgnoreCase("STAFF_BIRTHDAY"))
                                        database.getBirthDayDao().deleteByType("STAFF_BIRTHDAY");
                                    else
                                        database.getBirthDayDao().deleteAll();
                                }

                                database.getBirthDayDao().insertAll((List<Birthday>) list);

                            } else if (list.get(0).getClass() == MeetingRemark.MeetingRemarkData.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    database.getMeetingRemarkDao().deleteAll();

                                database.getMeetingRemarkDao().insertAll((List<MeetingRemark.MeetingRemarkData>) list);

                            } else if (list.get(0).getClass() == MyAssignTask.MyAssignTaskData.class) {

                                // MY_TASK and ASSIGN_TASK refresh separately. Any other non-empty
                                // tag clears both kinds.
                                if (!TextUtils.isEmpty(tag)) {

                                    if (tag.equalsIgnoreCase("MY_TASK"))
                                        database.getMyAssignedDao().deleteByType("MY_TASK");
                                    else if (tag.equalsIgnoreCase("ASSIGN_TASK"))
                                        database.getMyAssignedDao().deleteByType("ASSIGN_TASK");
                                    else
                                        database.getMyAssignedDao().deleteAll();
                                }

                                database.getMyAssignedDao().insertAll((List<MyAssignTask.MyAssignTaskData>) list);

                            } else if (list.get(0).getClass() == MyDay.MyDayData.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    database.getMyDayDao().deleteAll();

                                database.getMyDayDao().insertAll((List<MyDay.MyDayData>) list);

                            } else if (list.get(0).getClass() == Inspection.InspectionData.class) {

                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    database.getInspectionDao().deleteAll();

                                database.getInspectionDao().insertAll((List<Inspection.InspectionData>) list);

                            } else if (list.get(0).getClass() == FamilyList.class) {

                                // Family rows are cleared only on DELETE_ALL, which the student
                                // login passes.
                                if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL")) {
                                    database.getFamilyListDao().deleteAll();
                                }
                                database.getFamilyListDao().insertAll((List<FamilyList>) list);

                            } else if (list.get(0).getClass() == AdminAttendance.class) {

                                // Any tag other than DELETE_ALL is treated as a date. deleteByDate
                                // removes that day's rows before the new ones go in, and
                                // getAdminAttendanceData reads back by the same string.
                                if (!TextUtils.isEmpty(tag)) {
                                    if (tag.equalsIgnoreCase("DELETE_ALL")) {
                                        database.getAdminAttendanceDao().deleteAll();
                                    } else {
                                        database.getAdminAttendanceDao().deleteByDate(tag);
                                    }
                                }

                                database.getAdminAttendanceDao().insertAll((List<AdminAttendance>) list);

                            } else if (list.get(0).getClass() == SavedMessages.class) {

                                // saveList never deletes saved messages. Only clearDatabase
                                // empties that table, because clearAllTables clears every table.
                                database.getSavedMessageDao().insertAll((List<SavedMessages>) list);

                            } else if (list.get(0).getClass() == FeeReceiptModel.FeeReceiptData.class) {

                                // Fee receipts, leave types and sales items are replaced whole on
                                // every non-empty save, whatever the tag.
                                database.getFeeReceiptDao().deleteAll();
                                database.getFeeReceiptDao().insertAll((List<FeeReceiptModel.FeeReceiptData>) list);

                            } else if (list.get(0).getClass() == LeaveType.class) {

                                database.getLeaveTypeDao().deleteAll();

                                database.getLeaveTypeDao().insertAll((List<LeaveType>) list);

                            } else if (list.get(0).getClass() == SalesItemModel.SalesItemData.class) {

                                database.getSalesItemDao().deleteAll();

                                database.getSalesItemDao().insertAll((List<SalesItemModel.SalesItemData>) list);

                            }

                        }

                    }
                }, new ErrorToastConsumer());

    }

    /**
     * Sets the given tag on each element in place and returns the same list. The first element
     * picks the setter: ClassesData, CommunicationType and DashboardItem use setType, and the
     * other listed types use setTag. A null or empty list, or a first element of any other type,
     * returns null, which saveList treats as nothing to save. An unlisted type passed through here
     * is therefore dropped. Matching uses instanceof, so subclasses are tagged, unlike the
     * exact-class choice in saveList.
     */
    public static List<? extends Object> tagList(List<? extends Object> data, String tag) {

        if (data != null && data.size() > 0) {
            if (data.get(0) instanceof ClassesData) {
                List<ClassesData> list = (List<ClassesData>) data;
                for (ClassesData cls : list)
                    cls.setType(tag);

                return list;
            } else if (data.get(0) instanceof Homework) {
                List<Homework> list = (List<Homework>) data;
                for (Homework hw : list)
                    hw.setTag(tag);

                return list;
            } else if (data.get(0) instanceof Remark.RemarkData) {
                List<Remark.RemarkData> list = (List<Remark.RemarkData>) data;
                for (Remark.RemarkData hw : list)
                    hw.setTag(tag);

                return list;
            } else if (data.get(0) instanceof MessageResponseModel.Message) {
                List<MessageResponseModel.Message> list = (List<MessageResponseModel.Message>) data;
                for (MessageResponseModel.Message out : list)
                    out.setTag(tag);

                return list;
            } else if (data.get(0) instanceof CommunicationType) {
                List<CommunicationType> list = (List<CommunicationType>) data;
                for (CommunicationType ctype : list)
                    ctype.setType(tag);

                return list;
            } else if (data.get(0) instanceof Leaves.LeavesData) {
                List<Leaves.LeavesData> list = (List<Leaves.LeavesData>) data;
                for (Leaves.LeavesData ld : list)
                    ld.setTag(tag);

                return list;
            } else if (data.get(0) instanceof MyCalendar.CalendarData) {
                List<MyCalendar.CalendarData> list = (List<MyCalendar.CalendarData>) data;
                for (MyCalendar.CalendarData cd : list)
                    cd.setTag(tag);

                return list;
            } else if (data.get(0) instanceof MyAssignTask.MyAssignTaskData) {
                List<MyAssignTask.MyAssignTaskData> list = (List<MyAssignTask.MyAssignTaskData>) data;
                for (MyAssignTask.MyAssignTaskData mtd : list)
                    mtd.setTag(tag);

                return list;
            } else if (data.get(0) instanceof Birthday) {
                List<Birthday> list = (List<Birthday>) data;
                for (Birthday b : list)
                    b.setTag(tag);

                return list;
            } else if (data.get(0) instanceof DashboardItem) {
                List<DashboardItem> dashboardItems = (List<DashboardItem>) data;
                for (DashboardItem d : dashboardItems)
                    d.setType(tag);

                return dashboardItems;
            }
        }

        return null;
    }

    /**
     * Starts one read for the given query id. param becomes the one-element array that queryData
     * sees as param[0]. A null param becomes {null}, which the TextUtils.isEmpty checks treat like
     * an empty type, so getLeaves with null returns all leaves. The rows reach the callback
     * through onPostExecute.
     */
    public static void runQuery(LocalDatabase callback, Integer queryId, String param) {

        // A new task is made for each call, since an AsyncTask can be executed only once.
        MyAsyncTask myAsyncTask = new MyAsyncTask(queryId);
        myAsyncTask.callback = callback;
        // The read runs on the saves' single thread, after every save asked for before it.
        myAsyncTask.executeOnExecutor(Schedulers.single()::scheduleDirect, new String[]{param});

    }

    /**
     * Bridges the AsyncTask lifecycle to the query switch. doInBackground runs queryData on the
     * executor thread, and onPostExecute hands the list to the callback on the main thread.
     */
    private static class MyAsyncTask extends AsyncTask<Object, Object, List<? extends Object>> {

        /**
         * An R.string resource id used only as a switch key. It selects the DAO and the query.
         */
        private Integer queryId;
        /**
         * Set by runQuery before execution. It receives the rows, or null for an id with no case.
         */
        LocalDatabase callback;

        public MyAsyncTask(Integer queryId) {
            this.queryId = queryId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Called from onPostExecute, so onDataLoaded runs on the main thread.
         */
        protected void deliverResult(List<? extends Object> results) {
            super.onPostExecute(results);
            callback.onDataLoaded(results);
        }

        /**
         * Maps a query id to one DAO read. Ids with an optional type filter read by type when
         * param[0] is non-empty and otherwise fall back to a wider read. For example, getLeaves
         * with TEACHER_LEAVE reads that type, and with an empty string it reads every leave.
         */
        protected List<? extends Object> queryData(String... param) {

            switch (queryId) {

                case R.string.getUser:
                    return AppDatabase.getInstance(MainApplication.getContext()).getUserDao().getAllUsers();

                case R.string.getDomains:
                    return AppDatabase.getInstance(MainApplication.getContext()).getDomainDao().getAll();

                case R.string.getHomework:
                    return AppDatabase.getInstance(MainApplication.getContext()).getHomeworkDao().getAll();

                case R.string.getAssignmentTypes:
                case R.string.getAssignment:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getHomeworkDao().getByType(param[0]);

                case R.string.getCommunicationType:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getCommunicationTypeDao().getByType(param[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getCommunicationTypeDao().getAll();

                case R.string.getClasses:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getByType(param[0]);

                case R.string.getClassesSections:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getByType(param[0]);

                case R.string.getEmployeeClasses:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getByType(param[0]);

                case R.string.getEmployeeSections:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getByType(param[0]);

                case R.string.getAdminDepartmentArray:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getByType(param[0]);
                case R.string.getEmployeeDataByType:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getByType(param[0]);
                    // without a type these queries return the attendance statuses
                    return AppDatabase.getInstance(MainApplication.getContext()).getAttendanceStatusDao().getAll();

                case R.string.getAchivement:
                    return AppDatabase.getInstance(MainApplication.getContext()).getAchievementDao().getAll();

                // With a value, classes or sections are read by that value paired with
                // EMPLOYEE_SECTIONS. Without one, every classes row of all types is returned.
                case R.string.getEmployeeClassesOrSections:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getClassesOrSections(param[0], "EMPLOYEE_SECTIONS");
                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getClassesDataDao().getAll();

                // The three category names go to getByCategory, and any other non-empty string
                // goes to getByType. With no type, control falls through to getAllRemarkData and
                // returns every remark.
                case R.string.getRemarkData:
                    if (param != null && !TextUtils.isEmpty(param[0])) {
                        if (param[0].equalsIgnoreCase("REMARK") || param[0].equalsIgnoreCase("DAILY_CATEGORY") || param[0].equalsIgnoreCase("DAILY_REMARK_TYPES"))
                            return AppDatabase.getInstance(MainApplication.getContext()).getRemarkDao().getByCategory(param[0]);
                        else
                            return AppDatabase.getInstance(MainApplication.getContext()).getRemarkDao().getByType(param[0]);
                    }

                case R.string.getAllRemarkData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getRemarkDao().getAll();

                case R.string.getCirculars:
                    return AppDatabase.getInstance(MainApplication.getContext()).getCircularDao().getAll();

                // Only the two dashboard types filter. Any other string, even a non-empty one,
                // returns the whole dashboard table.
                case R.string.getDashboardItems:
                    if (param != null && !TextUtils.isEmpty(param[0]) && (param[0].equalsIgnoreCase("SWITCHED_TEACHER_DASHBOARD") || param[0].equalsIgnoreCase("DASHBOARD")))
                        return AppDatabase.getInstance(MainApplication.getContext()).getDashboardItemDao().getByType(param[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getDashboardItemDao().getAll();

                // The three leave tags select by type. Any other non-empty string is used as an id
                // for getById. An empty one returns all leaves.
                case R.string.getLeaves:
                    if (param != null && !TextUtils.isEmpty(param[0])) {
                        if (param[0].equalsIgnoreCase("TEACHER_LEAVE") || param[0].equalsIgnoreCase("TEACHER_TEAM_LEAVE") || param[0].equalsIgnoreCase("TEACHER_STUDENT_LEAVE"))
                            return AppDatabase.getInstance(MainApplication.getContext()).getLeavesDao().getByType(param[0]);
                        else
                            return AppDatabase.getInstance(MainApplication.getContext()).getLeavesDao().getById(param[0]);
                    } else
                        return AppDatabase.getInstance(MainApplication.getContext()).getLeavesDao().getAll();

                case R.string.getNews:
                    return AppDatabase.getInstance(MainApplication.getContext()).getNewsDao().getAll();

                // Month-wise and year-wise reads share one query. Only the caller's type string
                // tells them apart.
                case R.string.getCalendarMonthWise:
                case R.string.getCalendarYearWise:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getCalendarDao().getByType(param[0]);

                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getCalendarDao().getAll();

                case R.string.getSyllabus:
                    return AppDatabase.getInstance(MainApplication.getContext()).getSyllabusDao().getAll();

                // Only BIRTHDAY or STAFF_BIRTHDAY filter. Anything else returns both types
                // together.
                case R.string.getBirthDayData:
                    if (param != null && !TextUtils.isEmpty(param[0]) && (param[0].equalsIgnoreCase("BIRTHDAY") || param[0].equalsIgnoreCase("STAFF_BIRTHDAY")))
                        return AppDatabase.getInstance(MainApplication.getContext()).getBirthDayDao().getByType(param[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getBirthDayDao().getAll();

                case R.string.getMeetingRemark:
                    return AppDatabase.getInstance(MainApplication.getContext()).getMeetingRemarkDao().getAll();

                // MY_TASK or ASSIGN_TASK filter by type. Any other value returns both kinds.
                case R.string.getMyAssignedTask:
                    if (param != null && !TextUtils.isEmpty(param[0]) && (param[0].equalsIgnoreCase("MY_TASK") || param[0].equalsIgnoreCase("ASSIGN_TASK")))
                        return AppDatabase.getInstance(MainApplication.getContext()).getMyAssignedDao().getByType(param[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getMyAssignedDao().getAll();

                case R.string.getAttendanceStatus:
                    return AppDatabase.getInstance(MainApplication.getContext()).getAttendanceStatusDao().getAll();

                case R.string.getDownloads:
                    return AppDatabase.getInstance(MainApplication.getContext()).getDownloadsDao().getAll();

                case R.string.getLibraryData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getLibraryInfoDao().getAll();

                case R.string.getBookTypeData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getBookTypeDao().getAll();

                case R.string.getUploadImagesData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getImageGalleryDao().getAll();

                case R.string.getSubImagesData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getImageGalleryDao().getByType(param[0]);

                case R.string.getAllVodafoneSchools:
                    return AppDatabase.getInstance(MainApplication.getContext()).getVodafoneSchoolsDao().getAllSchools();

                case R.string.getGuestUser:
                    return AppDatabase.getInstance(MainApplication.getContext()).getGuestUserDao().getAll();

                case R.string.getGuestMenu:
                    return AppDatabase.getInstance(MainApplication.getContext()).getGuestMenuDao().getAll();

                case R.string.getAcademicYear:
                    return AppDatabase.getInstance(MainApplication.getContext()).getAcademicDao().getAll();

                case R.string.getMyDayData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getMyDayDao().getAll();

                case R.string.getTeacherList:
                    return AppDatabase.getInstance(MainApplication.getContext()).getTeacherListDao().getAll();

                case R.string.getTransport:
                    return AppDatabase.getInstance(MainApplication.getContext()).getTransportDao().getAll();

                case R.string.getInspection:
                    return AppDatabase.getInstance(MainApplication.getContext()).getInspectionDao().getAll();

                case R.string.getFamilyList:
                    return AppDatabase.getInstance(MainApplication.getContext()).getFamilyListDao().getAll();

                case R.string.getAttenderData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getAttenderDao().getAll();

                // The same date string that was used as a saveList tag reads back the rows stored
                // for that day. Without a date, all admin attendance rows are returned.
                case R.string.getAdminAttendanceData:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getAdminAttendanceDao().getByDate(param[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getAdminAttendanceDao().getAll();

                case R.string.getMessages:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getMessageDao().getByType(param[0]);
                    // without a type this query returns all communication types
                    return AppDatabase.getInstance(MainApplication.getContext()).getCommunicationTypeDao().getAll();

                // Time table data is read from the other-info rows by the same type string that
                // saveObject deletes by.
                case R.string.getTimeTable:
                    if (param != null && !TextUtils.isEmpty(param[0]))
                        return AppDatabase.getInstance(MainApplication.getContext()).getOtherInfoDao().getByType(param[0]);

                    else
                        return AppDatabase.getInstance(MainApplication.getContext()).getOtherInfoDao().getAll();

                case R.string.getFeesData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getFeesDao().getAll();

                case R.string.getFeeReceiptData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getFeeReceiptDao().getAll();

                case R.string.getAdminFeeData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getAdminFeeDetailsDao().getAll();

                case R.string.getAdminTodayFeeInfo:
                    return AppDatabase.getInstance(MainApplication.getContext()).getAdminFeeTodayPaymentDetailsDao().getAll();

                case R.string.getSalesItem:
                    return AppDatabase.getInstance(MainApplication.getContext()).getSalesItemDao().getAll();

                case R.string.getSavedMessages:
                    return AppDatabase.getInstance(MainApplication.getContext()).getSavedMessageDao().getAll();

                case R.string.getLeaveTypeData:
                    return AppDatabase.getInstance(MainApplication.getContext()).getLeaveTypeDao().getAll();

                case R.string.getMyStudent:
                    return AppDatabase.getInstance(MainApplication.getContext()).getMyStudentDao().getAll();


                // An id with no case returns null, so the callback receives null rather than an
                // empty list.
                default:
                    return null;
            }


        }

        /**
         * The cast holds because runQuery passes a String[] as the whole varargs array, so params
         * is that String[] at runtime.
         */
        @Override
        protected List<? extends Object> doInBackground(Object[] params) {
            return queryData((String[]) params);
        }

        @Override
        protected void onPostExecute(List<? extends Object> result) {
            deliverResult(result);
        }
    }

    /**
     * Callback for runQuery. data is the list the chosen DAO read returned, or null for an unknown
     * query id.
     */
    public interface LocalDatabase {
        void onDataLoaded(List<? extends Object> data);
    }

    /**
     * Clears every table on the single scheduler. Room's clearAllTables cannot run on the main
     * thread, so the clear must stay on the database thread. Errors are shown as a short toast.
     */
    public static void clearDatabase(final Context context) {
        Observable.just(AppDatabase.getInstance(MainApplication.getContext())).
                subscribeOn(Schedulers.single()).
                subscribe(new Consumer<AppDatabase>() {
                    @Override
                    public void accept(AppDatabase appDatabase) {
                        AppDatabase.getInstance(context).clearAllTables();
                    }
                }, new ErrorToastConsumer());
    }

}
