/*
 * Base class for a socket client. connect stores the host and port and starts a thread running
 * run, which opens the socket, wraps it in a ClientConnection, starts that connection's reader and
 * marks the client connected. send drops messages until that point. disconnect sets stopped, so
 * the close it causes is not reported through onClosed.
 */
package com.bralatix.MyInformation.socket;

import java.net.Socket;

public abstract class SocketClient implements Runnable
{
	private SocketConnection connection;
	/**
	 * Set by run once the connection is started, and cleared by ClientConnection when the socket
	 * closes.
	 */
	boolean connected = false;
	/**
	 * Read by ClientConnection to decide whether a close counts as unexpected.
	 */
	boolean stopped = false;
	private String host;
	private int port;

	public final void connect(String host, int port)
	{
		this.host = host;
		this.port = port;

		// Cleared so a reconnect after disconnect reports later closes again.
		this.stopped = false;
		new Thread(this).start();
	}

	public final void send(String message)
	{
		// Messages sent before run finishes connecting, or after a close, are dropped without
		// notice.
		if (this.connection == null || !this.connected)
			return;
		connection.send(message);
	}

	@Override
	public void run()
	{
		try
		{
			Socket socket = new Socket(host, port);
			socket.setKeepAlive(true);
			connection = new ClientConnection(this, socket);
			connection.start2();
			// Set only after start2, so a send made in between is dropped.
			connected = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure to open or start the socket is reported through onConnectFailed.
			onConnectFailed();
		}
	}

	public final void disconnect()
	{
		// Does nothing if no connection was ever made.
		if (connection != null)
		{
			stopped = true;
			connection.close();
			connection = null;
		}
	}

	public final boolean isConnected()
	{
		return connected;
	}

	public abstract void onClosed();

	public abstract void onConnectFailed();

	public abstract void onNoteReceived(String paramString);

	public abstract void onClubReceived(String paramString);
}
