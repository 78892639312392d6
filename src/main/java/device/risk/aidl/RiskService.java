package device.risk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The `RiskService` interface extends the `IInterface` interface and defines the methods
 * that a remote service exposes over Binder IPC.
 */
public interface RiskService extends IInterface {

    /**
     * Retrieves the SDK token.
     *
     * @return The SDK token as a String
     * @throws RemoteException If the remote call fails
     */
    String getSdkToken() throws RemoteException;

    /**
     * Checks if tracking is limited.
     *
     * @return `true` if tracking is limited; otherwise, `false`
     * @throws RemoteException If the remote call fails
     */
    boolean isTrackingLimited() throws RemoteException;

    /**
     * Checks if the service is enabled.
     *
     * @return `true` if the service is enabled; otherwise, `false`
     * @throws RemoteException If the remote call fails
     */
    boolean isEnabled() throws RemoteException;

    /**
     * Retrieves information about the device.
     *
     * @return A String containing the device information
     * @throws RemoteException If the remote call fails
     */
    String getDeviceInfo() throws RemoteException;

    /**
     * Resets the risk service.
     *
     * @throws RemoteException If the remote call fails
     */
    void reset() throws RemoteException;

    /**
     * Retrieves the request identifier.
     *
     * @return A String containing the request ID
     * @throws RemoteException If the remote call fails
     */
    String getRequestId() throws RemoteException;
}
