package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's server, stood in on 127.0.0.1 with state in memory. Each area adds its routes in
 * install(); a route key is a path below the root ("user/login"), or a prefix ending in "/"
 * ("files/").
 */
public final class StandInServer
{
	/** One endpoint. Routes run one at a time, under the state's lock. */
	interface Route
	{
		Reply handle(Request request) throws IOException;
	}

	private final ServerState state = new ServerState();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final HttpServer http;
	private final ExecutorService executor;
	private final ChatSocket chat;

	private StandInServer(int port) throws IOException
	{
		UserApi.install(this);
		AppApi.install(this);
		ShareApi.install(this);
		FeedApi.install(this);
		RouteApi.install(this);
		TaskApi.install(this);
		NoteApi.install(this);
		MyInfoApi.install(this);
		ExchangeApi.install(this);
		RankApi.install(this);
		AlbumApi.install(this);
		CampusApi.install(this);
		ProfileApi.install(this);
		CarApi.install(this);
		ClubApi.install(this);
		ScvApi.install(this);

		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory()
		{
			@Override
			public Thread newThread(Runnable runnable)
			{
				Thread thread = new Thread(runnable, "stand-in-server");
				thread.setDaemon(true);
				return thread;
			}
		});
		http.setExecutor(executor);
		http.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				dispatch(exchange);
			}
		});
		http.start();
		chat = new ChatSocket(state, port() + 1);
	}

	/** Starts a server on 127.0.0.1; port 0 takes any free port (see port()). */
	public static StandInServer start(int port) throws IOException
	{
		return new StandInServer(port);
	}

	public int port()
	{
		return http.getAddress().getPort();
	}

	/** "http://127.0.0.1:port/", the value the app's server URL should have. */
	public String baseUrl()
	{
		return "http://127.0.0.1:" + port() + "/";
	}

	/** The full URL of a path below the root, e.g. url("files/adv.png"). */
	public String url(String path)
	{
		return baseUrl() + path;
	}

	public ServerState state()
	{
		return state;
	}

	/** The chat socket, on port() + 1. */
	public ChatSocket chat()
	{
		return chat;
	}

	public void stop()
	{
		http.stop(0);
		chat.stop();
		executor.shutdownNow();
	}

	void route(String path, Route route)
	{
		routes.put(path, route);
	}

	/** One endpoint for a logged-in user: a token that names nobody is told to log in again. */
	interface UserRoute
	{
		Reply handle(Request request, ServerState.User user) throws IOException;
	}

	void route(String path, final UserRoute route)
	{
		route(path, new Route()
		{
			@Override
			public Reply handle(Request request) throws IOException
			{
				ServerState.User user = state.userForToken(request.param("token"));
				return user == null ? Reply.relogin() : route.handle(request, user);
			}
		});
	}

	private Route find(String path)
	{
		Route route = routes.get(path);
		if (route != null)
		{
			return route;
		}
		String best = null;
		for (String key : routes.keySet())
		{
			if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length()))
			{
				best = key;
			}
		}
		return best == null ? null : routes.get(best);
	}

	private void dispatch(HttpExchange exchange) throws IOException
	{
		Reply reply;
		try
		{
			Request request = new Request(exchange, baseUrl());
			Route route = find(request.path);
			if (route == null)
			{
				reply = Reply.notFound(request.path);
			}
			else
			{
				synchronized (state)
				{
					reply = route.handle(request);
				}
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			reply = Reply.fail("Server error: " + e);
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
		exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		if (!head)
		{
			out.write(reply.body);
		}
		out.close();
	}

	/** Starts the server on the port given (default 8089) and runs until the process ends. */
	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		StandInServer server = start(port);
		System.out.println("Stand-in server listening on " + server.baseUrl());
		System.out.println("Chat socket on port " + server.chat().port());
		System.out.println("(set the app's url_server to 127.0.0.1:" + server.port() + "/)");
	}
}
