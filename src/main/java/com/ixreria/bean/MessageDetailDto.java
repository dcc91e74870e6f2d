/*
 * Wraps a single MessageBean so it can be parcelled. writeToParcel writes it with writeParcelable,
 * and the private constructor, reached through CREATOR, reads it back using MessageBean's class
 * loader to find its type.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDetailDto implements Parcelable {

	private MessageBean message;
	

	public MessageDetailDto() {
		super();
	}

	private MessageDetailDto(Parcel in) {
		message = in.readParcelable(MessageBean.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MessageDetailDto> CREATOR = new Parcelable.Creator<MessageDetailDto>() {
		public MessageDetailDto createFromParcel(Parcel in) {
			return new MessageDetailDto(in);
		}

		public MessageDetailDto[] newArray(int size) {
			return new MessageDetailDto[size];
		}
	};

	public MessageBean getMessage() {
		return message;
	}

	public void setMessage(MessageBean message) {
		this.message = message;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null message is written as null and read back as null.
		dest.writeParcelable(message, 0);
	}

}
