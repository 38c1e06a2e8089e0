/*
 * Each setter only puts its value under a fixed key in params, with ints boxed. Nothing is checked
 * or sent.
 */
package com.tt.hwsdk.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the publisher SDK's pay parameters (not rebuilt here): the values as set.
 */
public class ChituPayParams {
    public final Map<String, Object> params = new LinkedHashMap<>();

    public void setProductId(String productId) { params.put("productId", productId); }

    public void setProductName(String productName) { params.put("productName", productName); }

    public void setProductDesc(String productDesc) { params.put("productDesc", productDesc); }

    public void setPrice(String price) { params.put("price", price); }

    public void setRatio(int ratio) { params.put("ratio", ratio); }

    public void setBuyNum(int buyNum) { params.put("buyNum", buyNum); }

    public void setCoinNum(int coinNum) { params.put("coinNum", coinNum); }

    public void setServerId(String serverId) { params.put("serverId", serverId); }

    public void setServerName(String serverName) { params.put("serverName", serverName); }

    public void setRoleId(String roleId) { params.put("roleId", roleId); }

    public void setRoleName(String roleName) { params.put("roleName", roleName); }

    public void setRoleLevel(int roleLevel) { params.put("roleLevel", roleLevel); }

    public void setPayNotifyUrl(String payNotifyUrl) { params.put("payNotifyUrl", payNotifyUrl); }

    public void setVip(String vip) { params.put("vip", vip); }

    public void setGoogleID(String googleID) { params.put("googleID", googleID); }

    public void setOrderID(String orderID) { params.put("orderID", orderID); }

    public void setExtension(String extension) { params.put("extension", extension); }
}
