package com.galrivia.translatecnen.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the online translation service. Its address is the system property "translate.url",
 * so that a run or a test can point the app at a server on this machine.
 */
public class Google {
    public static final int SOURCE_RESULT = 100;
    public static final int TARGET_RESULT = 101;
    public static final int FAIL = 102;

    public static String baseUrl() {
        return System.getProperty("translate.url", "https://translate.googleapis.com");
    }

    /**
     * Runs on a worker thread. isSource true translates firstLan to secondLan and answers 100,
     * false translates secondLan to firstLan and answers 101; any failure answers 102.
     */
    public static void translate(String text, Handler handler, int swapValue, boolean isSource, String firstLan, String secondLan) {
        Message msg = Message.obtain();
        try {
            String from = isSource ? firstLan : secondLan;
            String to = isSource ? secondLan : firstLan;
            JSONArray parts = new JSONArray(get("/translate_a/single?client=gtx&dt=t&sl=" + from + "&tl=" + to
                    + "&q=" + URLEncoder.encode(text, "UTF-8"))).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < parts.length(); i++) {
                result.append(parts.getJSONArray(i).getString(0));
            }
            Bundle data = new Bundle();
            data.putString("result", result.toString());
            msg.setData(data);
            msg.what = isSource ? SOURCE_RESULT : TARGET_RESULT;
        } catch (Exception e) {
            msg.what = FAIL;
        }
        handler.sendMessage(msg);
    }

    /**
     * The body of a GET on the service; an answer other than 200 throws.
     */
    public static byte[] getBytes(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static String get(String path) throws IOException {
        return new String(getBytes(path), "UTF-8");
    }
}
