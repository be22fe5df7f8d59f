package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mileage rankings of the riders with a car, weekly (weekMileage) and total (mileageTotal): the own row
 * (rank/mine, rank/mileage/mine), the lists in pages of 30 (rank/week, rank/mileage), the rewards for a
 * place (rank/reward, rank/mileage/reward) and their receipt, which adds the coins
 * (rank/reward/receive, rank/mileage/reward/receive). The app names a reward's id with the key "".
 */
final class RankApi
{
	private static final int PAGE = 30;

	private RankApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();
		mine(server, state, "rank/mine", false);
		mine(server, state, "rank/mileage/mine", true);
		list(server, state, "rank/week", false);
		list(server, state, "rank/mileage", true);
		rewards(server, state, "rank/reward", 1);
		rewards(server, state, "rank/mileage/reward", 2);
		receive(server, state, "rank/reward/receive", 1);
		receive(server, state, "rank/mileage/reward/receive", 2);
	}

	/** The riders with a car, best first. */
	private static List<ServerState.User> ranked(ServerState state, final boolean total)
	{
		List<ServerState.User> riders = new ArrayList<ServerState.User>();
		for (ServerState.User user : state.users.values())
		{
			if (!user.cars.isEmpty())
			{
				riders.add(user);
			}
		}
		Collections.sort(riders, new Comparator<ServerState.User>()
		{
			@Override
			public int compare(ServerState.User a, ServerState.User b)
			{
				return Double.compare(total ? b.mileageTotal : b.weekMileage, total ? a.mileageTotal : a.weekMileage);
			}
		});
		return riders;
	}

	private static Map<String, Object> row(ServerState.User user, int place, boolean total)
	{
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("userId", user.userId);
		row.put("userName", user.userName);
		row.put("avatar", user.avatar);
		row.put("userType", user.userType);
		row.put(total ? "mileageRanking" : "weekMileageRanking", place);
		row.put(total ? "mileageTotal" : "weekMileage", total ? user.mileageTotal : user.weekMileage);
		return row;
	}

	private static void mine(StandInServer server, final ServerState state, String path, final boolean total)
	{
		server.route(path, new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<ServerState.User> riders = ranked(state, total);
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("userId", user.userId);
				int place = riders.indexOf(user) + 1;
				if (place > 0)
				{
					row = row(user, place, total);
					row.put("carName", user.cars.get(0).carName);
					row.put("mileageRankingPercentage", String.valueOf((riders.size() - place) / (double) riders.size()));
				}
				List<Object> data = new ArrayList<Object>();
				data.add(row);
				return Reply.ok(data);
			}
		});
	}

	private static void list(StandInServer server, final ServerState state, String path, final boolean total)
	{
		server.route(path, new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<ServerState.User> riders = ranked(state, total);
				String index = request.dataString("pageIndex");
				int from = Math.min((index == null ? 0 : Integer.parseInt(index) - 1) * PAGE, riders.size());
				List<Object> rows = new ArrayList<Object>();
				for (int i = from; i < Math.min(from + PAGE, riders.size()); i++)
				{
					rows.add(row(riders.get(i), i + 1, total));
				}
				if (!total)
				{
					return Reply.ok(rows);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("data", rows);
				return Reply.ok(data);
			}
		});
	}

	private static void rewards(StandInServer server, final ServerState state, String path, final int type)
	{
		server.route(path, new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Object> data = new ArrayList<Object>();
				for (ServerState.Reward reward : state.rewards)
				{
					if (reward.user == user && reward.type == type && !reward.received)
					{
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						row.put("score", reward.score);
						row.put("", reward.id);
						row.put("money", reward.money);
						row.put(type == 2 ? "totalMileageRanking" : "weekMileageRanking", reward.ranking);
						data.add(row);
					}
				}
				return Reply.ok(data);
			}
		});
	}

	private static void receive(StandInServer server, final ServerState state, String path, final int type)
	{
		server.route(path, new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String id = request.dataString("");
				for (ServerState.Reward reward : state.rewards)
				{
					if (reward.user == user && reward.type == type && reward.id.equals(id))
					{
						if (reward.received)
						{
							return Reply.fail("Already received");
						}
						reward.received = true;
						user.money += reward.money;
						return Reply.ok(null);
					}
				}
				return Reply.fail("No such reward");
			}
		});
	}
}
