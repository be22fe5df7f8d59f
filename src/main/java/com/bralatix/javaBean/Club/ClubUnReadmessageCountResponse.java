/*
 * Response carrying a list of ClubUnReadMessageCount entries in data; the list stays null until
 * setData is called.
 */
package com.bralatix.javaBean.Club;

import com.bralatix.javaBean.ResponseBean;

import java.util.ArrayList;

public class ClubUnReadmessageCountResponse extends ResponseBean {
    private ArrayList<ClubUnReadMessageCount> data;

    public ArrayList<ClubUnReadMessageCount> getData() {
        return data;
    }

    public void setData(ArrayList<ClubUnReadMessageCount> data) {
        this.data = data;
    }
}
