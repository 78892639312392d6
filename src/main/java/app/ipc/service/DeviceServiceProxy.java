package app.ipc.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public class DeviceServiceProxy implements DeviceService {
    public IBinder mRemote;
    public static DeviceService sDefaultImpl;

    public DeviceServiceProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public String getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Unhandled transaction: fall back to the default implementation if one is set
            if (!(this.mRemote.transact(4, _data, _reply, 0) || DeviceServiceStub.getDefaultImpl() == null)) {
                return DeviceServiceStub.getDefaultImpl().getVersion();
            }

            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getDeviceId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            if (!(this.mRemote.transact(5, _data, _reply, 0) || DeviceServiceStub.getDefaultImpl() == null)) {
                return DeviceServiceStub.getDefaultImpl().getDeviceId();
            }

            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isEnabled() throws RemoteException {
        boolean z = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            if (!(this.mRemote.transact(1, _data, _reply, 0) || DeviceServiceStub.getDefaultImpl() == null)) {
                return DeviceServiceStub.getDefaultImpl().isEnabled();
            }

            _reply.readException();
            if (_reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            if (!(this.mRemote.transact(3, _data, _reply, 0) || DeviceServiceStub.getDefaultImpl() == null)) {
                return DeviceServiceStub.getDefaultImpl().getStatus();
            }

            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getLabel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            if (!(this.mRemote.transact(2, _data, _reply, 0) || DeviceServiceStub.getDefaultImpl() == null)) {
                return DeviceServiceStub.getDefaultImpl().getLabel();
            }

            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
