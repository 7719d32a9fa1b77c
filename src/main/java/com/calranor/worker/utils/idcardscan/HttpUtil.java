/*
 * Builds a small XML envelope and posts it with image bytes to SERVER_URL as multipart form data
 * in one blocking call, so send must run off the main thread. The caller passes the output of
 * getSendXML to send and gets back the response body as UTF-8 text.
 */
package com.calranor.worker.utils.idcardscan;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 身份证识别服务请求
 */
public class HttpUtil {

    /** 识别服务地址（完整URL） */
    public static String SERVER_URL = "http://203.0.113.10:8813/idcard/scan";

    /**
     * Separates the parts, so it must not appear inside the XML or the image bytes.
     */
    private static final String BOUNDARY = "----idcardscan7d4a6d158c9";

    /** 生成请求XML */
    public static String getSendXML(String action, String ext) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<root>");
        // Null becomes an empty element; text is inserted as given, with no escaping.
        sb.append("<action>").append(action == null ? "" : action).append("</action>");
        sb.append("<ext>").append(ext == null ? "" : ext).append("</ext>");
        sb.append("</root>");
        return sb.toString();
    }

    /**
     * 以multipart/form-data上传请求XML（字段xml）与图片（字段file），阻塞执行
     *
     * @return 服务返回的文本，失败返回null
     */
    public static String send(String xml, byte[] image) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(SERVER_URL).openConnection();
            // 15 s to connect and 30 s for each read; a timeout throws an IOException, and send
            // returns null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // Each part starts with -- and the boundary, then CRLF-separated headers and a blank
            // line before its body.
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"xml\"\r\n"
                    + "Content-Type: text/xml; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
            // xml must be non-null; a NullPointerException here is not caught.
            out.write(xml.getBytes("UTF-8"));
            out.write(("\r\n--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"idcard.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            // A null image still sends the file part, with an empty body.
            if (image != null) {
                out.write(image);
            }
            // The closing delimiter ends with an extra -- to close the multipart body.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();
            // Any status other than 200, including other 2xx codes, gives null, and the body is
            // not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            in.close();
            // All bytes are collected first and decoded once, so a multi-byte UTF-8 character
            // split across two reads stays intact.
            return baos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs after success and failure alike, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
