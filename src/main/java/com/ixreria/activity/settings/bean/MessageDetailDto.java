/*
 * Wraps a single MessageBean under the JSON key message and passes it through a Parcel as one
 * nested object.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDetailDto implements Parcelable {
    public static final Creator<MessageDetailDto> CREATOR = new Creator<MessageDetailDto>() {
        @Override
        public MessageDetailDto createFromParcel(Parcel source) {
            return new MessageDetailDto(source);
        }

        @Override
        public MessageDetailDto[] newArray(int size) {
            return new MessageDetailDto[size];
        }
    };
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.message, 0);
    }

    public MessageDetailDto() {
    }

    private MessageDetailDto(Parcel in) {
        // A null message written with writeParcelable reads back as null; MessageBean's class
        // loader lets the framework find the nested type.
        this.message = in.readParcelable(MessageBean.class.getClassLoader());
    }
}
