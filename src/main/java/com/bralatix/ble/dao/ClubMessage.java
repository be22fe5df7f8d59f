package com.bralatix.ble.dao;

/**
 * One club chat message.
 */
public class ClubMessage {
}
