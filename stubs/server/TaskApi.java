package server;

import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Events (tasks), their comments and members; riders' positions (nearby riders, nearby people and
 * tasks); the search of posts by keyword.
 */
final class TaskApi
{
	/** How near (metres) a rider must be to join or finish a task at its spot. */
	static final double SPOT_RADIUS = 1000;
	/** How far (metres) the nearby map looks. */
	static final double NEARBY_RADIUS = 50000;
	static final int SEARCH_PAGE = 30;

	private TaskApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("task/list", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				final Double lat = number(request, "latitude");
				final Double lng = number(request, "longitude");
				List<ServerState.Task> found = new ArrayList<ServerState.Task>(state.tasks);
				if (lat != null && lng != null)
				{
					Collections.sort(found, new Comparator<ServerState.Task>()
					{
						@Override
						public int compare(ServerState.Task a, ServerState.Task b)
						{
							return Double.compare(distance(lat, lng, a.latitude, a.longitude),
									distance(lat, lng, b.latitude, b.longitude));
						}
					});
				}
				Double size = number(request, "pageSize");
				if (size != null && found.size() > size.intValue())
				{
					found = found.subList(0, size.intValue());
				}
				Double noDescription = number(request, "noDescription");
				return taskList(found, user, noDescription == null || noDescription.intValue() != 1);
			}
		});

		server.route("task/mine", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Double type = number(request, "type");
				List<ServerState.Task> found = new ArrayList<ServerState.Task>();
				for (ServerState.Task task : state.tasks)
				{
					if (type != null && type.intValue() == 2 ? task.publisher == user : task.members.contains(user))
					{
						found.add(task);
					}
				}
				return taskList(found, user, false);
			}
		});

		server.route("task/detail", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				if (task == null)
				{
					return Reply.fail("No such event");
				}
				Map<String, Object> data = taskData(task, user, true);
				List<Object> comments = new ArrayList<Object>();
				for (ServerState.TaskComment comment : task.comments)
				{
					Map<String, Object> item = person(comment.user);
					item.put("taskCommentId", comment.taskCommentId);
					item.put("commentContent", comment.content);
					item.put("createTime", comment.createTime);
					if (comment.replyTo != null)
					{
						item.put("replyToUserName", comment.replyTo.userName);
					}
					comments.add(item);
				}
				List<Object> members = new ArrayList<Object>();
				for (ServerState.User member : task.members)
				{
					members.add(person(member));
				}
				data.put("commentList", comments);
				data.put("applyList", members);
				Map<String, Object> userList = new LinkedHashMap<String, Object>();
				userList.put("data", members);
				data.put("userList", userList);
				data.put("isJoin", task.members.contains(user) ? 1 : 0);
				return Reply.ok(data);
			}
		});

		server.route("task/publish", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String[] fields = { "taskName", "content", "address", "startTime", "endTime" };
				for (String field : fields)
				{
					String value = request.dataString(field);
					if (value == null || value.trim().isEmpty())
					{
						return Reply.fail("Missing " + field);
					}
				}
				long start = time(request.dataString("startTime"));
				long end = time(request.dataString("endTime"));
				if (start < 0 || end < 0 || end <= start)
				{
					return Reply.fail("The event must end after it starts");
				}
				Double lat = number(request, "latitude");
				Double lng = number(request, "longitude");
				ServerState.Position at = state.positions.get(user.userName);
				if (lat == null || lng == null)
				{
					if (at == null)
					{
						return Reply.fail("Your position is unknown");
					}
					lat = at.latitude;
					lng = at.longitude;
				}
				state.addTask(user, request.dataString("taskName"), request.dataString("content"),
						request.dataString("address"), request.dataString("startTime"), request.dataString("endTime"), lat, lng);
				return Reply.ok(null, "Published");
			}
		});

		server.route("task/comment", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				String content = request.dataString("commentContent");
				if (task == null || content == null || content.trim().isEmpty())
				{
					return Reply.fail("Nothing to comment on");
				}
				String replyTo = request.dataString("replyToUserId");
				task.comments.add(new ServerState.TaskComment(state.newId(), user, content,
						replyTo == null ? null : state.userById(replyTo)));
				return Reply.ok(null, "Sent");
			}
		});

		server.route("task/comment/delete", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String id = request.dataString("taskCommentId");
				for (ServerState.Task task : state.tasks)
				{
					for (ServerState.TaskComment comment : task.comments)
					{
						if (comment.taskCommentId.equals(id))
						{
							if (comment.user != user && task.publisher != user)
							{
								return Reply.fail("Not your comment");
							}
							task.comments.remove(comment);
							return Reply.ok(null, "Deleted");
						}
					}
				}
				return Reply.fail("No such comment");
			}
		});

		server.route("task/delete", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				if (task == null || task.publisher != user)
				{
					return Reply.fail("Not your event");
				}
				state.tasks.remove(task);
				return Reply.ok(null, "Deleted");
			}
		});

		server.route("task/join", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				if (task != null && task.joinMode == 2)
				{
					return Reply.fail("This event is joined at its spot");
				}
				return join(task, user);
			}
		});

		server.route("task/join/nearby", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				if (task != null && !atSpot(request, task))
				{
					return Reply.fail("You are not at the event's spot");
				}
				return join(task, user);
			}
		});

		server.route("task/quit", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				if (task == null || !task.members.remove(user))
				{
					return Reply.fail("You have not joined");
				}
				return Reply.ok(null, "Quit");
			}
		});

		server.route("task/finish", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Task task = state.task(request.dataString("taskId"));
				if (task == null || !task.members.contains(user))
				{
					return Reply.fail("You have not joined");
				}
				if (!atSpot(request, task))
				{
					return Reply.fail("You are not at the task's spot");
				}
				if (!task.finishedBy.contains(user))
				{
					task.finishedBy.add(user);
					user.money += task.money;
				}
				return Reply.ok(null, "Finished");
			}
		});

		server.route("nearby/users", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				return Reply.ok(nearbyUsers(state, request, user));
			}
		});

		server.route("nearby", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Object> users = nearbyUsers(state, request, user);
				double lat = number(request, "latitude");
				double lng = number(request, "longitude");
				List<Object> tasks = new ArrayList<Object>();
				for (ServerState.Task task : state.tasks)
				{
					if (distance(lat, lng, task.latitude, task.longitude) <= NEARBY_RADIUS)
					{
						Map<String, Object> item = taskData(task, user, true);
						item.put("money", String.valueOf(task.money));
						item.put("description", task.content);
						tasks.add(item);
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("users", users);
				data.put("tasks", tasks);
				return Reply.ok(data);
			}
		});

		server.route("share/search", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String keyword = request.dataString("keyword");
				List<ServerState.Share> found = new ArrayList<ServerState.Share>();
				for (int i = state.shares.size() - 1; i >= 0; i--)
				{
					ServerState.Share share = state.shares.get(i);
					if (keyword != null && !keyword.isEmpty() && share.shareContent.contains(keyword))
					{
						found.add(share);
					}
				}
				String anchor = request.dataString("shareArticleId");
				if (anchor != null)
				{
					int at = 0;
					while (at < found.size() && !found.get(at).shareArticleId.equals(anchor))
					{
						at++;
					}
					found = at < found.size() ? found.subList(at, found.size()) : new ArrayList<ServerState.Share>();
				}
				String page = request.dataString("pageIndex");
				int from = (page == null ? 0 : Integer.parseInt(page) - 1) * SEARCH_PAGE;
				List<Object> items = new ArrayList<Object>();
				for (int i = from; i < found.size() && i < from + SEARCH_PAGE; i++)
				{
					ServerState.Share share = found.get(i);
					Map<String, Object> item = person(state.users.get(share.userName));
					item.put("shareArticleId", share.shareArticleId);
					item.put("shareContent", share.shareContent);
					item.put("createTime", share.createTime);
					item.put("likeCount", share.likes.size());
					item.put("commentCount", share.comments.size());
					items.add(item);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("data", items);
				return Reply.ok(data);
			}
		});
	}

	private static Reply join(ServerState.Task task, ServerState.User user)
	{
		if (task == null)
		{
			return Reply.fail("No such event");
		}
		if (time(task.endTime) < System.currentTimeMillis())
		{
			return Reply.fail("The event is over");
		}
		if (task.members.contains(user))
		{
			return Reply.fail("Already joined");
		}
		task.members.add(user);
		return Reply.ok(null, "Joined");
	}

	private static boolean atSpot(Request request, ServerState.Task task)
	{
		Double lat = number(request, "latitude");
		Double lng = number(request, "longitude");
		return lat != null && lng != null && distance(lat, lng, task.latitude, task.longitude) <= SPOT_RADIUS;
	}

	/** Stores the asker's position and lists the other riders with a position, nearest first. */
	private static List<Object> nearbyUsers(ServerState state, Request request, ServerState.User user)
	{
		final double lat = number(request, "latitude");
		final double lng = number(request, "longitude");
		state.positions.put(user.userName, new ServerState.Position(lat, lng));
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, ServerState.Position> entry : state.positions.entrySet())
		{
			ServerState.User other = state.users.get(entry.getKey());
			ServerState.Position at = entry.getValue();
			double metres = distance(lat, lng, at.latitude, at.longitude);
			if (other == null || other == user || metres > NEARBY_RADIUS)
			{
				continue;
			}
			Map<String, Object> item = person(other);
			item.put("distance", String.valueOf((int) metres));
			item.put("latitude", at.latitude);
			item.put("longitude", at.longitude);
			item.put("lastTime", at.time);
			found.add(item);
		}
		Collections.sort(found, new Comparator<Map<String, Object>>()
		{
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b)
			{
				return Integer.parseInt((String) a.get("distance")) - Integer.parseInt((String) b.get("distance"));
			}
		});
		return new ArrayList<Object>(found);
	}

	private static Reply taskList(List<ServerState.Task> tasks, ServerState.User user, boolean withContent)
	{
		List<Object> items = new ArrayList<Object>();
		for (ServerState.Task task : tasks)
		{
			items.add(taskData(task, user, withContent));
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("data", items);
		return Reply.ok(data);
	}

	private static Map<String, Object> taskData(ServerState.Task task, ServerState.User user, boolean withContent)
	{
		Map<String, Object> data = person(task.publisher);
		long now = System.currentTimeMillis();
		data.put("taskId", task.taskId);
		data.put("taskName", task.taskName);
		if (withContent)
		{
			data.put("content", task.content);
		}
		data.put("address", task.address);
		data.put("startTime", task.startTime);
		data.put("endTime", task.endTime);
		data.put("latitude", task.latitude);
		data.put("longitude", task.longitude);
		data.put("joinMode", task.joinMode);
		data.put("isExpired", time(task.endTime) < now ? 1 : 0);
		data.put("leftHourTime", (time(task.startTime) - now) / 3600000.0);
		data.put("isFinished", task.finishedBy.contains(user) ? 1 : 0);
		return data;
	}

	private static Map<String, Object> person(ServerState.User user)
	{
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("userId", user.userId);
		item.put("userName", user.userName);
		item.put("avatar", user.avatar);
		item.put("userType", user.userType);
		return item;
	}

	private static Double number(Request request, String name)
	{
		JsonElement element = request.data().get(name);
		return element == null || element.isJsonNull() ? null : element.getAsDouble();
	}

	/** Milliseconds of "yyyy-MM-dd HH:mm" (seconds allowed), -1 when not a time. */
	static long time(String text)
	{
		if (text == null || text.length() < 16)
		{
			return -1;
		}
		try
		{
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text.replace('T', ' ').substring(0, 16)).getTime();
		}
		catch (ParseException e)
		{
			return -1;
		}
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2)
	{
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
