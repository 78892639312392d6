package cn.zenbedex.android.collect.service.id;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * 服务代理
 * */
public class IdentifierServiceProxy implements IIdentifierService {
    public IBinder remote;
    public IdentifierServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String queryValue(String signativecode, String signature, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(StringDecoder.decode("",
                    "", ""));
            data.writeString(signativecode);
            data.writeString(signature);
            data.writeString(type);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
