package cn.zenbedex.android.collect.service.id;

import android.os.IInterface;

public interface IIdentifierService extends IInterface {

}
