package com.belbevo.demotransport.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in school server: sends each request to the handler registered for its method
 * and path (the path of the app's Retrofit declaration, without its fixed query), and writes what
 * the handler returns. A GET of a file in the uploads folder beside the data file (the files that
 * the data names) sends that file. An unknown path, or a record that a handler finds missing
 * (NoSuchElementException), is answered 404, a handler's failure 500 with its message; a String
 * answer that is a page (starts with "<html>") is sent as HTML.
 */
public final class Router implements HttpHandler {

    /** One endpoint: computes the answer from the request and SchoolServer's records. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /**
     * Adds to the answer of a successful login (the user's record and the answer built so far),
     * so that an area can put its lists into the login answer that DatabaseOperations.saveLogin
     * stores, e.g. router.loginPart((user, answer) -> answer.add("studentassignment", ...)).
     */
    public interface LoginPart {
        void add(JsonObject user, JsonObject answer);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<LoginPart> loginParts = new ArrayList<>();

    public void get(String path, Handler handler) {
        handlers.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        handlers.put("POST " + path, handler);
    }

    public void loginPart(LoginPart part) {
        loginParts.add(part);
    }

    List<LoginPart> loginParts() {
        return loginParts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = handlers.get(exchange.getRequestMethod() + " " + path);
            if (handler == null && exchange.getRequestMethod().equals("GET") && path.startsWith("/uploads/")
                    && java.nio.file.Files.isRegularFile(SchoolServer.file(path.substring(1)))) {
                handler = request -> java.nio.file.Files.readAllBytes(SchoolServer.file(path.substring(1)));
            }
            if (handler == null) {
                code = 404;
                type = "text/plain; charset=utf-8";
                bytes = ("No such endpoint: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath())
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (SchoolServer.class) {
                    answer = handler.handle(new Request(exchange));
                }
                if (answer instanceof byte[]) {
                    bytes = (byte[]) answer;
                    type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
                } else {
                    String body = answer == null ? "" : answer instanceof String ? (String) answer
                            : answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : GSON.toJson(answer);
                    bytes = body.getBytes(StandardCharsets.UTF_8);
                    if (body.startsWith("<html>")) type = "text/html; charset=utf-8";
                }
            }
        } catch (java.util.NoSuchElementException e) {
            code = 404;
            type = "text/plain; charset=utf-8";
            bytes = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
