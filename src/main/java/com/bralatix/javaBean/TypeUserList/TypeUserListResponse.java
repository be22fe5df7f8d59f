/*
 * Response wrapper whose data field holds a TypeUserList, null until setData assigns it.
 */
package com.bralatix.javaBean.TypeUserList;

import com.bralatix.javaBean.ResponseBean;

public class TypeUserListResponse extends ResponseBean {
    private TypeUserList data;

    public void setData(TypeUserList data) {
        this.data = data;
    }

    public TypeUserList getData() {
        return data;
    }
}
