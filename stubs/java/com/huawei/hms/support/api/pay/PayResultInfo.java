// Stand-in for HMS's PayResultInfo (not served): the receipt of a Huawei payment; the stand-in pay never produces one.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
