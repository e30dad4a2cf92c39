/*
 * A Robolectric test covers the admin's homework list. Screens.homeworkToday creates homework
 * dated today, the class spinner narrows the list and Go reloads it, and a tap on a row opens
 * HomeworkAdminDetailsActivity. That screen's attachment is then fetched back through its web
 * view. pick chooses a section by its text and presses Go.
 */
package com.belbevo.demotransport.homework;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkAdminActivity;
import com.belbevo.demotransport.activities.HomeworkAdminDetailsActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin's homework of a date and class section, and one homework's details. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAdminTest {

    @Test
    public void todaysHomeworkOfAClassOpensItsDetails() {
        Screens.freshDatabase();
        TestLogin.asAdmin();
        Screens.homeworkToday("Magnets");
        HomeworkAdminActivity activity = Robolectric.buildActivity(HomeworkAdminActivity.class).setup().get();
        Screens.waitFor(activity, () -> activity.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        // Picked in the class spinner, which names each section once with its class: V-B has no homework today, V-A has Magnets.
        android.widget.SpinnerAdapter classes = ((android.widget.Spinner) activity.findViewById(R.id.spn_class)).getAdapter();
        Screens.waitFor(activity, () -> classes.getCount() > 1);
        // The first four items are joined with ", " and compared as one string, so both the names
        // and their order are checked, with "All" first.
        assertEquals("All, II-B, V-A, V-B", classes.getItem(0) + ", " + classes.getItem(1) + ", " + classes.getItem(2) + ", " + classes.getItem(3));
        pick(activity, "V-B");
        // A section without homework shows up as the list turning GONE, not as an empty visible
        // list.
        Screens.waitFor(activity, () -> activity.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        pick(activity, "V-A");
        Screens.waitFor(activity, () -> activity.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(activity).contains("V-A"));

        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the last row must already be bound when it is clicked.
        int last = list.getAdapter().getItemCount() - 1;
        Screens.click(list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.ll_main));
        Intent next = shadowOf(activity).getNextStartedActivity();
        HomeworkAdminDetailsActivity details = Robolectric.buildActivity(HomeworkAdminDetailsActivity.class, next).setup().get();
        String shown = Screens.texts(details);
        assertTrue(shown, shown.contains("Magnets"));
        // "Subject:" is followed by two spaces, as the details text has it.
        assertTrue(shown, shown.contains("Subject:  Mathematics"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_attachmentText).getVisibility());

        // The stand-in's attachments are plain file paths, not "/file?key" links, so the file opens in the web view.
        Screens.click(details.findViewById(R.id.tv_attachmentText));
        String url = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("Notes for Magnets", Screens.call("GET", url.substring(url.indexOf("/", "http://".length())), null));
    }

    /** Picks the class section in the spinner, as its list shows it, and presses Go. */
    private static void pick(HomeworkAdminActivity activity, String section) {
        android.widget.Spinner classes = activity.findViewById(R.id.spn_class);
        // More than one item means the sections have loaded alongside "All".
        Screens.waitFor(activity, () -> classes.getAdapter().getCount() > 1);
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            // Selects the first item equal to the text. If nothing matches, the current selection
            // stays and Go is still pressed.
            if (section.equals(classes.getAdapter().getItem(i))) {
                classes.setSelection(i);
                break;
            }
        }
        Screens.texts(activity);
        Screens.click(activity.findViewById(R.id.btn_go));
    }
}
