// Stands in for the rider's vehicle: its BLE board, the frames it takes and the state it answers from.
package device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarState;
import com.bralatix.util.Endpoints;
import com.bralatix.util.RidingMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simulated vehicle. Frames come in as the app writes them (AA AA, the 16-byte header, extra,
 * an 8-bit sum, 55 55, with A5 before A5/AA/55); each is handed to the Command registered for its
 * code, and the Packet it answers goes back as a notification. Another vehicle kind or command is
 * one more handle() call.
 */
public class Vehicle
{
	/** One command code: the answer to a request from the vehicle's state, or null for none. */
	public interface Command
	{
		Packet answer(Vehicle vehicle, Packet request);
	}

	/** Where the answers go (the GATT link). */
	interface Notifier
	{
		void notify(byte[] frame);
	}

	public final String name;
	public final String address;
	// Power and run state, riding mode, settings.
	public CarState state = CarState.idle;
	public RidingMode mode = RidingMode.rookie;
	public boolean light;
	/** Speed limit in km/h x 1000; pedal sensitivity 1..100; standby minutes 1..60. */
	public int speedLimit = 12000, pedal = 50, standby = 10;
	public String serial = "H1000001";
	public String password = "000000";
	/** The model code a car of the my-cars tab gives (1 is car type 2, any other car type 1). */
	public int model = 1;
	/** Odometer in metres; battery in volts x 100. */
	public long mileage = 125500;
	public int volts = 3825;
	/** Firmware word: product in the top byte, model in bits 16-19, "a.b.c" from byte 3, byte 2, low 16 bits. */
	public int version = 0x01020003;
	public byte[] firmware = new byte[0];
	/** Fault bits: low word and high word of the self-check reply. */
	public int faults, faultsHigh;
	/** The last drive packet: forward force and turn. */
	public volatile int force, turn;
	/** Every request taken, in order (the frames the app sent). */
	public final List<Packet> received = new ArrayList<Packet>();

	/** A firmware transfer in progress: its checksum and the bytes gathered so far. */
	int uploadChecksum = -1;
	final ByteArrayOutputStream upload = new ByteArrayOutputStream();

	private final Map<Integer, Command> commands = new HashMap<Integer, Command>();
	private final BluetoothGattService service;
	private final BluetoothGattCharacteristic notifyCharacteristic;
	Notifier notifier;
	// Frame parser state.
	private final byte[] frame = new byte[2048];
	private int length;
	private boolean inFrame, escaped;
	private byte last;

	public Vehicle(String name, String address)
	{
		this.name = name;
		this.address = address;
		service = new BluetoothGattService(AppConfig.NOTIFY_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		notifyCharacteristic = new BluetoothGattCharacteristic(AppConfig.NOTIFY_CHARACTERISTIC_UUID,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(AppConfig.CLIENT_CONFIG_DESCRIPTOR_UUID,
				BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(notifyCharacteristic);
		service.addCharacteristic(new BluetoothGattCharacteristic(AppConfig.WRITE_CHARACTERISTIC_UUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		BalanceCarCommands.install(this);
		CarCommands.install(this);
	}

	/** Registers (or replaces) the handler of a command code. */
	public final void handle(int code, Command command)
	{
		commands.put(code, command);
	}

	public BluetoothGattService service()
	{
		return service;
	}

	BluetoothGattCharacteristic notifyCharacteristic()
	{
		return notifyCharacteristic;
	}

	/** The firmware word as the app shows it, e.g. 0x01020003 is "1.2.3". */
	public String versionName()
	{
		return (version >> 24) + "." + (version >> 16 & 0xff) + "." + (version & 0xffff);
	}

	/** The bytes of one write; a whole frame is answered as soon as its 55 55 arrives. */
	public synchronized void write(byte[] bytes)
	{
		for (byte b : bytes)
		{
			if (b == (byte) 0xAA && last == (byte) 0xAA && !escaped)
			{
				inFrame = true;
				length = 0;
			}
			else if (inFrame && escaped)
			{
				frame[length++] = b;
				escaped = false;
				b = 0; // an escaped byte ends no frame
			}
			else if (inFrame && b == (byte) 0xA5)
			{
				escaped = true;
			}
			else if (inFrame && b == 0x55 && last == 0x55)
			{
				inFrame = false;
				take(length - 2);
			}
			else if (inFrame)
			{
				frame[length++] = b;
			}
			last = b;
		}
	}

	/** A frame of n bytes before its checksum: checked, parsed and answered. */
	private void take(int n)
	{
		if (n < 16)
		{
			return;
		}
		byte sum = 0;
		for (int i = 0; i < n; i++)
		{
			sum += frame[i];
		}
		if (sum != frame[n])
		{
			return;
		}
		byte[] payload = new byte[n];
		System.arraycopy(frame, 0, payload, 0, n);
		Packet request = new Packet(payload);
		received.add(request);
		Command command = commands.get(request.code);
		Packet reply = command == null ? null : command.answer(this, request);
		if (reply != null && notifier != null)
		{
			notifier.notify(frame(reply));
		}
	}

	/** A reply to request carrying ints in its data: (int, int) fill data[0..3] and data[4..7]. */
	public static Packet reply(Packet request, int first, int second)
	{
		Packet reply = new Packet();
		reply.code = request.code;
		reply.type = request.type;
		reply.subtype = request.subtype;
		System.arraycopy(AppConfig.intToBytes(first), 0, reply.data, 0, 4);
		System.arraycopy(AppConfig.intToBytes(second), 0, reply.data, 4, 4);
		return reply;
	}

	/** A reply to request carrying a block: type FE, its length in data[0..3]. */
	public static Packet reply(Packet request, byte[] block)
	{
		Packet reply = reply(request, block.length, 0);
		reply.type = (byte) 0xFE;
		reply.direction = Endpoints.EXTENDED;
		reply.extra = block;
		return reply;
	}

	/** Puts value little-endian at offset of block. */
	public static void put(byte[] block, int offset, int value)
	{
		System.arraycopy(AppConfig.intToBytes(value), 0, block, offset, 4);
	}

	/** The frame of a packet as the app's parser takes it. */
	static byte[] frame(Packet packet)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0xAA);
		out.write(0xAA);
		byte sum = 0;
		byte[] header = packet.toBytes();
		byte[] extra = packet.extra == null ? new byte[0] : packet.extra;
		byte[] body = new byte[header.length + extra.length + 1];
		System.arraycopy(header, 0, body, 0, header.length);
		System.arraycopy(extra, 0, body, header.length, extra.length);
		for (int i = 0; i < body.length - 1; i++)
		{
			sum += body[i];
		}
		body[body.length - 1] = sum;
		for (byte b : body)
		{
			if (b == (byte) 0xA5 || b == (byte) 0xAA || b == 0x55)
			{
				out.write(0xA5);
			}
			out.write(b);
		}
		out.write(0x55);
		out.write(0x55);
		return out.toByteArray();
	}
}
