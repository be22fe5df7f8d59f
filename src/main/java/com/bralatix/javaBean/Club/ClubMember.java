package com.bralatix.javaBean.Club;

/**
 * One member of a club.
 */
public class ClubMember {
}
