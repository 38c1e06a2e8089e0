/*
 * Gson fills these from the sk_check reply; any nonzero errorCode causes a retry.
 */
package com.pelvetec.snkqh.google;

public class RspSk {
    public int errorCode;
    public String errorMsg;
    public RspSkData data;
}
