package com.sollerel.librarymanager.terminal;

import java.io.InputStreamReader;
import java.io.Reader;

public class TerminalManager {

	/**
	 * The file's text as `cat` prints it, at most maxChars characters of it, or null when the
	 * command cannot run or cannot read the file.
	 */
	public static String getStringFromTerminalFilePath(String filePath, int maxChars) {
		try {
			Process process = Runtime.getRuntime().exec(new String[] { "cat", filePath });
			Reader reader = new InputStreamReader(process.getInputStream());
			StringBuilder text = new StringBuilder();
			char[] buffer = new char[4096];
			int read;
			while (text.length() < maxChars && (read = reader.read(buffer, 0, Math.min(buffer.length, maxChars - text.length()))) != -1) {
				text.append(buffer, 0, read);
			}
			reader.close();
			if (text.length() < maxChars && process.waitFor() != 0) {
				return null;
			}
			process.destroy();
			return text.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
