/*
 * Setters only: a caller fills the three ids, and the object goes out through field-level
 * serialization with nothing read back here.
 */
package com.bralatix.javaBean.Socket;

/**
 * The receipt for a private message (infoType 110011).
 */
public class NoteMessageConfirmData {
    private String userId;
    private String messageId;
    private String fromUserId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }
}
