package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目分类(医生/机构主页的项目): id 和名称
 */
public class Category implements Parcelable {

	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel in) {
			Category category = new Category();
			category.id = in.readInt();
			category.name = in.readString();
			return category;
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}
}
