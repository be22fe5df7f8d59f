package com.bralatix.club;

/**
 * Made once with the chat screen and not used further; the message list answers go to
 * MessageListResponseHandler.
 */
final class MessageListCallback {
}
