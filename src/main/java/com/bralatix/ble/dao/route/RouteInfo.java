package com.bralatix.ble.dao.route;

/**
 * One route in a list.
 */
public class RouteInfo {
}
