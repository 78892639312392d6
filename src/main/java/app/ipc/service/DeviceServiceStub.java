package app.ipc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public abstract class DeviceServiceStub extends Binder implements DeviceService {
    public static final String DESCRIPTOR = StringDecoder.decode("", "", "");

    public static DeviceService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode("", "", ""));
        if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceService)) {
            return new DeviceServiceProxy(iBinder);
        }
        return (DeviceService) queryLocalInterface;
    }

    public static DeviceService getDefaultImpl() {
        return DeviceServiceProxy.sDefaultImpl;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        String descriptor = StringDecoder.decode("", "", "");
        if (code == 1) {
            data.enforceInterface(descriptor);
            boolean isEnabled = isEnabled();
            reply.writeNoException();
            reply.writeInt(isEnabled ? 1 : 0);
            return true;
        } else if (code == 2) {
            data.enforceInterface(descriptor);
            String label = getLabel();
            reply.writeNoException();
            reply.writeString(label);
            return true;
        } else if (code == 3) {
            data.enforceInterface(descriptor);
            String status = getStatus();
            reply.writeNoException();
            reply.writeString(status);
            return true;
        } else if (code == 4) {
            data.enforceInterface(descriptor);
            String version = getVersion();
            reply.writeNoException();
            reply.writeString(version);
            return true;
        } else if (code == 5) {
            data.enforceInterface(descriptor);
            String deviceId = getDeviceId();
            reply.writeNoException();
            reply.writeString(deviceId);
            return true;
        } else if (code != 1598968902) {
            return super.onTransact(code, data, reply, flag);
        } else {
            // Interface descriptor query
            reply.writeString(descriptor);
            return true;
        }
    }
}
