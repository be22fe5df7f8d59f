/*
 * Owns one socket and runs its read loop on a thread started by start2. run opens the writer and
 * reader, sends an identify message, then reads text in chunks. It passes the accumulated text to
 * SocketMessage.parseMessages, which dispatches each complete "#\t#"-terminated message to the
 * abstract callbacks and returns the unfinished rest. When the stream ends or fails, run closes
 * the streams and the socket and calls onClosed. Subclasses supply the three callbacks.
 */
package com.bralatix.MyInformation.socket;

import com.bralatix.javaBean.Socket.IdentifyUserData;
import com.bralatix.javaBean.Socket.SocketData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public abstract class SocketConnection implements Runnable
{
    private boolean running;
    private Socket socket;
    /**
     * Read buffer of 2048 chars. A single read may return fewer.
     */
    private char[] buffer;
    private PrintWriter writer = null;
    private BufferedReader reader = null;
    /**
     * Text received but not yet dispatched, such as the start of a message whose "#\t#" end has
     * not arrived yet.
     */
    private String received = "";
    private int readCount = 0;

    public SocketConnection(Socket socket)
    {
        this.socket = socket;
        this.socket.getInetAddress();
        this.buffer = new char[2048];
    }

    public final void start2()
    {
        // running must be set before the thread starts, or the read loop would not run.
        this.running = true;
        new Thread(this).start();
    }

    public final void close()
    {
        this.running = false;
        try
        {
            // Shutting down the input makes the blocked read return -1, which ends the loop in
            // run. Cleanup and onClosed then happen on the reader thread.
            this.socket.shutdownInput();
            this.reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final boolean send(String message)
    {
        // Returns false before run has created the writer, or when the write throws.
        if (this.writer != null)
        {
            try
            {
                this.writer.write(message);
                this.writer.flush();
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void run()
    {
        String authJson = "";

        try
        {
            this.writer = new PrintWriter(this.socket.getOutputStream());
            this.reader =
                    new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
        }
        catch (IOException e)
        {
        	e.printStackTrace();
            this.running = false;
        }
        // Identify the logged-in user as the first message
        if (!com.handmark.pulltorefresh.library.d.a(AppConfig.userToken) && !com.handmark.pulltorefresh.library.d.a(AppConfig.userData.getUserId())) {
        	SocketData data=new SocketData();
        	IdentifyUserData user=new IdentifyUserData();
        	
        	user.setToken(CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        	user.setUserId(AppConfig.userData.getUserId());
        	data.setConnectionType(1);
        	data.setInfoType(100001);
        	data.setData(user);
        	// "#\t#" ends each message on this socket, and parseMessages splits incoming text on
        	// the same marker.
        	authJson=SocketMessage.getGson().toJson(data) + "#\t#";
        }
        send(authJson);
        while (this.running)
        {
            try
            {
                while ((this.readCount = this.reader.read(this.buffer)) != -1)
                {
                    // Only the first readCount chars are taken, because the rest of the buffer
                    // still holds chars from earlier reads.
                    this.received +=
                            new String(this.buffer).substring(0, this.readCount);
                    if (!com.handmark.pulltorefresh.library.d.a(this.received)) {
                    	// After this call, received keeps only the text after the last complete
                    	// message.
                    	this.received = SocketMessage.parseMessages(this, received);
                    }
                }
                // The server closed the connection.
                this.running = false;
            }
            catch (IOException ioex)
            {
                this.running = false;
            }
        }
        // Runs once the loop ends for any reason. It releases the streams and the socket before
        // the subclass is told through onClosed.
        try
        {
            if (this.reader != null)
            {
                this.reader.close();
            }
            if (this.writer != null)
            {
                this.writer.close();
            }
            this.socket.close();
            this.reader = null;
            this.writer = null;
            this.socket = null;
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        onClosed();
    }

    public abstract void onClosed();

    public abstract void onNoteReceived(String paramString);

    public abstract void onClubReceived(String paramString);
}
