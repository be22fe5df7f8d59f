/*
 * Holds a list of ClubMessage objects in data; ClubNewMessageResponse nests this object as its own
 * data field.
 */
package com.bralatix.javaBean.Club;

import com.bralatix.ble.dao.ClubMessage;

import java.util.ArrayList;

public class ClubMessageList {
    private ArrayList<ClubMessage> data;

    public ArrayList<ClubMessage> getData() {
        return data;
    }

    public void setData(ArrayList<ClubMessage> data) {
        this.data = data;
    }
}
