package ipc.devicequery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public abstract class DeviceQueryStub extends Binder implements IDeviceQuery {

    public static final String DESCRIPTOR =  StringDecoder.decode("", "", "");

    public static IDeviceQuery asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterface = obj.queryLocalInterface(StringDecoder.decode("","", ""));

        if (iInterface != null && iInterface instanceof IDeviceQuery) {
            return ((IDeviceQuery) iInterface);
        }

        return new DeviceQueryProxy(obj);
    }

    public static IDeviceQuery getDefaultImpl() {
        return DeviceQueryProxy.sDefaultImpl;
    }


    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = StringDecoder.decode("", "", "");

        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case 1: {
                data.enforceInterface(descriptor);
                String result = this.getDeviceId();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 2: {
                data.enforceInterface(descriptor);
                String pkgName = data.readString();
                String result = this.getDeviceIdFor(pkgName);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 3: {
                data.enforceInterface(descriptor);
                String serial = data.readString();
                String result = this.getDeviceName(serial);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
