/*
 * Reply to activating a car; data is a nested object holding one token string, read through
 * getData and then getToken.
 */
package com.bralatix.javaBean.Activate;

import com.bralatix.javaBean.ResponseBean;

/**
 * 激活车辆的回复：data.token为加密的"userId@token"
 */
public class ActivateCarResponse extends ResponseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
