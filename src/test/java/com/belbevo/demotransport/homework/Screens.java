/*
 * Helpers the homework tests share: resetting the app's cached database, polling until an
 * asynchronous screen state appears, reading an activity's visible text, tapping and confirming
 * dialogs, and reading or writing server records over HTTP. waitFor calls texts on every pass,
 * which lays the window out, and calls TestLogin.settle to let pending work run. call builds each
 * request from SchoolServer.baseUrl; homeworkToday, find and studentLeave all go through it.
 */
package com.belbevo.demotransport.homework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** What the area's tests share: waiting for the app's answers, and reading a screen's texts. */
final class Screens {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /**
     * Drops the app's database instance, which a static field keeps from an earlier test (and its
     * earlier application), so that the login to come is stored afresh for this test.
     */
    static void freshDatabase() {
        try {
            // The field is found by name, so renaming it in AppDatabase shows up here as an
            // AssertionError, not as a compile error.
            java.lang.reflect.Field instance = com.belbevo.demotransport.database.AppDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the receiver passed to set is null.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper, the database and the server's answers run, laying the screen out each
     * time (spinners report a selection on layout), until the condition holds.
     */
    static void waitFor(Activity activity, BooleanSupplier condition) {
        // The deadline uses wall-clock time because each pass sleeps in real time; it is 30
        // seconds from the call.
        long end = System.currentTimeMillis() + 30000;
        // texts runs before the condition on each pass, so the condition always reads views that
        // have just been laid out.
        while (!(texts(activity) != null && condition.getAsBoolean())) {
            // The failure message carries the latest toast and the whole visible text, which
            // usually shows which state the screen stopped in.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; shown:\n" + texts(activity));
            TestLogin.settle();
            try {
                // The 20 ms pause gives other threads time between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every shown text of the activity's views, laid out first so that lists have their rows. */
    static String texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Fixed exact specs give every view a real size whatever the default display is. A list
        // builds rows only for the height it gets, so rows below 4000 pixels are not read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /**
     * The walk is depth-first, and a view that is not VISIBLE is skipped with its whole subtree.
     * Each TextView adds its text and a newline; this includes buttons and edit fields, which
     * extend TextView.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * A tap on the view. ButterKnife's bound clicks ignore a tap until the main looper has run
     * after the previous one (a static flag that outlives a test), so the flag is set first.
     */
    static void click(View view) {
        com.belbevo.demotransport.testutil.Taps.enableTaps();
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the confirmation dialog shown last (a list's progress dialog,
     * also an AlertDialog, may have come up after it).
     */
    static void confirm() {
        // The loop keeps the last match in the order dialogs were shown, so the newest
        // confirmation wins; dismissed dialogs fail isShowing and are passed over.
        android.app.AlertDialog dialog = null;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.app.AlertDialog && !(shown instanceof android.app.ProgressDialog) && shown.isShowing()) {
                dialog = (android.app.AlertDialog) shown;
            }
        }
        if (dialog == null) throw new AssertionError("no dialog shown");
        // Only the positive button is pressed, and nothing waits afterwards; callers poll with
        // waitFor or idle the looper themselves.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A tap on the list's row, as RecyclerTouchListener's gesture detector sees one. */
    static void tapRow(Activity activity, android.support.v7.widget.RecyclerView list, int row) {
        // The screen is laid out first so the row has its final position and size.
        texts(activity);
        View child = list.getChildAt(row);
        int[] at = new int[2];
        child.getLocationInWindow(at);
        int[] origin = new int[2];
        list.getLocationInWindow(origin);
        // The point is the row's centre, relative to the list. For example, a row at window y 300
        // in a list at window y 100, with height 80, gives y = 300 - 100 + 40 = 240.
        float x = at[0] - origin[0] + child.getWidth() / 2f, y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Both events share the same down time and point, and the up comes 50 ms later; this reads
        // as a single tap, not a scroll or a long press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static String today() {
        // Locale.US keeps the digits Western whatever the default locale is; the pattern matches
        // the dates the app shows.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /**
     * A request to the stand-in server over HTTP, as the app makes them: the server may have been
     * started by another test class's class loader, so its records are only reached this way.
     */
    static String call(String method, String path, String form) {
        try {
            // substring(1) drops the path's leading slash before it is appended to baseUrl. For a
            // GET the form becomes the query string: "/mobapps/studentleaves" with "a=b" becomes
            // baseUrl + "mobapps/studentleaves?a=b".
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(SchoolServer.baseUrl()
                    + path.substring(1) + (method.equals("GET") && form != null ? "?" + form : "")).openConnection();
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                // A POST sends the form as a url-encoded body, so form must not be null for a
                // POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            // The "\A" delimiter makes the whole body a single token; an empty body returns "".
            try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            // Any I/O failure fails the test, including an HTTP error status, since
            // HttpURLConnection throws on getInputStream for 4xx and 5xx.
            throw new AssertionError(e);
        }
    }

    /** The teacher Meera sets a homework of today for Kabir's class V-A. */
    static void homeworkToday(String name) {
        // Only spaces in the name are encoded, as '+'. The attachment is the Base64 of "Notes for
        // " followed by the name, and both dates are today.
        String answer = call("POST", "/mobapps/teacher/createhomeworkservice", "classid=5&sectionid=51&subjectid=11"
                + "&assignmenttypeid=1&name=" + name.replace(" ", "+") + "&date=" + today() + "&deadlinedate=" + today()
                + "&description=Read+chapter+3&filename=notes.txt&contenttype=text&academicyearid=7&employeeid=201&maxmarks=0&attach_data="
                + java.util.Base64.getEncoder().encodeToString(("Notes for " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // Any answer other than exactly "Data Saved" fails the test, with the answer as the
        // message.
        if (!answer.equals("Data Saved")) throw new AssertionError(answer);
    }

    /** The record of a list answer (path and query) whose field has the value, or null. */
    static JsonObject find(String path, String query, String field, String value) {
        // Every top-level array in the answer is scanned, so this works whichever key an endpoint
        // lists its records under. Non-array members are skipped, and so are records without the
        // field. The first record whose field, read as a string, equals value is returned; value
        // must not be null.
        JsonObject answer = new com.google.gson.JsonParser().parse(call("GET", path, query)).getAsJsonObject();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> list : answer.entrySet()) {
            if (!list.getValue().isJsonArray()) continue;
            for (com.google.gson.JsonElement element : list.getValue().getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (record.has(field) && value.equals(record.get(field).getAsString())) return record;
            }
        }
        return null;
    }

    /** Kabir's leave with this reason, as the server now holds it. */
    static JsonObject studentLeave(String reason) {
        return find("/mobapps/studentleaves", "studentprofileid=1103&academicyearid=7", "reason", reason);
    }
}
