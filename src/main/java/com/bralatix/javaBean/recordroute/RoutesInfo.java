package com.bralatix.javaBean.recordroute;

/**
 * One route in detail.
 */
public class RoutesInfo {
}
