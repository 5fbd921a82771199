/*
 * Keeps the account token in memory and in the "account" preferences, and sends form posts to
 * AppConfig.accountServerUrl. appInit loads the token at start; requestSMSCode and bindPhone go
 * through post, and a successful bind stores the returned body as the new token. CommonMgr uses
 * the package-private getToken, setToken and post for account deletion. AppInfo.init must have run
 * first, since prefs reads AppInfo.application.
 */
package com.priratra.globallibs.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.listener.IGetDataListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The account, kept across starts, and its requests to the account server; results arrive on a
 * background thread.
 */
public class MainMgr {
    private static final MainMgr instance = new MainMgr();

    /**
     * In-memory copy of the stored token; null means no account is bound.
     */
    private String token;

    public static MainMgr getInstance() {
        return instance;
    }

    /**
     * Loads the account kept by an earlier binding.
     */
    public void appInit() {
        // Null when nothing was stored or after setToken(null).
        token = prefs().getString("token", null);
    }

    public void requestSMSCode(String phone, IGetDataListener<String> listener) {
        // The listener gets the raw response body; a non-200 status sends that body to onFailure
        // instead.
        post("/sms", listener, "phone", phone);
    }

    public void bindPhone(String phone, String code, IGetDataListener<Boolean> listener) {
        post("/bind", new IGetDataListener<String>() {
            @Override
            public void onSuccess(String newToken) {
                // The whole response body becomes the token, so the server must answer with the
                // token alone.
                setToken(newToken);
                listener.onSuccess(true);
            }

            @Override
            public void onFailure(Object error) {
                listener.onFailure(error);
            }
        }, "phone", phone, "code", code);
    }

    String getToken() {
        return token;
    }

    /**
     * Keeps the token, or forgets the account when null.
     */
    void setToken(String token) {
        this.token = token;
        // The field changes at once, so getToken sees the new value before apply finishes writing;
        // putting null removes the key.
        prefs().edit().putString("token", token).apply();
    }

    private SharedPreferences prefs() {
        return AppInfo.application.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Posts the form fields (name, value, …) off the UI thread; the listener gets the answer, or
     * the server's reason for refusing.
     */
    static void post(String path, IGetDataListener<String> listener, String... fields) {
        // A new thread per request; both callbacks run on it, never on the main thread.
        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                // Fields must come in name/value pairs; names go as given, values are URL-encoded
                // and null becomes empty. Example: "phone", "1 2", "code", null gives
                // phone=1+2&code=.
                for (int i = 0; i < fields.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                            .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
                }
                // path is appended to the base URL, for example "/sms".
                HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.accountServerUrl + path).openConnection();
                // Ten-second connect and read limits; a timeout reaches onFailure as an
                // IOException.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = conn.getResponseCode();
                // Error statuses are read from the error stream, which can be null; an empty byte
                // stream is used then, so body becomes "".
                InputStream in = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
                // The \A delimiter makes next() return the whole stream as one token.
                Scanner scanner = new Scanner(in == null ? new ByteArrayInputStream(new byte[0]) : in, "UTF-8").useDelimiter("\\A");
                String body = scanner.hasNext() ? scanner.next() : "";
                // Only status 200 counts as success; any other code, 2xx included, goes to
                // onFailure.
                if (status == HttpURLConnection.HTTP_OK) {
                    listener.onSuccess(body);
                } else {
                    listener.onFailure(body);
                }
            } catch (IOException e) {
                // Network errors pass the exception itself while server refusals pass the body
                // string, so onFailure can receive either type.
                listener.onFailure(e);
            }
        }).start();
    }
}
