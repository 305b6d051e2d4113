// Stand-in for the device-identifier SDK's listener.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
  void OnSupport(boolean isSupport, IdSupplier supplier);
}
