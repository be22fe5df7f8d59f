package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares: share/attachment (multipart upload, kept under files/) and share/article.
 */
final class ShareApi
{
	private ShareApi()
	{
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("share/attachment", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				Request.Upload attachment = request.files.get("attachment");
				if (attachment == null)
				{
					return Reply.fail("No attachment in the upload");
				}
				String name = state.newId() + "-" + safeName(attachment.fileName);
				state.putFile(name, attachment.contentType, attachment.bytes);
				Request.Upload thumb = request.files.get("thumbImage");
				if (thumb != null)
				{
					state.putFile(name + "_tn.jpg", thumb.contentType, thumb.bytes);
				}
				return Reply.ok(request.baseUrl + "files/" + name);
			}
		});

		server.route("share/article", new StandInServer.UserRoute()
		{
			@Override
			public Reply handle(Request request, ServerState.User user)
			{
				String content = request.dataString("shareContent");
				String list = request.dataString("attachmentList");
				List<String> attachments = new ArrayList<String>();
				if (list != null)
				{
					for (String url : list.split(","))
					{
						String item = url.trim();
						if (item.isEmpty())
						{
							continue;
						}
						int at = item.lastIndexOf("files/");
						if (at < 0 || !state.files.containsKey(item.substring(at + "files/".length())))
						{
							return Reply.fail("Unknown attachment: " + item);
						}
						attachments.add(item);
					}
				}
				if ((content == null || content.trim().isEmpty()) && attachments.isEmpty())
				{
					return Reply.fail("Nothing to share");
				}
				String type = request.dataString("shareArticleType");
				ServerState.Share share = new ServerState.Share(state.newId(), user.userName,
						content == null ? "" : content, attachments, type == null ? "" : type);
				state.shares.add(share);
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("shareArticleId", share.shareArticleId);
				return Reply.ok(data);
			}
		});
	}

	/** The uploaded file's name, kept to characters that are safe in a URL path. */
	private static String safeName(String fileName)
	{
		String base = fileName == null ? "" : fileName;
		int slash = Math.max(base.lastIndexOf('/'), base.lastIndexOf('\\'));
		base = base.substring(slash + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		return base.isEmpty() ? "file" : base;
	}
}
