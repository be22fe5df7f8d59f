/*
 * Holds a list of ClubMember entries; GetUserListResponse and GetClubMemberListResponse both use
 * it as their data.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.Club.ClubMember;

import java.util.ArrayList;

public class ClubMemberList {
    private ArrayList<ClubMember> data;

    public ArrayList<ClubMember> getData() {
        return data;
    }

    public void setData(ArrayList<ClubMember> data) {
        this.data = data;
    }
}
