/*
 * Response body that carries a list of AdvertisementData entries in its data field, next to the
 * fields ResponseBean supplies.
 */
package com.bralatix.javaBean.CarFunction;

import com.bralatix.javaBean.ResponseBean;

import java.util.ArrayList;

public class AdvertisementListResponse extends ResponseBean {
    private ArrayList<AdvertisementData> data;

    public ArrayList<AdvertisementData> getData() {
        return data;
    }

    public void setData(ArrayList<AdvertisementData> data) {
        this.data = data;
    }

}
