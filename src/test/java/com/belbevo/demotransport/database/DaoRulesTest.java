/*
 * Saves Gson-parsed lists through DatabaseOperations.saveList and reads them back with runQuery.
 * This pins how each DAO query filters its rows and how the tag argument decides which rows are
 * cleared before an insert. parse turns a JSON array into entity objects, and settle from the base
 * class waits past delayed posts and the single IO thread so every read sees every save. Each test
 * starts from cleared tables.
 */
package com.belbevo.demotransport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.Birthday;
import com.belbevo.demotransport.domains.NewsModel;
import com.belbevo.demotransport.domains.tables.AdminAttendance;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.FeeInfoDomain;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.domains.tables.MeetingRemark;
import com.belbevo.demotransport.domains.tables.Remark;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The rules of the DAO queries and of saveList's tags, on the real Room database. */
@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest extends DatabaseTestBase {

    /**
     * Gson fills a typed array from the JSON, and Arrays.asList wraps it as a fixed-size list.
     * Fields absent from the JSON keep their Java defaults.
     */
    static <T> List<T> parse(String json, Class<T[]> type) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    @Test
    public void insertsReplaceOnTheKeyAndAppendWithoutOne() {
        List<CircularModel.Circular> circulars = parse("[{\"id\":5,\"name\":\"Old\"}]", CircularModel.Circular[].class);
        // Both saves use id 5. Only one row, named New, remains afterwards, so the insert replaces
        // rows on that key.
        DatabaseOperations.saveList(circulars, "");
        DatabaseOperations.saveList(parse("[{\"id\":5,\"name\":\"New\"}]", CircularModel.Circular[].class), "");
        // Homework rows carry no key (uniqueId 0), so equal rows are added, not replaced.
        DatabaseOperations.saveList(parse("[{\"id\":1},{\"id\":1}]", Homework[].class), "");
        // Saves are queued on the IO thread and some are posted with a delay, so reading before
        // settle could miss them.
        settle();
        List<?> read = query(R.string.getCirculars, null);
        assertEquals(1, read.size());
        assertEquals("New", ((CircularModel.Circular) read.get(0)).getName());
        assertEquals(2, query(R.string.getHomework, null).size());
    }

    @Test
    public void tagsDeleteOnlyTheirOwnRows() {
        // tagList stamps each row with its tag. The second BIRTHDAY save replaces A with B but
        // leaves the STAFF_BIRTHDAY row S alone, so two rows remain in all.
        DatabaseOperations.saveList(DatabaseOperations.tagList(parse("[{\"name\":\"A\"}]", Birthday[].class), "BIRTHDAY"), "BIRTHDAY");
        DatabaseOperations.saveList(DatabaseOperations.tagList(parse("[{\"name\":\"S\"}]", Birthday[].class), "STAFF_BIRTHDAY"), "STAFF_BIRTHDAY");
        DatabaseOperations.saveList(DatabaseOperations.tagList(parse("[{\"name\":\"B\"}]", Birthday[].class), "BIRTHDAY"), "BIRTHDAY");
        DatabaseOperations.saveList(parse("[{\"id\":1,\"name\":\"Visitor\"}]", MeetingRemark.MeetingRemarkData[].class), "");
        DatabaseOperations.saveList(parse("[{\"id\":1}]", NewsModel.News[].class), "");
        // DELETE_ALL empties the news table before inserting id 2, which leaves exactly one news
        // row.
        DatabaseOperations.saveList(parse("[{\"id\":2}]", NewsModel.News[].class), "DELETE_ALL");
        settle();
        assertEquals("B", ((Birthday) query(R.string.getBirthDayData, "BIRTHDAY").get(0)).getName());
        // A null parameter reads every birthday row, whatever its tag.
        assertEquals(2, query(R.string.getBirthDayData, null).size());
        // DELETE_ALL on news clears the news, not the meeting remarks.
        List<?> news = query(R.string.getNews, null);
        assertEquals(1, news.size());
        assertEquals(2, ((NewsModel.News) news.get(0)).getId());
        assertEquals(1, query(R.string.getMeetingRemark, null).size());
    }

    @Test
    public void queriesFilterOnTheirOwnColumn() {
        DatabaseOperations.saveList(DatabaseOperations.tagList(parse(
                "[{\"id\":1,\"remarktype\":\"Praise\"},{\"id\":2,\"remarktype\":\"Warning\"}]", Remark.RemarkData[].class), "REMARK"), "REMARK");
        DatabaseOperations.saveList(parse("[{\"groupid\":\"g1\"},{\"groupid\":\"g2\"}]",
                ImageGalleryGroup.ImageGalleryGroupData[].class), "");
        // Saved with a date as the tag, the 01-07-2026 row can still be read back by its own date,
        // carrying its attendanceData.
        DatabaseOperations.saveList(parse("[{\"attendanceData\":\"x\",\"date\":\"01-07-2026\"},{\"date\":\"02-07-2026\"}]",
                AdminAttendance[].class), "02-07-2026");
        DatabaseOperations.saveList(parse("[{\"id\":\"L1\"},{\"id\":\"L2\"}]", Leaves.LeavesData[].class), "");
        settle();
        // getRemarkData matches on the tag or on remarktype: REMARK finds both rows, while Praise
        // finds one.
        assertEquals(2, query(R.string.getRemarkData, "REMARK").size());
        assertEquals(1, query(R.string.getRemarkData, "Praise").size());
        // Image groups filter on groupid, and leaves filter on their string id.
        assertEquals(1, query(R.string.getSubImagesData, "g1").size());
        assertEquals("x", ((AdminAttendance) query(R.string.getAdminAttendanceData, "01-07-2026").get(0)).getAttendanceData());
        assertEquals(1, query(R.string.getLeaves, "L2").size());
    }

    @Test
    public void domainAndFeeRowsKeepTheirNestedParts() {
        Domain domain = new Gson().fromJson("{\"id\":3,\"domain\":\"http://localhost:8089/\","
                + "\"school_detail\":{\"school_name\":\"Demo School\",\"__school_code__\":\"DEMO\"}}", Domain.class);
        // getByType filters on ExtraOne, so this BRANCH value is what the count below finds.
        domain.setExtraOne("BRANCH");
        DatabaseOperations.saveObject(domain, "DELETE_ALL");
        DatabaseOperations.saveObject(new Gson().fromJson("{\"feedata\":[{\"installmentname\":\"Q1\",\"paidamount\":150.5}]}",
                FeeInfoDomain.class), "");
        settle();
        Domain read = (Domain) query(R.string.getDomains, null).get(0);
        assertEquals("DEMO", read.getSchoolDetail().getSchoolCode());
        // The DAO is called through onIo so that it runs on the same thread as the saves.
        assertEquals(1, onIo(() -> db().getDomainDao().getByType("BRANCH")).size());
        FeeInfoDomain fee = (FeeInfoDomain) query(R.string.getFeesData, null).get(0);
        // The nested fee list survives the round trip with its float amount, and lateFines, which
        // is absent from the JSON, reads back as null.
        assertEquals(150.5f, fee.getFeeData().get(0).getPaidAmount(), 0f);
        assertNull(fee.getLateFines());
    }
}
