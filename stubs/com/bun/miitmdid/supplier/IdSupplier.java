// Stand-in for the device-identifier SDK's id supplier.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
  boolean isSupported();

  String getOAID();

  String getVAID();

  String getAAID();
}
