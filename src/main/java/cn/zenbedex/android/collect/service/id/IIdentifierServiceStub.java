package cn.zenbedex.android.collect.service.id;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import cn.zenbedex.android.shell.device.StringDecoder;

public abstract class IIdentifierServiceStub extends Binder implements IIdentifierService {

    public static IIdentifierService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface
                (StringDecoder.decode("", "", ""));
        if (iInterface != null && iInterface instanceof IIdentifierService) {
            return (IIdentifierService) iInterface;
        }
        return new IdentifierServiceProxy(binder);
    }


}
