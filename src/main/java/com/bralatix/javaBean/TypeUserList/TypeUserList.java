package com.bralatix.javaBean.TypeUserList;

/**
 * One user of a type list.
 */
public class TypeUserList {
}
