package ipc.devicequery;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceQuery extends IInterface {

    String getDeviceId() throws RemoteException;

    String getDeviceIdFor(String pkgName) throws RemoteException;

    String getDeviceName(String serial) throws RemoteException;

}
