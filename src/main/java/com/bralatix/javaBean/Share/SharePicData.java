package com.bralatix.javaBean.Share;

/**
 * One picture of a share.
 */
public class SharePicData {
}
