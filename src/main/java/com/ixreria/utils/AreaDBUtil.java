/*
 * Reads province, city and county rows from a bundled SQLite file named by DB_NAME, which ships in
 * the app's assets. Every query method first calls copyDbToProgress. That call makes sure a copy
 * exists under the storage path from Utils.getIxreriaStoragePath. The method then opens that copy,
 * runs one parameterised query, and maps the first two columns into City, Country or Province
 * beans. Cursor and database are closed before returning, so no connection is kept between calls
 * and each method pays for its own open and close.
 */
package com.ixreria.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixreria.bean.City;
import com.ixreria.bean.Country;
import com.ixreria.bean.Province;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AreaDBUtil {

	/**
	 * Absolute path of the databases folder, set once in the constructor; the copy step and every
	 * open both join it with DB_NAME.
	 */
	private String DB_DIR;
	private String DB_NAME = "addressnew.db"; // 保存的数据库文件名
	private Context context;

	public AreaDBUtil(Context context) {
		this.context = context;
		DB_DIR = Utils.getIxreriaStoragePath(context, "databases/").getAbsolutePath();
	}

	/**
	 * 将assets中的数据库copy到手机数据存储的databases目录中
	 */
	public void copyDbToProgress() {
		// 用户DB存储目录 没有就创建
		File dbFileDir = new File(DB_DIR);
		// The folder is created first so that createNewFile below has a parent directory to write
		// into.
		if (!dbFileDir.exists())
			dbFileDir.mkdirs();
		File dbFile = new File(DB_DIR, DB_NAME);
		// An existing copy is kept only when Utils.dirSize of the whole folder reaches 300000; a
		// smaller folder is taken as an incomplete copy, so the file is deleted and rewritten from
		// assets.
		if (dbFile.exists()) {
			dbFile.getTotalSpace();
			// 目录大小不小于300kb时不再复制，否则删除后重新生成保存
			if (Utils.dirSize(dbFileDir) >= 300000L) {
				return;
			} else
				dbFile.delete();
		}

		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// 创建文件
			dbFile.createNewFile();
			// 获取数据流
			is = context.getAssets().open(DB_NAME);
			// 往目标DB文件里面写数据
			fos = new FileOutputStream(dbFile);
			// 一次性读写，文件较小
			int filesize = is.available();
			// The whole asset is read into one buffer sized by available() and written in a single
			// call; an IOException is only printed and the caller is not told.
			byte[] temp = new byte[filesize];
			is.read(temp);
			is.close();
			fos.write(temp);
			fos.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询城市
	 */
	public List<City> selectAllCity(String provinceId) {
		// Runs before every query so the file is in place before openOrCreateDatabase, which would
		// otherwise create an empty database without these tables.
		copyDbToProgress();
		List<City> list = new ArrayList<City>();
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		Cursor cur = sdb.rawQuery(" select  * from com_city where pro_id =  ?", new String[] { String.valueOf(provinceId) });
		while (cur.moveToNext()) {
			City city = new City();
			// Column 0 is taken as the id and column 1 as the name, so this depends on the table's
			// column order rather than column names.
			city.setCityId(cur.getString(0));
			city.setCityName(cur.getString(1));
			list.add(city);
		}
		cur.close();
		sdb.close();
		return list;
	}
	
	/**
	 * 查询银行卡专用城市
	 */
	public List<City> selectAllCityNew(String provinceId) {
		copyDbToProgress();
		List<City> list = new ArrayList<City>();
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		// Same mapping as selectAllCity, but read from com_city_bank, the city table for bank-card
		// use.
		Cursor cur = sdb.rawQuery(" select  * from com_city_bank where pro_id =  ?", new String[] { String.valueOf(provinceId) });
		while (cur.moveToNext()) {
			City city = new City();
			city.setCityId(cur.getString(0));
			city.setCityName(cur.getString(1));
			list.add(city);
		}
		cur.close();
		sdb.close();
		return list;
	}
	
	/**
	 * 查询区域
	 */
	public List<Country> selectAllCountry(String cityId) {
		copyDbToProgress();
		List<Country> list = new ArrayList<Country>();
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		Cursor cur = sdb.rawQuery(" select  * from com_county where cit_id =  ?", new String[] { String.valueOf(cityId) });
		while (cur.moveToNext()) {
			Country country = new Country();
			country.setCountryId(cur.getString(0));
			country.setCountryName(cur.getString(1));
			list.add(country);
		}
		cur.close();
		sdb.close();
		return list;
	}
	
	/**
	 * 查询省
	 */
	public List<Province> selectAllProvince() {
		copyDbToProgress();
		List<Province> list = new ArrayList<Province>();
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		// 执行查询
		Cursor cur = sdb.rawQuery(" select  * from com_province ", null);
		while (cur.moveToNext()) {
			Province province = new Province();
			province.setProvinceId(cur.getString(0));
			province.setProvinceName(cur.getString(1));
			list.add(province);
		}
		cur.close();
		sdb.close();
		return list;
	}
	
	/**
	 * 查询省（银行卡）
	 */
	public List<Province> selectAllProvinceBank() {
		copyDbToProgress();
		List<Province> list = new ArrayList<Province>();
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		// 执行查询
		Cursor cur = sdb.rawQuery(" select  * from com_province_bank ", null);
		while (cur.moveToNext()) {
			Province province = new Province();
			province.setProvinceId(cur.getString(0));
			province.setProvinceName(cur.getString(1));
			list.add(province);
		}
		cur.close();
		sdb.close();
		return list;
	}

	/**
	 * 根据城市名查询城市编号
	 * 
	 * @param city
	 *            城市名称
	 * @return int
	 */
	public int selectCity(String city) {
		copyDbToProgress();
		// Stays -1 when city is null or when no name matches.
		int cityId = -1;
		if (city != null) {
			SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
			// 执行查询
			Cursor cur = sdb.rawQuery(" select  cit_id from com_city where cit_name like ?", new String[] { "%" + city + "%" });
			if (cur.moveToNext()) {
				cityId = cur.getInt(0);
			}
			cur.close();
			sdb.close();
		}

		return cityId;
	}

	/**
	 * 根据城市ID查询城市名称
	 * 
	 * @param cityId
	 */
	public String selectCityById(String cityId) {
		copyDbToProgress();
		// An empty string, not null, comes back when no row has this id.
		String cityName = "";
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		// 执行查询
		Cursor cur = sdb.rawQuery("select cit_name from com_city where cit_id = ?", new String[] { String.valueOf(cityId) });
		if (cur.moveToFirst()) {
			cityName = cur.getString(0);
		}
		cur.close();
		sdb.close();
		return cityName;
	}

	/**
	 * 根据城市名称查询所辖的区
	 * 
	 * @param city
	 *            城市名称
	 */
	public List<Country> selectCountry(String city) {
		copyDbToProgress();
		List<Country> list = new ArrayList<Country>();
		if (city != null) {
			SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
			// The LIKE subquery may match several cities; SQLite then uses only its first cit_id,
			// so counties of just one city are returned.
			String sql = "select * from com_county where cit_id = (  select  cit_id from com_city where cit_name like ?)";
			Cursor cur = sdb.rawQuery(sql, new String[] { "%" + city + "%" });
			while (cur.moveToNext()) {
				Country country = new Country();
				// Unlike selectAllCountry, this also stores column 2 as the county's city id.
				country.setCityId(cur.getString(2));
				country.setCountryId(cur.getString(0));
				country.setCountryName(cur.getString(1));
				list.add(country);
			}
			cur.close();
			sdb.close();
		}
		return list;
	}

	/**
	 * 根据区域ID查询区域名称
	 * 
	 * @param countryId
	 */
	public String selectCountryById(String countryId) {
		copyDbToProgress();
		String countryName = "";
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		// 执行查询
		Cursor cur = sdb.rawQuery("select cou_name from com_county where cou_id = ?", new String[] { String.valueOf(countryId) });
		if (cur.moveToFirst()) {
			countryName = cur.getString(0);
		}
		cur.close();
		sdb.close();
		return countryName;
	}

	/**
	 * 根据省份ID查询省份名称
	 * 
	 * @param provinceId
	 */
	public String selectProvinceById(String provinceId) {
		copyDbToProgress();
		String provinceName = "";
		SQLiteDatabase sdb = context.openOrCreateDatabase(new File(DB_DIR, DB_NAME).getAbsolutePath(), 0, null);
		// 执行查询
		Cursor cur = sdb.rawQuery("select pro_name from com_province where pro_id = ?", new String[] { String.valueOf(provinceId) });
		if (cur.moveToFirst()) {
			provinceName = cur.getString(0);
		}
		cur.close();
		sdb.close();
		return provinceName;
	}
}
