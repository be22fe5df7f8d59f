// Stands in for the radio between the app and the vehicle: the GATT link of one connection.
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Sits between a connection and the app's callback: what the app writes goes to the vehicle, the
 * vehicle's answers come back as notifications of 20 bytes at most, and every other event is
 * handed on.
 */
public final class VehicleLink extends BluetoothGattCallback implements Vehicle.Notifier
{
	private final Vehicle vehicle;
	private final BluetoothGattCallback app;
	private final BluetoothGatt gatt;

	public VehicleLink(Vehicle vehicle, BluetoothGattCallback app, BluetoothGatt gatt)
	{
		this.vehicle = vehicle;
		this.app = app;
		this.gatt = gatt;
		vehicle.notifier = this;
	}

	@Override
	public void notify(byte[] frame)
	{
		BluetoothGattCharacteristic characteristic = vehicle.notifyCharacteristic();
		for (int offset = 0; offset < frame.length; offset += 20)
		{
			byte[] slice = new byte[Math.min(20, frame.length - offset)];
			System.arraycopy(frame, offset, slice, 0, slice.length);
			characteristic.setValue(slice);
			app.onCharacteristicChanged(gatt, characteristic);
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
	{
		app.onCharacteristicWrite(gatt, characteristic, status);
		vehicle.write(characteristic.getValue());
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
	{
		app.onConnectionStateChange(gatt, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status)
	{
		app.onServicesDiscovered(gatt, status);
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
	{
		app.onDescriptorWrite(gatt, descriptor, status);
	}
}
