package app.ipc.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public abstract class QueryServiceStub extends Binder implements QueryService {
    public static final String DESCRIPTOR = StringDecoder.decode("", "", "");

    public static QueryService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode("", "", ""));
        if (queryLocalInterface == null || !(queryLocalInterface instanceof QueryService)) {
            return new QueryServiceProxy(iBinder);
        }
        return (QueryService) queryLocalInterface;
    }

    public static QueryService getDefaultImpl() {
        return QueryServiceProxy.sDefaultImpl;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        String descriptor = StringDecoder.decode("", "", "");
        String result;
        if (code == 1) {
            data.enforceInterface(descriptor);
            result = getToken();
            reply.writeNoException();
            reply.writeString(result);
            return true;
        } else if (code == 2) {
            data.enforceInterface(descriptor);
            result = getValue(data.readString());
            reply.writeNoException();
            reply.writeString(result);
            return true;
        } else if (code == 3) {
            data.enforceInterface(descriptor);
            result = getAlias(data.readString());
            reply.writeNoException();
            reply.writeString(result);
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
