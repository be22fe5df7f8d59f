// Stands in for the balance car's (SCV) firmware: the commands it answers, one handler per code.
package device;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarState;
import com.bralatix.util.RidingMode;

/**
 * The balance car's commands. Blocks: slow data (the version reply, 128 bytes: serial 0..7, standby
 * @52, remote control @56, speed limit @60, pedal @72, light @80, firmware word @120), fast data
 * (the status poll, 64 bytes: volts x 100 @24, mileage in metres @44, status word @60) and fast
 * information (24 bytes: mileage in metres @0 and @4, status word @8). The status word holds the
 * CarState ordinal in byte 0 and the riding mode ordinal in byte 1.
 */
final class BalanceCarCommands
{
	private BalanceCarCommands()
	{
	}

	static void install(Vehicle vehicle)
	{
		vehicle.handle(AppConfig.CMD_QUERY_VERSION, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				byte[] block = new byte[128];
				byte[] serial = v.serial.getBytes();
				System.arraycopy(serial, 0, block, 0, Math.min(8, serial.length));
				Vehicle.put(block, 52, v.standby);
				Vehicle.put(block, 56, v.state == CarState.remoteControl ? 1 : 0);
				Vehicle.put(block, 60, v.speedLimit);
				Vehicle.put(block, 72, v.pedal);
				Vehicle.put(block, 80, v.light ? 1 : 0);
				Vehicle.put(block, 120, v.version);
				return Vehicle.reply(request, block);
			}
		});
		vehicle.handle(AppConfig.CMD_POLL_STATUS, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				byte[] block = new byte[64];
				Vehicle.put(block, 24, v.volts);
				Vehicle.put(block, 44, (int) v.mileage);
				Vehicle.put(block, 60, status(v));
				return Vehicle.reply(request, block);
			}
		});
		vehicle.handle(AppConfig.FAST_PACKET_CODE, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				byte[] block = new byte[24];
				Vehicle.put(block, 0, (int) v.mileage);
				Vehicle.put(block, 4, (int) v.mileage);
				Vehicle.put(block, 8, status(v));
				return Vehicle.reply(request, block);
			}
		});
		// Control: data[0] 0xB2 with a command in data[4]; 1 drives (turn in data[2..3], force in
		// data[4..7]) and puts the car under remote control; 0 ends remote control.
		vehicle.handle(AppConfig.cmdSetting, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				if (request.data[0] == (byte) 0xB2)
				{
					control(v, request.data[4]);
				}
				else if (request.data[0] == 1)
				{
					v.state = CarState.remoteControl;
					v.turn = (short) AppConfig.readShort(2, request.data);
					v.force = AppConfig.bytesToInt(4, request.data);
				}
				else if (request.data[0] == 0 && v.state == CarState.remoteControl)
				{
					v.state = CarState.idle;
					v.force = 0;
					v.turn = 0;
				}
				return null;
			}
		});
		// Settings: key in data[0..3], value in data[4..7].
		vehicle.handle(AppConfig.CMD_SET_SPEED_LIMIT, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				int value = AppConfig.bytesToInt(4, request.data);
				switch (AppConfig.bytesToInt(0, request.data))
				{
				case 1:
					v.speedLimit = value;
					break;
				case 4:
					v.pedal = value;
					break;
				case 7:
					v.standby = value;
					break;
				case 8:
					if (value == 1 && v.state == CarState.idle)
					{
						v.state = CarState.remoteControl;
					}
					else if (value == 0 && v.state == CarState.remoteControl)
					{
						v.state = CarState.idle;
					}
					break;
				}
				return null;
			}
		});
		vehicle.handle(AppConfig.faultCheckCommand, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				return Vehicle.reply(request, v.faults, v.faultsHigh);
			}
		});
		// Firmware: ready (1 when idle), the bytes gathered for a checksum, move the write point,
		// take a chunk, flash state (1 once the gathered image checks out and is flashed).
		vehicle.handle(AppConfig.readyCheckCommand, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				flash(v);
				return Vehicle.reply(request, v.state == CarState.idle ? 1 : 0, 0);
			}
		});
		vehicle.handle(AppConfig.queryOffsetCommand, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				int checksum = AppConfig.bytesToInt(4, request.data);
				if (checksum != v.uploadChecksum)
				{
					v.uploadChecksum = checksum;
					v.upload.reset();
				}
				return Vehicle.reply(request, v.upload.size(), 0);
			}
		});
		vehicle.handle(AppConfig.seekOffsetCommand, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				int offset = AppConfig.bytesToInt(0, request.data);
				if (offset < 0 || offset > v.upload.size())
				{
					return Vehicle.reply(request, 0, 0);
				}
				byte[] kept = v.upload.toByteArray();
				v.upload.reset();
				v.upload.write(kept, 0, offset);
				return Vehicle.reply(request, 1, 0);
			}
		});
		vehicle.handle(AppConfig.firmwareDataCommand, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				if (request.extra == null || v.uploadChecksum < 0)
				{
					return Vehicle.reply(request, 0, 0);
				}
				v.upload.write(request.extra, 0, request.extra.length);
				return Vehicle.reply(request, 1, 0);
			}
		});
		vehicle.handle(AppConfig.flashStateCommand, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				return Vehicle.reply(request, flash(v) ? 1 : 0, 0);
			}
		});
	}

	static int status(Vehicle v)
	{
		return v.state.ordinal() | v.mode.ordinal() << 8;
	}

	/** The 0xB2 control commands: 3 lock (from idle), 4 unlock, 6/7/15 riding modes, 11/12 light, 1/2 power up, 9 put down after carrying. */
	static void control(Vehicle v, byte command)
	{
		switch (command)
		{
		case 3:
			v.state = v.state == CarState.idle ? CarState.lock : v.state;
			break;
		case 4:
			v.state = v.state == CarState.lock ? CarState.idle : v.state;
			break;
		case 1:
		case 2:
			v.state = v.state == CarState.shutdown ? CarState.idle : v.state;
			break;
		case 9:
			v.state = v.state == CarState.carry ? CarState.idle : v.state;
			break;
		case 6:
			v.mode = RidingMode.rookie;
			break;
		case 7:
			v.mode = RidingMode.general;
			break;
		case 15:
			v.mode = RidingMode.balance;
			break;
		case 11:
			v.light = true;
			break;
		case 12:
			v.light = false;
			break;
		}
	}

	/** Flashes the gathered image when it is whole: its last byte is the XOR of the others and the checksum sent. */
	static boolean flash(Vehicle v)
	{
		byte[] image = v.upload.toByteArray();
		if (image.length < 2)
		{
			return false;
		}
		byte xor = 0;
		for (int i = 0; i < image.length - 1; i++)
		{
			xor ^= image[i];
		}
		if (xor != image[image.length - 1] || (xor & 0xFF) != v.uploadChecksum)
		{
			return false;
		}
		v.firmware = image;
		return true;
	}
}
