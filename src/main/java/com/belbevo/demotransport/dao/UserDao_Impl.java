/*
 * Implements UserDao over a RoomDatabase by mapping User objects to and from rows of the User
 * table, which is 43 columns wide. The constructor builds two reusable statements: an insertion
 * adapter whose bind step copies each User getter into a numbered parameter, and a shared DELETE
 * statement. insertUser and deleteAllUsers each run their statement inside a database transaction
 * that commits only if execution returns normally. getAllUsers runs a plain SELECT and rebuilds
 * one User per cursor row through the setters. The column list in the INSERT text, the bind
 * indexes and the cursor lookups must stay in step with one another and with the User table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the database and two statement objects built once in the constructor and reused by every
 * call; all three fields are final, so an instance stays tied to the database it was created with.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * Database on which every method opens its transactions and queries; both statement objects are
   * also built against it.
   */
  private final RoomDatabase __db;

  /**
   * Declared with a raw type, so calls to insert on it are unchecked; the class-level annotation
   * silences those warnings.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Shared DELETE statement; each acquire must be paired with a release, which deleteAllUsers does
   * in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  /**
   * Only builds the statement objects; no SQL runs here, so constructing the DAO does not change
   * the table.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the first parameter into NULL when it equals 0: a User with userid 0
        // is written with a NULL userid, while userid 7 stays 7. OR REPLACE makes a row that
        // collides with an existing one on a uniqueness constraint replace it instead of failing
        // the insert. The 43 column names fix the order of the 43 parameters that bind fills.
        return "INSERT OR REPLACE INTO `User`(`userid`,`academic_year_fromdate`,`academic_year_todate`,`emailid`,`city`,`country`,`mobileno`,`dob`,`address`,`currentacademicyearid`,`mothername`,`fathername`,`imagepath`,`enrollmentno`,`classname`,`sectionname`,`classteachername`,`classteacher_mobileno`,`housename`,`studentname`,`mother_salutation`,`studentprofileid`,`studentid`,`classid`,`sectionid`,`academciyearid`,`rollno`,`mother_phoneno`,`father_phoneno`,`image`,`name`,`studenttypeid`,`state`,`pincode`,`pendingfee_login_block`,`employeename`,`classsectionname`,`employeeimage`,`currentacademicyear`,`usertypeid`,`classsectionid`,`employeeid`,`class_teacher_attendance_sms_button`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 43 in the order of the column list above; indexes are 1-based, so
      // index n is the nth column named in createQuery, and moving a column in the SQL without
      // moving its bind call would store values under the wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // userid comes from a numeric getter and is bound without a null check; the 0 case is
        // handled by nullif in the SQL, not here.
        stmt.bindLong(1, value.getUserId());
        // Each String field follows this pattern: a null getter result is bound as SQL NULL via
        // bindNull, anything else is bound as text.
        if (value.getAcademicYearFromDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcademicYearFromDate());
        }
        if (value.getAcademicYearToDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAcademicYearToDate());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobileNo());
        }
        if (value.getDob() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDob());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getCurrentAcademicYearId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentAcademicYearId());
        }
        if (value.getMotherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMotherName());
        }
        if (value.getFatherName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFatherName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImagePath());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEnrollmentNo());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getClassName());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSectionName());
        }
        if (value.getClassTeacherName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getClassTeacherName());
        }
        if (value.getClassTeacherMobileNo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassTeacherMobileNo());
        }
        if (value.getHouseName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHouseName());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStudentName());
        }
        if (value.getMotherSalutation() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMotherSalutation());
        }
        // Parameters 22 to 25, like 1, 32 and 40 to 42, come from numeric getters bound with
        // bindLong and no null check, so these columns are never written as NULL by this adapter.
        stmt.bindLong(22, value.getStudentProfileId());
        stmt.bindLong(23, value.getStudentId());
        stmt.bindLong(24, value.getClassId());
        stmt.bindLong(25, value.getSectionId());
        // The value from getAcademicYearId goes to parameter 26, whose column in the SQL is
        // spelled `academciyearid`; getAllUsers reads it back under the same spelling.
        if (value.getAcademicYearId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAcademicYearId());
        }
        if (value.getRollNo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRollNo());
        }
        if (value.getMotherPhoneNo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getMotherPhoneNo());
        }
        if (value.getFatherPhoneNo() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFatherPhoneNo());
        }
        if (value.getImage() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getName());
        }
        stmt.bindLong(32, value.getStudentTypeId());
        if (value.getState() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getState());
        }
        if (value.getPinCode() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPinCode());
        }
        if (value.getPendingFeeLoginBlock() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPendingFeeLoginBlock());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getEmployeeName());
        }
        if (value.getClassSectionName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getClassSectionName());
        }
        if (value.getEmployeeImage() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getEmployeeImage());
        }
        if (value.getCurrentAcademicYear() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCurrentAcademicYear());
        }
        stmt.bindLong(40, value.getUserTypeId());
        stmt.bindLong(41, value.getClassSectionId());
        stmt.bindLong(42, value.getEmployeeId());
        // Parameter 43 is the last; the number of bind calls must equal the 43 placeholders in
        // createQuery.
        if (value.getClassTeacherAttendanceSmsButton() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getClassTeacherAttendanceSmsButton());
        }
      }
    };
    // Takes no parameters, so nothing is bound before it runs; the lowercase table name reaches
    // the same table as `User` in the insert because SQLite matches table names without regard to
    // case.
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user";
      }
    };
  }

  /**
   * Writes one User inside its own transaction, so a failed insert leaves the table as it was.
   */
  @Override
  public void insertUser(User users) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      // Reached only if insert returned without throwing; endTransaction then commits, whereas an
      // exception skips this line and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of the user table in one transaction; on an empty table the DELETE affects
   * zero rows and still commits.
   */
  @Override
  public void deleteAllUsers() {
    // Acquired before the transaction begins and released in the finally block after
    // endTransaction, so the statement goes back whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded; callers learn nothing about how many
      // users were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUsers.release(_stmt);
    }
  }

  /**
   * Reads the whole table with no filter or ORDER BY, so list order is whatever SQLite returns; an
   * empty table yields an empty list, never null.
   */
  @Override
  public List<User> getAllUsers() {
    final String _sql = "Select * from user";
    // Zero bind arguments are requested because the SQL has no placeholders; the pooled query
    // object is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor must be closed after use, which the finally block does even when a column lookup
    // below throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved once by name before the loop; getColumnIndexOrThrow throws
      // if the name is absent from the result, so a renamed column fails here instead of silently
      // filling Users with wrong data.
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfAcademicYearFromdate = _cursor.getColumnIndexOrThrow("academic_year_fromdate");
      final int _cursorIndexOfAcademicYearTodate = _cursor.getColumnIndexOrThrow("academic_year_todate");
      final int _cursorIndexOfEmailid = _cursor.getColumnIndexOrThrow("emailid");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfMobileno = _cursor.getColumnIndexOrThrow("mobileno");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfCurrentacademicyearid = _cursor.getColumnIndexOrThrow("currentacademicyearid");
      final int _cursorIndexOfMothername = _cursor.getColumnIndexOrThrow("mothername");
      final int _cursorIndexOfFathername = _cursor.getColumnIndexOrThrow("fathername");
      final int _cursorIndexOfImagepath = _cursor.getColumnIndexOrThrow("imagepath");
      final int _cursorIndexOfEnrollmentno = _cursor.getColumnIndexOrThrow("enrollmentno");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfClassteachername = _cursor.getColumnIndexOrThrow("classteachername");
      final int _cursorIndexOfClassteacherMobileno = _cursor.getColumnIndexOrThrow("classteacher_mobileno");
      final int _cursorIndexOfHousename = _cursor.getColumnIndexOrThrow("housename");
      final int _cursorIndexOfStudentname = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfMotherSalutation = _cursor.getColumnIndexOrThrow("mother_salutation");
      final int _cursorIndexOfStudentprofileid = _cursor.getColumnIndexOrThrow("studentprofileid");
      final int _cursorIndexOfStudentid = _cursor.getColumnIndexOrThrow("studentid");
      final int _cursorIndexOfClassid = _cursor.getColumnIndexOrThrow("classid");
      final int _cursorIndexOfSectionid = _cursor.getColumnIndexOrThrow("sectionid");
      final int _cursorIndexOfAcademciyearid = _cursor.getColumnIndexOrThrow("academciyearid");
      final int _cursorIndexOfRollno = _cursor.getColumnIndexOrThrow("rollno");
      final int _cursorIndexOfMotherPhoneno = _cursor.getColumnIndexOrThrow("mother_phoneno");
      final int _cursorIndexOfFatherPhoneno = _cursor.getColumnIndexOrThrow("father_phoneno");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStudenttypeid = _cursor.getColumnIndexOrThrow("studenttypeid");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfPendingfeeLoginBlock = _cursor.getColumnIndexOrThrow("pendingfee_login_block");
      final int _cursorIndexOfEmployeename = _cursor.getColumnIndexOrThrow("employeename");
      final int _cursorIndexOfClasssectionname = _cursor.getColumnIndexOrThrow("classsectionname");
      final int _cursorIndexOfEmployeeimage = _cursor.getColumnIndexOrThrow("employeeimage");
      final int _cursorIndexOfCurrentacademicyear = _cursor.getColumnIndexOrThrow("currentacademicyear");
      final int _cursorIndexOfUsertypeid = _cursor.getColumnIndexOrThrow("usertypeid");
      final int _cursorIndexOfClasssectionid = _cursor.getColumnIndexOrThrow("classsectionid");
      final int _cursorIndexOfEmployeeid = _cursor.getColumnIndexOrThrow("employeeid");
      final int _cursorIndexOfClassTeacherAttendanceSmsButton = _cursor.getColumnIndexOrThrow("class_teacher_attendance_sms_button");
      // Initial capacity is the row count, so adding one User per row does not force the list to
      // grow.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once and a cursor with zero rows skips the body.
      while(_cursor.moveToNext()) {
        final User _item;
        // Each row gets a fresh User from the no-argument constructor, filled only through
        // setters, so User needs both for this mapping to compile and work.
        _item = new User();
        final int _tmpUserid;
        // Numeric columns are read with getInt and text columns with getString, matching how bind
        // wrote them with bindLong and bindString.
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserId(_tmpUserid);
        final String _tmpAcademic_year_fromdate;
        _tmpAcademic_year_fromdate = _cursor.getString(_cursorIndexOfAcademicYearFromdate);
        _item.setAcademicYearFromDate(_tmpAcademic_year_fromdate);
        final String _tmpAcademic_year_todate;
        _tmpAcademic_year_todate = _cursor.getString(_cursorIndexOfAcademicYearTodate);
        _item.setAcademicYearToDate(_tmpAcademic_year_todate);
        final String _tmpEmailid;
        _tmpEmailid = _cursor.getString(_cursorIndexOfEmailid);
        _item.setEmailId(_tmpEmailid);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpMobileno;
        _tmpMobileno = _cursor.getString(_cursorIndexOfMobileno);
        _item.setMobileNo(_tmpMobileno);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpCurrentacademicyearid;
        _tmpCurrentacademicyearid = _cursor.getString(_cursorIndexOfCurrentacademicyearid);
        _item.setCurrentAcademicYearId(_tmpCurrentacademicyearid);
        final String _tmpMothername;
        _tmpMothername = _cursor.getString(_cursorIndexOfMothername);
        _item.setMotherName(_tmpMothername);
        final String _tmpFathername;
        _tmpFathername = _cursor.getString(_cursorIndexOfFathername);
        _item.setFatherName(_tmpFathername);
        final String _tmpImagepath;
        _tmpImagepath = _cursor.getString(_cursorIndexOfImagepath);
        _item.setImagePath(_tmpImagepath);
        final String _tmpEnrollmentno;
        _tmpEnrollmentno = _cursor.getString(_cursorIndexOfEnrollmentno);
        _item.setEnrollmentNo(_tmpEnrollmentno);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassname);
        final String _tmpSectionname;
        _tmpSectionname = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSectionName(_tmpSectionname);
        final String _tmpClassteachername;
        _tmpClassteachername = _cursor.getString(_cursorIndexOfClassteachername);
        _item.setClassTeacherName(_tmpClassteachername);
        final String _tmpClassteacherMobileno;
        _tmpClassteacherMobileno = _cursor.getString(_cursorIndexOfClassteacherMobileno);
        _item.setClassTeacherMobileNo(_tmpClassteacherMobileno);
        final String _tmpHousename;
        _tmpHousename = _cursor.getString(_cursorIndexOfHousename);
        _item.setHouseName(_tmpHousename);
        final String _tmpStudentname;
        _tmpStudentname = _cursor.getString(_cursorIndexOfStudentname);
        _item.setStudentName(_tmpStudentname);
        final String _tmpMother_salutation;
        _tmpMother_salutation = _cursor.getString(_cursorIndexOfMotherSalutation);
        _item.setMotherSalutation(_tmpMother_salutation);
        final int _tmpStudentprofileid;
        _tmpStudentprofileid = _cursor.getInt(_cursorIndexOfStudentprofileid);
        _item.setStudentProfileId(_tmpStudentprofileid);
        final int _tmpStudentid;
        _tmpStudentid = _cursor.getInt(_cursorIndexOfStudentid);
        _item.setStudentId(_tmpStudentid);
        final int _tmpClassid;
        _tmpClassid = _cursor.getInt(_cursorIndexOfClassid);
        _item.setClassId(_tmpClassid);
        final int _tmpSectionid;
        _tmpSectionid = _cursor.getInt(_cursorIndexOfSectionid);
        _item.setSectionId(_tmpSectionid);
        final String _tmpAcademciyearid;
        // The `academciyearid` column feeds setAcademicYearId, mirroring parameter 26 in bind.
        _tmpAcademciyearid = _cursor.getString(_cursorIndexOfAcademciyearid);
        _item.setAcademicYearId(_tmpAcademciyearid);
        final String _tmpRollno;
        _tmpRollno = _cursor.getString(_cursorIndexOfRollno);
        _item.setRollNo(_tmpRollno);
        final String _tmpMother_phoneno;
        _tmpMother_phoneno = _cursor.getString(_cursorIndexOfMotherPhoneno);
        _item.setMotherPhoneNo(_tmpMother_phoneno);
        final String _tmpFather_phoneno;
        _tmpFather_phoneno = _cursor.getString(_cursorIndexOfFatherPhoneno);
        _item.setFatherPhoneNo(_tmpFather_phoneno);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStudenttypeid;
        _tmpStudenttypeid = _cursor.getInt(_cursorIndexOfStudenttypeid);
        _item.setStudentTypeId(_tmpStudenttypeid);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPinCode(_tmpPincode);
        final String _tmpPendingfee_login_block;
        _tmpPendingfee_login_block = _cursor.getString(_cursorIndexOfPendingfeeLoginBlock);
        _item.setPendingFeeLoginBlock(_tmpPendingfee_login_block);
        final String _tmpEmployeename;
        _tmpEmployeename = _cursor.getString(_cursorIndexOfEmployeename);
        _item.setEmployeeName(_tmpEmployeename);
        final String _tmpClasssectionname;
        _tmpClasssectionname = _cursor.getString(_cursorIndexOfClasssectionname);
        _item.setClassSectionName(_tmpClasssectionname);
        final String _tmpEmployeeimage;
        _tmpEmployeeimage = _cursor.getString(_cursorIndexOfEmployeeimage);
        _item.setEmployeeImage(_tmpEmployeeimage);
        final String _tmpCurrentacademicyear;
        _tmpCurrentacademicyear = _cursor.getString(_cursorIndexOfCurrentacademicyear);
        _item.setCurrentAcademicYear(_tmpCurrentacademicyear);
        final int _tmpUsertypeid;
        _tmpUsertypeid = _cursor.getInt(_cursorIndexOfUsertypeid);
        _item.setUserTypeId(_tmpUsertypeid);
        final int _tmpClasssectionid;
        _tmpClasssectionid = _cursor.getInt(_cursorIndexOfClasssectionid);
        _item.setClassSectionId(_tmpClasssectionid);
        final int _tmpEmployeeid;
        _tmpEmployeeid = _cursor.getInt(_cursorIndexOfEmployeeid);
        _item.setEmployeeId(_tmpEmployeeid);
        final String _tmpClass_teacher_attendance_sms_button;
        _tmpClass_teacher_attendance_sms_button = _cursor.getString(_cursorIndexOfClassTeacherAttendanceSmsButton);
        _item.setClassTeacherAttendanceSmsButton(_tmpClass_teacher_attendance_sms_button);
        _result.add(_item);
      }
      // Returned only after every row is mapped; if any read throws, no partial list reaches the
      // caller.
      return _result;
    } finally {
      // The cursor is closed and the query released in this order on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
