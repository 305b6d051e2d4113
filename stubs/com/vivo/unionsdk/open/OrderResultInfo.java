// Stand-in for the union SDK's order result: the order numbers of the payment that answered.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
  private final String cpOrderNo;
  private final String transNo;

  public OrderResultInfo(String cpOrderNo, String transNo) {
    this.cpOrderNo = cpOrderNo;
    this.transNo = transNo;
  }

  public String getCpOrderNumber() {
    return cpOrderNo;
  }

  public String getTransNo() {
    return transNo;
  }
}
