/*
 * Holds a list of ClubMember entries in data, which is null until setData runs.
 */
package com.bralatix.javaBean.Club;

import java.util.ArrayList;

public class MemberList {
    private ArrayList<ClubMember> data;

    public ArrayList<ClubMember> getData() {
        return data;
    }

    public void setData(ArrayList<ClubMember> data) {
        this.data = data;
    }
}
