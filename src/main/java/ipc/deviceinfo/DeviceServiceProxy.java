package ipc.deviceinfo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public class DeviceServiceProxy implements IDeviceService {

    public static IDeviceService sDefaultImpl;

    public IBinder mRemote;

    public DeviceServiceProxy(IBinder binder) {
        this.mRemote = binder;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public String getDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Fall back to the default implementation when the remote side did not handle the call
            if (!mRemote.transact(1, data, reply, 0) && DeviceServiceStub.getDefaultImpl() != null) {
                result = DeviceServiceStub.getDefaultImpl().getDeviceId();
                return result;
            }
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean isEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean result;
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            if (!mRemote.transact(2, data, reply, 0) && DeviceServiceStub.getDefaultImpl() != null) {
                result = DeviceServiceStub.getDefaultImpl().isEnabled();
                return result;
            }
            reply.readException();
            result = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
