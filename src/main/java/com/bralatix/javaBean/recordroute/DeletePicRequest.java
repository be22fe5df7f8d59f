/*
 * Request that adds only the id of a route picture to RequestBean; the id is stored as given and
 * is null if never set.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

public class DeletePicRequest extends RequestBean {

    private String routePictureId;
    public String getRoutePictureId() {
        return routePictureId;
    }
    public void setRoutePictureId(String routePictureId) {
        this.routePictureId = routePictureId;
    }
    
    
}
