/*
 * Registers the club routes on the given StandInServer, each as a UserRoute that gets the
 * request's JSON data and the logged-in user, reads fields through the text and number helpers,
 * and changes the clubs, club messages, read marks and red packets held in the shared ServerState
 * in memory. A club's manager is the user at the head of its members list, so manager checks,
 * quitting and removal depend on that order. Red packets are looked up by their position in the
 * state's list plus one, and list replies are sliced by page into ordered maps.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Clubs (club/...): lists, search, create and edit with a logo, detail, join by application,
 * quit, dissolve, mute, members, the chat's messages (text, image, video) and red packets of coins.
 * Every route needs the request token of a logged-in user.
 */
final class ClubApi
{
	private static final int PAGE_SIZE = 30;
	private static final Random RANDOM = new Random();

	private ClubApi()
	{
	}

	/** A route for a logged-in user. */
	private abstract static class UserRoute implements StandInServer.UserRoute
	{
		final ServerState state;

		UserRoute(ServerState state)
		{
			this.state = state;
		}

		@Override
		public final Reply handle(Request request, ServerState.User user) throws IOException
		{
			return handle(request, request.data(), user);
		}

		abstract Reply handle(Request request, JsonObject data, ServerState.User user) throws IOException;

		/** The club the data names, or null. */
		ServerState.Club club(JsonObject data)
		{
			String clubId = text(data, "clubId");
			return clubId == null ? null : state.clubs.get(clubId);
		}
	}

