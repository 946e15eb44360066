package ca.cyrovio.cpsc.ase.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
	public static String readAll(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Replaces the file's contents. The parent directory must exist.
	 */
	public static void write(String contents, File file) throws IOException {
		Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The files under a directory, recursively and in sorted order, without the directories
	 * themselves. A plain file gives itself, and a missing file gives an empty list.
	 */
	public static List<File> getAllFiles(File file) {
		List<File> files = new ArrayList<File>();
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			Arrays.sort(children);
			for (File child : children) {
				files.addAll(getAllFiles(child));
			}
		} else if (file.exists()) {
			files.add(file);
		}
		return files;
	}

	/**
	 * Deletes the file or the directory with all it holds.
	 */
	public static void deleteDirectory(File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				deleteDirectory(child);
			}
		}
		file.delete();
	}
}
