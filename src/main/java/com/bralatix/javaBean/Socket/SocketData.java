package com.bralatix.javaBean.Socket;

/**
 * A frame sent on the chat socket: {"connectionType":1, "infoType":<int>, "data":{…}}.
 */
public class SocketData {
    private int connectionType;
    private int infoType;
    private Object data;

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