	static void install(StandInServer server)
	{
		final ServerState state = server.state();

		server.route("club/list", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				List<Object> list = new ArrayList<Object>();
				for (ServerState.Club club : state.clubs.values())
				{
					if (club.members.contains(user.userId))
					{
						list.add(info(club));
					}
				}
				return Reply.ok(list);
			}
		});

		server.route("club/search", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				String keyword = text(data, "keyword");
				List<Object> found = new ArrayList<Object>();
				for (ServerState.Club club : state.clubs.values())
				{
					if (keyword == null || club.clubName.contains(keyword))
					{
						found.add(info(club));
					}
				}
				return Reply.ok(page(found, number(data, "pageIndex", 1), PAGE_SIZE));
			}
		});

		server.route("club/create", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				String name = text(data, "clubName");
				if (name == null || name.trim().isEmpty())
				{
					return Reply.fail("A club needs a name");
				}
				ServerState.Club club = state.addClub(user, name);
				place(club, data);
				return Reply.ok(club.clubId);
			}
		});

		server.route("club/update", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null || !isManager(club, user))
				{
					return Reply.fail("Only the club's manager can change it");
				}
				String name = text(data, "clubName");
				if (name == null || name.trim().isEmpty())
				{
					return Reply.fail("A club needs a name");
				}
				club.clubName = name;
				place(club, data);
				return Reply.ok(null);
			}
		});

		server.route("club/logo", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				Request.Upload logo = request.files.get("clubLogo");
				if (club == null || !isManager(club, user))
				{
					return Reply.fail("Only the club's manager can change it");
				}
				if (logo == null)
				{
					return Reply.fail("No logo in the upload");
				}
				String name = "club-" + club.clubId + "-" + state.newId() + ".jpg";
				state.putFile(name, logo.contentType, logo.bytes);
				club.logo = request.baseUrl + "files/" + name;
				return Reply.ok(club.logo);
			}
		});

		server.route("club/detail", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null)
				{
					return Reply.fail("No such club");
				}
				Map<String, Object> detail = info(club);
				detail.put("isMember", club.members.contains(user.userId) ? 1 : 0);
				detail.put("isDisturb", club.muted.contains(user.userId) ? 1 : 0);
				detail.put("memberList", page(members(state, club), 1, PAGE_SIZE));
				return Reply.ok(detail);
			}
		});

		server.route("club/disturb", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				club.muted.remove(user.userId);
				if (number(data, "isDisturb", 0) == 1)
				{
					club.muted.add(user.userId);
				}
				return Reply.ok(null);
			}
		});

		server.route("club/join", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null)
				{
					return Reply.fail("No such club");
				}
				if (club.members.contains(user.userId))
				{
					return Reply.fail("Already a member");
				}
				if (club.applications.containsKey(user.userId))
				{
					return Reply.fail("Already applied");
				}
				club.applications.put(user.userId, 1);
				return Reply.ok(null);
			}
		});

		server.route("club/apply/list", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				List<Object> list = new ArrayList<Object>();
				for (ServerState.Club club : state.clubs.values())
				{
					if (isManager(club, user))
					{
						for (Map.Entry<String, Integer> application : club.applications.entrySet())
						{
							Map<String, Object> item = person(state.userById(application.getKey()));
							item.put("clubId", club.clubId);
							item.put("clubName", club.clubName);
							item.put("state", application.getValue());
							list.add(item);
						}
					}
				}
				return Reply.ok(list);
			}
		});

		server.route("club/approve", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				String userId = text(data, "userId");
				if (club == null || !isManager(club, user))
				{
					return Reply.fail("Only the club's manager can answer");
				}
				if (!club.applications.containsKey(userId))
				{
					return Reply.fail("No such application");
				}
				club.applications.remove(userId);
				if (number(data, "approveStatus", 0) == 2)
				{
					club.members.add(userId);
				}
				return Reply.ok(null);
			}
		});

		server.route("club/quit", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				if (isManager(club, user))
				{
					return Reply.fail("The manager dissolves the club instead");
				}
				club.members.remove(user.userId);
				return Reply.ok(null);
			}
		});

		server.route("club/dissolve", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null || !isManager(club, user))
				{
					return Reply.fail("Only the club's manager can dissolve it");
				}
				state.clubs.remove(club.clubId);
				return Reply.ok(null);
			}
		});

		server.route("club/members", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null)
				{
					return Reply.fail("No such club");
				}
				return Reply.ok(page(members(state, club), number(data, "pageIndex", 1), number(data, "pageSize", PAGE_SIZE)));
			}
		});

		server.route("club/member/remove", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				String userId = text(data, "userId");
				if (club == null || !isManager(club, user))
				{
					return Reply.fail("Only the club's manager can remove members");
				}
				if (user.userId.equals(userId) || !club.members.remove(userId))
				{
					return Reply.fail("Not a member that can be removed");
				}
				return Reply.ok(null);
			}
		});

		server.route("club/message/list", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				long after = number(data, "lastClubMessageId", 0);
				int size = number(data, "pageSize", PAGE_SIZE);
				List<Object> list = new ArrayList<Object>();
				long last = 0;
				for (ServerState.ClubMessage message : state.clubMessages)
				{
					if (message.clubId.equals(club.clubId) && message.clubMessageId > after && list.size() < size)
					{
						list.add(message(state, message));
						last = message.clubMessageId;
					}
				}
				Long read = state.clubRead.get(user.userId + "/" + club.clubId);
				if (read == null || last > read)
				{
					state.clubRead.put(user.userId + "/" + club.clubId, last);
				}
				Map<String, Object> reply = new LinkedHashMap<String, Object>();
				reply.put("data", list);
				return Reply.ok(reply);
			}
		});

		server.route("club/unread", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				List<Object> counts = new ArrayList<Object>();
				for (ServerState.Club club : state.clubs.values())
				{
					if (!club.members.contains(user.userId))
					{
						continue;
					}
					Long read = state.clubRead.get(user.userId + "/" + club.clubId);
					int count = 0;
					for (ServerState.ClubMessage message : state.clubMessages)
					{
						if (message.clubId.equals(club.clubId) && !message.userId.equals(user.userId)
								&& (read == null || message.clubMessageId > read))
						{
							count++;
						}
					}
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("clubId", club.clubId);
					item.put("count", count);
					counts.add(item);
				}
				return Reply.ok(counts);
			}
		});

		server.route("club/message/send", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				String content = text(data, "messageContent");
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				if (content == null || content.trim().isEmpty())
				{
					return Reply.fail("Nothing to send");
				}
				return Reply.ok(sent(state.addClubMessage(club.clubId, user.userId, 1, content)));
			}
		});

		server.route("club/message/image", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user) throws IOException
			{
				ServerState.Club club = club(data);
				Request.Upload image = request.files.get("clubMessageImage");
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				java.awt.image.BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image.bytes));
				if (picture == null)
				{
					return Reply.fail("No picture in the upload");
				}
				String name = "club-" + state.newId() + "_" + picture.getWidth() + "_" + picture.getHeight() + ".jpg";
				state.putFile(name, image.contentType, image.bytes);
				String content = "[$" + request.baseUrl + "files/" + name + "$]";
				return Reply.ok(sent(state.addClubMessage(club.clubId, user.userId, 2, content)));
			}
		});

		server.route("club/message/video", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				Request.Upload video = request.files.get("clubMessageImage");
				Request.Upload thumb = request.files.get("thumbImage");
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				if (video == null || thumb == null)
				{
					return Reply.fail("No video in the upload");
				}
				String name = "club-" + state.newId();
				state.putFile(name + ".mp4", video.contentType, video.bytes);
				state.putFile(name + "_tn.jpg", thumb.contentType, thumb.bytes);
				String content = "[$" + request.baseUrl + "files/" + name + "_tn.jpg|" + request.baseUrl + "files/" + name + ".mp4$]";
				return Reply.ok(sent(state.addClubMessage(club.clubId, user.userId, 3, content)));
			}
		});

		server.route("club/redpacket/send", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				ServerState.Club club = club(data);
				int money = number(data, "money", 0);
				int count = number(data, "packetCount", 0);
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				if (count < 1 || money < count)
				{
					return Reply.fail("Each packet needs at least one coin");
				}
				if (user.money < money)
				{
					return Reply.fail("Not enough coins");
				}
				user.money -= money;
				String description = text(data, "description");
				ServerState.RedPacket packet = new ServerState.RedPacket(state.redPackets.size() + 1, club.clubId,
						user.userId, money, count, description == null ? "" : description);
				state.redPackets.add(packet);
				JsonObject content = new JsonObject();
				content.addProperty("description", packet.description);
				content.addProperty("redPacketId", packet.redPacketId);
				return Reply.ok(sent(state.addClubMessage(club.clubId, user.userId, 4, content.toString())));
			}
		});

		server.route("club/redpacket/receive", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				int id = number(data, "redPacketId", 0);
				if (id < 1 || id > state.redPackets.size())
				{
					return Reply.fail("No such red packet");
				}
				ServerState.RedPacket packet = state.redPackets.get(id - 1);
				ServerState.Club club = state.clubs.get(packet.clubId);
				if (club == null || !club.members.contains(user.userId))
				{
					return Reply.fail("Not a member of this club");
				}
				if (taken(packet, user.userId) == null && packet.grabs.size() < packet.packetCount)
				{
					int left = packet.money;
					for (ServerState.Grab grab : packet.grabs)
					{
						left -= grab.money;
					}
					int others = packet.packetCount - packet.grabs.size() - 1;
					int share = others == 0 ? left : 1 + RANDOM.nextInt(Math.max(1, (left - others) * 2 / (others + 1)));
					packet.grabs.add(new ServerState.Grab(user.userId, share));
					user.money += share;
				}
				return Reply.ok(detail(state, packet, user.userId));
			}
		});

		server.route("club/redpacket/received", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				List<Object> rows = new ArrayList<Object>();
				int total = 0;
				for (ServerState.RedPacket packet : state.redPackets)
				{
					ServerState.Grab grab = taken(packet, user.userId);
					if (grab != null)
					{
						total += grab.money;
						rows.add(0, record(state.userById(packet.userId), grab.createTime, grab.money, best(packet) == grab ? 1 : 0));
					}
				}
				return Reply.ok(records(rows, total, rows.size(), 0, data));
			}
		});

		server.route("club/redpacket/sent", new UserRoute(state)
		{
			@Override
			Reply handle(Request request, JsonObject data, ServerState.User user)
			{
				List<Object> rows = new ArrayList<Object>();
				int total = 0;
				int remaining = 0;
				for (ServerState.RedPacket packet : state.redPackets)
				{
					if (packet.userId.equals(user.userId))
					{
						total += packet.money;
						remaining += packet.packetCount - packet.grabs.size();
						rows.add(0, record(user, packet.createTime, packet.money, 0));
					}
				}
				return Reply.ok(records(rows, total, rows.size(), remaining, data));
			}
		});
	}

	private static boolean isManager(ServerState.Club club, ServerState.User user)
	{
		return !club.members.isEmpty() && club.members.get(0).equals(user.userId);
	}

	/** The place fields of create and update: country, province, city, area, address. */
	private static void place(ServerState.Club club, JsonObject data)
	{
		club.description = text(data, "description");
		club.country = text(data, "country");
		club.province = text(data, "province");
		club.city = text(data, "city");
		club.area = text(data, "area");
		club.address = text(data, "address");
	}

	private static Map<String, Object> info(ServerState.Club club)
	{
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("clubId", club.clubId);
		info.put("clubName", club.clubName);
		info.put("description", club.description);
		info.put("country", club.country == null ? "" : club.country);
		info.put("province", club.province);
		info.put("city", club.city);
		info.put("area", club.area);
		info.put("address", club.address);
		info.put("logo", club.logo);
		info.put("memberCount", club.members.size());
		info.put("clubType", club.clubType);
		return info;
	}

	private static Map<String, Object> person(ServerState.User user)
	{
		Map<String, Object> person = new LinkedHashMap<String, Object>();
		person.put("userId", user.userId);
		person.put("userName", user.userName);
		person.put("avatar", user.avatar);
		person.put("userType", user.userType);
		return person;
	}

	private static List<Object> members(ServerState state, ServerState.Club club)
	{
		List<Object> members = new ArrayList<Object>();
		for (String userId : club.members)
		{
			members.add(person(state.userById(userId)));
		}
		return members;
	}

	/** {data: the rows of page pageIndex (from 1)}. */
	private static Map<String, Object> page(List<Object> rows, int pageIndex, int pageSize)
	{
		int from = Math.min(rows.size(), Math.max(0, (pageIndex - 1) * pageSize));
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("data", new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
		return page;
	}

	private static String time(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
	}

	private static Map<String, Object> message(ServerState state, ServerState.ClubMessage message)
	{
		Map<String, Object> item = person(state.userById(message.userId));
		item.put("clubMessageId", message.clubMessageId);
		item.put("clubId", message.clubId);
		item.put("messageType", message.messageType);
		item.put("messageContent", message.messageContent);
		item.put("createTime", time(message.createTime));
		return item;
	}

	/** What a send answers (ClubSendData): clubId, clubMessageId, messageContent, messageType. */
	private static Map<String, Object> sent(ServerState.ClubMessage message)
	{
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("clubId", message.clubId);
		data.put("clubMessageId", String.valueOf(message.clubMessageId));
		data.put("messageContent", message.messageContent);
		data.put("messageType", message.messageType);
		return data;
	}

	private static ServerState.Grab taken(ServerState.RedPacket packet, String userId)
	{
		for (ServerState.Grab grab : packet.grabs)
		{
			if (grab.userId.equals(userId))
			{
				return grab;
			}
		}
		return null;
	}

	/** The biggest share once all are taken, else null. */
	private static ServerState.Grab best(ServerState.RedPacket packet)
	{
		ServerState.Grab best = null;
		for (ServerState.Grab grab : packet.grabs)
		{
			if (best == null || grab.money > best.money)
			{
				best = grab;
			}
		}
		return packet.grabs.size() == packet.packetCount ? best : null;
	}

	private static Map<String, Object> record(ServerState.User who, Date when, int money, int isBest)
	{
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("avatar", who.avatar);
		row.put("userName", who.userName);
		row.put("createTime", time(when));
		row.put("money", money);
		row.put("isBest", isBest);
		return row;
	}

	/** A red packet as its detail screen reads it, seen by userId. */
	private static Map<String, Object> detail(ServerState state, ServerState.RedPacket packet, String userId)
	{
		ServerState.User sender = state.userById(packet.userId);
		ServerState.Grab mine = taken(packet, userId);
		ServerState.Grab best = best(packet);
		int received = 0;
		List<Object> rows = new ArrayList<Object>();
		for (ServerState.Grab grab : packet.grabs)
		{
			received += grab.money;
			rows.add(record(state.userById(grab.userId), grab.createTime, grab.money, grab == best ? 1 : 0));
		}
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("avatar", sender.avatar);
		detail.put("userName", sender.userName);
		detail.put("money", packet.money);
		detail.put("packetCount", packet.packetCount);
		detail.put("receiveMoney", mine == null ? received : mine.money);
		detail.put("receiveCount", packet.grabs.size());
		detail.put("period", best == null ? 0
				: (int) ((packet.grabs.get(packet.grabs.size() - 1).createTime.getTime() - packet.createTime.getTime()) / 1000));
		detail.put("isReceive", mine == null ? 0 : 1);
		detail.put("packetStatus", packet.grabs.size() == packet.packetCount ? 2 : 1);
		Map<String, Object> history = new LinkedHashMap<String, Object>();
		history.put("data", rows);
		detail.put("redPacketHistoryPageList", history);
		return detail;
	}

	private static Map<String, Object> records(List<Object> rows, int totalMoney, int totalPackets, int remaining, JsonObject data)
	{
		Map<String, Object> reply = page(rows, number(data, "pageIndex", 1), number(data, "pageSize", PAGE_SIZE));
		reply.put("totalMoney", totalMoney);
		reply.put("totalPackets", totalPackets);
		reply.put("remainingPackets", remaining);
		return reply;
	}

	private static String text(JsonObject data, String name)
	{
		JsonElement element = data.get(name);
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	private static int number(JsonObject data, String name, int fallback)
	{
		try
		{
			String value = text(data, name);
			return value == null ? fallback : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return fallback;
		}
	}
}
