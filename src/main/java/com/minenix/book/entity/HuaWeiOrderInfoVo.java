/*
 * Read-only set of order parameters: product name and description, merchant and application ids,
 * amount, request id, SDK channel, url, merchant name, service catalog and sign. There are only
 * getters, so values stay null or 0 unless the fields are filled by reflection.
 */
package com.minenix.book.entity;

public class HuaWeiOrderInfoVo {
    private String productName;
    private String productDesc;
    private String merchantId;
    private String applicationID;
    /**
     * amount is a String, so it passes through exactly as received, with no numeric parsing or
     * rounding.
     */
    private String amount;
    private String requestId;
    private int sdkChannel;
    private String url;
    private String merchantName;
    private String serviceCatalog;
    private String sign;

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSdkChannel() {
        return sdkChannel;
    }

    public String getUrl() {
        return url;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public String getSign() {
        return sign;
    }
}
