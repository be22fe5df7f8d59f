package com.bralatix.javaBean.Socket;

/**
 * A frame received on the chat socket: its infoType and its data, parsed by Gson.
 */
public class SocketReceiveData {
    private int infoType;
    private Object data;

    public int getInfoType() {
        return infoType;
    }

    public Object getData() {
        return data;
    }
}
