package com.bralatix.javaBean.Socket;

/**
 * The receipt for a club message (infoType 110012); only passed through to the socket.
 */
public class ClubMessageConfirmData {
}
