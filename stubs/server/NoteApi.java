package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Private messages: message/send, message/attachment (image or video, kept under files/),
 * message/list (one conversation, newest first, pages of PAGE) and message/users (the senders with
 * unread messages); note/list (the comments and likes on my shares not yet read) and note/read
 * (type 1 comments, 2 likes: all read).
 */
final class NoteApi
{
	static final int PAGE = 20;

	private NoteApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("message/send", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.User to = state.userById(request.dataString(""));
				String content = request.dataString("messageContent");
				if (to == null || content == null || content.trim().isEmpty())
				{
					return Reply.fail("No such user or no message");
				}
				return Reply.ok(sent(user, to, state.addNote(user, to, content)));
			}
		});

		server.route("message/attachment", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.User to = state.userById(request.dataString(""));
				Request.Upload attachment = request.files.get("messageAttachment");
				if (to == null || attachment == null)
				{
					return Reply.fail("No such user or no attachment");
				}
				String name = state.newId() + "-" + attachment.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
				state.putFile(name, attachment.contentType, attachment.bytes);
				String url = request.baseUrl + "files/" + name;
				Request.Upload thumb = request.files.get("thumbImage");
				if ("3".equals(request.dataString("messageType")) && thumb != null)
				{
					state.putFile(name + "_tn.jpg", thumb.contentType, thumb.bytes);
					url = url + "_tn.jpg|" + url;
				}
				return Reply.ok(sent(user, to, state.addNote(user, to, "[$" + url + "$]")));
			}
		});

		server.route("message/list", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.User other = state.userById(request.dataString("fromUserId"));
				String before = request.dataString("messageId");
				List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
				for (int i = state.messages.size() - 1; i >= 0 && page.size() < PAGE; i--)
				{
					ServerState.Message message = state.messages.get(i);
					boolean mine = user.userName.equals(message.fromUserName);
					if (other == null || message.messageId == null
							|| !(mine ? other.userName.equals(message.toUserName)
									: other.userName.equals(message.fromUserName) && user.userName.equals(message.toUserName))
							|| before != null && Integer.parseInt(message.messageId) > Integer.parseInt(before))
					{
						continue;
					}
					if (!mine)
					{
						message.read = true;
					}
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("createTime", message.createTime);
					row.put("messageContent", message.content);
					row.put("fromUserId", mine ? user.userId : other.userId);
					row.put("messageId", message.messageId);
					page.add(row);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("data", page);
				return Reply.ok(data);
			}
		});

		server.route("message/users", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Map<String, Map<String, Object>> rows = new LinkedHashMap<String, Map<String, Object>>();
				for (ServerState.Message message : state.messages)
				{
					if (message.fromUserName == null || message.read || !user.userName.equals(message.toUserName))
					{
						continue;
					}
					Map<String, Object> row = rows.get(message.fromUserName);
					if (row == null)
					{
						ServerState.User from = state.userByName(message.fromUserName);
						row = new LinkedHashMap<String, Object>();
						row.put("fromUserId", from.userId);
						row.put("fromAvatar", from.avatar);
						row.put("fromUserName", from.userName);
						row.put("messageCount", 0);
						row.put("fromUserType", from.userType);
						rows.put(message.fromUserName, row);
					}
					row.put("messageCount", (Integer) row.get("messageCount") + 1);
				}
				return Reply.ok(new ArrayList<Map<String, Object>>(rows.values()));
			}
		});

		server.route("note/list", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("commentList", unseen(state, user, true, false));
				data.put("likeList", unseen(state, user, false, false));
				return Reply.ok(data);
			}
		});

		server.route("note/read", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String type = request.dataString("type");
				if (!"1".equals(type) && !"2".equals(type))
				{
					return Reply.fail("Unknown type");
				}
				unseen(state, user, "1".equals(type), true);
				return Reply.ok(null);
			}
		});
	}

	/** The unread reactions of one kind on the user's shares, as note/list rows. */
	private static List<Map<String, Object>> unseen(ServerState state, ServerState.User user, boolean comments, boolean markRead)
	{
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (ServerState.Share share : state.shares)
		{
			if (!share.userName.equals(user.userName))
			{
				continue;
			}
			for (ServerState.Reaction reaction : comments ? share.comments : share.likes)
			{
				if (reaction.seen)
				{
					continue;
				}
				if (markRead)
				{
					reaction.seen = true;
					continue;
				}
				ServerState.User from = state.userByName(reaction.userName);
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("shareArticleId", share.shareArticleId);
				row.put("userName", reaction.userName);
				row.put("avatar", from == null ? "" : from.avatar);
				if (comments)
				{
					row.put("commentContent", reaction.content);
				}
				row.put("createTime", reaction.createTime);
				row.put("userType", from == null ? 0 : from.userType);
				rows.add(row);
			}
		}
		return rows;
	}

	/** The reply to a send, which the sender hands on over the chat socket as it is. */
	private static Map<String, Object> sent(ServerState.User from, ServerState.User to, ServerState.Message message)
	{
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("messageContent", message.content);
		data.put("userId", from.userId);
		data.put("messageId", message.messageId);
		data.put("toUserId", to.userId);
		return data;
	}
}
