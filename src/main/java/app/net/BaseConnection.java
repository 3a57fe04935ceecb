/*
 * Runs a single HTTP request through a connection supplied by a subclass and returns either text
 * or a file path. A request that names a downloadFile is sent as GET, and the body is written to
 * that file. Any other request is sent as POST when postData is present, or GET otherwise, and its
 * body is decoded as text. openConnection is called again at each stage, so each stage uses the
 * object that call returns.
 */
package app.net;

import android.util.Log;

import app.common.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseConnection
{
    /**
     * Implementations return the connection to use, or null; request treats null as "nothing to
     * send".
     */
    public abstract HttpURLConnection openConnection();

    public String request(RequestParams params)
    {
        HttpURLConnection connection = openConnection();
        // A null connection returns an empty string before params are even checked.
        if (connection == null)
        {
            Log.e("BaseConnection", "URLConnection is null");
            return "";
        }

        connection = openConnection();
        if (connection != null) {
            connection.setConnectTimeout(5000);// 连接超时
            connection.setReadTimeout(10000);// 读取超时
            connection.setUseCaches(false);// 禁用缓存

            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }
        // Throws NullPointerException when params is null.
        Objects.requireNonNull(params);
        HttpURLConnection conn = openConnection();
        Map<String, String> headers = params.headers;
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, params.headers.get(key));
            }
        }

        File downloadFile = params.downloadFile;
        // Download mode returns the file's absolute path only for HTTP 200, and null for any other
        // status or for an exception.
        if (downloadFile != null) {
            FileOutputStream fw = null;
            InputStream inputStream = null;
            try {
                HttpURLConnection urlCon = openConnection();
                if (urlCon == null)
                    return null;

                urlCon.setRequestMethod("GET");
                int responseCode = urlCon.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = urlCon.getInputStream();
                    fw = new FileOutputStream(downloadFile);
                    // The whole body is collected into one byte array and then written in a single
                    // call.
                    byte[] bytes = CommonUtil.toByteArray(inputStream);
                    fw.write(bytes);
                    fw.close();
                    // The finally block still runs and calls close again on fw. That second close
                    // is the one whose IOException is caught there.
                    return downloadFile.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("BaseConnection", "download file error...");
            } finally {
                try {
                    if (fw != null)
                        fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        byte[] postData = params.postData;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        String result = "";
        try {
            connection = openConnection();
            if (connection == null)
                return result;

            // With a body, Content-Length is set from the byte count before the output stream is
            // opened, so a 12-byte payload sends "12".
            if (postData != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Length", String.valueOf(postData.length));
                outputStream = connection.getOutputStream();
                outputStream.write(postData);
            } else {
                connection.setRequestMethod("GET");
            }

            String encoding = "UTF-8";
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // For "text/html; charset=ISO-8859-1" the match is "charset=ISO-8859-1", which
                // yields encoding "ISO-8859-1". If there is no charset, it stays UTF-8. A null
                // content type throws here, and the catch leaves result as "".
                Matcher m = Pattern.compile("charset=\\S*").matcher(connection.getContentType());
                if (m.find()) {
                    encoding = m.group().replace("charset=", "");
                }
                inputStream = connection.getInputStream();
            } else {
                // Any status other than 200 gives an empty string; the error body is not read.
                return result;
            }

            reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine drops line terminators, so a body "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null)
            {
                buffer.append(line);
            }
            result = buffer.toString();
        } catch (Exception e) {
            // Errors are only printed, and result keeps whatever it held, which is "" unless the
            // read had finished.
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so one failing close does not skip the others.
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
