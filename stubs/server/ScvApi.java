package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The balance car's endpoints: product/settings (the feature flags of a product) and
 * firmware/version (the latest firmware of a firmware type; its file is served under files/).
 */
final class ScvApi
{
	private ScvApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("product/settings", new StandInServer.Route()
		{
			@Override
			public Reply handle(Request request)
			{
				String features = state.productFeatures.get(request.dataString("productId"));
				if (features == null)
				{
					return Reply.fail("Unknown product");
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("featureid", features);
				return Reply.ok(data);
			}
		});

		server.route("firmware/version", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String type = request.dataString("firmwareType");
				ServerState.Firmware firmware = state.firmwares.get(type == null ? "" : type);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				if (firmware == null)
				{
					// Nothing newer is known: the version the car runs is the latest.
					data.put("versionCode", request.dataString("version"));
					return Reply.ok(data);
				}
				data.put("firmwareName", firmware.firmwareName);
				data.put("versionCode", firmware.versionCode);
				data.put("url", request.baseUrl + "files/" + firmware.fileName);
				data.put("description", firmware.description);
				return Reply.ok(data);
			}
		});
	}
}
