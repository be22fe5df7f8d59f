/*
 * Singleton that owns the single GATT connection: it scans through LeScanListener, connects, and
 * leaves GattCallback to mark the link usable once the notify and write characteristics are found.
 * Outgoing Packets are framed with a 0xAA 0xAA header, 0xA5 escapes, a byte-sum checksum and a
 * 0x55 0x55 tail, then written in 20-byte chunks. Incoming notifications are reassembled by
 * GattCallback, decoded by PacketParser and copied into each active Subscriber's ring buffer.
 * sendAndReceive ties both sides together by sending and then waiting on one subscriber's queue
 * for a reply with a matching code, so a caller must call addSubscriber first and keep the
 * returned index.
 */
package com.bralatix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.bralatix.util.MyApplication;
import com.bralatix.util.UserDataPreferences;
import com.bralatix.util.AppConfig;
import com.bralatix.util.Endpoints;
import com.bralatix.util.ChannelType;
import com.rocomo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 蓝牙功能管理类，根据控制包以及用户通过蓝牙接口的操作和更新。
 */
public class BleManager {
	static final String TAG = BleManager.class.getSimpleName();
	/**
	 * Time in ms of the last fast-packet send, static and read only in send to throttle that code.
	 */
	private static long lastSendTime = 0;
	private static BleManager instance = null;
	/*声明界面更新接口*/	
	WeakReference<BleListener> listenerRef; 
	private static BluetoothManager bluetoothManager;
	private static BluetoothAdapter bluetoothAdapter;
	private BluetoothAdapter.LeScanCallback scanCallback; //扫描结果监听对象
	/**
	 * Current GATT handle; set by connect, nulled by close, and the handle GattCallback starts
	 * discovery on.
	 */
	BluetoothGatt gatt;
	/**
	 * Becomes true only in GattCallback after both characteristics are found; send and writeData
	 * do nothing while it is false.
	 */
	boolean connected = false; //记录当前连接状态
	BluetoothGattCharacteristic writeCharacteristic; //写特征
	/**
	 * Both flags start true and are reset to true on every connect; GattCallback clears
	 * discoverySucceeded when discovery reports failure and serviceAvailable when a required
	 * service, characteristic or descriptor is missing.
	 */
	boolean discoverySucceeded = true; //service发现状态
	boolean serviceAvailable = true;  //当前ble连接的设备是否可用
	/**
	 * Set true by GattCallback on a STATE_DISCONNECTED event and cleared again by connect.
	 */
	boolean disconnected = false;
	/**
	 * Holds the connect timestamp in ms until discovery finishes, then the elapsed time in
	 * seconds.
	 */
	double connectTime;
	/**
	 * Reassembly area for notification chunks; receiveLength counts the bytes in use, and
	 * GattCallback copies it into packetBuffer before parsing.
	 */
	byte[] receiveBuffer = new byte[2048];
	byte[] packetBuffer = new byte[2048]; //临时存储一个完整的指令数据
	int receiveLength = 0; //当前缓冲当中长度
	/**
	 * One parser for all incoming data; it keeps framing state between calls.
	 */
	PacketParser parser = new PacketParser(this); //指令解析器
	private ArrayList<Subscriber> subscribers = new ArrayList<Subscriber>(); //订阅者列表
	
	private final BluetoothGattCallback gattCallback = new GattCallback(this);  //BluetoothGattCallback
	


