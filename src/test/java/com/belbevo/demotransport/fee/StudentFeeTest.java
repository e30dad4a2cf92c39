/*
 * Checks the fee screen's pager of installments, once for a parent's first ward and once for an
 * admin handed a student in the intent. The first page helper waits until the adapter holds four
 * installments and the first page is bound, then returns that page. The second finds a page by its
 * installment name among the pager's children, since only pages near the current one exist as
 * views. Late-fine expectations are worked out from today's date.
 */
package com.belbevo.demotransport.fee;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StudentFeeActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.belbevo.demotransport.fee.FeeTestSupport.row;
import static com.belbevo.demotransport.fee.FeeTestSupport.text;
import static com.belbevo.demotransport.fee.FeeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The fee screen that the dashboard's "fee" opens (no extras), and that the admin's
 * student details open with TYPE ADMIN_STUDENT_DETAILS and the student as DATA.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentFeeTest {

    private static View page(StudentFeeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Two waits: the adapter count shows the data has arrived, and a non-empty name shows the
        // first page's views are bound.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        waitFor(() -> pager.getChildCount() > 0 && !text(pager.getChildAt(0), R.id.tv_installmentName).isEmpty());
        return pager.getChildAt(0);
    }

    /** The pager's page of that installment once it is made and bound, else null. */
    private static View page(ViewPager pager, String installment) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matching by name avoids relying on the order in which the pager keeps its children.
            if (text(pager.getChildAt(i), R.id.tv_installmentName).equals(installment)) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void parentSeesTheFirstWardsInstallmentsWithTheirHeads() {
        TestLogin.asParent();
        View page = page(Robolectric.buildActivity(StudentFeeActivity.class).setup().get());

        assertEquals("Quarter 1", text(page, R.id.tv_installmentName));
        assertEquals("7500.00", text(page, R.id.tv_totalFeeAmount));
        assertEquals("7500.00", text(page, R.id.tv_paidFeeAmount));
        assertEquals("0.00", text(page, R.id.tv_dueFeeAmount));
        RecyclerView heads = page.findViewById(R.id.feeDetailsRecycler);
        // The heads list fills after its page does, so it is awaited separately.
        waitFor(() -> heads.getAdapter().getItemCount() == 2);
        View head = row(heads, 0);
        String name = text(head, R.id.tv_feeComponentName);
        // The order of the two heads is not fixed, so the expected total depends on which head
        // comes first: 6000.00 for tuition, 1500.00 for the other.
        assertEquals(name.equals("Tuition Fee") ? "Total Fee : 6000.00" : "Total Fee : 1500.00", text(head, R.id.tv_totalFee));

        // Each page shows the late fines of the year: quarters 2 and 3 are short, each 100 once overdue.
        float fines = 0;
        // Each overdue installment adds 100; with both overdue the total is 200, shown as "Late
        // Fine : 200.00".
        for (String due : new String[]{"2026-07-10", "2026-10-10"}) fines += LocalDate.now().isAfter(LocalDate.parse(due)) ? 100 : 0;
        // The fine row is hidden while nothing is overdue.
        assertEquals(fines > 0 ? View.VISIBLE : View.GONE, page.findViewById(R.id.lateFinelayout).getVisibility());
        if (fines > 0) assertEquals(String.format("Late Fine : %.2f", fines), text(page, R.id.tv_lateFineAmount));
        // The first page has nothing before it; quarter 3's shows what quarter 2 still owes.
        assertEquals(View.GONE, page.findViewById(R.id.ll_prevPendinglayout).getVisibility());
        // A page's parent is the pager itself.
        ViewPager pager = (ViewPager) page.getParent();
        // Moving to index 2 makes the pager create Quarter 3's page, which may not exist as a
        // child before.
        pager.setCurrentItem(2);
        waitFor(() -> page(pager, "Quarter 3") != null);
        assertEquals("Previous Fee : 1500.00", text(page(pager, "Quarter 3"), R.id.tv_prevPending));
    }

    @Test
    public void adminSeesTheStudentHandedIn() {
        TestLogin.asAdmin();
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentId("102");
        // Only the student id is set on the data the screen is handed.
        Intent intent = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        View page = page(Robolectric.buildActivity(StudentFeeActivity.class, intent).setup().get());

        // The paid amount comes from student 102's own fee record.
        assertEquals("7500.00", text(page, R.id.tv_paidFeeAmount));
    }
}
