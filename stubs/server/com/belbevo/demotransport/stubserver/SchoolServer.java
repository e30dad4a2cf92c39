package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the school server that the app talks to over Retrofit (the real one can't be had
 * here). JDK com.sun.net.httpserver on localhost, port from the system property schoolserver.port
 * (default 8089); the school's records come from stubs/server/school-data.json (system property
 * schoolserver.data to use another file), are parsed with Gson and kept in memory: what the app
 * posts is stored there, never written back to the file.
 *
 * Start it alone (README "Stand-in school server"):
 *   mvn -q -o test-compile exec:java -Dexec.classpathScope=test \
 *       -Dexec.mainClass=com.belbevo.demotransport.stubserver.SchoolServer
 * Tests call SchoolServer.start() (does nothing when it already runs; waits while another
 * program holds the port) and stop().
 *
 * Adding an area's endpoints: write a class beside this one, e.g.
 *   final class HomeworkHandlers {
 *       static void register(Router router) {
 *           router.get("/mobapps/homeworkservice", HomeworkHandlers::list);
 *           router.post("/mobapps/teacher/createhomework", HomeworkHandlers::create);
 *       }
 *       static Object list(Request request) {
 *           return Records.where(SchoolServer.table("homework"), "sectionid", request.param("sectionid"));
 *       }
 *   }
 * and add ONE line to Handlers.register: HomeworkHandlers.register(router);
 * A handler returns a String (sent as it is; one starting "<html>" as HTML), a byte[] (a file), a
 * JsonElement or any object (sent as JSON through Gson), or null (an empty body); it throws
 * NoSuchElementException for a record that isn't there (404).
 * Request reads query, form-urlencoded and multipart parameters;
 * Records finds and builds JSON records; SchoolServer.table("name") is the data file's top-level
 * array "name" (created empty when the file has none), where posted records are added.
 * router.loginPart((user, answer) -> ...) adds an area's lists to the login answers (see Router);
 * the shared records are "schools", "users", "students", "employees", "classes", "sections",
 * "academic_year"; the logins made are kept in "logins".
 */
public final class SchoolServer {

    public static final int DEFAULT_PORT = 8089;
    private static HttpServer server;
    private static JsonObject data;

    private SchoolServer() {
    }

    public static int port() {
        return Integer.getInteger("schoolserver.port", DEFAULT_PORT);
    }

    /** The base URL of this server, which the school lookup hands out as each school's domain. */
    public static String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /**
     * Loads the data file and starts answering. Does nothing when this JVM already runs it (tests
     * load this class once per Robolectric sandbox; the system property marks the JVM's server).
     * While another program holds the port, it waits up to waitSeconds for it to close.
     */
    public static synchronized void start(int waitSeconds) {
        if (server != null || String.valueOf(port()).equals(System.getProperty("schoolserver.running"))) return;
        long giveUp = System.currentTimeMillis() + waitSeconds * 1000L;
        while (true) {
            try {
                data = load();
                HttpServer httpServer = HttpServer.create(new InetSocketAddress("localhost", port()), 0);
                Router router = new Router();
                Handlers.register(router);
                httpServer.createContext("/", router);
                httpServer.start();
                server = httpServer;
                System.setProperty("schoolserver.running", String.valueOf(port()));
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > giveUp) throw new IllegalStateException("Port " + port() + " is in use", e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            } catch (IOException e) {
                throw new IllegalStateException("School server could not start", e);
            }
        }
    }

    public static void start() {
        start(180);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("schoolserver.running");
        }
    }

    /** The whole record set as loaded from the data file, with what has been posted since. */
    public static synchronized JsonObject data() {
        if (data == null) data = load();
        return data;
    }

    /** The data file's top-level array of this name; an empty one is added when there is none. */
    public static synchronized JsonArray table(String name) {
        JsonElement table = data().get(name);
        if (table == null || !table.isJsonArray()) {
            table = new JsonArray();
            data.add(name, table);
        }
        return table.getAsJsonArray();
    }

    private static String dataFile() {
        return System.getProperty("schoolserver.data", "stubs/server/school-data.json");
    }

    /** A file that the data file names by a path relative to its own folder (e.g. an image). */
    public static Path file(String relativePath) {
        Path folder = Paths.get(dataFile()).toAbsolutePath().getParent();
        return folder.resolve(relativePath);
    }

    private static JsonObject load() {
        String file = dataFile();
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("School data file not readable: " + file, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(0);
        System.out.println("School server answering at " + baseUrl() + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }
}
