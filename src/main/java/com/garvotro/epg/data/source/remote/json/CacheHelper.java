package com.garvotro.epg.data.source.remote.json;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Providing convenience methods for persisting and retrieving data objects from file based cache.
 */
public final class CacheHelper {

	/**
	 * Interface for objects that can be persisted to the cache
	 */
	public interface CacheableToFile {

		/**
		 * @return the last modified time of the object
		 */
		public abstract long getLastModified();

	}

	private static final String TAG = JsonDispatcher.class.getSimpleName();

	/**
	 * Maximum number of characters in each directory segment built by
	 * sanitiseToRelativeFileLocation.
	 */
	private static final int MAX_FILE_FOLDER_NAME_SIZE = 100;

	public static final String FILE_ZEEBOX_CHANNELS = "cache_zeebox_channels";

	private CacheHelper() {
	}

	/**
	 * Reads back one object written by persistToFile. A missing file raises FileNotFoundException,
	 * which is an IOException.
	 */
	public static Object retrieveFromFile(final Context context, final String fileName) throws OptionalDataException,
			ClassNotFoundException, IOException {
		final FileInputStream fis = context.openFileInput(fileName);
		try {
			final ObjectInputStream ois = new ObjectInputStream(fis);
			final Object object = ois.readObject();
			ois.close();
			return object;
		} finally {
			fis.close();
		}
	}

	/**
	 * This method accepts a url or string-based identifier and generates a sanitised file system location from it.
	 * It does this by url-encoding the string, then breaking it up into segments suitable for creating directories and subdirectories for storage.
	 * The method appends a '/' to final directory for generating filenames using concat.
	 *
	 * @param input A url or string-based identifier such as "myapp/cats/myscaryid"
	 * @return A representation directory and sub-directory string such as "myapp%2Fcats%2Fmyscaryid/", or null if encoding fails
	 */
	public static String sanitiseToRelativeFileLocation(final String input) {
		String url;
		try {
			// Encoding turns '/' into "%2F", so the input itself cannot add directory levels; only
			// the loop below does.
			url = URLEncoder.encode(input, "UTF-8");

			// Split this URL up into segments
			final StringBuilder segmentedUrl = new StringBuilder();
			// Cuts the encoded string every MAX_FILE_FOLDER_NAME_SIZE characters. A 250-character
			// string gives segments of 100, 100 and 50, each followed by '/'.
			for (int startIndex = 0; startIndex < url.length(); startIndex += MAX_FILE_FOLDER_NAME_SIZE) {
				segmentedUrl.append(url.substring(startIndex, Math.min(startIndex + MAX_FILE_FOLDER_NAME_SIZE, url.length())));

				// Append a slash at the end, so it makes a good directory structure
				segmentedUrl.append('/');
			}

			return segmentedUrl.toString();
		} catch (UnsupportedEncodingException e) {

		}
		// Reached only when UTF-8 encoding is unsupported.
		return null;
	}

	/**
	 * Persist an object to a file (and keep it for future retrieval)
	 *
	 * @param context  the Android context used to open the file
	 * @param fileName the name of the file to store the object in
	 * @param object   the object to persist
	 */
	public static void persistToFile(final Context context, final String fileName, final Object object) throws IOException {

		FileOutputStream fos = null;
		ObjectOutputStream oos = null;

		// MODE_PRIVATE replaces any existing file of the same name.
		fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		boolean written = false;
		try {
			oos = new ObjectOutputStream(fos);

			oos.writeObject(object);

			// Closing the object stream flushes it and also closes the file stream.
			oos.close();
			written = true;
		} finally {
			if (!written) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
				context.deleteFile(fileName);
			}
		}
	}

}
