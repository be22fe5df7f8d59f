package com.bralatix.javaBean.CarFunction;

/**
 * One advertisement in AdvertisementListResponse.
 */
public class AdvertisementData {
}
