package ipc.devicequery;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public class DeviceQueryProxy implements IDeviceQuery {

    public static IDeviceQuery sDefaultImpl;

    public IBinder mRemote;

    public DeviceQueryProxy(IBinder binder) {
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
            if (!mRemote.transact(1, data, reply, 0) && DeviceQueryStub.getDefaultImpl() != null) {
                result = DeviceQueryStub.getDefaultImpl().getDeviceId();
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
    public String getDeviceIdFor(String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            data.writeString(pkgName);
            if (!mRemote.transact(2, data, reply, 0) && DeviceQueryStub.getDefaultImpl() != null) {
                result = DeviceQueryStub.getDefaultImpl().getDeviceIdFor(pkgName);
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
    public String getDeviceName(String serial) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            data.writeString(serial);
            if (!mRemote.transact(3, data, reply, 0) && DeviceQueryStub.getDefaultImpl() != null) {
                result = DeviceQueryStub.getDefaultImpl().getDeviceName(serial);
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
}
