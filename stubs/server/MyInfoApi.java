package server;

/**
 * My information: user/session (the settings screen's login check).
 */
final class MyInfoApi
{
	private MyInfoApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("user/session", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				return state.userForToken(request.param("token")) == null ? Reply.relogin() : Reply.ok(null);
			}
		});
	}
}
