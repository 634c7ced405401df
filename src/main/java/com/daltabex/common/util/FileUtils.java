package com.daltabex.common.util;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void DeleteFile(String path) {
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// This is null for a plain file. Children go first, since only an empty folder can be
		// deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
