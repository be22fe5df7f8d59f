package com.bralatix.util;

/**
 * The base of the note screens: comments and likes on one's shares, and the private messages.
 */
public class BaseNoteActivity extends BaseActivity
{
}
