package server;

import com.bralatix.util.CryptoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Everything the stand-in server remembers, in memory. Routes run one at a time under this object's
 * lock; a test that reads or changes state while the app is talking to the server should do the
 * same (synchronized (server.state()) { ... }).
 */
public final class ServerState
{
	/** An account. Gson writes the public profile through UserApi, never these objects directly. */
	public static final class User
	{
		public final String userId;
		public final String userName;
		public String password;
		public String registerFrom;
		public String deviceType;
		public String deviceToken;
		public int userLevel = 1;
		public int money;
		public double nextLevelPercent;
		public String avatar = "";
		public int userType;
		public double weekMileage, mileageTotal;
		/** What the user has told of themselves (user/profile/update): sex, region, career, birthday, ... */
		public final Map<String, Object> profile = new LinkedHashMap<String, Object>();
		public final List<Car> cars = new ArrayList<Car>();

		User(String userId, String userName, String password)
		{
			this.userId = userId;
			this.userName = userName;
			this.password = password;
		}
	}

	/** A car as car/list sends it; null fields are left out of the reply. */
	public static final class Car
	{
		public String sn;
		public String uuid;
		public String bleName;
		public String carType;
		public String userCarId;
		public String carName;
		public String carTypeName;
		public String connectType;
		public String isLock;
		public String warningType;
		public String userId;
		public String lockRange;
		public String isRangeLock;
		public String mileageRanking;
		public String weekMileageRanking;
		public String isCarOwner;
		public String batteryType;
		public int maxSpeed;
	}

	/** A car's activation: the account it was activated to and the position sent with it. */
	public static final class Activation
	{
		public final String userName;
		public final String address;
		public final String latitude;
		public final String longitude;

