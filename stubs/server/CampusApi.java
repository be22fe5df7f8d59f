/*
 * Keeps an in-memory campus shop on ServerState. Ordering takes the quantity out of good.stock,
 * and cancelling an unpaid order (payStatus 0) puts it back. campus/pay stores a fresh prepay id
 * on the order, and campus/pay/status sets payStatus to 2 once WXAPIFactory.isPaid reports that id
 * paid. A receipt needs payStatus 2 and a nonzero deliveryStatus. Orders are looked up by
 * data.orderId among the token user's orders, and the order list is paged by 10 from pageIndex 1.
 */
package server;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The campus shop: campus/goods (search by name), campus/order (an order within the stock and the limit),
 * campus/orders (the user's orders, newest first, pages of 10), campus/order/cancel (unpaid ones),
 * campus/order/receipt (shipped ones), campus/pay (WeChat prepay data for an unpaid order) and
 * campus/pay/status (paid once WeChat has taken the payment of the prepay id).
 */
final class CampusApi
{
	private static final int PAGE = 10;

	private CampusApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("campus/goods", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String keyword = request.dataString("keyword");
				List<Object> data = new ArrayList<Object>();
				for (ServerState.CampusGood good : state.campusGoods)
				{
					if (keyword == null || good.goodName.contains(keyword.trim()))
					{
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						row.put("goodId", good.goodId);
						row.put("goodName", good.goodName);
						row.put("goodPrice", String.format(java.util.Locale.US, "%.2f", good.price));
						row.put("goodColor", good.goodColor);
						row.put("colorId", good.colorId);
						row.put("stock", good.stock);
						row.put("limitCount", good.limitCount);
						data.add(row);
					}
				}
				return Reply.ok(data);
			}
		});

		server.route("campus/order", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.CampusGood good = null;
				for (ServerState.CampusGood g : state.campusGoods)
				{
					if (g.goodId.equals(request.dataString("goodId")))
					{
						good = g;
					}
				}
				if (good == null)
				{
					return Reply.fail("No such goods");
				}
				int quantity = Integer.parseInt(request.dataString("quantity"));
				if (quantity < 1 || quantity > good.stock || (good.limitCount > 0 && quantity > good.limitCount))
				{
					return Reply.fail("Quantity not available: " + quantity);
				}
				good.stock -= quantity;
				ServerState.Order order = state.addOrder(user, good, quantity);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("orderId", order.orderId);
				return Reply.ok(data);
			}
		});

		server.route("campus/orders", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<ServerState.Order> mine = new ArrayList<ServerState.Order>();
				for (int i = state.orders.size() - 1; i >= 0; i--)
				{
					if (state.orders.get(i).user == user)
					{
						mine.add(state.orders.get(i));
					}
				}
				String index = request.dataString("pageIndex");
				int from = Math.min((index == null ? 0 : Integer.parseInt(index) - 1) * PAGE, mine.size());
				List<Object> data = new ArrayList<Object>();
				for (ServerState.Order order : mine.subList(from, Math.min(from + PAGE, mine.size())))
				{
					data.add(row(order));
				}
				return Reply.ok(data);
			}
		});

		server.route("campus/order/cancel", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.Order order = order(state, request);
				if (order == null)
				{
					return Reply.fail("No such order");
				}
				if (order.payStatus != 0)
				{
					return Reply.fail("A paid order cannot be cancelled");
				}
				state.orders.remove(order);
				order.good.stock += order.quantity;
				return Reply.ok(null);
			}
		});

		server.route("campus/order/receipt", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.Order order = order(state, request);
				if (order == null)
				{
					return Reply.fail("No such order");
				}
				if (order.payStatus != 2 || order.deliveryStatus == 0)
				{
					return Reply.fail("The order has not been shipped");
				}
				order.receiptStatus = 1;
				return Reply.ok(null);
			}
		});

		server.route("campus/pay", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.Order order = order(state, request);
				if (order == null)
				{
					return Reply.fail("No such order");
				}
				if (order.payStatus == 2)
				{
					return Reply.fail("Already paid");
				}
				order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("retcode", 0);
				data.put("prepayid", order.prepayId);
				data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
				data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				data.put("package", "Sign=WXPay");
				data.put("sign", Integer.toHexString((order.prepayId + order.orderNumber).hashCode()));
				return Reply.ok(data);
			}
		});

		server.route("campus/pay/status", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				ServerState.Order order = order(state, request);
				if (order == null)
				{
					return Reply.fail("No such order");
				}
				if (order.prepayId != null && WXAPIFactory.isPaid(order.prepayId))
				{
					order.payStatus = 2;
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("payStatus", order.payStatus);
				data.put("payMoney", order.payStatus == 2 ? order.good.price * order.quantity : 0);
				return Reply.ok(data);
			}
		});
	}

	/** The token's user's order named by data.orderId. */
	private static ServerState.Order order(ServerState state, Request request)
	{
		ServerState.User user = state.userForToken(request.param("token"));
		for (ServerState.Order order : state.orders)
		{
			if (order.user == user && order.orderId.equals(request.dataString("orderId")))
			{
				return order;
			}
		}
		return null;
	}

	private static Map<String, Object> row(ServerState.Order order)
	{
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("orderId", order.orderId);
		row.put("orderNumber", order.orderNumber);
		row.put("name", order.good.goodName);
		row.put("color", order.good.goodColor);
		row.put("quantity", order.quantity);
		row.put("price", order.good.price);
		row.put("preferential", 0);
		row.put("sum", order.good.price * order.quantity);
		row.put("imageUrl", "");
		row.put("payStatus", order.payStatus);
		row.put("deliveryStatus", order.deliveryStatus);
		row.put("receiptStatus", order.receiptStatus);
		return row;
	}
}
