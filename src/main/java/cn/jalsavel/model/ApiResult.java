/*
 * Holds a parsed API reply: status code, message, a map payload and a list payload, each set
 * through setters. isSuccess is true only when the status code is 8, so 0 from an unset field
 * counts as failure. getData returns the same map as getResultMap, only typed as Map<String,
 * Object>.
 */
package cn.jalsavel.model;

import java.util.List;
import java.util.Map;

/**
 * 接口返回结果，statusCode 为 8 表示成功
 */
public class ApiResult {

    private int statusCode;
    private String msg;
    private Map resultMap;
    private List resultList;

    public boolean isSuccess() {
        return statusCode == 8;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * The setter is named setMsg while the getter is getMessage; both use the msg field.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map resultMap) {
        this.resultMap = resultMap;
    }

    public List getResultList() {
        return resultList;
    }

    public void setResultList(List resultList) {
        this.resultList = resultList;
    }

    /**
     * An unchecked conversion from the raw map, so its entries are not checked for String keys
     * here.
     */
    public Map<String, Object> getData() {
        return resultMap;
    }

    @Override
    public String toString() {
        return "ApiResult{statusCode=" + statusCode + ", msg=" + msg + ", resultMap=" + resultMap + ", resultList=" + resultList + "}";
    }
}