	private BleManager() {
	}
	/**
	 * Lazily creates the instance and, on that first call only, checks for BLE hardware and an
	 * adapter, stores the result in AppConfig.bluetoothSupported and saves it through the user's
	 * preferences, showing a toast when either is missing.
	 */
	public static BleManager getInstance() {
		if (instance == null) {
			instance = new BleManager();
			UserDataPreferences dataPreferences = new UserDataPreferences(
					MyApplication.getInstance(), AppConfig.userName);
			if (!MyApplication.getInstance().getPackageManager()
					.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Toast.makeText(MyApplication.getInstance(), R.string.bluetooth_no_support,
						Toast.LENGTH_SHORT).show();
				AppConfig.bluetoothSupported = false;
				dataPreferences.saveBluetoothSupport();
			} else {
				bluetoothManager = (BluetoothManager) MyApplication.getInstance()
						.getSystemService(Context.BLUETOOTH_SERVICE);
				bluetoothAdapter = bluetoothManager.getAdapter();
				if (null == bluetoothAdapter) {
					Toast.makeText(MyApplication.getInstance(),
							R.string.bluetooth_no_support, Toast.LENGTH_SHORT)
							.show();
					AppConfig.bluetoothSupported = false;
					dataPreferences.saveBluetoothSupport();

				} else {
					AppConfig.bluetoothSupported = true;
					dataPreferences.saveBluetoothSupport();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the new subscriber's position in the list, which is the id sendAndReceive expects;
	 * with two existing subscribers the new id is 2.
	 */
	public final int addSubscriber() {
		Subscriber subscriber = new Subscriber();
		subscribers.add(subscriber);
		return subscribers.size() - 1;
	}

	public final void clearSubscribers() {
		subscribers.clear();
	}

	/**
	 * ArrayList removal shifts every later subscriber down one place, so ids handed out after this
	 * index then point to a different entry.
	 */
	public final void removeSubscriber(int index) {
		subscribers.remove(index);
	}

	public final boolean isConnected() {
		return connected;
	}

	public final boolean isDisconnected() {
		return disconnected;
	}

	/** A connect was started and has neither succeeded nor dropped yet. */
	public final boolean isConnecting() {
		return gatt != null && !connected && !disconnected;
	}

	public final boolean isDiscoverySucceeded() {
		return discoverySucceeded;
	}

	public final boolean isServiceAvailable() {
		return serviceAvailable;
	}

	public static BluetoothAdapter getBluetoothAdapter() {
		return bluetoothAdapter;
	}

	/**
	 * Only the first non-null listener is kept, and that call also creates the scan callback;
	 * later non-null calls are ignored until null clears the reference, while the scan callback
	 * stays.
	 */
	public final void setListener(BleListener listener) {
		if (listener != null) { //只在尚未注册监听者时生效
			if (listenerRef == null) {
				listenerRef = new WeakReference<BleListener>(listener);
				scanCallback = new LeScanListener(this);
			}
		} else {
			listenerRef = null;
		}
	}

	/**
	 * Does nothing until setListener has created the scan callback.
	 */
	public final void setScanning(boolean enable) {
		if (scanCallback != null) {
			if (enable) {
				bluetoothAdapter.startLeScan(scanCallback);
			} else {
				bluetoothAdapter.stopLeScan(scanCallback);
			}
		}
	}

	/**
	 * Closes any previous GATT first, resets the status flags and starts a non-auto connection;
	 * true only means the attempt started, the outcome arrives later through GattCallback and the
	 * listener.
	 */
	public final boolean connect(BluetoothDevice device) {
		if (device != null) {
			if (gatt != null) {
				gatt.disconnect();
				gatt.close();
				gatt = null;
			}
			if (gatt != null)
				gatt = null;
			discoverySucceeded = true;
			serviceAvailable = true;
			connected = false;
			disconnected = false;
			gatt = device.connectGatt( MyApplication.getInstance(), false,
					gattCallback);
			return true;
		}
		return false;
	}

	/**
	 * Keeps the GATT object so close can still release it; the disconnect event later sets
	 * disconnected.
	 */
	public final void disconnect() {
		if (gatt != null) {
			gatt.disconnect();
			connected = false;
		}
	}

	public final void close() {
		if (gatt != null) {
			connected = false;
			gatt.close();
			gatt = null;
		}
	}

	/**
	 * Null whenever the link is not fully set up.
	 */
	public final String getConnectedDeviceName() {
		if (connected)
			return gatt.getDevice().getName();
		else
			return null;
	}

	/**
	 * Each active subscriber gets its own copy of the first length bytes; the oldest queued entry
	 * is dropped when its 100-slot buffer is full, and a thread blocked in pollResponse on that
	 * subscriber is woken. The return value is 0 in every case.
	 */
	public final int pushToSubscribers(byte[] packet, int length) { //这个方法用来填充各个指令管道
		for (Subscriber subscriber : subscribers) {
			if (subscriber.active) {
				synchronized (subscriber) {
					if (subscriber.buffer.isFull()) {
						subscriber.buffer.poll();
					}
					byte[] copy = new byte[length];
					for (int a = 0; a < length; a++) {
						copy[a] = packet[a];
					}
					subscriber.buffer.offer(copy);
					subscriber.notify();
				}
			}
		}
		return 0;
	}

	/**
	 * Returns null when there is no GATT, the send is refused, or no matching reply arrives. Each
	 * poll waits up to timeout ms afresh, so unrelated packets can stretch the total wait beyond
	 * timeout.
	 */
	public final Packet sendAndReceive(int subscriber, Packet packet, int timeout) {
		Packet result = null;
		if (gatt != null) {
			if (send(packet)) {
				Packet response = null;
				do {
					try {
						response = pollResponse(subscriber, timeout);
						if (response == null) {
							break;
						}
						// Replies flagged ALTERNATE are skipped.
						if (response.ack == ChannelType.ALTERNATE)
							continue;
						// Only the low 24 bits of the code must agree: a sent code 0x01000123
						// accepts a reply coded 0x02000123.
						if ((response.code & 0x00FFFFFF) == (packet.code & 0x00FFFFFF)) {
							result = response;
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				} while (true);
			}
		}
		return result;
	}

	/**
	 * Returns false when not connected or when a fast packet is throttled; otherwise frames the
	 * 16-byte body plus any extra bytes and hands them to writeData.
	 */
	public final boolean send(Packet packet) {
		boolean result = false;
		if (!connected)
			return false;
		// A fast packet sent 1 to 999 ms after the previous one is refused; the timestamp moves
		// only for sends that pass this check.
		if (packet.code == AppConfig.FAST_PACKET_CODE) {
			long now = System.currentTimeMillis();
			if (0 < now - lastSendTime && now - lastSendTime < 1000)
				return false;
			lastSendTime = System.currentTimeMillis();
		}
		byte[] extra = packet.extra;
		PacketParser packetParser = parser;
		byte[] buffer;
		int extraLength;
		int writeLength = 0;
		byte[] bytes = packet.toBytes();
		// Extended packets carry extra bytes whose count is read from data; each of them may need
		// an escape, hence twice that count added to the fixed size.
		if (packet.direction == Endpoints.EXTENDED) { //扩展包需要为附加数据及其转义预留空间
			extraLength = AppConfig.bytesToInt(0, packet.data);
			buffer = new byte[40 + extraLength * 2];
		} else {
			extraLength = 0;
			// 40 bytes covers the worst case of a plain packet: 2 header, 16 body bytes all
			// escaped (32), an escaped checksum (2) and 2 tail bytes, 38 in all.
			buffer = new byte[40];
		}
		if (bytes != null) { //封包
			buffer[0] = (byte) 0xAA;
			buffer[1] = (byte) 0xAA;
			int buffersize = 2;
			// The checksum is the byte-wise sum of the unescaped bytes, wrapping modulo 256;
			// PacketParser repeats this sum to check it.
			byte checksum = 0;
			for (int a = 0; a < 16; a++) { //写入包体并累加校验码
				// Any byte equal to the escape, header or tail value gets a 0xA5 prefix so it
				// cannot be read as a frame marker.
				if (bytes[a] == (byte) 0xA5 || bytes[a] == (byte) 0xAA || bytes[a] == 0x55) {
					buffer[buffersize++] = (byte) 0xA5;
				}
				buffer[buffersize++] = bytes[a];
				checksum += bytes[a];
			}
			if (extra != null) { //写入附加数据
				for (int a = 0; a < extraLength; a++) {
					if (extra[a] == (byte) 0xA5 || extra[a] == (byte) 0xAA || extra[a] == 0x55) {
						buffer[buffersize++] = (byte) 0xA5;
					}
					buffer[buffersize++] = extra[a];
					checksum += extra[a];
				}
			}
			if (checksum == (byte) 0xA5 || checksum == (byte) 0xAA || checksum == 0x55) { //转义
				buffer[buffersize++] = (byte) 0xA5;
			}
			buffer[buffersize++] = checksum;
			buffer[buffersize++] = 0x55;
			buffer[buffersize++] = 0x55;
			AppConfig.toHexString(buffer);
			// parser.owner is this manager, so this calls writeData with the used length, not the
			// buffer's full size.
			packetParser.owner.writeData(buffer, buffersize);
			writeLength = buffersize;
		}
		if (writeLength > 0)
			result = true;
		return result;
	}

	/**
	 * The code sends at most 20 bytes per write: 45 bytes go out as two 20-byte slices, each
	 * followed by a 20 ms sleep, then a 5-byte tail slice. The lock keeps slices from concurrent
	 * sends from interleaving.
	 */
	private void writeData(byte[] buffer, int length) { //将发送的数据分成 20 的包
		if (connected) {
			synchronized (this) {
				byte[] sliceBuffer = new byte[20]; //发送缓冲区
				int packetCount = length / 20; //在发送中长度最多为20，所以会有分包
				int lastPacketSize = length - packetCount * 20; //分完包之后的末包
				for (int a = 0; a < packetCount; a++) {
					System.arraycopy(buffer, a * 20, sliceBuffer, 0, 20); //将原始数组的数据copy进新数组实现分包
					writeCharacteristic.setValue(sliceBuffer);
					gatt.writeCharacteristic(writeCharacteristic);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (lastPacketSize > 0) {
					sliceBuffer = new byte[lastPacketSize];
					System.arraycopy(buffer, packetCount * 20, sliceBuffer, 0, lastPacketSize);
					writeCharacteristic.setValue(sliceBuffer);
					if (gatt != null) {
						gatt.writeCharacteristic(writeCharacteristic);
					}
				}
			}
		}
	}

	/**
	 * Returns null for an unknown id or when nothing arrives within timeout ms; a timeout of 0
	 * waits until pushToSubscribers notifies. The bytes are decoded into a new Packet, which needs
	 * at least 16 of them.
	 */
	private Packet pollResponse(int subscriberId, int timeout) throws InterruptedException {
		if (subscriberId < subscribers.size()) {
			Subscriber subscriber = subscribers.get(subscriberId);
			synchronized (subscriber) {
				if (subscriber.buffer.isEmpty()) {
					subscriber.wait(timeout);
					//超时返回null
					if (subscriber.buffer.isEmpty())
						return null;
				}
				byte[] data = subscriber.buffer.poll();
				Packet packet = new Packet(data);
				return packet;
			}
		}
		return null;
	}
	//获取系统蓝牙适配器

	public static BluetoothAdapter init(Context context) {
		// Reuses the cached manager if present, otherwise fetches it from the given context; the
		// cached adapter is returned unchanged when no manager can be obtained.
		if(bluetoothManager!=null||(bluetoothManager=(BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE))!=null){
			bluetoothAdapter=bluetoothManager.getAdapter();
		}
		return bluetoothAdapter;
	}
}
