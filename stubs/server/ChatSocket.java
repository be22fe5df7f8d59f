// Stands in for the server's chat socket (MyInformation/socket): JSON frames ended by "#\t#".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat socket on the HTTP port + 1. A client first identifies itself (infoType 100001,
 * {token, userId}); a frame it sends after that is delivered, as it came, to the users its
 * infoType's addressee names (110001 note: data.toUserId; 110002 club message: the club's other
 * members). Other areas add theirs to addressees.
 */
public final class ChatSocket
{
	public static final String END = "#\t#";

	/** Who a frame of one infoType goes to. */
	public interface Addressee
	{
		Collection<String> userIds(String fromUserId, JsonObject data);
	}

	public final Map<Integer, Addressee> addressees = new HashMap<Integer, Addressee>();
	private final ServerState state;
	private final ServerSocket server;
	/** userId -> its open connections. */
	private final Map<String, List<Writer>> online = new HashMap<String, List<Writer>>();

	ChatSocket(ServerState state, int port) throws IOException
	{
		this.state = state;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		addressees.put(110001, new Addressee()
		{
			@Override
			public Collection<String> userIds(String fromUserId, JsonObject data)
			{
				return data.has("toUserId") ? Collections.singleton(data.get("toUserId").getAsString()) : Collections.<String>emptySet();
			}
		});
		addressees.put(110002, new Addressee()
		{
			@Override
			public Collection<String> userIds(String fromUserId, JsonObject data)
			{
				ServerState.Club club = data.has("clubId") ? ChatSocket.this.state.clubs.get(data.get("clubId").getAsString()) : null;
				List<String> others = new ArrayList<String>(club == null ? Collections.<String>emptyList() : club.members);
				others.remove(fromUserId);
				return others;
			}
		});
		daemon(new Runnable()
		{
			@Override
			public void run()
			{
				accept();
			}
		});
	}

	public int port()
	{
		return server.getLocalPort();
	}

	/** Whether the user has a connection that identified itself. */
	public synchronized boolean isOnline(String userId)
	{
		return online.containsKey(userId);
	}

	/** Sends one frame {connectionType 1, infoType, data} to each open connection of each user. */
	public synchronized void deliver(Collection<String> userIds, int infoType, JsonElement data)
	{
		JsonObject frame = new JsonObject();
		frame.addProperty("connectionType", 1);
		frame.addProperty("infoType", infoType);
		frame.add("data", data);
		for (String userId : userIds)
		{
			List<Writer> writers = online.get(userId);
			for (Writer writer : writers == null ? new ArrayList<Writer>() : new ArrayList<Writer>(writers))
			{
				try
				{
					writer.write(frame + END);
					writer.flush();
				}
				catch (IOException e)
				{
					writers.remove(writer);
				}
			}
		}
	}

	void stop()
	{
		try
		{
			server.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private static void daemon(Runnable runnable)
	{
		Thread thread = new Thread(runnable, "stand-in-chat");
		thread.setDaemon(true);
		thread.start();
	}

	private void accept()
	{
		while (!server.isClosed())
		{
			try
			{
				final Socket socket = server.accept();
				daemon(new Runnable()
				{
					@Override
					public void run()
					{
						serve(socket);
					}
				});
			}
			catch (IOException e)
			{
				return;
			}
		}
	}

	private void serve(Socket socket)
	{
		String userId = null;
		Writer writer = null;
		try
		{
			Reader reader = new InputStreamReader(socket.getInputStream(), Reply.UTF8);
			writer = new OutputStreamWriter(socket.getOutputStream(), Reply.UTF8);
			StringBuilder received = new StringBuilder();
			char[] buffer = new char[2048];
			int count;
			while ((count = reader.read(buffer)) != -1)
			{
				received.append(buffer, 0, count);
				int end;
				while ((end = received.indexOf(END)) >= 0)
				{
					String text = received.substring(0, end);
					received.delete(0, end + END.length());
					userId = frame(text, userId, writer);
				}
			}
		}
		catch (IOException | RuntimeException e)
		{
			// a closed or broken connection: forget it below
		}
		synchronized (this)
		{
			List<Writer> writers = userId == null ? null : online.get(userId);
			if (writers != null)
			{
				writers.remove(writer);
				if (writers.isEmpty())
				{
					online.remove(userId);
				}
			}
		}
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/** Handles one frame from a connection; returns the connection's user (null until identified). */
	private String frame(String text, String userId, Writer writer)
	{
		if (text.trim().isEmpty())
		{
			return userId;
		}
		JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
		int infoType = frame.get("infoType").getAsInt();
		JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
		if (infoType == 100001)
		{
			ServerState.User user;
			synchronized (state)
			{
				user = state.userForToken(data.has("token") ? data.get("token").getAsString() : null);
			}
			if (user == null || !data.has("userId") || !user.userId.equals(data.get("userId").getAsString()))
			{
				return userId;
			}
			synchronized (this)
			{
				List<Writer> writers = online.get(user.userId);
				if (writers == null)
				{
					writers = new ArrayList<Writer>();
					online.put(user.userId, writers);
				}
				writers.add(writer);
			}
			return user.userId;
		}
		Addressee addressee = addressees.get(infoType);
		if (userId != null && addressee != null)
		{
			deliver(addressee.userIds(userId, data), infoType, data);
		}
		else if (userId != null && infoType == 110011 && data.has("messageId"))
		{
			synchronized (state)
			{
				ServerState.Message message = state.messageById(data.get("messageId").getAsString());
				if (message != null)
				{
					message.read = true;
				}
			}
		}
		return userId;
	}
}
