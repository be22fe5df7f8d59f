/*
 * Answers share/album from ServerState with the profile of the user whose userId matches, or of
 * the caller when none does. It also returns up to 30 of that user's shares, newest first, from
 * after data.shareArticleId.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's album: share/album (the profile with its region and sex, and the user's shares as the
 * feeds send them, newest first, pages of 30 after data.shareArticleId), with the likes FeedApi keeps.
 */
final class AlbumApi
{
	private AlbumApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("share/album", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User me)
			{
				String userId = request.dataString("userId");
				ServerState.User owner = me;
				for (ServerState.User user : state.users.values())
				{
					if (user.userId.equals(userId))
					{
						owner = user;
					}
				}
				String after = request.dataString("shareArticleId");
				boolean started = after == null;
				List<Object> shares = new ArrayList<Object>();
				for (int i = state.shares.size() - 1; i >= 0 && shares.size() < 30; i--)
				{
					ServerState.Share share = state.shares.get(i);
					if (!started)
					{
						started = share.shareArticleId.equals(after);
						continue;
					}
					if (!share.userName.equals(owner.userName))
					{
						continue;
					}
					shares.add(FeedApi.row(state, share, me, request.baseUrl));
				}
				Map<String, Object> profile = new LinkedHashMap<String, Object>();
				profile.put("userId", owner.userId);
				profile.put("userName", owner.userName);
				profile.put("avatar", owner.avatar);
				profile.put("userLevel", owner.userLevel);
				profile.put("userType", owner.userType);
				for (String key : new String[] {"country", "province", "city", "area", "sex"})
				{
					if (owner.profile.containsKey(key))
					{
						profile.put(key, owner.profile.get(key));
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("userInfo", profile);
				data.put("data", shares);
				return Reply.ok(data);
			}
		});
	}
}
