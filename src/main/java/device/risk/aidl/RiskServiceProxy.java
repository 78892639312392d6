package device.risk.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * Proxy implementation of the RiskService interface.
 * Communicates with a remote binder to interact with the service.
 */
public class RiskServiceProxy implements RiskService {

    public IBinder remote; // Remote IBinder for IPC communication
    public static RiskService instance; // Default implementation used when a transaction is not handled remotely


    /**
     * Constructor to initialize the proxy with a remote IBinder.
     *
     * @param remote The remote IBinder interface to communicate with the service.
     */
    public RiskServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the underlying IBinder associated with this proxy.
     *
     * @return The IBinder instance.
     */
    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Retrieves SDK token from the remote service.
     *
     * @return The SDK token as a String.
     * @throws RemoteException If there is an error during remote communication.
     */
    @Override
    public String getSdkToken() throws RemoteException {
        // Prepare data and reply parcels for communication
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Send a request to the remote service to get SDK token
            boolean status = this.remote.transact(4, data, reply, 0);
            if (!status && RiskServiceStub.getDefaultImpl() != null) {
                return RiskServiceStub.getDefaultImpl().getSdkToken();
            }

            reply.readException();  // Handle any exceptions
            return reply.readString();  // Return the SDK token
        } finally {
            // Release resources
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Checks if tracking is limited for the application.
     *
     * @return `true` if tracking is limited, `false` otherwise.
     * @throws RemoteException If there is an error during remote communication.
     */
    @Override
    public boolean isTrackingLimited() throws RemoteException {
        // Prepare data and reply parcels for communication
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean trackingLimited = false;
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Send a request to the remote service to check if tracking is limited
            boolean status = this.remote.transact(5, data, reply, 0);
            if (!status && RiskServiceStub.getDefaultImpl() != null) {
                return RiskServiceStub.getDefaultImpl().isTrackingLimited();
            }

            reply.readException(); // Handle any exceptions
            if (0 != reply.readInt()) {
                trackingLimited = true;
            }
            return trackingLimited;
        } finally {
            // Release resources
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Checks if the application is enabled.
     *
     * @return `true` if the service is enabled, `false` otherwise.
     * @throws RemoteException If there is an error during remote communication.
     */
    @Override
    public boolean isEnabled() throws RemoteException {
        // Prepare data and reply parcels for communication
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean isEnabled = false;
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Send a request to the remote service to check if it is enabled
            boolean status = this.remote.transact(1, data, reply, 0);
            if (!status && RiskServiceStub.getDefaultImpl() != null) {
                return RiskServiceStub.getDefaultImpl().isEnabled();
            }
            reply.readException(); // Handle any exceptions
            if (0 != reply.readInt()) {
                isEnabled = true;
            }
            return isEnabled;
        } finally {
            // Release resources
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Retrieves information about the device.
     *
     * @return The device information as a String.
     * @throws RemoteException If there is an error during remote communication.
     */
    @Override
    public String getDeviceInfo() throws RemoteException {
        // Prepare data and reply parcels for communication
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Send a request to the remote service to get device info
            boolean status = this.remote.transact(3, data, reply, 0);
            if (!status && RiskServiceStub.getDefaultImpl() != null) {
                return RiskServiceStub.getDefaultImpl().getDeviceInfo();
            }
            reply.readException();  // Handle any exceptions
            return reply.readString();  // Return the device info
        } finally {
            // Release resources
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Resets the remote service.
     *
     * @throws RemoteException If there is an error during remote communication.
     */
    @Override
    public void reset() throws RemoteException {
        // Prepare data and reply parcels for communication
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Send a request to the remote service to reset it
            boolean status = this.remote.transact(6, data, reply, 0);
            if (!status && RiskServiceStub.getDefaultImpl() != null) {
                RiskServiceStub.getDefaultImpl().reset();
                return;
            }
            reply.readException(); // Handle any exceptions
        } finally {
            // Release resources
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Retrieves the request ID from the remote service.
     *
     * @return The request ID as a String.
     * @throws RemoteException If there is an error during remote communication.
     */
    @Override
    public String getRequestId() throws RemoteException {
        // Prepare data and reply parcels for communication
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecoder.decode("", "", ""));
            // Send a request to the remote service to get the request ID
            boolean status = this.remote.transact(2, data, reply, 0);
            if (!status && RiskServiceStub.getDefaultImpl() != null) {
                return RiskServiceStub.getDefaultImpl().getRequestId();
            }
            reply.readException();  // Handle any exceptions
            return reply.readString();  // Return the request ID
        } finally {
            // Release resources
            reply.recycle();
            data.recycle();
        }
    }
}
