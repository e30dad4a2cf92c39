/*
 * Opens FilterActivity after a login and picks entries from its lists. For a teacher, picking a
 * class opens a dialog listing that class's sections. For an admin, a class-section is picked
 * straight from the first list. Apply then ends the screen with RESULT_OK and puts the chosen id
 * under SELECTED_CLASS_OR_SECTION.
 */
package com.belbevo.demotransport.start;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.FilterActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A teacher picks a class, then one of its sections, and the section id goes back to the caller; an admin's class-section id does. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Lays the list out so its view holders exist, then clicks the row at the given adapter
     * position; without the layout, findViewHolderForAdapterPosition finds no holder.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aTeacherGetsTheChosenSectionBack() {
        new StartTest().freshInstall();
        TestLogin.asTeacher();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView classes = filter.findViewById(R.id.recyclerView);
        // The teacher's classes load asynchronously; the wait ends at two rows, and the second row
        // is tapped.
        StartTest.waitFor(() -> classes.getAdapter().getItemCount() == 2);
        tap(classes, 1);
        // The sections dialog appears only after the tap's work has run, so the test waits until
        // it is showing.
        StartTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sections = ShadowDialog.getLatestDialog();
        RecyclerView sectionList = sections.findViewById(R.id.recyclerView);
        assertEquals(2, sectionList.getAdapter().getItemCount());
        tap(sectionList, 1);
        filter.findViewById(R.id.btnApply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Picking the second section sends back 52.
        assertEquals("52", shadowOf(filter).getResultIntent().getStringExtra("SELECTED_CLASS_OR_SECTION"));
    }

    @Test
    public void anAdminGetsTheChosenClassSectionBack() {
        new StartTest().freshInstall();
        TestLogin.asAdmin();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView classes = filter.findViewById(R.id.recyclerView);
        // More than two rows means the class-sections have loaded beneath the first entry.
        StartTest.waitFor(() -> classes.getAdapter().getItemCount() > 2);
        // The admin's rows are the school's class-sections (after "All"); the pick needs no dialog.
        tap(classes, 2);
        filter.findViewById(R.id.btnApply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The row at position 2 sends back 51.
        assertEquals("51", shadowOf(filter).getResultIntent().getStringExtra("SELECTED_CLASS_OR_SECTION"));
    }
}
