package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The coin shop: exchange/categories, exchange/items (goods of a category), exchange/features (vehicle
 * functions), exchange/buy (pays coins for goods or a function) and exchange/log. Pages of 30.
 */
final class ExchangeApi
{
	private static final int PAGE = 30;

	private ExchangeApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("exchange/categories", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Object> data = new ArrayList<Object>();
				for (ServerState.ShopCategory category : page(state.shopCategories, request))
				{
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("categoryName", category.name);
					row.put("exchangeItemCategoryId", category.id);
					data.add(row);
				}
				return Reply.ok(data);
			}
		});

		server.route("exchange/items", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String categoryId = request.dataString("exchangeItemCategoryId");
				if (categoryId == null)
				{
					categoryId = request.param("exchangeItemCategoryId");
				}
				List<ServerState.ShopItem> goods = new ArrayList<ServerState.ShopItem>();
				for (ServerState.ShopItem item : state.shopItems)
				{
					if (item.categoryId != null && item.categoryId.equals(categoryId))
					{
						goods.add(item);
					}
				}
				List<Object> rows = new ArrayList<Object>();
				for (ServerState.ShopItem item : page(goods, request))
				{
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("description", item.description);
					row.put("exchangeItemId", item.id);
					row.put("itemName", item.name);
					row.put("userLevel", item.userLevel);
					row.put("price", item.price);
					row.put("openAddress", "");
					rows.add(row);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("data", rows);
				return Reply.ok(data);
			}
		});

		server.route("exchange/features", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<ServerState.ShopItem> functions = new ArrayList<ServerState.ShopItem>();
				for (ServerState.ShopItem item : state.shopItems)
				{
					if (item.categoryId == null)
					{
						functions.add(item);
					}
				}
				List<Object> data = new ArrayList<Object>();
				for (ServerState.ShopItem item : page(functions, request))
				{
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("description", item.description);
					row.put("featureId", String.valueOf(item.code));
					row.put("featureName", item.name);
					row.put("userLevel", item.userLevel);
					row.put("supportCarTypes", "");
					row.put("isPurchased", bought(state, user, item) ? 1 : 0);
					row.put("price", item.price);
					data.add(row);
				}
				return Reply.ok(data);
			}
		});

		server.route("exchange/buy", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				boolean function = "2".equals(request.dataString("type"));
				String key = request.dataString(function ? "code" : "exchangeItemId");
				ServerState.ShopItem found = null;
				for (ServerState.ShopItem item : state.shopItems)
				{
					if (function ? item.categoryId == null && String.valueOf(item.code).equals(key)
							: item.categoryId != null && item.id.equals(key))
					{
						found = item;
					}
				}
				if (found == null)
				{
					return Reply.fail("No such item: " + key);
				}
				if (function && bought(state, user, found))
				{
					return Reply.fail("Already bought");
				}
				if (user.userLevel < found.userLevel)
				{
					return Reply.fail("This needs level " + found.userLevel);
				}
				if (user.money < found.price)
				{
					return Reply.fail("Not enough coins");
				}
				user.money -= found.price;
				state.exchanges.add(new ServerState.Exchange(user.userName, found));
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("money", user.money);
				return Reply.ok(data);
			}
		});

		server.route("exchange/log", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Object> data = new ArrayList<Object>();
				for (ServerState.Exchange exchange : state.exchanges)
				{
					if (exchange.userName.equals(user.userName))
					{
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						row.put("itemName", exchange.item.name);
						row.put("price", exchange.item.price);
						row.put("createTime", exchange.createTime);
						data.add(row);
					}
				}
				return Reply.ok(data);
			}
		});
	}

	private static boolean bought(ServerState state, ServerState.User user, ServerState.ShopItem item)
	{
		for (ServerState.Exchange exchange : state.exchanges)
		{
			if (exchange.item == item && exchange.userName.equals(user.userName))
			{
				return true;
			}
		}
		return false;
	}

	/** The page data.pageIndex asks for (the first when absent). */
	private static <T> List<T> page(List<T> all, Request request)
	{
		String index = request.dataString("pageIndex");
		int from = (index == null ? 0 : Integer.parseInt(index) - 1) * PAGE;
		return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
	}
}
