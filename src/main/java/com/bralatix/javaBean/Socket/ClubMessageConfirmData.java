package com.bralatix.javaBean.Socket;

/**
 * The receipt for a club message (infoType 110012): who got which message of which club.
 */
public class ClubMessageConfirmData {
    private String userId;
    private String clubId;
    private String clubMessageId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setClubMessageId(String clubMessageId) {
        this.clubMessageId = clubMessageId;
    }
}
