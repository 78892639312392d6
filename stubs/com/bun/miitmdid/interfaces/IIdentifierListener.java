// Stand-in for the MSA OAID SDK (not served here): where the ids are handed back.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
