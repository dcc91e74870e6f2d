package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主页上的评价: id、评价人和内容
 */
public class Comment implements Parcelable {

	public static final Creator<Comment> CREATOR = new Creator<Comment>() {
		@Override
		public Comment createFromParcel(Parcel in) {
			Comment comment = new Comment();
			comment.id = in.readInt();
			comment.nickname = in.readString();
			comment.content = in.readString();
			return comment;
		}

		@Override
		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};

	private int id;
	private String nickname;
	private String content;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(nickname);
		dest.writeString(content);
	}
}
