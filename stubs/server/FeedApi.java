package server;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The share feeds and what is done to a share: share/concentration (featured), share/new (pinned
 * first, then newest), share/topic (the shares whose text holds #topicName#), pages of 30 below the
 * anchor shareArticleId; share/like and share/unlike; share/comments and share/likes; share/comment
 * (add, optionally replying to replyToUserId); share/comment/delete and share/delete (own only).
 */
final class FeedApi
{
	static final int PAGE = 30;

	private FeedApi()
	{
	}

	interface Action
	{
		Reply run(Request request, ServerState.User user, ServerState.Share share);
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		feed(server, "share/concentration", 1);
		feed(server, "share/new", 2);
		feed(server, "share/topic", 3);

		action(server, "share/like", new Action()
		{
			@Override
			public Reply run(Request request, ServerState.User user, ServerState.Share share)
			{
				if (likeOf(share, user) != null)
				{
					return Reply.fail("Already liked");
				}
				share.likes.add(new ServerState.Reaction(user.userName, ""));
				return Reply.ok(null);
			}
		});
		action(server, "share/unlike", new Action()
		{
			@Override
			public Reply run(Request request, ServerState.User user, ServerState.Share share)
			{
				ServerState.Reaction like = likeOf(share, user);
				if (like == null)
				{
					return Reply.fail("Not liked");
				}
				share.likes.remove(like);
				return Reply.ok(null);
			}
		});
		action(server, "share/delete", new Action()
		{
			@Override
			public Reply run(Request request, ServerState.User user, ServerState.Share share)
			{
				if (!share.userName.equals(user.userName))
				{
					return Reply.fail("Not your share");
				}
				state.shares.remove(share);
				return Reply.ok(null);
			}
		});
		action(server, "share/comment", new Action()
		{
			@Override
			public Reply run(Request request, ServerState.User user, ServerState.Share share)
			{
				String content = request.dataString("commentContent");
				if (content == null || content.trim().isEmpty())
				{
					return Reply.fail("Empty comment");
				}
				ServerState.Reaction comment = new ServerState.Reaction(user.userName, content);
				comment.id = state.newId();
				ServerState.User to = userById(state, request.dataString("replyToUserId"));
				comment.replyToUserName = to == null ? null : to.userName;
				share.comments.add(comment);
				return Reply.ok(null);
			}
		});
		action(server, "share/comments", new Action()
		{
			@Override
			public Reply run(Request request, ServerState.User user, ServerState.Share share)
			{
				List<Object> rows = new ArrayList<Object>();
				for (int i = share.comments.size() - 1; i >= 0; i--)
				{
					ServerState.Reaction comment = share.comments.get(i);
					Map<String, Object> row = person(state, comment);
					row.put("commentContent", comment.content);
					row.put("shareArticleCommentId", comment.id);
					ServerState.User to = comment.replyToUserName == null ? null : state.users.get(comment.replyToUserName);
					row.put("replyToUserId", to == null ? "" : to.userId);
					row.put("replyToUserName", to == null ? "" : to.userName);
					row.put("replyToAvatar", to == null ? "" : to.avatar);
					rows.add(row);
				}
				return page(rows, request);
			}
		});
		action(server, "share/likes", new Action()
		{
			@Override
			public Reply run(Request request, ServerState.User user, ServerState.Share share)
			{
				List<Object> rows = new ArrayList<Object>();
				for (int i = share.likes.size() - 1; i >= 0; i--)
				{
					rows.add(person(state, share.likes.get(i)));
				}
				return page(rows, request);
			}
		});

		server.route("share/comment/delete", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String id = request.dataString("shareArticleCommentId");
				for (ServerState.Share share : state.shares)
				{
					for (ServerState.Reaction comment : share.comments)
					{
						if (comment.id != null && comment.id.equals(id))
						{
							if (!comment.userName.equals(user.userName))
							{
								return Reply.fail("Not your comment");
							}
							share.comments.remove(comment);
							return Reply.ok(null);
						}
					}
				}
				return Reply.fail("No comment " + id);
			}
		});
	}

	/** A route on one share (data.shareArticleId) for a logged-in user. */
	private static void action(StandInServer server, String path, final Action action)
	{
		final ServerState state = server.state();
		server.route(path, new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Share share = shareById(state, request.dataString("shareArticleId"));
				if (share == null)
				{
					return Reply.fail("No share " + request.dataString("shareArticleId"));
				}
				return action.run(request, user, share);
			}
		});
	}

	private static void feed(StandInServer server, String path, final int type)
	{
		final ServerState state = server.state();
		server.route(path, new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String topic = request.dataString("topicName");
				String anchor = request.dataString("shareArticleId");
				List<ServerState.Share> picked = new ArrayList<ServerState.Share>();
				for (int i = state.shares.size() - 1; i >= 0; i--)
				{
					ServerState.Share share = state.shares.get(i);
					if ((type == 1 && !share.featured)
							|| (type == 3 && (topic == null || !share.shareContent.contains("#" + topic + "#"))))
					{
						continue;
					}
					if (type == 2 && share.isHead)
					{
						if (anchor == null)
						{
							picked.add(0, share);
						}
						continue;
					}
					if (anchor != null && Long.parseLong(share.shareArticleId) > Long.parseLong(anchor))
					{
						continue;
					}
					picked.add(share);
				}
				List<Object> rows = new ArrayList<Object>();
				for (ServerState.Share share : picked)
				{
					rows.add(row(state, share, user, request.baseUrl));
				}
				return page(rows, request);
			}
		});
	}

	/** Page pageIndex (1 when absent) of 30 rows, as {data: [...]}. */
	private static Reply page(List<Object> rows, Request request)
	{
		String index = request.dataString("pageIndex");
		int from = (index == null ? 0 : Integer.parseInt(index) - 1) * PAGE;
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("data", new ArrayList<Object>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()))));
		return Reply.ok(data);
	}

	/** A post as the feeds and the album send it. */
	static Map<String, Object> row(ServerState state, ServerState.Share share, ServerState.User viewer, String baseUrl)
	{
		ServerState.User author = state.users.get(share.userName);
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("shareArticleId", share.shareArticleId);
		row.put("userName", share.userName);
		row.put("userId", author == null ? "" : author.userId);
		row.put("avatar", author == null ? "" : author.avatar);
		row.put("userType", author == null ? 0 : author.userType);
		row.put("userNameColor", "");
		row.put("isCrown", 0);
		row.put("shareContent", share.shareContent);
		row.put("createTime", share.createTime);
		row.put("isLiked", likeOf(share, viewer) == null ? 0 : 1);
		row.put("likeCount", share.likes.size());
		row.put("commentCount", share.comments.size());
		row.put("isHead", share.isHead ? 1 : 0);
		List<Object> attachments = new ArrayList<Object>();
		for (String url : share.attachments)
		{
			String name = url.substring(url.lastIndexOf("files/") + "files/".length());
			boolean video = state.files.containsKey(name + "_tn.jpg");
			Map<String, Object> attachment = new LinkedHashMap<String, Object>();
			attachment.put("fileUrl", url);
			attachment.put("fileType", video ? "2" : "1");
			attachment.put("thumbImage", video ? url + "_tn.jpg" : url);
			int[] size = size(state.files.get(video ? name + "_tn.jpg" : name));
			attachment.put("thumbWidth", size[0]);
			attachment.put("thumbHeight", size[1]);
			attachments.add(attachment);
		}
		row.put("attachmentList", attachments);
		return row;
	}

	/** The picture's width and height; 0 x 0 when it is not a picture. */
	private static int[] size(ServerState.StoredFile file)
	{
		try
		{
			BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file.bytes));
			return image == null ? new int[2] : new int[] {image.getWidth(), image.getHeight()};
		}
		catch (Exception e)
		{
			return new int[2];
		}
	}

	private static Map<String, Object> person(ServerState state, ServerState.Reaction reaction)
	{
		ServerState.User user = state.users.get(reaction.userName);
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("userName", reaction.userName);
		row.put("userId", user == null ? "" : user.userId);
		row.put("avatar", user == null ? "" : user.avatar);
		row.put("userType", user == null ? 0 : user.userType);
		row.put("userNameColor", "");
		row.put("isCrown", 0);
		row.put("createTime", reaction.createTime);
		return row;
	}

	static ServerState.Reaction likeOf(ServerState.Share share, ServerState.User user)
	{
		for (ServerState.Reaction like : share.likes)
		{
			if (like.userName.equals(user.userName))
			{
				return like;
			}
		}
		return null;
	}

	static ServerState.Share shareById(ServerState state, String id)
	{
		for (ServerState.Share share : state.shares)
		{
			if (share.shareArticleId.equals(id))
			{
				return share;
			}
		}
		return null;
	}

	private static ServerState.User userById(ServerState state, String id)
	{
		for (ServerState.User user : state.users.values())
		{
			if (user.userId.equals(id))
			{
				return user;
			}
		}
		return null;
	}
}
