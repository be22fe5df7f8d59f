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

	/** A comment or a like on a share; seen once its owner has looked at it. */
	public static final class Reaction
	{
		public final String userName;
		public final String content;
		public final String createTime;
		public boolean seen;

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
	/**
	 * The account of a login name; a phone login "+86 13800000000" also finds the account
	 * registered as "13800000000".
	 */
	synchronized User userByName(String userName)
	{
		User user = users.get(userName);
		if (user == null && userName.startsWith("+") && userName.indexOf(' ') > 0)
		{
			user = users.get(userName.substring(userName.indexOf(' ') + 1));
		}
		return user;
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

	/** Stores bytes under files/ and returns the name. */
	public synchronized String putFile(String name, String contentType, byte[] bytes)
	{
		files.put(name, new StoredFile(contentType, bytes));
		return name;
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
}
