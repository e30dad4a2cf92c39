package com.belbevo.demotransport.homework;

import android.content.Intent;
import android.view.View;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkAdminActivity;
import com.belbevo.demotransport.activities.HomeworkAdminDetailsActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J-homework-leaves-4: the admin's homework of a date, and one homework's details. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAdminTest {

    @Test
    public void todaysHomeworkOpensItsDetails() {
        Screens.freshDatabase();
        TestLogin.asAdmin();
        Screens.homeworkToday("Magnets");
        HomeworkAdminActivity activity = Robolectric.buildActivity(HomeworkAdminActivity.class).setup().get();
        Screens.waitFor(activity, () -> activity.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(activity).contains("V-A"));

        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        int last = list.getAdapter().getItemCount() - 1;
        Screens.click(list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.ll_main));
        Intent next = shadowOf(activity).getNextStartedActivity();
        HomeworkAdminDetailsActivity details = Robolectric.buildActivity(HomeworkAdminDetailsActivity.class, next).setup().get();
        String shown = Screens.texts(details);
        assertTrue(shown, shown.contains("Magnets"));
        assertTrue(shown, shown.contains("Subject:  Mathematics"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_attachmentText).getVisibility());
    }
}
