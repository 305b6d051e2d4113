// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String nickName;
    private String joinPwd;
    private ServiceType serviceType;

    public void setDomain(String domain) { this.domain = domain; }
    public String getDomain() { return domain; }
    public void setNumber(String number) { this.number = number; }
    public String getNumber() { return number; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getNickName() { return nickName; }
    public void setJoinPwd(String joinPwd) { this.joinPwd = joinPwd; }
    public String getJoinPwd() { return joinPwd; }
    public void setServiceType(ServiceType serviceType) { this.serviceType = serviceType; }
    public ServiceType getServiceType() { return serviceType; }
}
