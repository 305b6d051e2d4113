// Stand-in for the union SDK's payment order, built from the server's answer.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
  private String appId;
  private String cpOrderNo;
  private String extInfo;
  private String notifyUrl;
  private String orderAmount;
  private String productDesc;
  private String productName;
  private String vivoSignature;

  public static class Builder {
    private final VivoPayInfo info = new VivoPayInfo();

    public Builder setAppId(String appId) {
      info.appId = appId;
      return this;
    }

    public Builder setCpOrderNo(String cpOrderNo) {
      info.cpOrderNo = cpOrderNo;
      return this;
    }

    public Builder setExtInfo(String extInfo) {
      info.extInfo = extInfo;
      return this;
    }

    public Builder setNotifyUrl(String notifyUrl) {
      info.notifyUrl = notifyUrl;
      return this;
    }

    public Builder setOrderAmount(String orderAmount) {
      info.orderAmount = orderAmount;
      return this;
    }

    public Builder setProductDesc(String productDesc) {
      info.productDesc = productDesc;
      return this;
    }

    public Builder setProductName(String productName) {
      info.productName = productName;
      return this;
    }

    public Builder setVivoSignature(String vivoSignature) {
      info.vivoSignature = vivoSignature;
      return this;
    }

    public VivoPayInfo build() {
      return info;
    }
  }
}
