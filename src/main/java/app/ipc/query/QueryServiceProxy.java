package app.ipc.query;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public class QueryServiceProxy implements QueryService {
    public IBinder mRemote;
    public static QueryService sDefaultImpl;

    public QueryServiceProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public String getToken() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));

            // Unhandled transaction: fall back to the default implementation if one is set
            if (this.mRemote.transact(1, _data, _reply, 0) || QueryServiceStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            } else {
                return QueryServiceStub.getDefaultImpl().getToken();
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getValue(String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            _data.writeString(key);

            if (this.mRemote.transact(2, _data, _reply, 0) || QueryServiceStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            } else {
                return QueryServiceStub.getDefaultImpl().getValue(key);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getAlias(String alias) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            _data.writeString(alias);

            if (this.mRemote.transact(3, _data, _reply, 0) || QueryServiceStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            } else {
                return QueryServiceStub.getDefaultImpl().getAlias(alias);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
