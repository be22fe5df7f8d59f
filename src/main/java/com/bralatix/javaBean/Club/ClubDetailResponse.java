/*
 * Response wrapper whose data field holds a single ClubDetail and adds only one getter and setter
 * pair to ResponseBean.
 */
package com.bralatix.javaBean.Club;

import com.bralatix.javaBean.ResponseBean;

public class ClubDetailResponse extends ResponseBean {

    private ClubDetail data;

    public ClubDetail getData() {
        return data;
    }

    public void setData(ClubDetail data) {
        this.data = data;
    }
}
