package com.bralatix.javaBean.Socket;

/**
 * A private message as the server stored it (the send reply's data); sent on as it is over the
 * socket (infoType 110001).
 */
public class NoteSendData {
    private String messageContent;
    private String userId;
    private String messageId;
    private String toUserId;

    public String getMessageContent() {
        return messageContent;
    }
}
