/*
 * Registers app-wide routes that read ServerState: the version and settings values, and the
 * adverts for data.flag (an empty list when none are stored, a failure when the flag is missing).
 * It also serves the agreement HTML, the caller's unread message and reaction counts, and stored
 * files by name.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide endpoints: app/version, app/settings, app/welcome, app/agreement, message/count, and the
 * stored files under files/.
 */
final class AppApi
{
	private AppApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("app/version", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("versionCode", state.settings.versionCode);
				data.put("url", state.settings.versionUrl);
				data.put("description", state.settings.versionDescription);
				return Reply.ok(data);
			}
		});

		server.route("app/settings", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("theme", state.settings.theme);
				data.put("topicName", state.settings.topicName);
				data.put("isShow", state.settings.isShow);
				return Reply.ok(data);
			}
		});

		server.route("app/welcome", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String flag = request.dataString("flag");
				if (flag == null || flag.isEmpty())
				{
					return Reply.fail("Missing advert flag");
				}
				List<ServerState.Advert> list = state.adverts.get(flag);
				return Reply.ok(list == null ? new ArrayList<ServerState.Advert>() : list);
			}
		});

		server.route("app/agreement", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				return Reply.html(state.settings.agreementHtml);
			}
		});

		server.route("message/count", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				int messageCount = 0;
				for (ServerState.Message message : state.messages)
				{
					if (message.toUserName.equals(user.userName) && !message.read)
					{
						messageCount++;
					}
				}
				int commentCount = 0;
				int likeCount = 0;
				for (ServerState.Share share : state.shares)
				{
					if (share.userName.equals(user.userName))
					{
						commentCount += unseen(share.comments, user);
						likeCount += unseen(share.likes, user);
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("messageCount", messageCount);
				data.put("shareArticleCommentCount", commentCount);
				data.put("shareArticleLikeCount", likeCount);
				return Reply.ok(data);
			}
		});

		server.route("files/", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String name = request.path.substring("files/".length());
				ServerState.StoredFile file = state.files.get(name);
				if (file == null)
				{
					return Reply.notFound(request.path);
				}
				return Reply.bytes(file.contentType, file.bytes);
			}
		});
	}

	/** Reactions by other users that the share's owner has not seen yet. */
	private static int unseen(List<ServerState.Reaction> reactions, ServerState.User owner)
	{
		int count = 0;
		for (ServerState.Reaction reaction : reactions)
		{
			if (!reaction.seen && !reaction.userName.equals(owner.userName))
			{
				count++;
			}
		}
		return count;
	}
}
