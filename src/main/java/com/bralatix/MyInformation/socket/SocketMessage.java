/*
 * Encodes outgoing socket messages and decodes incoming ones. Each encode helper wraps a payload
 * in a SocketData with connectionType 1 and its own info type, serializes it with the shared Gson
 * and appends "#\t#". parseMessages splits received text on that marker and sends each message to
 * a SocketConnection callback according to its info type. Instances also hold a clientId, func,
 * param and msgType, which toJsonString writes out with org.json.
 */
package com.bralatix.MyInformation.socket;

import com.google.gson.Gson;
import com.bralatix.javaBean.Socket.ClubMessageConfirmData;
import com.bralatix.javaBean.Socket.ClubSendData;
import com.bralatix.javaBean.Socket.NoteSendData;
import com.bralatix.javaBean.Socket.SocketData;
import com.bralatix.javaBean.Socket.SocketReceiveData;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketMessage
{
	private String clientId;
	private String func;
	private JSONObject param;
	private String msgType;

	public static Gson getGson()
	{
		return GsonHolder.GSON;
	}
	
	public static String encodeNoteSend(NoteSendData send)
	{
		SocketData data=new SocketData();
		data.setConnectionType(1);
		data.setInfoType(110001);
		data.setData(send);
		String json= getGson().toJson(data) + "#\t#";
		return json;
	}
	
	public static String encodeClubSend(ClubSendData send)
	{
		SocketData data=new SocketData();
		data.setConnectionType(1);
		data.setInfoType(110002);
		data.setData(send);
		String json= getGson().toJson(data) + "#\t#";
		return json;
	}

	// Dispatches every complete "#\t#"-terminated message and returns the unparsed rest
	public static String parseMessages(SocketConnection connection, String strs)
	{
		int idx = 0;
		// Each pass handles one complete message. For example, "A#\t#B#\t#C" dispatches A and then
		// B, and returns "C" for the next read to complete. Text with no marker is returned
		// unchanged.
		while( (idx = strs.indexOf("#\t#")) >= 0 ){
			String chunk = strs.substring(0, idx);
			SocketReceiveData message= GsonHolder.GSON.fromJson(chunk, SocketReceiveData.class);
			// Gson returns null for empty input, which happens for the text between two adjacent
			// markers. That piece is skipped.
			if (message == null) { // an empty message
				strs = strs.substring(idx + 3, strs.length());
				continue;
			}
			String msg= GsonHolder.GSON.toJson(message.getData());
			// Only info types 110001 and 110002 reach a callback. Other types are parsed and then
			// dropped.
			switch (message.getInfoType())
			{
			case 110001:
				// The payload is serialized back to JSON, so the callback receives a string and
				// not a parsed object.
				connection.onNoteReceived(getGson().toJson(message.getData()));
				break;
			case 110002:
				connection.onClubReceived(getGson().toJson(message.getData()));
				break;
			}
			// Adding 3 skips the three-char marker (#, tab, #).
			strs = strs.substring(idx + 3, strs.length());
		}
		return strs;
	}
	
	public static String encodeClubConfirm(ClubMessageConfirmData confirm)
	{
		SocketData data=new SocketData();
		data.setConnectionType(1);
		data.setInfoType(110012);
		data.setData(confirm);
		String json= getGson().toJson(data) + "#\t#";
		return json;
	}

	public SocketMessage(String paramString)
	{
		this.msgType = paramString;
	}

	public final String getClientId()
	{
		return this.clientId;
	}

	public final void setClientId(String paramString)
	{
		this.clientId = paramString;
	}

	public final String getFunc()
	{
		return this.func;
	}

	public final void setFunc(String paramString)
	{
		this.func = paramString;
	}

	public final JSONObject getParam()
	{
		return this.param;
	}

	public final void setParam(JSONObject paramJSONObject)
	{
		this.param = paramJSONObject;
	}

	/**
	 * org.json's put with a null value removes the key, so unset fields are left out of the
	 * output.
	 */
	public final String toJsonString() throws JSONException
	{
		JSONObject localJSONObject = new JSONObject();
		localJSONObject.put("clientId", this.clientId);
		localJSONObject.put("func", this.func);
		localJSONObject.put("param", this.param);
		localJSONObject.put("msgType", this.msgType);
		return localJSONObject.toString();
	}

	public SocketMessage()
	{
	}
}
