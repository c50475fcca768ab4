// Stand-in for HMS's PayReq (not served): the signed order handed to Huawei pay.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public int sdkChannel;
    public String url;
    public String merchantName;
    public String serviceCatalog;
    public String sign;
}
