/*
 * Request that adds a club id, a page size and an int isNew flag to RequestBean, each stored
 * exactly as given, with no range checks.
 */
package com.bralatix.javaBean.Club;

import com.bralatix.javaBean.RequestBean;

public class ClubNewMessageRequest extends RequestBean {
    private String clubId;
    /**
     * The int fields default to 0 when their setters are never called, so a page size of 0 is sent
     * unless one is set.
     */
    private int pageSize;
    private int isNew;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
