/*
 * Reads province and city rows from a SQLite file into City beans and prepares an app files
 * directory. The singleton instance serves only init, which records the context and builds the
 * directory once. The two static loaders need no instance and can run before init. Each loader
 * opens the database at the given path, maps every row through cursorToCity, then closes cursor
 * and database.
 */
package com.caldario.sspoken.datetime;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.sspoken.bean.City;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据管理
 */
public class AddressStore {

	private String addressPath;

	private Context context;
	private static AddressStore instance;

	public static AddressStore getInstance() {
		if (instance == null) {
			instance = new AddressStore();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// The parent of getFilesDir() plus "files" names the same folder that getFilesDir() itself
		// points to.
		addressPath = context.getFilesDir().getParent() + File.separator+"files";
		createAddressDir();
		System.out.println("addressPath :"+addressPath);
	}

	private void createAddressDir() {
		File file = new File(addressPath);
		// Creation and the permission command run only when the directory is missing; an existing
		// one is left untouched.
		if (!file.exists()) {
			file.mkdirs();
			
			System.out.println("pathdir :"+addressPath);

			try {
				String command = "chmod pathdir 777 && busybox chmod "
						+ addressPath + " 777";
				Runtime runtime = Runtime.getRuntime();
				runtime.exec(command);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 加载筛选后的数据库 */
	public static List<City> loadCities(String databasePath) {
		List<City> list = new ArrayList<City>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		if (db.isOpen()) {
			// AND binds tighter than OR, so the result holds type 2 rows whose refrence is outside
			// the listed set plus type 1 rows whose zonenum is inside it. For example, a type 1
			// row with zonenum 11 is kept, while a type 2 row with refrence 11 is dropped.
			String sql = "select tab.ID,tab.zonenum ,tab.zonestr ,tab.type,tab.refrence ,tab.strsort from province_city as tab "
					+ "where  tab.type =2 and tab.refrence not in (11, 12, 31, 50) or  (type = 1 and zonenum in (11, 12, 31, 50))"
					+ "  ORDER BY tab.strsort;";
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(cursorToCity(cursor));
			}
			cursor.close();
			db.close();
		}
		return list;
	}
	
	public static List<City> loadCitiesByZone(String databasePath, String zonenums) {
		List<City> list = new ArrayList<City>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		if (db.isOpen()) {
			// zonenums is pasted in verbatim, so callers must pass a parenthesised list such as
			// "(11, 12)".
			String sql = "select * from province_city where zonenum in " + zonenums;
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(cursorToCity(cursor));
			}
			cursor.close();
			db.close();
		}
		return list;
	}
	
	
	/**
	 * Columns are read by name, so this works for both the explicit column list and select *.
	 */
	private static City cursorToCity(Cursor cursor){
		City city = new City();
		city.setRefrence(cursor.getInt(cursor.getColumnIndex("refrence")));
		city.setType(cursor.getInt(cursor.getColumnIndex("type")));
		city.setZoneNum(cursor.getInt(cursor.getColumnIndex("zonenum")));
		city.setZoneStr(cursor.getString(cursor.getColumnIndex("zonestr")));
		city.setId(cursor.getInt(cursor.getColumnIndex("ID")));
		city.setStrSort(cursor.getString(cursor.getColumnIndex("strsort")));
		return city;
	}

}
