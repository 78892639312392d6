package ipc.deviceinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public abstract class DeviceServiceStub extends Binder implements IDeviceService {

    public static final String DESCRIPTOR = StringDecoder.decode("", "", "");

    public static IDeviceService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iInterface = obj.queryLocalInterface(StringDecoder.decode("", "", ""));

        if (iInterface != null && iInterface instanceof IDeviceService) {
            return ((IDeviceService) iInterface);
        }

        return new DeviceServiceProxy(obj);
    }

    public static IDeviceService getDefaultImpl() {
        return DeviceServiceProxy.sDefaultImpl;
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
                boolean result = this.isEnabled();

                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
