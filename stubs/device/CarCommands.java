// Stands in for the firmware of the cars of the my-cars tab: the commands they answer, one handler per code.
package device;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;

/**
 * The car's commands. Info (QUERY_CODE with 33 in data[0], the add-car search's query): a block
 * with the serial number in bytes 0..7, the model code in byte 8 and the firmware word at 24.
 */
final class CarCommands
{
	private CarCommands()
	{
	}

	static void install(Vehicle vehicle)
	{
		vehicle.handle(AppConfig.QUERY_CODE, new Vehicle.Command()
		{
			@Override
			public Packet answer(Vehicle v, Packet request)
			{
				if (request.data[0] != 33)
				{
					return null;
				}
				byte[] block = new byte[32];
				byte[] serial = v.serial.getBytes();
				System.arraycopy(serial, 0, block, 0, Math.min(8, serial.length));
				block[8] = (byte) v.model;
				Vehicle.put(block, 24, v.version);
				return Vehicle.reply(request, block);
			}
		});
	}
}
