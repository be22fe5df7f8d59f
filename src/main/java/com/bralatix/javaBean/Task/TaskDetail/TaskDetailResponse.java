/*
 * Response wrapper that carries one TaskData in its data field, which is null until setData is
 * called.
 */
package com.bralatix.javaBean.Task.TaskDetail;

import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.Task.TaskData;

public class TaskDetailResponse extends ResponseBean {
    private TaskData data;

    public void setData(TaskData data) {
        this.data = data;
    }

    public TaskData getData() {
        return data;
    }
}
