// A small working replacement of the app's account server, which can't be had here. In memory:
// SMS codes go to its console (where an SMS gateway would send them); one token per account.
// Start: java -cp target/classes com.priratra.accountserver.AccountServer PORT
package com.priratra.accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountServer {
    /**
     * One code a minute for a number, as the app's countdown allows.
     */
    private static final long CODE_INTERVAL_MS = 60_000;

    private final HttpServer server;
    private final PrintStream console;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    public AccountServer(int port, PrintStream console) throws IOException {
        this.console = console;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("account server on port " + new AccountServer(Integer.parseInt(args[0]), System.out).getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // "200 result", or another status and the reason for refusing
    private synchronized String handle(String path, Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        switch (path) {
            case "/sms":
                if (!phone.matches("\\d{11}")) {
                    return "400 invalid phone number";
                }
                if (System.currentTimeMillis() - codeTimes.getOrDefault(phone, 0L) < CODE_INTERVAL_MS) {
                    return "429 a code was sent less than a minute ago";
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                codeTimes.put(phone, System.currentTimeMillis());
                console.println("SMS to " + phone + ": " + code);
                return "200 sent";
            case "/bind":
                if (!codes.containsKey(phone) || !codes.get(phone).equals(form.get("code"))) {
                    return "403 wrong verification code";
                }
                codes.remove(phone);
                codeTimes.remove(phone);
                return "200 " + tokens.computeIfAbsent(phone, p -> UUID.randomUUID().toString());
            case "/cancel":
                return tokens.values().remove(form.getOrDefault("token", "")) ? "200 deleted" : "404 unknown account";
            default:
                return "404 no such request";
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String answer = handle(exchange.getRequestURI().getPath(), form);
        byte[] body = answer.substring(4).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
