/*
 * Stand-in for the RECDTS server, the back end of the RRU app (what RECDTSApi calls). It answers
 * the app's service methods over HTTP on 127.0.0.1 and serves the info pages (/RECDTS/faq_DA ...).
 * Accounts, jobs, COVID tests, health declarations, comments and uploads live in memory, loaded
 * from recdts.json beside this file; changes last until the server stops.
 * Run: java standin.RecdtsServer [port, default 8080] [data file, default stubs/standin/recdts.json]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class RecdtsServer {
    /** A refusal: the reply is {"status":0,"message":...}. */
    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    /** One service method: takes the request's parameters, returns the reply's data. */
    public interface Method {
        JsonElement call(JsonObject params) throws Refused;
    }

    private final HttpServer server;
    private final JsonObject pages;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> jobs = new LinkedHashMap<>();
    private final JsonObject tests;
    private final JsonObject declarations;
    private final JsonObject comments;
    private final Map<String, byte[]> media = new HashMap<>();
    /** Declarations taken since the start; it numbers their registers after the loaded ones. */
    private int registered;
    /** The driver's (DA) and the officers' (HA, HV, DV) service methods, by name. */
    public final Map<String, Method> da = new HashMap<>();
    public final Map<String, Method> rects = new HashMap<>();

    public static void main(String[] args) throws IOException {
        RecdtsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/standin/recdts.json");
        System.out.println("RECDTS stand-in on http://127.0.0.1:" + server.port());
    }

    /** Port 0 takes a free port. */
    public static RecdtsServer start(int port, String dataFile) throws IOException {
        return new RecdtsServer(port, JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    private RecdtsServer(int port, JsonObject data) throws IOException {
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            accounts.put(a.getAsJsonObject().get("officer_id").getAsString(), a.getAsJsonObject());
        }
        for (JsonElement j : data.getAsJsonArray("jobs")) {
            jobs.put(j.getAsJsonObject().get("id").getAsString(), j.getAsJsonObject());
        }
        tests = data.getAsJsonObject("tests");
        declarations = data.getAsJsonObject("declarations");
        registered = declarations.size();
        comments = data.getAsJsonObject("comments");
        pages = data.getAsJsonObject("pages");

        da.put("login", this::login);
        da.put("logout", p -> {
            account(p);
            return new JsonObject();
        });
        da.put("resetPassword", this::resetPassword);
        da.put("availableCases", p -> {
            JsonArray orders = new JsonArray();
            jobs.values().stream().filter(j -> !j.has("driver_id")).forEach(orders::add);
            return object("result_orders", orders);
        });
        da.put("acceptCase", this::acceptCase);
        da.put("orderDetails", p -> object("order_details", or(jobs.get(str(p, "booking_id")))));
        da.put("updateCaseStatus", this::updateCaseStatus);
        da.put("getComments", p -> {
            String jobId = job(p).get("id").getAsString();
            return object("comments", comments.has(jobId) ? comments.get(jobId) : new JsonArray());
        });
        da.put("uploadComment", this::uploadComment);
        da.put("HealthDetail", this::healthDetail);
        da.put("accountHealthDetail", this::accountHealthDetail);
        rects.put("orderDetails", this::officerOrderDetails);
        rects.put("healthDeclaration", this::healthDeclaration);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/RECDTS/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- service methods ----

    private JsonElement login(JsonObject p) throws Refused {
        JsonObject account = accounts.get(str(p, "officer_id"));
        if (account == null || !account.get("password").getAsString().equals(str(p, "officer_password"))) {
            throw new Refused("Wrong ID or password");
        }
        if (p.has("phone")) {
            account.addProperty("phone", str(p, "phone"));
            account.addProperty("country_code", str(p, "country_code"));
        }
        JsonObject reply = object("client_type", account.get("client_type"));
        if ("DA".equals(account.get("client_type").getAsString())) {
            JsonArray open = new JsonArray();
            JsonArray done = new JsonArray();
            for (JsonObject job : jobs.values()) {
                if (account.get("officer_id").equals(job.get("driver_id"))) {
                    (job.get("status").getAsInt() == 2 ? done : open).add(job);
                }
            }
            reply.add("profile", account.get("profile"));
            reply.add("available_cases", open);
            reply.add("my_cases", done);
        } else {
            reply.add("v_user_login_name", account.get("v_user_login_name"));
            reply.add("v_provider_name", account.get("v_provider_name"));
        }
        return reply;
    }

    private JsonElement resetPassword(JsonObject p) throws Refused {
        JsonObject account = accounts.get(str(p, "v_smartdriver_id"));
        if (account == null) {
            throw new Refused("Unknown ID");
        }
        String password = str(p, "v_new_password");
        if (password.length() < 6 || !password.equals(str(p, "v_confirm_password"))) {
            throw new Refused("The new password must have 6 characters or more and be confirmed");
        }
        account.addProperty("password", password);
        return new JsonObject();
    }

    private JsonElement acceptCase(JsonObject p) throws Refused {
        JsonObject driver = account(p);
        JsonObject job = job(p);
        JsonObject bid = new JsonObject();
        if (job.has("driver_id")) {
            bid.addProperty("ST", 2);
            bid.addProperty("MG", "The job is taken");
        } else {
            job.add("driver_id", driver.get("officer_id"));
            job.addProperty("status", 1);
            JsonObject entry = job.getAsJsonObject("entry");
            if (entry != null) {
                entry.add("driver", driver.getAsJsonObject("profile").get("v_smartdriver_name"));
                entry.addProperty("driver_contact", "+" + str(driver, "country_code") + str(driver, "phone"));
            }
            bid.addProperty("ST", 1);
            bid.addProperty("MG", "Job " + job.get("case_no").getAsString() + " accepted");
        }
        return object("result_bid", bid);
    }

    private JsonElement updateCaseStatus(JsonObject p) throws Refused {
        JsonObject driver = account(p);
        JsonObject job = job(p);
        int status = job.get("status").getAsInt();
        int next = Integer.parseInt(str(p, "booking_status"));
        if (!driver.get("officer_id").equals(job.get("driver_id")) || next != status + 1 || next > 2) {
            throw new Refused("The job cannot change from status " + status + " to " + next);
        }
        String now = now();
        job.addProperty("status", next);
        if (next == 2) {
            job.addProperty("resolved_at", now);
        }
        return object("timestamp", new com.google.gson.JsonPrimitive(now));
    }

    private JsonElement uploadComment(JsonObject p) throws Refused {
        JsonObject account = account(p);
        String jobId = job(p).get("id").getAsString();
        JsonObject comment = new JsonObject();
        JsonObject profile = account.getAsJsonObject("profile");
        comment.add("v_ceater", profile != null ? profile.get("v_smartdriver_name") : account.get("officer_id"));
        comment.addProperty("posted_at", now());
        comment.addProperty("comment", str(p, "comment"));
        JsonArray files = new JsonArray();
        if (p.has("media[]")) {
            for (JsonElement name : p.getAsJsonArray("media[]")) {
                files.add(object("type", new com.google.gson.JsonPrimitive("image")));
                files.get(files.size() - 1).getAsJsonObject().add("url", name);
            }
        }
        comment.add("media", files);
        if (!comments.has(jobId)) {
            comments.add(jobId, new JsonArray());
        }
        comments.getAsJsonArray(jobId).add(comment);
        return comment;
    }

    /** The person's health declaration, with the flag of the person's COVID test, and the job. */
    private JsonElement healthDetail(JsonObject p) {
        String rid = str(p, "c_people_rid");
        JsonObject health = null;
        if (declarations.has(rid)) {
            health = declarations.getAsJsonObject(rid).deepCopy();
            if (tests.has(rid)) {
                health.add("flag", tests.getAsJsonObject(rid).get("flag"));
            }
        }
        JsonObject job = jobs.get(str(p, "incident_id"));
        JsonObject reply = object("health", or(health));
        reply.add("incident", job == null ? JsonNull.INSTANCE : object("i_shipment_type", job.get("i_shipment_type")));
        return reply;
    }

    /** The person and the COVID test; null when the person has no test. */
    private JsonElement accountHealthDetail(JsonObject p) {
        String rid = str(p, "c_people_rid");
        JsonObject person = null;
        for (JsonObject a : accounts.values()) {
            if (a.has("profile") && rid.equals(str(a.getAsJsonObject("profile"), "c_people_rid"))) {
                person = a;
            }
        }
        if (person == null || !tests.has(rid)) {
            return object("account", JsonNull.INSTANCE);
        }
        JsonObject account = tests.getAsJsonObject(rid).deepCopy();
        JsonObject profile = person.getAsJsonObject("profile");
        for (String key : Arrays.asList("v_smartdriver_name", "v_provider_name", "v_people_nationalid", "i_people_nationality", "i_people_type")) {
            account.add(key, profile.get(key));
        }
        String mcoId = "";
        for (JsonObject job : jobs.values()) {
            if (person.get("officer_id").equals(job.get("driver_id")) && job.get("status").getAsInt() == 1) {
                mcoId = job.get("id").getAsString();
            }
        }
        account.addProperty("i_mco_id", mcoId);
        return object("account", account);
    }

    /** An officer's look-up of a scanned job: only the job's own driver's code shows it. */
    private JsonElement officerOrderDetails(JsonObject p) {
        JsonObject job = jobs.get(str(p, "booking_id"));
        JsonObject driver = job == null || !job.has("driver_id") ? null : accounts.get(job.get("driver_id").getAsString());
        boolean match = driver != null && str(driver.getAsJsonObject("profile"), "id").equals(str(p, "smart_driver_id"));
        return object("order_details", match ? job : JsonNull.INSTANCE);
    }

    /** An officer's declaration for a person; it replaces the person's last one. */
    private JsonElement healthDeclaration(JsonObject p) throws Refused {
        account(p);
        String rid = str(p, "c_people_rid");
        if (accounts.values().stream().noneMatch(a -> a.has("profile") && rid.equals(str(a.getAsJsonObject("profile"), "c_people_rid")))) {
            throw new Refused("No such person");
        }
        JsonObject declaration = new JsonObject();
        for (String key : Arrays.asList("full_name", "passport", "temperature", "q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8",
                "p1", "p2", "p3", "p4", "p5", "p6", "p7", "reason", "declared", "remark")) {
            declaration.addProperty(key, str(p, key));
        }
        declaration.addProperty("register", String.format(Locale.US, "REG-%04d", ++registered));
        declarations.add(rid, declaration);
        return declaration;
    }

    // ---- helpers ----

    private JsonObject account(JsonObject p) throws Refused {
        JsonObject account = accounts.get(str(p, "officer_id"));
        if (account == null) {
            throw new Refused("Please log in again");
        }
        return account;
    }

    private JsonObject job(JsonObject p) throws Refused {
        JsonObject job = jobs.get(str(p, "booking_id"));
        if (job == null) {
            throw new Refused("No such job");
        }
        return job;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonElement or(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/RECDTS/".length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String[] parts = path.split("/");
            if (parts.length == 3 && parts[0].equals("api")) {
                Method method = (parts[1].equals("da") ? da : parts[1].equals("rects") ? rects : new HashMap<String, Method>()).get(parts[2]);
                if (method == null) {
                    send(exchange, 404, "text/plain", "No such method");
                    return;
                }
                JsonObject reply = new JsonObject();
                synchronized (this) {
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    JsonObject params = type != null && type.startsWith("multipart/form-data")
                            ? multipart(body, type.substring(type.indexOf("boundary=") + 9))
                            : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    try {
                        reply.add("data", method.call(params));
                        reply.addProperty("status", 1);
                    } catch (Refused r) {
                        reply.addProperty("status", 0);
                        reply.addProperty("message", r.getMessage());
                    }
                }
                send(exchange, 200, "application/json", reply.toString());
            } else if (parts.length == 2 && parts[0].equals("media") && media.containsKey(parts[1])) {
                send(exchange, 200, "application/octet-stream", media.get(parts[1]));
            } else if (parts.length == 1 && pages.has(path)) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + pages.get(path).getAsString() + "</body></html>");
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The text parts become parameters; each file is kept under a new name, listed under its part's
     * name ("media[]").
     */
    private JsonObject multipart(byte[] body, String boundary) {
        JsonObject params = new JsonObject();
        byte[] separator = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, separator, 0);
        while (start >= 0) {
            int headStart = start + separator.length + 2;
            int next = indexOf(body, separator, headStart);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (next < 0 || headEnd < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String stored = (media.size() + 1) + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
                media.put(stored, content);
                if (!params.has(name)) {
                    params.add(name, new JsonArray());
                }
                params.getAsJsonArray(name).add(stored);
            }
            start = next;
        }
        return params;
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
