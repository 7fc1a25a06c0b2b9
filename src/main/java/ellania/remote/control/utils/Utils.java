/*
 * Static helpers the remote screens share: getContext picks whichever screen's static context is
 * set, getJSONObjectFromFile uses that context to reach the assets, and
 * convertProntoHexStringToIntString produces the comma form the IR senders take.
 */
package ellania.remote.control.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

import ellania.remote.control.SamsungRemote;
import ellania.remote.control.SamsungRemoteHEX;
import ellania.remote.control.SamsungRemoteHEX1;
import ellania.remote.control.SamsungRemoteHEXGUI4;

/**
 * Reads the remotes' JSON files and converts Pronto hex codes for the IR senders.
 */
public class Utils {

	/**
	 * The context of whichever screen has been created, for the assets and the system services.
	 */
	public static Context getContext() {
		// The first non-null context in this fixed order wins; with no screen created the result
		// is null, and asset reads through it then fail.
		Context context = SamsungRemote.getContext();
		if (context == null) context = SamsungRemoteHEX1.getContext();
		if (context == null) context = SamsungRemoteHEX.getContext();
		if (context == null) context = SamsungRemoteHEXGUI4.getContext();
		return context;
	}

	/**
	 * The menus show file names with "_" as " ", so the file is the title with " " turned back
	 * into "_". A file in external storage "remotes/" comes before the one in assets "codes/".
	 */
	@SuppressWarnings("deprecation")
	public static JSONObject getJSONObjectFromFile(String name) throws IOException, JSONException {
		String fileName = name.replace(" ", "_");
		File file = new File(Environment.getExternalStorageDirectory(), "remotes/" + fileName);
		InputStream in = file.exists() ? new FileInputStream(file)
				: getContext().getAssets().open("codes/" + fileName);
		try {
			// The \\A delimiter makes next() return the whole stream as one token, so an empty
			// file throws NoSuchElementException; closing in finally also covers parse errors.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}

	/**
	 * Pronto hex "0000 FFFF nnnn mmmm" and then the burst pairs becomes "frequency,v1,v2,...": the
	 * carrier in Hz, 1000000 / (FFFF * 0.241246), then each burst as a count of carrier cycles.
	 */
	public static String convertProntoHexStringToIntString(String prontoHex) {
		String[] words = prontoHex.trim().split("\\s+");
		StringBuilder result = new StringBuilder();
		// Only word 1 sets the carrier: 006D is 109, 109 * 0.241246 = 26.2958, and 1000000 /
		// 26.2958 truncates to 38028.
		result.append((int) (1000000 / (Integer.parseInt(words[1], 16) * 0.241246)));
		// Words 0, 2 and 3 are skipped unchecked, so every later word is appended; 0156 00AB
		// becomes 342,171.
		for (int i = 4; i < words.length; i++) {
			result.append(',').append(Integer.parseInt(words[i], 16));
		}
		return result.toString();
	}
}
