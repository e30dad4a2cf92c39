package com.belbevo.demotransport.homework;

import com.belbevo.demotransport.activities.SyllabusActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J-homework-leaves-5: the syllabus of the student's class, from the server into the local table. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusTest {

    @Test
    public void theStudentSeesTheClassSyllabus() {
        Screens.freshDatabase();
        TestLogin.asStudent();
        SyllabusActivity activity = Robolectric.buildActivity(SyllabusActivity.class).setup().get();
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("Subject : Mathematics")
                && Screens.texts(activity).contains("Subject : English"));
    }
}
