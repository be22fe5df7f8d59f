package server;

import com.bralatix.util.CryptoUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts and their cars: user/register, user/login, user/info, car/list, and a new password
 * with a code sent to the phone: user/code, user/password. A logged-in user changes the password
 * (user/password/change, the old one checked) and the phone of the profile with a code sent to the
 * new phone (user/phone/code, user/phone).
 */
final class UserApi
{
	private static final java.util.Random RANDOM = new java.util.Random();

	private UserApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("user/register", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String userName = trimmed(request.dataString("userName"));
				String password = request.dataString("password");
				if (userName == null || userName.isEmpty())
				{
					return Reply.fail("Please enter a phone number");
				}
				if (password == null || password.isEmpty())
				{
					return Reply.fail("Please enter a password");
				}
				if (state.users.containsKey(userName))
				{
					return Reply.fail("The phone number " + userName + " is already registered");
				}
				ServerState.User user = state.addUser(userName, password);
				user.registerFrom = request.dataString("registerFrom");
				user.deviceType = request.dataString("deviceType");
				user.deviceToken = request.dataString("deviceToken");
				return loginReply(state, user);
			}
		});

		server.route("user/login", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String userName = trimmed(request.dataString("userName"));
				String password = request.dataString("password");
				ServerState.User user = userName == null ? null : state.userByName(userName);
				if (user == null)
				{
					return Reply.fail("No account for " + userName);
				}
				if (password == null || !password.equals(user.password))
				{
					return Reply.fail("Wrong user name or password");
				}
				if (request.dataString("deviceType") != null)
				{
					user.deviceType = request.dataString("deviceType");
				}
				if (request.dataString("deviceToken") != null)
				{
					user.deviceToken = request.dataString("deviceToken");
				}
				return loginReply(state, user);
			}
		});

		server.route("user/code", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String phone = trimmed(request.dataString("phone"));
				if (phone == null || state.userByName(phone) == null)
				{
					return Reply.fail("No account for " + phone);
				}
				// The six-digit code (100000 to 999999) is only stored in state.smsCodes, where
				// user/password compares it; this stub sends no text message, although the class
				// comment describes the code as sent to the phone.
				state.smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
				return Reply.ok(null);
			}
		});

		server.route("user/password", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String phone = trimmed(request.dataString("phone"));
				String code = request.dataString("code");
				String password = request.dataString("password");
				if (phone == null || code == null || !code.equals(state.smsCodes.get(phone)))
				{
					return Reply.fail("Wrong code");
				}
				if (password == null || password.isEmpty())
				{
					return Reply.fail("Please enter a password");
				}
				state.smsCodes.remove(phone);
				state.userByName(phone).password = password;
				return Reply.ok(null);
			}
		});

		server.route("user/password/change", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String password = request.dataString("newPassword");
				if (!user.password.equals(request.dataString("oldPassword")))
				{
					return Reply.fail("Wrong old password");
				}
				if (password == null || password.isEmpty())
				{
					return Reply.fail("Please enter a password");
				}
				user.password = password;
				return Reply.ok(null, "The password has been changed");
			}
		});

		server.route("user/phone/code", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String phone = trimmed(request.dataString("phone"));
				if (phone == null || phone.isEmpty())
				{
					return Reply.fail("Please enter a phone number");
				}
				// As in user/code, the code is only stored in state.smsCodes for user/phone to
				// compare, and no message goes to the new phone.
				state.smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
				return Reply.ok(null);
			}
		});

		server.route("user/phone", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String phone = trimmed(request.dataString("phone"));
				String code = request.dataString("code");
				if (phone == null || code == null || !code.equals(state.smsCodes.get(phone)))
				{
					return Reply.fail("Wrong code");
				}
				state.smsCodes.remove(phone);
				user.profile.put("phone", phone);
				return Reply.ok(null);
			}
		});

		server.route("user/info", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("userName", user.userName);
				data.put("userLevel", user.userLevel);
				data.put("levelName", "Lv" + user.userLevel);
				data.put("money", user.money);
				data.put("userId", user.userId);
				data.put("nextLevelPercent", user.nextLevelPercent);
				data.put("avatar", user.avatar);
				data.put("userType", user.userType);
				return Reply.ok(data);
			}
		});

		server.route("car/list", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				return Reply.ok(user.cars);
			}
		});
	}

	/** Issues a userToken and sends it as the app expects: data.token = encrypt(userToken@userName). */
	static Reply loginReply(ServerState state, ServerState.User user)
	{
		String userToken = state.issueToken(user);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("token", CryptoUtil.encrypt(userToken + "@" + user.userName));
		return Reply.ok(data);
	}

	private static String trimmed(String text)
	{
		return text == null ? null : text.trim();
	}
}
