/*
 * Holds one club message and can cross component boundaries as a Parcelable. It has getters but no
 * setters, so its fields are filled either by createFromParcel or by a deserializer writing fields
 * directly. writeToParcel and CREATOR share one order: three strings, then messageType.
 */
package com.bralatix.javaBean.Socket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A club message as the server stored it; sent on over the socket (infoType 110002) and handed
 * between screens as a Parcelable extra "ClubSendData".
 */
public class ClubSendData implements Parcelable {
    private String clubId;
    private String clubMessageId;
    private String messageContent;
    private int messageType;

    public ClubSendData() {
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubMessageId() {
        return clubMessageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageType() {
        return messageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this exact order below; moving a line on only one side shifts every later
        // value.
        dest.writeString(clubId);
        dest.writeString(clubMessageId);
        dest.writeString(messageContent);
        dest.writeInt(messageType);
    }

    public static final Parcelable.Creator<ClubSendData> CREATOR = new Parcelable.Creator<ClubSendData>() {
        @Override
        public ClubSendData createFromParcel(Parcel in) {
            ClubSendData data = new ClubSendData();
            data.clubId = in.readString();
            data.clubMessageId = in.readString();
            data.messageContent = in.readString();
            // messageType is read last, matching its place after the three strings in
            // writeToParcel.
            data.messageType = in.readInt();
            return data;
        }

        @Override
        public ClubSendData[] newArray(int size) {
            return new ClubSendData[size];
        }
    };
}
