package ipc.deviceinfo;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceService extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
