package device.risk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.zenbedex.android.shell.device.StringDecoder;

public abstract class RiskServiceStub extends Binder implements RiskService {

    // Descriptor for the interface
    public static final String DESCRIPTOR =
            StringDecoder.decode("", "", "");

    /**
     * Retrieves the default implementation of the RiskService interface.
     *
     * @return The default instance of RiskService.
     */
    public static RiskService getDefaultImpl() {
        return RiskServiceProxy.instance;
    }

    /**
     * Converts an IBinder instance into a RiskService interface.
     * If the provided IBinder is a local binder, it returns the existing instance.
     * Otherwise, it returns a new proxy instance.
     *
     * @param obj The IBinder object.
     * @return The RiskService interface instance.
     */
    public static RiskService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        IInterface iInstance = obj.queryLocalInterface(StringDecoder.decode("", "", ""));
        if (iInstance == null || !(iInstance instanceof RiskService)) {
            return new RiskServiceProxy(obj);
        }

        return (RiskService) iInstance;
    }

    /**
     * Handles incoming transactions from clients and processes them based on the transaction code.
     * It reads input data, invokes the appropriate method, and writes the result back to the reply parcel.
     *
     * @param i        The transaction code indicating the method to be called.
     * @param data     The input data parcel for the transaction.
     * @param reply    The reply parcel to be sent back to the client.
     * @param flags    Flags associated with the transaction.
     * @return         True if the transaction is handled, otherwise false.
     * @throws RemoteException If a remote exception occurs during processing.
     */
    @Override
    public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean isEnabled = false;
        boolean isTrackingLimited = false;
        String descriptor = StringDecoder.decode("", "", "");
        switch (i) {
            case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
            case 1:
                data.enforceInterface(descriptor);
                isEnabled = this.isEnabled();
                reply.writeNoException();
                reply.writeInt(isEnabled ? 1 : 0);
                return true;
            case 2:
                data.enforceInterface(descriptor);
                String requestId = getRequestId();
                reply.writeNoException();
                reply.writeString(requestId);
                return true;
            case 3:
                data.enforceInterface(descriptor);
                String deviceInfo = getDeviceInfo();
                reply.writeNoException();
                reply.writeString(deviceInfo);
                return true;
            case 4:
                data.enforceInterface(descriptor);
                String sdkToken = getSdkToken();
                reply.writeNoException();
                reply.writeString(sdkToken);
                return true;
            case 5:
                data.enforceInterface(descriptor);
                isTrackingLimited = this.isTrackingLimited();
                reply.writeNoException();
                reply.writeInt(isTrackingLimited ? 1 : 0);
                return true;
            case 6:
                data.enforceInterface(descriptor);
                this.reset();
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(i, data, reply, flags);
        }
    }
}
