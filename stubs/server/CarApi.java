/*
 * Edits the cars held on ServerState users. car/bind adds a car by serial number when the user has
 * none with it, marking the user as owner only if no user already owns that serial, then
 * overwrites its details from the request. car/activate records one activation per serial and
 * registers the phone as a new user when no token user is found. It then gives that user an owner
 * car before the login reply.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's cars (car/list is in UserApi): car/rename, car/delete, car/bind, whether a serial
 * number is activated (car/active), activating it to the account (car/activate, which also registers
 * a guest by phone) and the cars the user owns (car/owned, the owner check before a password reset).
 */
final class CarApi
{
	private CarApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("car/rename", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Car car = carOf(user, request.dataString("userCarId"));
				String name = request.dataString("carName");
				if (car == null)
				{
					return Reply.fail("No such car");
				}
				if (name == null || name.trim().isEmpty())
				{
					return Reply.fail("Please enter a name");
				}
				car.carName = name.trim();
				return Reply.ok(null);
			}
		});

		server.route("car/delete", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				ServerState.Car car = carOf(user, request.dataString("userCarId"));
				if (car == null)
				{
					return Reply.fail("No such car");
				}
				user.cars.remove(car);
				return Reply.ok(null);
			}
		});

		server.route("car/bind", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String sn = request.dataString("sn");
				if (sn == null)
				{
					return Reply.fail("No serial number");
				}
				ServerState.Car car = carWithSn(user, sn);
				if (car == null)
				{
					car = new ServerState.Car();
					car.sn = sn;
					car.isCarOwner = ownerOf(state, sn) == null ? "1" : "0";
					state.addCar(user, car);
				}
				car.bleName = request.dataString("bleName");
				car.carType = request.dataString("carType");
				car.carName = request.dataString("carName");
				car.connectType = request.dataString("connectType");
				car.batteryType = request.dataString("batteryType");
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("carId", car.userCarId);
				return Reply.ok(data);
			}
		});

		server.route("car/active", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String sn = request.dataString("sn");
				if (sn == null)
				{
					return Reply.fail("No serial number");
				}
				return Reply.ok(state.activations.containsKey(sn) ? "1" : "0");
			}
		});

		server.route("car/activate", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String sn = request.dataString("sn");
				if (sn == null)
				{
					return Reply.fail("No serial number");
				}
				if (state.activations.containsKey(sn))
				{
					return Reply.fail("The car " + sn + " is already activated");
				}
				ServerState.User user = state.userForToken(request.param("token"));
				if (user == null)
				{
					String phone = request.dataString("phone");
					String password = request.dataString("password");
					if (phone == null || password == null)
					{
						return Reply.relogin();
					}
					if (state.userByName(phone.trim()) != null)
					{
						return Reply.fail("The phone number " + phone.trim() + " is already registered");
					}
					user = state.addUser(phone.trim(), password);
					user.registerFrom = request.dataString("registerFrom");
				}
				state.activations.put(sn, new ServerState.Activation(user.userName, request.dataString("activeAddress"),
						request.dataString("activeLatitude"), request.dataString("activeLongitude")));
				if (carWithSn(user, sn) == null)
				{
					ServerState.Car car = new ServerState.Car();
					car.sn = sn;
					car.isCarOwner = "1";
					state.addCar(user, car);
				}
				return UserApi.loginReply(state, user);
			}
		});

		server.route("car/owned", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				List<Map<String, String>> owned = new ArrayList<Map<String, String>>();
				for (ServerState.Car car : user.cars)
				{
					if ("1".equals(car.isCarOwner) && car.sn != null)
					{
						Map<String, String> item = new LinkedHashMap<String, String>();
						item.put("sn", car.sn);
						owned.add(item);
					}
				}
				return Reply.ok(owned);
			}
		});
	}

	private static ServerState.Car carOf(ServerState.User user, String userCarId)
	{
		for (ServerState.Car car : user.cars)
		{
			if (car.userCarId.equals(userCarId))
			{
				return car;
			}
		}
		return null;
	}

	private static ServerState.Car carWithSn(ServerState.User user, String sn)
	{
		for (ServerState.Car car : user.cars)
		{
			if (sn.equals(car.sn))
			{
				return car;
			}
		}
		return null;
	}

	/** The user who owns the car with this serial number, or null. */
	private static ServerState.User ownerOf(ServerState state, String sn)
	{
		for (ServerState.User user : state.users.values())
		{
			for (ServerState.Car car : user.cars)
			{
				if (sn.equals(car.sn) && "1".equals(car.isCarOwner))
				{
					return user;
				}
			}
		}
		return null;
	}
}
