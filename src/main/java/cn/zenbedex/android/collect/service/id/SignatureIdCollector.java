package cn.zenbedex.android.collect.service.id;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;

import cn.zenbedex.android.collect.service.BoundServiceCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * 签名采集器
 */
public class SignatureIdCollector extends BoundServiceCollector {

    /** 服务绑定后得到的代理 */
    public static IIdentifierService service;

    public static String packageName = StringDecoder.decode("",
            "", "");
    public static String signatureHash = null;

    public SignatureIdCollector(Context context, CollectorCallback listener) {
        super(context, listener);
    }

    /**
     * 以包名和签名摘要为参数，通过绑定的服务查询ID
     *
     * @param context Context
     * @param token 查询类型
     * @return 查询结果，为空或出错时返回null
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String queryIdFromService(Context context, String token) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }

            if (TextUtils.isEmpty(signatureHash)) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);

                Signature[] infos = packageInfo.signatures;
                if (infos != null && infos.length > 0) {
                    String gs4 = StringDecoder.decode("", "", "");
                    byte[] publicKey = infos[0].toByteArray();
                    byte[] bytes = MessageDigest.getInstance(gs4).digest(publicKey);
                    StringBuilder hash = new StringBuilder();
                    // 每个字节转为两位十六进制
                    for (byte b : bytes) {
                        hash.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
                    }
                    signatureHash = hash.toString();
                }
            }

            // 正式调用
            String result = ((IdentifierServiceProxy) service).queryValue(packageName, signatureHash, token);
            return TextUtils.isEmpty(result) ? null : result;
        } catch (Exception e) {
            Log.e(StringDecoder.decode("", "", ""),
                    StringDecoder.decode("", "", ""), e);
            return null;
        }
    }

    @Override
    public String getDeviceId() {
        return getId(context, StringDecoder.decode("", "", ""));
    }

    @Override
    public Intent createIntent() {
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(StringDecoder.decode("",
                "", ""),
                StringDecoder.decode("",
                        "", "")));
        serviceIntent.setAction(StringDecoder.decode("",
                "", ""));
        return serviceIntent;
    }

    @Override
    public String getToken() {
        return getId(context, StringDecoder.decode("", "", ""));
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        // 代理接口转换
        SignatureIdCollector.service = IIdentifierServiceStub.asInterface(service);
        listener.onCollectorReady(this);
    }

    @Override
    public String getSdkInfo() {
        return getId(context, StringDecoder.decode("", "", ""));
    }

    public String getId(Context context, String type) {
        if (service == null) {
            return null;
        }
        return queryIdFromService(context, type);
    }
}
