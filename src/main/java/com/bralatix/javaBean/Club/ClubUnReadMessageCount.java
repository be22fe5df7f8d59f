package com.bralatix.javaBean.Club;

/**
 * A club's unread message count.
 */
public class ClubUnReadMessageCount {
}
