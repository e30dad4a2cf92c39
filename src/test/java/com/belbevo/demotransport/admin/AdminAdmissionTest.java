/*
 * A Robolectric test that logs in as admin, opens the admission screen and checks the day's counts
 * and the week range. It then taps the previous-week arrow and checks the new range. Network work
 * runs on real threads, so waitFor repeatedly settles pending work, advances the main looper and
 * sleeps until a condition holds.
 */
package com.belbevo.demotransport.admin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminAdmissionActivity;
import com.belbevo.demotransport.services.BaseService;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's admission counts and the week's admissions, with the week arrows. */
@RunWith(RobolectricTestRunner.class)
public class AdminAdmissionTest {

    @Before
    public void onWifi() {
        // Reports a connected Wi-Fi network before each test, so the screen sees a connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 60 rounds, each advancing the looper by 100 ms and sleeping 50 ms of real time.
        // The assertion afterwards fails the test if the condition never became true.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adminSeesTodaysCountsAndMovesAWeekBack() throws Exception {
        TestLogin.asAdmin();
        AdminAdmissionActivity admission = Robolectric.buildActivity(AdminAdmissionActivity.class).setup().get();
        TextView enquiries = admission.findViewById(R.id.tvEnquiryData);
        TextView week = admission.findViewById(R.id.tv_dateValue);
        // As a user's tap comes after the screen's opening loads: its own and the year spinner's,
        // whose selection comes at a layout pass and loads this week again.
        Spinner years = admission.findViewById(R.id.spAcademicYear);
        // This client's dispatcher shows whether any request is still running.
        OkHttpClient client = (OkHttpClient) BaseService.buildRetrofit().callFactory();
        // Waits until the week text and a non-zero enquiry count are shown, the spinner's layout
        // is done, the looper is idle and no request is running.
        waitFor(() -> week.getText().length() > 0 && !"0".equals(enquiries.getText().toString())
                && !years.isLayoutRequested() && shadowOf(getMainLooper()).isIdle() && client.dispatcher().runningCallsCount() == 0);
        // Delivers anything posted by the last callbacks before the values are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("2", enquiries.getText().toString());
        assertEquals("1", ((TextView) admission.findViewById(R.id.tvFormSaleData)).getText().toString());
        assertEquals("1", ((TextView) admission.findViewById(R.id.tvAdmissionData)).getText().toString());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        LocalDate today = LocalDate.now();
        // The week ends today and starts six days earlier, seven days in all.
        assertEquals("From : " + today.minusDays(6).format(day) + " To " + today.format(day), week.getText().toString());

        admission.findViewById(R.id.tv_previous).performClick();
        // One step back shifts both ends by 7 days, to 13 and 7 days before today.
        String lastWeek = "From : " + today.minusDays(13).format(day) + " To " + today.minusDays(7).format(day);
        waitFor(() -> lastWeek.equals(week.getText().toString()));
        // After moving back, the next arrow must be visible.
        assertEquals(View.VISIBLE, admission.findViewById(R.id.tv_next).getVisibility());
    }
}
