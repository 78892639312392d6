package app.ipc.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceService extends IInterface {
    String getVersion() throws RemoteException;

    String getDeviceId() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String getStatus() throws RemoteException;

    String getLabel() throws RemoteException;
}