		public Activation(String userName, String address, String latitude, String longitude)
		{
			this.userName = userName;
			this.address = address;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	/** A comment or a like on a share; seen once its owner has looked at it. */
	public static final class Reaction
	{
		public final String userName;
		public final String content;
		public final String createTime;
		public boolean seen;
		/** A comment's shareArticleCommentId, and the user it answers (share/comment). */
		public String id;
		public String replyToUserName;

		public Reaction(String userName, String content)
		{
			this.userName = userName;
			this.content = content;
			this.createTime = now();
		}
	}

	public static final class Share
	{
		public final String shareArticleId;
		public final String userName;
		public final String shareContent;
		public final List<String> attachments;
		public final String shareArticleType;
		public final String createTime;
		public final List<Reaction> comments = new ArrayList<Reaction>();
		public final List<Reaction> likes = new ArrayList<Reaction>();
		/** Picked for the featured feed; pinned on top of the new feed (set by tests). */
		public boolean featured;
		public boolean isHead;

		Share(String shareArticleId, String userName, String shareContent, List<String> attachments,
				String shareArticleType)
		{
			this.shareArticleId = shareArticleId;
			this.userName = userName;
			this.shareContent = shareContent;
			this.attachments = attachments;
			this.shareArticleType = shareArticleType;
			this.createTime = now();
		}
	}

	/** A note or system message addressed to a user; unread ones are counted by message/count. */
	public static final class Message
	{
		public final String toUserName;
		public final String content;
		public final String createTime;
		public boolean read;
		/** Set for a private message (message/send): its sender and id. */
		public String fromUserName;
		public String messageId;

		public Message(String toUserName, String content)
		{
			this.toUserName = toUserName;
			this.content = content;
			this.createTime = now();
		}
	}

	public static final class Advert
	{
		public final String url;
		public final String fileUrl;
		public final String title;

		public Advert(String url, String fileUrl, String title)
		{
			this.url = url;
			this.fileUrl = fileUrl;
			this.title = title;
		}
	}

	public static final class StoredFile
	{
		public final String contentType;
		public final byte[] bytes;

		StoredFile(String contentType, byte[] bytes)
		{
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	/** Settings a test may change: the version offered, the topic settings and the agreement page. */
	public static final class Settings
	{
		public String versionCode = "1.0"; // the app's versionName, so no update is offered
		public String versionUrl = "";
		public String versionDescription = "";
		public String theme = "";
		public String topicName = "";
		public String isShow = "0";
		public String agreementHtml = "<html><head><meta charset=\"utf-8\"><title>User agreement</title></head>"
				+ "<body><h3>User agreement</h3><p>This server is a local stand-in for development and tests.</p>"
				+ "</body></html>";
	}

	/** A help-centre service ticket (service/add). */
	public static final class Ticket
	{
		public final String serviceId;
		public final String userName;
		public final String problemDescription;
		public final int errorNum;
		public final int errorId;
		public final String createTime;

		Ticket(String serviceId, String userName, String problemDescription, int errorNum, int errorId)
		{
			this.serviceId = serviceId;
			this.userName = userName;
			this.problemDescription = problemDescription;
			this.errorNum = errorNum;
			this.errorId = errorId;
			this.createTime = now();
		}
	}

	public final List<Ticket> tickets = new ArrayList<Ticket>();
	/** User name -> the feedback texts sent. */
	public final Map<String, List<String>> feedback = new LinkedHashMap<String, List<String>>();
	/** User name -> the serial numbers bound to the account (sn/identify), in order. */
	public final Map<String, List<String>> boundSns = new LinkedHashMap<String, List<String>>();
	/** Recharge card number -> coins it is worth; a redeemed card is removed. */
	public final Map<String, Integer> cards = new LinkedHashMap<String, Integer>();
	/** A club; members holds userIds, the manager (creator) first. */
	public static final class Club
	{
		public final String clubId;
		public String clubName;
		public String description;
		public String country;
		public String province;
		public String city;
		public String area;
		public String address;
		public String logo = "";
		public int clubType;
		public final List<String> members = new ArrayList<String>();
		/** userId -> 1 while an application waits for the manager. */
		public final Map<String, Integer> applications = new LinkedHashMap<String, Integer>();
		/** Members who turned notifications off. */
		public final List<String> muted = new ArrayList<String>();

		Club(String clubId)
		{
			this.clubId = clubId;
		}
	}

	/** A message in a club's chat; ids grow across all clubs. */
	public static final class ClubMessage
	{
		public final long clubMessageId;
		public final String clubId;
		public final String userId;
		public final int messageType;
		public final String messageContent;
		public final Date createTime = new Date();

		ClubMessage(long clubMessageId, String clubId, String userId, int messageType, String messageContent)
		{
			this.clubMessageId = clubMessageId;
			this.clubId = clubId;
			this.userId = userId;
			this.messageType = messageType;
			this.messageContent = messageContent;
		}
	}

	/** A red packet of coins sent in a club; grabs in the order taken. */
	public static final class RedPacket
	{
		public final int redPacketId;
		public final String clubId;
		public final String userId;
		public final int money;
		public final int packetCount;
		public final String description;
		public final Date createTime = new Date();
		public final List<Grab> grabs = new ArrayList<Grab>();

		RedPacket(int redPacketId, String clubId, String userId, int money, int packetCount, String description)
		{
			this.redPacketId = redPacketId;
			this.clubId = clubId;
			this.userId = userId;
			this.money = money;
			this.packetCount = packetCount;
			this.description = description;
		}
	}

	public static final class Grab
	{
		public final String userId;
		public final int money;
		public final Date createTime = new Date();

		Grab(String userId, int money)
		{
			this.userId = userId;
			this.money = money;
		}
	}

	public final Map<String, Club> clubs = new LinkedHashMap<String, Club>();
	public final List<ClubMessage> clubMessages = new ArrayList<ClubMessage>();
	public final List<RedPacket> redPackets = new ArrayList<RedPacket>();
	/** userId + "/" + clubId -> the last club message id that user has fetched. */
	public final Map<String, Long> clubRead = new LinkedHashMap<String, Long>();

	/** A club made by the user, who is its manager and first member. */
	public synchronized Club addClub(User owner, String clubName)
	{
		Club club = new Club(newId());
		club.clubName = clubName;
		club.members.add(owner.userId);
		clubs.put(club.clubId, club);
		return club;
	}

	/** Adds a message to the club's chat. */
	public synchronized ClubMessage addClubMessage(String clubId, String userId, int messageType, String content)
	{
		ClubMessage message = new ClubMessage(clubMessages.size() + 1, clubId, userId, messageType, content);
		clubMessages.add(message);
		return message;
	}

	/** The account with this userId, or null. */
	public synchronized User userById(String userId)
	{
		for (User user : users.values())
		{
			if (user.userId.equals(userId))
			{
				return user;
			}
		}
		return null;
	}

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** Issued userToken -> userName. */
	public final Map<String, String> tokens = new LinkedHashMap<String, String>();
	public final List<Share> shares = new ArrayList<Share>();
	public final List<Message> messages = new ArrayList<Message>();
	/** Flag (e.g. "WELCOME_BLUE") -> adverts in order. */
	public final Map<String, List<Advert>> adverts = new LinkedHashMap<String, List<Advert>>();
	/** Name under files/ -> content. */
	public final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
	public final Settings settings = new Settings();
	/** Phone -> the code last sent to it by user/code. */
	public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
	/** Activated serial number -> who activated it and where (car/activate). */
	public final Map<String, Activation> activations = new LinkedHashMap<String, Activation>();

	/** Balance cars: product id -> feature flags ("1|2|..."); firmware type ("" for none) -> latest firmware. */
	public final Map<String, String> productFeatures = new LinkedHashMap<String, String>();
	public final Map<String, Firmware> firmwares = new LinkedHashMap<String, Firmware>();

	/** A firmware release; its file is stored under files/ as fileName. */
	public static final class Firmware
	{
		public String firmwareName = "";
		public String versionCode;
		public String description = "";
		public String fileName;
	}

	private int nextId = 1;

	/** A fresh id for users, cars, shares and files: "1", "2", ... */
	synchronized String newId()
	{
		return String.valueOf(nextId++);
	}

	public synchronized User addUser(String userName, String password)
	{
		User user = new User(newId(), userName, password);
		users.put(userName, user);
		return user;
	}

	/** A new userToken for the user; every token issued stays valid. */
	public synchronized String issueToken(User user)
	{
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user.userName);
		return token;
	}

	/**
	 * The user of a request token: CryptoUtil.encrypt(userToken + deviceId), with userToken one that
	 * was issued. Null when missing or unknown.
	 */
	/** The account of a login name, as the app sends it (a phone login's country code included). */
	synchronized User userByName(String userName)
	{
		return users.get(userName);
	}

	/** A private message from one user to another, with a fresh messageId. */
	public synchronized Message addNote(User from, User to, String content)
	{
		Message message = new Message(to.userName, content);
		message.fromUserName = from.userName;
		message.messageId = newId();
		messages.add(message);
		return message;
	}

	synchronized Message messageById(String messageId)
	{
		for (Message message : messages)
		{
			if (messageId.equals(message.messageId))
			{
				return message;
			}
		}
		return null;
	}

	synchronized User userForToken(String token)
	{
		if (token == null || token.isEmpty())
		{
			return null;
		}
		String plain = CryptoUtil.decrypt(token.replace(' ', '+'));
		if (plain == null)
		{
			return null;
		}
		for (Map.Entry<String, String> issued : tokens.entrySet())
		{
			if (plain.startsWith(issued.getKey()))
			{
				return users.get(issued.getValue());
			}
		}
		return null;
	}

	/** Gives the car to the user; fills userCarId and userId when unset. For later areas. */
	public synchronized Car addCar(User user, Car car)
	{
		if (car.userCarId == null)
		{
			car.userCarId = newId();
		}
		if (car.userId == null)
		{
			car.userId = user.userId;
		}
		user.cars.add(car);
		return car;
	}

	/** A share with no attachments, for the areas that read shares. */
	public synchronized Share addShare(User user, String shareContent)
	{
		Share share = new Share(newId(), user.userName, shareContent, new ArrayList<String>(), "1");
		shares.add(share);
		return share;
	}

	/** Stores bytes under files/ and returns the name. */
	public synchronized String putFile(String name, String contentType, byte[] bytes)
	{
		files.put(name, new StoredFile(contentType, bytes));
		return name;
	}

	/** A share as share/article stores it, for tests that start with posts in the feeds. */
	public synchronized Share addShare(String userName, String content, String... attachments)
	{
		Share share = new Share(newId(), userName, content, new ArrayList<String>(java.util.Arrays.asList(attachments)), "1");
		shares.add(share);
		return share;
	}

	public synchronized Advert addAdvert(String flag, String url, String fileUrl, String title)
	{
		Advert advert = new Advert(url, fileUrl, title);
		List<Advert> list = adverts.get(flag);
		if (list == null)
		{
			list = new ArrayList<Advert>();
			adverts.put(flag, list);
		}
		list.add(advert);
		return advert;
	}

	/** The server's time as the app parses it: UTC "yyyy-MM-ddTHH:mm:ss". */
	static String now()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	/** A recorded route of a rider: what route/add sent, then its details, cover, pictures and likes. */
	public static final class Route
	{
		public final String routeId;
		public final String userName;
		public String routeName, routeGps, averageSpeed, cover, country, province, city, address;
		public double rideTime, routeLength;
		/** Epoch seconds. */
		public long recordTime;
		public String startAddress, endAddress, startBusInfo, endBusInfo, requireMileage, description;
		public int beautyCoefficient, difficutyCoefficient, publicStatus;
		public final List<Picture> pictures = new ArrayList<Picture>();
		/** User names of the riders who like it. */
		public final List<String> likedBy = new ArrayList<String>();

		Route(String routeId, String userName)
		{
			this.routeId = routeId;
			this.userName = userName;
		}
	}

	public static final class Picture
	{
		public final String routePictureId;
		public final String url;

		public Picture(String routePictureId, String url)
		{
			this.routePictureId = routePictureId;
			this.url = url;
		}
	}

	public final List<Route> routes = new ArrayList<Route>();

	public synchronized Route addRoute(User user)
	{
		Route route = new Route(newId(), user.userName);
		routes.add(route);
		return route;
	}

	synchronized Route route(String routeId)
	{
		for (Route route : routes)
		{
			if (route.routeId.equals(routeId))
			{
				return route;
			}
		}
		return null;
	}

	/** An event (task): a publisher, its place and times, its members and comments. */
	public static final class Task
	{
		public final String taskId;
		public final User publisher;
		public final String taskName;
		public final String content;
		public final String address;
		/** "yyyy-MM-dd HH:mm", as the publish screen writes them. */
		public final String startTime;
		public final String endTime;
		public final double latitude;
		public final double longitude;
		/** 1 joins anywhere, 2 only at the spot. */
		public int joinMode = 1;
		public int money;
		public final List<User> members = new ArrayList<User>();
		/** Members who finished the task at its spot. */
		public final List<User> finishedBy = new ArrayList<User>();
		public final List<TaskComment> comments = new ArrayList<TaskComment>();

		Task(String taskId, User publisher, String taskName, String content, String address, String startTime,
				String endTime, double latitude, double longitude)
		{
			this.taskId = taskId;
			this.publisher = publisher;
			this.taskName = taskName;
			this.content = content;
			this.address = address;
			this.startTime = startTime;
			this.endTime = endTime;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	public static final class TaskComment
	{
		public final String taskCommentId;
		public final User user;
		public final String content;
		/** The user replied to, or null. */
		public final User replyTo;
		public final String createTime;

		TaskComment(String taskCommentId, User user, String content, User replyTo)
		{
			this.taskCommentId = taskCommentId;
			this.user = user;
			this.content = content;
			this.replyTo = replyTo;
			this.createTime = now();
		}
	}

	/** A rider's last reported position (GPS degrees) and when it came. */
	public static final class Position
	{
		public final double latitude;
		public final double longitude;
		public final String time;

		public Position(double latitude, double longitude)
		{
			this.latitude = latitude;
			this.longitude = longitude;
			this.time = now();
		}
	}

	public final List<Task> tasks = new ArrayList<Task>();
	/** userName -> last position. */
	public final Map<String, Position> positions = new LinkedHashMap<String, Position>();

	public synchronized Task addTask(User publisher, String taskName, String content, String address, String startTime,
			String endTime, double latitude, double longitude)
	{
		Task task = new Task(newId(), publisher, taskName, content, address, startTime, endTime, latitude, longitude);
		tasks.add(task);
		return task;
	}

	synchronized Task task(String taskId)
	{
		for (Task task : tasks)
		{
			if (task.taskId.equals(taskId))
			{
				return task;
			}
		}
		return null;
	}

	/** The coin shop: a category of goods. */
	public static final class ShopCategory
	{
		public final String id;
		public final String name;

		ShopCategory(String id, String name)
		{
			this.id = id;
			this.name = name;
		}
	}

	/** Goods (categoryId set) or a vehicle function (code set) that coins buy. */
	public static final class ShopItem
	{
		public final String id;
		public final String categoryId;
		public final int code;
		public final String name;
		public final String description;
		public final int price;
		public final int userLevel;

		ShopItem(String id, String categoryId, int code, String name, String description, int price, int userLevel)
		{
			this.id = id;
			this.categoryId = categoryId;
			this.code = code;
			this.name = name;
			this.description = description;
			this.price = price;
			this.userLevel = userLevel;
		}
	}

	/** One exchange: who bought what for how many coins. */
	public static final class Exchange
	{
		public final String userName;
		public final ShopItem item;
		public final String createTime;

		Exchange(String userName, ShopItem item)
		{
			this.userName = userName;
			this.item = item;
			this.createTime = now();
		}
	}

	public final List<ShopCategory> shopCategories = new ArrayList<ShopCategory>();
	public final List<ShopItem> shopItems = new ArrayList<ShopItem>();
	public final List<Exchange> exchanges = new ArrayList<Exchange>();

	public synchronized ShopCategory addShopCategory(String name)
	{
		ShopCategory category = new ShopCategory(newId(), name);
		shopCategories.add(category);
		return category;
	}

	/** Goods in a category, or with category null a vehicle function of the given code. */
	public synchronized ShopItem addShopItem(ShopCategory category, int code, String name, String description,
			int price, int userLevel)
	{
		ShopItem item = new ShopItem(newId(), category == null ? null : category.id, code, name, description, price,
				userLevel);
		shopItems.add(item);
		return item;
	}

	/** A ranking reward: coins (money) and points (score) for a place in the weekly (type 1) or total (type 2) list. */
	public static final class Reward
	{
		public final String id;
		public final User user;
		public final int type;
		public final int ranking;
		public final int score;
		public final int money;
		public boolean received;

		Reward(String id, User user, int type, int ranking, int score, int money)
		{
			this.id = id;
			this.user = user;
			this.type = type;
			this.ranking = ranking;
			this.score = score;
			this.money = money;
		}
	}

	public final List<Reward> rewards = new ArrayList<Reward>();

	public synchronized Reward addReward(User user, int type, int ranking, int score, int money)
	{
		Reward reward = new Reward(newId(), user, type, ranking, score, money);
		rewards.add(reward);
		return reward;
	}

	/** A good of the campus shop in one colour; limitCount 0 means no limit per order. */
	public static final class CampusGood
	{
		public final String goodId;
		public final String goodName;
		public final String goodColor;
		public final String colorId;
		public final double price;
		public int stock;
		public final int limitCount;

		CampusGood(String goodId, String goodName, String goodColor, double price, int stock, int limitCount)
		{
			this.goodId = goodId;
			this.goodName = goodName;
			this.goodColor = goodColor;
			this.colorId = goodId;
			this.price = price;
			this.stock = stock;
			this.limitCount = limitCount;
		}
	}

	/** A campus order; payStatus 0 unpaid / 2 paid, paid once WeChat has taken the payment of prepayId. */
	public static final class Order
	{
		public final String orderId;
		public final String orderNumber;
		public final User user;
		public final CampusGood good;
		public final int quantity;
		public int payStatus;
		public int deliveryStatus;
		public int receiptStatus;
		public String prepayId;

		Order(String orderId, User user, CampusGood good, int quantity)
		{
			this.orderId = orderId;
			this.orderNumber = "NO" + orderId;
			this.user = user;
			this.good = good;
			this.quantity = quantity;
		}
	}

	public final List<CampusGood> campusGoods = new ArrayList<CampusGood>();
	public final List<Order> orders = new ArrayList<Order>();

	public synchronized CampusGood addCampusGood(String name, String color, double price, int stock, int limitCount)
	{
		CampusGood good = new CampusGood(newId(), name, color, price, stock, limitCount);
		campusGoods.add(good);
		return good;
	}

	/** An order of the user's, as campus/order places it. */
	public synchronized Order addOrder(User user, CampusGood good, int quantity)
	{
		Order order = new Order(newId(), user, good, quantity);
		orders.add(order);
		return order;
	}
}
