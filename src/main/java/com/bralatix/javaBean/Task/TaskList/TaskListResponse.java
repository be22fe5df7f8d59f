/*
 * Response wrapper whose data field holds a TastListData, null until setData is called.
 */
package com.bralatix.javaBean.Task.TaskList;

import com.bralatix.javaBean.ResponseBean;

public class TaskListResponse extends ResponseBean {
    private TastListData data;

    public void setData(TastListData data) {
        this.data = data;
    }

    public TastListData getData() {
        return data;
    }
}
