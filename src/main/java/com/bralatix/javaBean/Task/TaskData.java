package com.bralatix.javaBean.Task;

/**
 * One event (task) in detail.
 */
public class TaskData {
}
