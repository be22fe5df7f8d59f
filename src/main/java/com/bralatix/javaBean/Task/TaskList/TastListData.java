package com.bralatix.javaBean.Task.TaskList;

/**
 * One event (task) in a list.
 */
public class TastListData {
}
