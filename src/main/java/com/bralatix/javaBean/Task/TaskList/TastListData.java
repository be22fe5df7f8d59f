/*
 * Wraps the events of a list reply. data is null until set, and its getter returns that same list.
 */
package com.bralatix.javaBean.Task.TaskList;

import com.bralatix.javaBean.Task.TaskData;
import java.util.ArrayList;

/**
 * The events of a list reply.
 */
public class TastListData {

    private ArrayList<TaskData> data;

    public ArrayList<TaskData> getData() {
        return data;
    }

    public void setData(ArrayList<TaskData> data) {
        this.data = data;
    }
}
