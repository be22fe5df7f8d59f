/*
 * Holds a list of PicData entries in pictureList, which stays null until setPictureList is called.
 */
package com.bralatix.javaBean.recordroute;

import java.util.ArrayList;

public class PicList {
    private ArrayList<PicData> pictureList;

    public ArrayList<PicData> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<PicData> pictureList) {
        this.pictureList = pictureList;
    }
}
