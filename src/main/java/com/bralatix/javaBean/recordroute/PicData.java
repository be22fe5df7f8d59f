package com.bralatix.javaBean.recordroute;

/**
 * One picture of a route.
 */
public class PicData {
}
