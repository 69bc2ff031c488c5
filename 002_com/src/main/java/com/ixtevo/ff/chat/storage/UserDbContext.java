/*
 * Context wrapper that keeps database files in a per-user directory. getDatabasePath builds the
 * path from StoragePaths.appDir, the user id and the file name, and creates the parent folder if
 * it is missing. Both openOrCreateDatabase overloads open the file at that path, and neither uses
 * the mode argument.
 */
package com.ixtevo.ff.chat.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevo.ff.storage.StoragePaths;

import java.io.File;

public class UserDbContext extends ContextWrapper {
	long userId;

	public UserDbContext(Context base,long id) {
		super(base);
		this.userId = id;
	}

	@Override
	public File getDatabasePath(String name) {
		// The parts are joined as plain strings, so appDir must end with a separator for the user
		// id to become its own folder: with appDir "/a/", user 42 and "chat.db" the path is
		// /a/42/chat.db.
		File file = new File(StoragePaths.appDir +String.valueOf(userId)+File.separator+ name);
		if(!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		return file;
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
	}

	@Override
	@TargetApi(11)
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
	}

	
}
