package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Routes: the rider's recorded routes (route/mine, add, delete), their details (info, edit,
 * state), cover and pictures (multipart uploads kept under files/) and likes.
 */
final class RouteApi
{
	private RouteApi()
	{
	}

	/** A handler for a request whose token names a user. */
	private abstract static class UserRoute implements StandInServer.UserRoute
	{
		final ServerState state;

		UserRoute(ServerState state)
		{
			this.state = state;
		}

		/** The user's own route named by data.routeId, or null. */
		ServerState.Route own(Request request, ServerState.User user)
		{
			ServerState.Route route = state.route(request.dataString("routeId"));
			return route != null && route.userName.equals(user.userName) ? route : null;
		}
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("route/add", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String gps = request.dataString("routeGps");
				if (gps == null || gps.isEmpty())
				{
					return Reply.fail("A route needs its track");
				}
				JsonObject data = request.data();
				ServerState.Route route = state.addRoute(user);
				route.routeGps = gps;
				route.rideTime = data.has("rideTime") ? data.get("rideTime").getAsDouble() : 0;
				route.routeLength = data.has("routeLength") ? data.get("routeLength").getAsDouble() : 0;
				route.averageSpeed = request.dataString("averageSpeed");
				String time = request.dataString("recordTime");
				route.recordTime = time == null ? System.currentTimeMillis() / 1000 : Long.parseLong(time);
				route.country = request.dataString("country");
				route.province = request.dataString("province");
				route.city = request.dataString("city");
				route.address = request.dataString("address");
				return Reply.ok(route.routeId);
			}
		});

		server.route("route/mine", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String size = request.dataString("pageSize");
				int pageSize = size == null ? 30 : Integer.parseInt(size);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
				format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (ServerState.Route route : state.routes)
				{
					if (route.userName.equals(user.userName) && rows.size() < pageSize)
					{
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						row.put("routeId", route.routeId);
						row.put("routeName", route.routeName);
						row.put("recordTime", format.format(new Date(route.recordTime * 1000)));
						row.put("routeGps", route.routeGps);
						row.put("rideTime", route.rideTime);
						row.put("routeLength", route.routeLength);
						row.put("averageSpeed", route.averageSpeed);
						row.put("cover", route.cover);
						row.put("country", route.country);
						row.put("province", route.province);
						row.put("city", route.city);
						row.put("address", route.address);
						rows.add(row);
					}
				}
				Map<String, Object> page = new LinkedHashMap<String, Object>();
				page.put("data", rows);
				return Reply.ok(page);
			}
		});

		server.route("route/delete", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = own(request, user);
				if (route == null)
				{
					return Reply.fail("No such route");
				}
				state.routes.remove(route);
				return Reply.ok(null);
			}
		});

		server.route("route/info", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = state.route(request.dataString("routeId"));
				if (route == null || (route.publicStatus != 1 && !route.userName.equals(user.userName)))
				{
					return Reply.fail("No such route");
				}
				ServerState.User author = state.userByName(route.userName);
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("routeId", route.routeId);
				info.put("routeName", route.routeName);
				info.put("userId", author.userId);
				info.put("userName", author.userName);
				info.put("avatar", author.avatar);
				info.put("startAddress", route.startAddress);
				info.put("endAddress", route.endAddress);
				info.put("routeLength", route.routeLength);
				info.put("requireMileage", route.requireMileage);
				info.put("startBusInfo", route.startBusInfo);
				info.put("endBusInfo", route.endBusInfo);
				info.put("beautyCoefficient", route.beautyCoefficient);
				info.put("difficutyCoefficient", route.difficutyCoefficient);
				info.put("description", route.description);
				info.put("routeGps", route.routeGps);
				info.put("cover", route.cover);
				info.put("isLike", route.likedBy.contains(user.userName) ? 1 : 0);
				List<Map<String, Object>> pictures = new ArrayList<Map<String, Object>>();
				for (ServerState.Picture picture : route.pictures)
				{
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("routePictureId", picture.routePictureId);
					item.put("url", picture.url);
					item.put("thumbImage", picture.url);
					pictures.add(item);
				}
				info.put("pictureList", pictures);
				info.put("clubList", new ArrayList<Object>());
				return Reply.ok(info);
			}
		});

		server.route("route/edit", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = own(request, user);
				if (route == null)
				{
					return Reply.fail("No such route");
				}
				route.routeName = request.dataString("routeName");
				route.startAddress = request.dataString("startAddress");
				route.endAddress = request.dataString("endAddress");
				route.startBusInfo = request.dataString("startBusInfo");
				route.endBusInfo = request.dataString("endBusInfo");
				route.requireMileage = request.dataString("requireMileage");
				route.description = request.dataString("description");
				JsonObject data = request.data();
				route.beautyCoefficient = data.has("beautyCoefficient") ? data.get("beautyCoefficient").getAsInt() : 0;
				route.difficutyCoefficient = data.has("difficutyCoefficient") ? data.get("difficutyCoefficient").getAsInt() : 0;
				return Reply.ok(null);
			}
		});

		server.route("route/state", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = own(request, user);
				if (route == null)
				{
					return Reply.fail("No such route");
				}
				route.publicStatus = request.data().get("publicStatus").getAsInt();
				return Reply.ok(null);
			}
		});

		server.route("route/cover", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = own(request, user);
				String url = keep(request, "cover", state);
				if (route == null || url == null)
				{
					return Reply.fail(route == null ? "No such route" : "No cover in the upload");
				}
				route.cover = url;
				return Reply.ok(url);
			}
		});

		server.route("route/picture", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = own(request, user);
				String url = keep(request, "picture", state);
				if (route == null || url == null)
				{
					return Reply.fail(route == null ? "No such route" : "No picture in the upload");
				}
				ServerState.Picture picture = new ServerState.Picture(state.newId(), url);
				route.pictures.add(picture);
				return Reply.ok(picture.routePictureId);
			}
		});

		server.route("route/picture/delete", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String id = request.dataString("routePictureId");
				for (ServerState.Route route : state.routes)
				{
					for (Iterator<ServerState.Picture> it = route.pictures.iterator(); it.hasNext();)
					{
						if (it.next().routePictureId.equals(id) && route.userName.equals(user.userName))
						{
							it.remove();
							return Reply.ok(null);
						}
					}
				}
				return Reply.fail("No such picture");
			}
		});

		server.route("route/like", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = state.route(request.dataString("routeId"));
				if (route == null)
				{
					return Reply.fail("No such route");
				}
				if (!route.likedBy.contains(user.userName))
				{
					route.likedBy.add(user.userName);
				}
				return Reply.ok(null);
			}
		});

		server.route("route/unlike", new UserRoute(state)
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Route route = state.route(request.dataString("routeId"));
				if (route == null)
				{
					return Reply.fail("No such route");
				}
				route.likedBy.remove(user.userName);
				return Reply.ok(null);
			}
		});
	}

	/** Stores the uploaded file part under files/ and returns its address, or null when absent. */
	private static String keep(Request request, String part, ServerState state)
	{
		Request.Upload upload = request.files.get(part);
		if (upload == null)
		{
			return null;
		}
		String name = state.putFile(state.newId() + ".jpg", upload.contentType, upload.bytes);
		return request.baseUrl + "files/" + name;
	}
}
