/*
 * Links one SocketConnection to its SocketClient, passing each received message on and updating
 * the client's state when the socket closes.
 */
package com.bralatix.MyInformation.socket;

import java.net.Socket;

final class ClientConnection extends SocketConnection
{
	private SocketClient client;

	ClientConnection(SocketClient paramSocketClient,
			Socket paramSocket)
	{
		super(paramSocket);
		this.client = paramSocketClient;
	}
	
	@Override
	public final void onClosed()
	{
		// connected is cleared first so that SocketClient.send stops writing. The client's
		// onClosed is reported only when the close did not come from SocketClient.disconnect,
		// which sets stopped.
		client.connected = false;
		if (!client.stopped)
			client.onClosed();
	}

	@Override
	public final void onNoteReceived(String message)
	{
		client.onNoteReceived(message);
	}

	@Override
	public final void onClubReceived(String message)
	{
		client.onClubReceived(message);
	}
}
