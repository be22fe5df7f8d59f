/*
 * Response whose data is a ClubMessageList, so the messages sit one level deeper, at
 * getData().getData().
 */
package com.bralatix.javaBean.Club;

import com.bralatix.javaBean.ResponseBean;

public class ClubNewMessageResponse extends ResponseBean {
    private ClubMessageList data;

    public ClubMessageList getData() {
        return data;
    }

    public void setData(ClubMessageList data) {
        this.data = data;
    }
}
