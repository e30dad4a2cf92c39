/*
 * Opens the syllabus screen with the intent a parent's dashboard tile sends, built by Taps.tile,
 * and waits until the subjects the server returns for the ward's class are shown.
 */
package com.belbevo.demotransport.homework;

import com.belbevo.demotransport.activities.SyllabusActivity;
import com.belbevo.demotransport.testutil.Taps;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The syllabus of the ward's class, from the dashboard's tile, from the server into the local table. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusTest {

    @Test
    public void theParentSeesTheWardsClassSyllabus() {
        Screens.freshDatabase();
        TestLogin.asParent();
        SyllabusActivity activity = Robolectric.buildActivity(SyllabusActivity.class, Taps.tile("Syllabus")).setup().get();
        // Both subjects are awaited, so the test passes only once the whole list is shown, not
        // just its first entry.
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("Subject : Mathematics")
                && Screens.texts(activity).contains("Subject : English"));
    }
}
