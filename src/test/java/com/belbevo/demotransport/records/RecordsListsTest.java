/*
 * Opens each records screen as the dashboard does, with no extras, for the role a test logs in as,
 * then waits for the server's data to reach the list. count and rowText read laid-out rows, and
 * waitFor polls until the row count is right. A few tests also follow a tap to the next screen by
 * building the intent the shadow recorded.
 */
package com.belbevo.demotransport.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AttenderActivity;
import com.belbevo.demotransport.activities.AttenderDetails;
import com.belbevo.demotransport.activities.InspectionActivity;
import com.belbevo.demotransport.activities.LibraryInfoActivity;
import com.belbevo.demotransport.activities.MealMenuActivity;
import com.belbevo.demotransport.activities.RemarkActivity;
import com.belbevo.demotransport.activities.SearchBookActivity;
import com.belbevo.demotransport.activities.StudentTimeTableActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belbevo.demotransport.records.RecordsTestSupport.count;
import static com.belbevo.demotransport.records.RecordsTestSupport.rowText;
import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The records screens that list what the school server holds for the logged-in user, each opened
 * as the dashboard opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsListsTest {

    /** A student's issued books with the fine; the search button opens book search. */
    @Test
    public void libraryShowsTheStudentsBooks() {
        TestLogin.asStudent();
        LibraryInfoActivity activity = Robolectric.buildActivity(LibraryInfoActivity.class).setup().get();
        RecyclerView books = activity.findViewById(R.id.rv_library_info);
        // Waits for exactly two rows, the student's issued books on the server.
        waitFor(() -> count(books) == 2);
        // A positive height shows that the list has room on the screen, not just rows.
        assertTrue(books.getHeight() > 0);
        assertEquals("Book Name: Wings of Fire", rowText(books, 0, R.id.tv_bookname));
        assertEquals("Fine: Rs. 20", rowText(books, 1, R.id.tv_fine));

        TextView searchButton = activity.findViewById(R.id.tv_search);
        assertEquals("Search a book", searchButton.getText().toString());
        searchButton.performClick();
        // The search tap starts book search, which is built from that intent.
        Intent search = shadowOf(activity).getNextStartedActivity();
        SearchBookActivity searchScreen = Robolectric.buildActivity(SearchBookActivity.class, search).setup().get();
        ((EditText) searchScreen.findViewById(R.id.et_bookName)).setText("jungle");
        searchScreen.findViewById(R.id.btn_search).performClick();
        ListView found = searchScreen.findViewById(R.id.lv_books);
        // The search for "jungle" matches one book. Its list item starts with the title and ends
        // with the issue status.
        waitFor(() -> found.getAdapter().getCount() == 1);
        assertTrue(found.getAdapter().getItem(0).toString().startsWith("The Jungle Book"));
        assertTrue(found.getAdapter().getItem(0).toString().endsWith("Issued"));
    }

    /** For the admin: the library's counts, without the book search. */
    @Test
    public void adminSeesLibraryCounts() {
        TestLogin.asAdmin();
        LibraryInfoActivity activity = Robolectric.buildActivity(LibraryInfoActivity.class).setup().get();
        RecyclerView counts = activity.findViewById(R.id.rv_library_info);
        // The admin gets four count rows instead of books.
        waitFor(() -> count(counts) == 4);
        assertEquals("Total books", rowText(counts, 0, R.id.tv_data));
        // The total must equal the size of the server's books table, so it follows the data and
        // not a fixed number.
        assertEquals(String.valueOf(SchoolServer.table("books").size()), rowText(counts, 0, R.id.tv_data_count));
        assertEquals("Returned", rowText(counts, 2, R.id.tv_data));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_search_button).getVisibility());
    }

    /** Today's meals for the student's class and student type. */
    @Test
    public void mealMenuShowsTodaysMeals() {
        TestLogin.asStudent();
        // The date comes from the app's own formatter, so it matches the menu date the app asks
        // for.
        String today = AppUtil.formatCurrentDate("dd-MM-yyyy");
        // The added meal is for the logged-in student's class and student type, dated today. It is
        // appended to the table, so it is expected as the last row.
        SchoolServer.table("meal_menus").add(new JsonParser().parse("{\"studenttypeid\":\"1\",\"classid\":\"5\",\"menudate\":\""
                + today + "\",\"header\":\"Supper\",\"subdata\":[{\"text\":\"Khichdi\"}]}"));
        MealMenuActivity activity = Robolectric.buildActivity(MealMenuActivity.class).setup().get();
        RecyclerView meals = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(meals) > 0);
        assertTrue(meals.getHeight() > 0);
        // The last row is read because the table already held earlier meals for today.
        assertEquals("Supper", rowText(meals, count(meals) - 1, R.id.tvHeader));
        assertEquals("Go", ((TextView) activity.findViewById(R.id.btn_go)).getText().toString());
    }

    /** The student reads the remarks, without the one hidden from the student login. */
    @Test
    public void studentReadsRemarks() {
        TestLogin.asStudent();
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        ListView remarks = activity.findViewById(R.id.lv_remarkListView);
        // The adapter is null until the answer arrives, so the count is read only after that.
        waitFor(() -> remarks.getAdapter() != null && remarks.getAdapter().getCount() == 1);
        // ListView rows are not laid out here, so the adapter builds the cell directly.
        View cell = remarks.getAdapter().getView(0, null, remarks);
        assertTrue(((TextView) cell.findViewById(R.id.tv_remark)).getText().toString().contains("Excellent work in the maths quiz"));
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
    }

    /**
     * The teacher's observations, on the first opening: the screen reads the local
     * table at once after storing the server's answer.
     */
    @Test
    public void teacherSeesObservations() {
        TestLogin.asTeacher();
        InspectionActivity activity = Robolectric.buildActivity(InspectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        // The company logo below the list stays on the screen.
        assertTrue(activity.findViewById(R.id.comp_logo).getHeight() > 0);
        // The row shows the localized type label, " : ", and the type.
        assertEquals(activity.getString(R.string.inspection_type) + " : Classroom observation", rowText(list, 0, R.id.tv_inspectionType));
    }

    /** The people who may pick the student up, and one person's details. */
    @Test
    public void studentSeesAttenders() {
        TestLogin.asStudent();
        AttenderActivity activity = Robolectric.buildActivity(AttenderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.attenderrecyclerview);
        waitFor(() -> count(list) == 2);
        assertTrue(rowText(list, 1, R.id.attenderName).contains("Ramesh Kumar"));

        // A tap on the row opens that person's details.
        View row = list.getLayoutManager().findViewByPosition(1);
        long now = SystemClock.uptimeMillis();
        // The touch at x 20, five pixels below the row's top, lands inside that row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, row.getTop() + 5, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AttenderDetails details = Robolectric.buildActivity(AttenderDetails.class, intent).setup().get();
        assertEquals(details.getString(R.string.text_relation) + " Driver", ((TextView) details.findViewById(R.id.attenderRelation)).getText().toString());
    }

    /** The student's week, a row of days and a row per period. */
    @Test
    public void studentSeesTimeTable() {
        TestLogin.asStudent();
        StudentTimeTableActivity activity = Robolectric.buildActivity(StudentTimeTableActivity.class).setup().get();
        TableLayout table = activity.findViewById(R.id.tl_days_rows);
        // Three children are the days row plus one row for each of two periods.
        waitFor(() -> table.getChildCount() == 3);
        TableRow firstPeriod = (TableRow) table.getChildAt(1);
        // Cell 1 of the first period shows the subject and the teacher, joined by a space.
        assertEquals("Maths Meera Iyer", ((TextView) firstPeriod.getChildAt(1)).getText().toString());
    }
}
