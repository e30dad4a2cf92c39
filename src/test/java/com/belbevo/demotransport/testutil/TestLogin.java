package com.belbevo.demotransport.testutil;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminLogin;
import com.belbevo.demotransport.domains.Employee;
import com.belbevo.demotransport.domains.Login;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.domains.SchoolImages;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.UserType;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.services.GlobalService;
import com.belbevo.demotransport.services.LoginService;
import com.belbevo.demotransport.services.SchoolService;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The logged-in state that the app's jobs begin behind, for every area's Robolectric tests.
 * as...() starts the stand-in school server if needed, chooses the school with code DEMO as
 * SchoolCodeActivity stores it, makes the service calls that LoginActivity makes, stores the answer
 * as LoginActivity does (pref IsLoggedIn, DatabaseOperations.saveLogin), and waits until the
 * database saves are done (the database is cleared first). The users are those of
 * stubs/server/school-data.json.
 */
public final class TestLogin {

    public static final String SCHOOL_CODE = "DEMO";
    /** Database work (DatabaseOperations' single scheduler: saves and reads) runs on this one thread. */
    private static final ExecutorService DATABASE_THREAD = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "test-database");
        thread.setDaemon(true);
        return thread;
    });

    private TestLogin() {
    }

    /** Parent of two wards (Aarav, Diya): StudentLogin with the family list. */
    public static StudentLogin asParent() {
        return (StudentLogin) login("parent", "parent123");
    }

    /** Student (Kabir) whose pending-fee block is on. */
    public static StudentLogin asStudent() {
        return (StudentLogin) login("student", "student123");
    }

    public static TeacherLogin asTeacher() {
        return (TeacherLogin) login("teacher", "teacher123");
    }

    public static AdminLogin asAdmin() {
        return (AdminLogin) login("admin", "admin123");
    }

    public static TeacherLogin asTransportIncharge() {
        return (TeacherLogin) login("transport", "transport123");
    }

    /**
     * Starts the stand-in school server (once per JVM) on a free port of its own, since other
     * programs on this machine may hold the app's configured one: the JVM's HTTP proxy setting
     * sends every plain-HTTP request (the app's settings name localhost:8089) to it.
     */
    public static void startServer() {
        if (System.getProperty("schoolserver.port") == null && System.getProperty("schoolserver.running") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("schoolserver.port", String.valueOf(socket.getLocalPort()));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", System.getProperty("schoolserver.port"));
            System.setProperty("http.nonProxyHosts", "");
        }
        SchoolServer.start();
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.from(DATABASE_THREAD));
    }

    /** The school lookup that SchoolCodeActivity makes for a typed code. */
    public static MultipleDomain lookUpSchool(String code) {
        startServer();
        return body(GlobalService.createGlobalApi().fetchSchoolInfo(code, null, "1"));
    }

    /**
     * SchoolCodeActivity's steps (with BaseActivity.fetchSchoolImages) for a code with a single
     * school; returns that school. The local database is cleared first as at logout, since
     * Robolectric's tests share its instance.
     */
    public static Domain selectSchool(String code) {
        MultipleDomain found = lookUpSchool(code);
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        if (found == null || found.getDomainCount() != 1) throw new AssertionError("No single school for " + code);
        Domain domain = found.getDomainList().get(0);
        PreferenceService preferences = PreferenceService.getInstance();
        preferences.putString("EnteredSchoolCode", code);
        preferences.putString("CompleteDomainList", new Gson().toJson(found));
        DatabaseOperations.saveObject(domain, "DELETE_ALL");
        preferences.putString("SelectedDomain", new Gson().toJson(domain));
        String template = domain.getSchoolDetail().getFeeTemplate();
        preferences.putString("FeeTemplateForPayment", template == null || template.isEmpty() ? null : template);
        ServerData.getInstance().setDomainInfo(domain.getDomain());
        preferences.putString("SchoolCodeOrGroupId", code);
        preferences.putString("TemporarySchoolCodeOrGroupId", null);
        preferences.putString("SchoolName", domain.getSchoolDetail().getSchoolName());
        SchoolImages images = body(SchoolService.getSchoolApi().getSchoolImages("android"));
        if (images != null) preferences.putString("SchoolImagesList", new Gson().toJson(images));
        settle();
        return domain;
    }

    /**
     * LoginActivity.attemptLogin's steps for these credentials at school DEMO. Returns the role's
     * login answer (StudentLogin, TeacherLogin or AdminLogin; stored only when its status is
     * success), or the UserType answer when the user-type lookup does not succeed.
     */
    public static Object login(String username, String password) {
        Taps.enableTaps();
        selectSchool(SCHOOL_CODE);
        PreferenceService preferences = PreferenceService.getInstance();
        preferences.putString("username", username);
        preferences.putString("userPass", password);
        HashMap<String, Object> credentials = new HashMap<>();
        credentials.put("username", username);
        credentials.put("password", password);
        UserType userType = body(LoginService.getLoginApi().login(credentials));
        if (userType == null || !success(userType.getStatus())) return userType;

        HashMap<String, Object> map = new HashMap<>(credentials);
        String token = preferences.getString("FirebaseToken");
        map.put("regid", token == null ? "" : token);
        map.put("deviceid", UUID.randomUUID().toString());
        map.put("androidOSVersion", android.os.Build.VERSION.RELEASE);
        map.put("manufacturerName", android.os.Build.MANUFACTURER);
        map.put("appversioncode", "1.0");
        map.put("deviceModelName", android.os.Build.MODEL);
        map.put("is_new_version", "1");
        String type = userType.getData().getUserType();
        preferences.putString("UserType", type);

        Login answer;
        switch (type) {
            case "student":
            case "parent":
                answer = body(LoginService.getLoginApi().loginStudent(map));
                break;
            case "admin":
                map.put("type", MainApplication.getInstance().getString(R.string.management));
                answer = body(LoginService.getLoginApi().loginAdmin(map));
                break;
            case "transport_incharge":
                map.remove("is_new_version");
                // fall through: the teacher login
            default:
                answer = body(LoginService.getLoginApi().loginTeacher(map));
        }
        if (answer != null && success(answer.getStatus())) {
            preferences.putBoolean("IsLoggedIn", true);
            if (type.equals("transport_incharge")) {
                Employee employee = ((TeacherLogin) answer).getEmployee();
                preferences.putString("UserId", String.valueOf(employee.getUserId()));
                preferences.putString("EmployeeId", String.valueOf(employee.getEmployeeId()));
                preferences.putString("Name", employee.getEmployeeName());
                preferences.putString("profile_image", employee.getEmployeeImage());
                employee.setSchoolId(answer.getSchoolInfo().getSchoolId());
                employee.setSchoolName(answer.getSchoolInfo().getSchoolName());
                DatabaseOperations.saveObject(employee, "");
            } else {
                DatabaseOperations.saveLogin(answer);
            }
            settle();
        }
        return answer;
    }

    /** Runs what the saves left pending: the main looper's delayed posts, then the database queue. */
    public static void settle() {
        // The clock moves in small steps, each after the database work already asked for: what a
        // screen's delayed post asks of the database then runs too.
        for (int step = 0; step < 10; step++) {
            onDatabase(() -> null);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        onDatabase(() -> null);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The rows that a screen reads with DatabaseOperations.runQuery(listener, queryId, param)
     * (e.g. R.string.getUser), after the saves already made are done.
     */
    public static List<?> query(int queryId, String param) {
        settle();
        AtomicReference<List<?>> rows = new AtomicReference<>();
        AtomicBoolean loaded = new AtomicBoolean();
        DatabaseOperations.runQuery(data -> {
            rows.set(data);
            loaded.set(true);
        }, queryId, param);
        long giveUp = System.currentTimeMillis() + 20000;
        while (!loaded.get()) {
            if (System.currentTimeMillis() > giveUp) throw new AssertionError("Local query did not answer");
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return rows.get();
    }

    /**
     * Runs the main looper's tasks, as an opening screen does, until a request to each of these
     * paths is in flight (a test holding SchoolServer's lock keeps them so); false after 20 s.
     */
    public static boolean runUntilRequested(String... paths) throws InterruptedException {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) com.belbevo.demotransport.services.BaseService.buildRetrofit().callFactory();
        long giveUp = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < giveUp) {
            int found = 0;
            for (String path : paths) {
                for (okhttp3.Call call : client.dispatcher().runningCalls()) {
                    if (call.request().url().toString().contains(path)) {
                        found++;
                        break;
                    }
                }
            }
            if (found == paths.length) return true;
            if (shadowOf(getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(getMainLooper()).runOneTask();
        }
        return false;
    }

    public static void onDatabase(Callable<Object> task) {
        try {
            DATABASE_THREAD.submit(task).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean success(String status) {
        return MainApplication.getInstance().getString(R.string.success).equalsIgnoreCase(status);
    }

    private static <T> T body(retrofit2.Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
