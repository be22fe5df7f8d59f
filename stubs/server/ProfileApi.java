package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles: user/profile (one's own, or data.userId's), user/profile/update (one's own: the keys of
 * data among those below; a user name shown instead of the login name; the phone goes through
 * user/phone with a code) and user/avatar (the picture part "avatar", kept under files/ as the
 * user's avatar).
 */
final class ProfileApi
{
	private static final List<String> KEYS = Arrays.asList("sex", "country", "province", "city", "area", "address",
			"career", "birthday", "email", "realName", "userName");

	private ProfileApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("user/profile", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String userId = request.dataString("userId");
				for (ServerState.User other : state.users.values())
				{
					if (other.userId.equals(userId))
					{
						user = other;
					}
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("userName", user.userName);
				data.put("avatar", user.avatar);
				data.putAll(user.profile);
				return Reply.ok(data);
			}
		});

		server.route("user/profile/update", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Map<String, Object> changes = new LinkedHashMap<String, Object>();
				for (Map.Entry<String, JsonElement> entry : request.data().entrySet())
				{
					if (!KEYS.contains(entry.getKey()) || !entry.getValue().isJsonPrimitive())
					{
						return Reply.fail("Cannot change " + entry.getKey());
					}
					JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
					changes.put(entry.getKey(), entry.getKey().equals("sex") ? (Object) value.getAsInt() : value.getAsString());
				}
				if (changes.isEmpty())
				{
					return Reply.fail("Nothing to change");
				}
				user.profile.putAll(changes);
				return Reply.ok(null);
			}
		});

		server.route("user/avatar", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Request.Upload avatar = request.files.get("avatar");
				if (avatar == null)
				{
					return Reply.fail("No picture in the upload");
				}
				String name = state.putFile("avatar-" + user.userId + "-" + state.newId() + ".jpg", avatar.contentType, avatar.bytes);
				user.avatar = request.baseUrl + "files/" + name;
				return Reply.ok(user.avatar);
			}
		});
	}
}
