// Small working replacement for the maker's admin server (it can't be had here), for the tests and
// the start command only. It answers POST /appAdmin/api/get_common.php?app_id=…&key=… on 127.0.0.1
// from stubs/data/admin.json: that app's AD object, APPS and APPS_BACK. An unknown app or a wrong
// key gets HTTP 403.
package appadmin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AdminServer {
    public final HttpServer server;

    public AdminServer(String dataFile) throws IOException {
        final JSONObject apps;
        try {
            apps = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/appAdmin/api/get_common.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                JSONObject app = apps.optJSONObject(String.valueOf(query.get("app_id")));
                int status;
                String body;
                if (!"POST".equals(exchange.getRequestMethod())) {
                    status = 405;
                    body = "{\"error\":\"POST only\"}";
                } else if (app == null || !app.optString("key").equals(query.get("key"))) {
                    status = 403;
                    body = "{\"error\":\"unknown app or wrong key\"}";
                } else {
                    status = 200;
                    JSONObject reply = new JSONObject();
                    try {
                        for (String name : new String[]{"AD", "APPS", "APPS_BACK"}) {
                            reply.put(name, app.get(name));
                        }
                    } catch (org.json.JSONException e) {
                        throw new IOException(e);
                    }
                    body = reply.toString();
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    /** The ads_url for app 111, ready for the key to be appended, as the start screen does. */
    public String adsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/appAdmin/api/get_common.php?app_id=111&key=";
    }

    public void stop() {
        server.stop(0);
    }
}
