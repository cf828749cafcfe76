// Stand-in for the game's server (ludoserver.example) and the ad server (ads.example), which can't be had here.
// Listens on 127.0.0.1:80; stubs/hosts points both names at it. Its answers come from what was posted to it
// since it started, and the ad list and its icons from ads.json and icons/ beside this file.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {
    static final int TEN_MINUTES = 600000;
    static HttpServer server;
    static final Map<String, Integer> coins = new HashMap<>();
    static final Map<LocalDate, String[]> best = new HashMap<>(); // day -> {time, id}

    interface Page {
        JSONObject answer(Map<String, String> form) throws Exception;
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        page("/ludosix/gettime.php", form -> {
            String[] today = best.get(LocalDate.now());
            return new JSONObject().put("towin", today == null ? String.valueOf(TEN_MINUTES) : today[0])
                    .put("coins", String.valueOf(coins.getOrDefault(form.get("id"), 0)));
        });
        page("/ludosix/date.php", form -> {
            String id = form.get("id");
            int wtime = Integer.parseInt(form.getOrDefault("wtime", "0"));
            String[] today = best.get(LocalDate.now());
            if (wtime <= 0) {
                coins.merge(id, 5, Integer::sum);
            } else if (today == null || wtime < Integer.parseInt(today[0])) {
                best.put(LocalDate.now(), new String[]{String.valueOf(wtime), id});
            }
            String[] none = {null, null}; // a day without a winner sends no time or name for it
            today = best.getOrDefault(LocalDate.now(), none);
            String[] yesterday = best.getOrDefault(LocalDate.now().minusDays(1), none);
            return new JSONObject().put("ttime", today[0]).put("twinner", today[1])
                    .put("ytime", yesterday[0]).put("ywinner", yesterday[1])
                    .put("coins", String.valueOf(coins.getOrDefault(id, 0)));
        });
        page("/prank_adservice/getallads.php", form -> {
            JSONArray apps = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/ads.json")), StandardCharsets.UTF_8));
            JSONArray data = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                if (!apps.getJSONObject(i).getString("package_name").equals(form.get("packagename"))) {
                    data.put(apps.getJSONObject(i));
                }
            }
            return new JSONObject().put("success", 1).put("data", data);
        });
        server.createContext("/icons/", exchange -> { // the ad list's app icons, from icons/ beside this file
            byte[] body = Files.readAllBytes(Paths.get("stubs/server" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    // Answers the form-encoded POSTs to a path with the page's JSON.
    static void page(String path, Page page) {
        server.createContext(path, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            byte[] body;
            try {
                body = page.answer(form).toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
            } catch (Exception e) {
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}
