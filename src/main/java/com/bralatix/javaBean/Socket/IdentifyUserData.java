package com.bralatix.javaBean.Socket;

/**
 * The first frame after connecting (infoType 100001): who is on this socket.
 */
public class IdentifyUserData {
    private String token;
    private String userId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
