/*
 * Posts one image file to the server as a multipart/form-data body over HttpURLConnection and
 * returns the first image URL from the reply, or an empty string on any failure. The body is
 * written by hand: the opening boundary, the part headers, the raw file bytes in 1024-byte chunks,
 * then the closing boundary. The token stored under access_token is sent as the ACCESS_TOKEN
 * header. The reply is read only on status 200 and must be JSON with data.imgUrl as a non-empty
 * array.
 */
package com.calranor.worker.holder.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.common.Constants;
import com.calranor.worker.utils.ShareUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUpLoad {

    /**
     * Serverurl is appended to Constants.SERVER_URL as given, so it must carry whatever leading
     * separator the path needs; fileName goes into the part's quoted filename as given.
     */
    public static String uploadBigFileMethod(Context context, String Serverurl, File imageFile, String fileName) {

        String imgUrl = "";
        String result = "";
        String actionUrl = Constants.SERVER_URL + Serverurl;// URL
        String end = "\r\n";
        String twoHyphens = "--";

        // The same boundary value must appear in the Content-Type header and in every delimiter
        // line below; delimiters add two leading hyphens, and the final one also adds two trailing
        // hyphens.
        String boundary = "----WebKitFormBoundarySVbGr70OmwoiTf9K";//数据分隔线
        HttpURLConnection con = null;
        try {
            URL url = new URL(actionUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "keep-live");
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + boundary);
            con.setRequestProperty("ACCESS_TOKEN", ((String) ShareUtils.getParam(context, "access_token", "")));

            DataOutputStream ds = new DataOutputStream(con.getOutputStream());

            ds.writeBytes(twoHyphens + boundary + end);

            // 这里file1是自定义的，和服务器沟通使用，相当于是表单的提交项。
            ds.writeBytes("Content-Disposition: form-data; name=\"file1\"; filename=\"" + fileName + "\"" + end);
            ds.writeBytes("Content-Type: image/jpeg" + end);
            // The blank line ends the part headers, and the file bytes start right after it.
            ds.writeBytes(end);

            /* 设置每次写入1024bytes */
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = 0;
            FileInputStream fStream = new FileInputStream(imageFile);

            while ((length = fStream.read(buffer)) != -1) {
                /* 将缓冲区数据写入请求 */
                ds.write(buffer, 0, length);
            }
            // This CRLF separates the file data from the closing delimiter line that ends the
            // body.
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

            fStream.close();
            ds.flush();
            /* 取得Response内容 */

            int res = con.getResponseCode();

            Log.e("ImageUpLoad", "返回码：" + res);

            // On any status other than 200, result stays empty and the parse below cannot yield
            // data.imgUrl, so the method ends in the catch block and returns the empty string.
            if (res == 200) {
                InputStream is = con.getInputStream();
                int ch;
                StringBuffer b = new StringBuffer();
                // The reply is read one byte at a time, and each byte is appended as a char.
                while ((ch = is.read()) != -1) {
                    b.append((char) ch);

                }

                result = b.toString();

                is.close();

            }

            ds.close();

            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            Log.e("ImageUpLoad", "上传成功" + result);
            imgUrl = dataJsonObject.getJSONArray("imgUrl").getString(0);

            return imgUrl;

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ImageUpLoad", e.getMessage(), e);
            Log.i("ImageUpLoad", "上传失败");
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        // Reached only after an exception, with imgUrl still empty.
        return imgUrl;
    }
}
