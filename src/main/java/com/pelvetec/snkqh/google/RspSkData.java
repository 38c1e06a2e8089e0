/*
 * Holds the reply's sk string, which SkinCheckActivity stores in skin.
 */
package com.pelvetec.snkqh.google;

public class RspSkData {
    public String sk;
}
