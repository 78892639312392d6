package cn.zenbedex.android.bugly.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import cn.zenbedex.android.bugly.device.DeviceInfo;
import cn.zenbedex.android.bugly.hash.ByteEncoder;
import cn.zenbedex.android.bugly.hash.DigestUtil;
import cn.zenbedex.android.bugly.hash.StreamCloser;
import cn.zenbedex.android.shell.device.StringDecoder;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 上报参数组装与发送
 */
public class ReportSender {
    public static String requestMethod = StringDecoder.decode("", "", "");
    public static int httpOk = 200;
    public static int reportTypeTwo = 2;
    public static int reportTypeThree = 3;

    public static HashMap buildParams(String data, int type) throws UnsupportedEncodingException {
        HashMap queryParams = new HashMap(15);
        queryParams.put(StringDecoder.decode("", "", ""), DeviceInfo.getAppId());
        queryParams.put(StringDecoder.decode("", "", ""), DeviceInfo.getAppKey());
        queryParams.put(StringDecoder.decode("", "", ""), DeviceInfo.getPackageName());
        queryParams.put(StringDecoder.decode("", "", ""), DeviceInfo.getVersionName());
        queryParams.put(StringDecoder.decode("", "", ""), StringDecoder.decode("", "", ""));
        queryParams.put(StringDecoder.decode("", "", ""), android.os.Build.BRAND);
        queryParams.put(StringDecoder.decode("", "", ""), android.os.Build.MODEL);
        queryParams.put(StringDecoder.decode("", "", ""), String.valueOf(android.os.Build.VERSION.SDK_INT));
        String abiList = DeviceInfo.getAbiList();
        queryParams.put(StringDecoder.decode("", "", ""), abiList);
        String fingerprintHashStr = DigestUtil.digestHexShort16(android.os.Build.FINGERPRINT);
        queryParams.put(StringDecoder.decode("", "", ""), fingerprintHashStr);
        queryParams.put(StringDecoder.decode("", "", ""), String.valueOf(DeviceInfo.getAppType()));
        queryParams.put(StringDecoder.decode("", "", ""), String.valueOf(type));
        long currentTime = System.currentTimeMillis();
        queryParams.put(StringDecoder.decode("", "", ""), String.valueOf(currentTime));
        String code = StreamCloser.getCode();
        queryParams.put(StringDecoder.decode("", "", ""), code);
        StringBuilder content = new StringBuilder();
        StringBuilderPrinter stringBuilderPrinter = new StringBuilderPrinter(content);
        stringBuilderPrinter.println(fingerprintHashStr + StringDecoder.decode("", "", "") + code);
        stringBuilderPrinter.println(android.os.Build.BRAND + StringDecoder.decode("", "", "") + android.os.Build.MODEL +
                StringDecoder.decode("", "", "") + android.os.Build.VERSION.RELEASE + StringDecoder.decode("", "", "") + abiList);
        stringBuilderPrinter.println(data);
        String liveContent = new String(ByteEncoder.encode(content.toString().getBytes()), StringDecoder.decode("", "", ""));
        queryParams.put(StringDecoder.decode("", "", ""), liveContent);
        return queryParams;
    }


   public static boolean sendReportTypeTwo(String urlReport,String data){
       try {
           HashMap params = buildParams(data, reportTypeTwo);
           return postForm(urlReport, params);
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
           return false;
       }
   }

    public static boolean sendReportTypeThree(String urlReport,String data){
        try {
            HashMap params = buildParams(data, reportTypeThree);
            return postForm(urlReport, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean postForm(String url, Map params) {
        StringBuilder postParams = new StringBuilder();

        Iterator iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String value = (String)entry.getValue();

            if (!TextUtils.isEmpty(value)) {
                try {
                    value = URLEncoder.encode(value,StringDecoder.decode("", "", ""));
                } catch (Throwable th) {
                }

                postParams.append((String)entry.getKey()).append(StringDecoder.decode("", "", "")).append(value).append(StringDecoder.decode("", "", ""));
            }
        }

        if (postParams.length() > 0) {
            postParams.deleteCharAt(postParams.length() - 1);
        }

        boolean result = false;
        try {
            result = postBytes(new URL(url), requestMethod, postParams.toString().getBytes(StringDecoder.decode("", "", "")));
        } catch (MalformedURLException muex) {
            muex.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static boolean postBytes(URL url, String requestMethod, byte[] data) {
        boolean succ = false;
        OutputStream outputStream = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod(requestMethod);
            outputStream = conn.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            int responseCode = conn.getResponseCode();
            if (responseCode == httpOk) {
                succ = true;
            }
            conn.disconnect();
        } catch (Throwable th) {
        }
        StreamCloser.close(outputStream);
        return succ;
    }

}
