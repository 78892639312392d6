package app.ipc.query;

import android.os.IInterface;
import android.os.RemoteException;

public interface QueryService extends IInterface {
    String getAlias(String alias) throws RemoteException;

    String getToken() throws RemoteException;

    String getValue(String key) throws RemoteException;
}
