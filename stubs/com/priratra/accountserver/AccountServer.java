// A small working replacement of the app's account server, which can't be had here. In memory:
// it issues a random 6-digit code for a phone number and prints it on its console (where an SMS
// gateway would send it), binds the number when the code matches, returns one token per account,
// and deletes the account of a known token; everything else it refuses, with a reason.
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
     * A number gets one code a minute, as the app's countdown allows.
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
        server.createContext("/sms", exchange -> answer(exchange, this::sendCode));
        server.createContext("/bind", exchange -> answer(exchange, this::bind));
        server.createContext("/cancel", exchange -> answer(exchange, this::cancel));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer(Integer.parseInt(args[0]), System.out);
        System.out.println("account server at http://127.0.0.1:" + server.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String sendCode(Map<String, String> form) throws Refused {
        String phone = form.getOrDefault("phone", "");
        if (!phone.matches("\\d{11}")) {
            throw new Refused(400, "invalid phone number");
        }
        Long last = codeTimes.get(phone);
        if (last != null && System.currentTimeMillis() - last < CODE_INTERVAL_MS) {
            throw new Refused(429, "a code was sent less than a minute ago");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        console.println("SMS to " + phone + ": " + code);
        return "sent";
    }

    private synchronized String bind(Map<String, String> form) throws Refused {
        String phone = form.getOrDefault("phone", "");
        String code = codes.get(phone);
        if (code == null || !code.equals(form.get("code"))) {
            throw new Refused(403, "wrong verification code");
        }
        codes.remove(phone);
        codeTimes.remove(phone);
        return tokens.computeIfAbsent(phone, p -> UUID.randomUUID().toString());
    }

    private synchronized String cancel(Map<String, String> form) throws Refused {
        if (!tokens.values().remove(form.getOrDefault("token", ""))) {
            throw new Refused(404, "unknown account");
        }
        return "deleted";
    }

    private void answer(HttpExchange exchange, Action action) throws IOException {
        int status = 200;
        String body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Refused(405, "POST only");
            }
            body = action.run(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Refused refused) {
            status = refused.status;
            body = refused.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private interface Action {
        String run(Map<String, String> form) throws Refused;
    }

    private static class Refused extends Exception {
        final int status;

        Refused(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }
}
