package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My information: user/session (the settings screen's login check), the help centre
 * (app/answer, feedback/add, service/add, service/list) and recharge/card.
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

		server.route("app/answer", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				return Reply.html("<html><head><meta charset=\"utf-8\"><title>Questions and answers</title></head>"
						+ "<body><h3>Questions and answers</h3><p>Ask in the help centre: send feedback or a service request."
						+ "</p></body></html>");
			}
		});

		server.route("feedback/add", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.User user = state.userForToken(request.param("token"));
				if (user == null)
				{
					return Reply.relogin();
				}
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

		server.route("service/add", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.User user = state.userForToken(request.param("token"));
				if (user == null)
				{
					return Reply.relogin();
				}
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

		server.route("service/list", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.User user = state.userForToken(request.param("token"));
				if (user == null)
				{
					return Reply.relogin();
				}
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

		server.route("recharge/card", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.User user = state.userForToken(request.param("token"));
				if (user == null)
				{
					return Reply.relogin();
				}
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
