package com.bralatix.javaBean.Club;

/**
 * One club as the server describes it.
 */
public class ClubDetail {
}
