package com.bralatix.javaBean.Socket;

/**
 * A private message received on the socket (infoType 110001): sender userId, receiver toUserId.
 */
public class NoteMessageData {
    private String messageContent;
    private String userId;
    private String messageId;
    private String toUserId;

    public String getMessageContent() {
        return messageContent;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getToUserId() {
        return toUserId;
    }
}
