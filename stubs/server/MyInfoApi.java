package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My information: user/session (the settings screen's login check), the web pages of the help
 * centre and the about page, the help centre (feedback/add, service/add, service/list),
 * recharge/card and the bound serial numbers (sn/identify, sn/list, sn/delete; the SN under the
 * data key "" the app sends).
 */
final class MyInfoApi
{
	private MyInfoApi()
	{
	}

	private static void page(StandInServer server, String path, final String title, final String text)
	{
		server.route(path, new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
						+ "</h3><p>" + text + "</p></body></html>");
			}
		});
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

		page(server, "app/answer", "Questions and answers", "Ask in the help centre: send feedback or a service request.");
		page(server, "app/declaration", "Declaration", "This server is a local stand-in for development and tests.");
		page(server, "app/announcements", "Announcements", "No announcements.");
		page(server, "app/level", "Levels", "Ride and share to earn experience; each level needs more than the one before.");
		page(server, "app/about", "About us", "The rider's app for self-balancing vehicles and scooters.");

		server.route("feedback/add", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String content = request.dataString("feedbackContent");
				if (content == null || content.trim().isEmpty())
				{
					return Reply.fail("No feedback");
				}
				List<String> sent = state.feedback.get(user.userName);
				if (sent == null)
				{
					sent = new ArrayList<String>();
					state.feedback.put(user.userName, sent);
				}
				sent.add(content);
				return Reply.ok(null);
			}
		});

		server.route("service/add", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String problem = request.dataString("problemDescription");
				if (problem == null || problem.trim().isEmpty())
				{
					return Reply.fail("No problem described");
				}
				String errorNum = request.dataString("errorNum");
				String errorId = request.dataString("errorId");
				state.tickets.add(new ServerState.Ticket(state.newId(), user.userName, problem,
						errorNum == null ? 0 : Integer.parseInt(errorNum), errorId == null ? 0 : Integer.parseInt(errorId)));
				return Reply.ok(null);
			}
		});

		server.route("service/list", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (ServerState.Ticket ticket : state.tickets)
				{
					if (ticket.userName.equals(user.userName))
					{
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						row.put("serviceId", ticket.serviceId);
						row.put("problemDescription", ticket.problemDescription);
						row.put("errorNum", ticket.errorNum);
						row.put("errorId", ticket.errorId);
						row.put("createTime", ticket.createTime);
						rows.add(row);
					}
				}
				return Reply.ok(rows);
			}
		});

		server.route("sn/identify", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String sn = request.dataString("");
				if (sn == null || sn.trim().isEmpty())
				{
					return Reply.fail("No serial number");
				}
				for (List<String> bound : state.boundSns.values())
				{
					if (bound.contains(sn))
					{
						return Reply.fail("This serial number is already bound");
					}
				}
				List<String> mine = state.boundSns.get(user.userName);
				if (mine == null)
				{
					mine = new ArrayList<String>();
					state.boundSns.put(user.userName, mine);
				}
				mine.add(sn);
				return Reply.ok(null);
			}
		});

		server.route("sn/list", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				List<String> mine = state.boundSns.get(user.userName);
				for (String sn : mine == null ? new ArrayList<String>() : mine)
				{
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("sn", sn);
					rows.add(row);
				}
				return Reply.ok(rows);
			}
		});

		server.route("sn/delete", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<String> mine = state.boundSns.get(user.userName);
				if (mine == null || !mine.remove(request.dataString("")))
				{
					return Reply.fail("This serial number is not bound to you");
				}
				return Reply.ok(null);
			}
		});

		server.route("recharge/card", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Integer coins = state.cards.remove(request.dataString("cardNumber"));
				if (coins == null)
				{
					return Reply.fail("Unknown or used card");
				}
				user.money += coins;
				return Reply.ok(null);
			}
		});
	}
}
