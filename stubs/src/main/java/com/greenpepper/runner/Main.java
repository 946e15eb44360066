package com.greenpepper.runner;

import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the GreenPepper runner, which no registry serves. main(definition, results) runs the
 * "rule for" and "do with" tables of an HTML definition against the fixture classes they name (found on
 * the classpath, called by reflection) and writes the same document with the results marked, in the
 * form the acceptance test runner reads: right, wrong and exception cells coloured #AAFFAA, #FFAAAA and
 * #FFFFAA, a wrong value as "<b>expected</b> .. <b>actual</b> ..", an exception as "<hr/><pre>..</pre>".
 */
public class Main {
	static final String RIGHT = "#AAFFAA";

	static final String WRONG = "#FFAAAA";

	static final String EXCEPTION = "#FFFFAA";

	static final Pattern TABLE = Pattern.compile("<table.*?</table>", Pattern.DOTALL);

	static final Pattern ROW = Pattern.compile("<tr.*?</tr>", Pattern.DOTALL);

	static final Pattern CELL = Pattern.compile("(<td[^>]*)>(.*?)</td>", Pattern.DOTALL);

	public static void main(String[] args) throws Exception {
		String html = new String(Files.readAllBytes(new File(args[0]).toPath()), "UTF-8");
		StringBuffer out = new StringBuffer();
		// The fixture of a "do with" table; the rows of the following tables act on it up to an End table.
		Object doWith = null;
		Matcher table = TABLE.matcher(html);
		while (table.find()) {
			List<List<String[]>> rows = cells(table.group());
			String first = rows.isEmpty() || rows.get(0).isEmpty() ? "" : text(rows.get(0).get(0));
			int from = 0;
			if (first.matches("(?i)rule for|do with")) {
				doWith = null;
				from = 1;
				Object fixture = null;
				try {
					fixture = Class.forName(text(rows.get(0).get(1))).getDeclaredConstructor().newInstance();
				} catch (Throwable e) {
					rows.get(0).get(0)[1] += describe(e);
				}
				if (first.equalsIgnoreCase("do with")) {
					doWith = fixture;
				} else if (fixture != null) {
					ruleFor(fixture, rows);
				}
			} else if (first.matches("(?i)end.*")) {
				doWith = null;
			}
			for (int r = from; doWith != null && r < rows.size(); r++) {
				doWith(doWith, rows.get(r));
			}
			table.appendReplacement(out, Matcher.quoteReplacement(render(table.group(), rows)));
		}
		table.appendTail(out);
		Files.write(new File(args[1]).toPath(), out.toString().getBytes("UTF-8"));
	}

	/**
	 * Row 1 holds the headers: one ending "()" names a method whose value is checked against the cell,
	 * any other an input (public field or setter) set from the cell first.
	 */
	static void ruleFor(Object fixture, List<List<String[]>> rows) {
		List<String[]> headers = rows.get(1);
		for (List<String[]> row : rows.subList(2, rows.size())) {
			Throwable failure = null;
			for (int c = 0; c < headers.size() && c < row.size(); c++) {
				String header = text(headers.get(c));
				if (!header.endsWith("()")) {
					try {
						input(fixture, camel(header), text(row.get(c)));
					} catch (Throwable e) {
						failure = e;
					}
				}
			}
			for (int c = 0; c < headers.size() && c < row.size(); c++) {
				String header = text(headers.get(c));
				if (!header.endsWith("()")) {
					continue;
				}
				try {
					if (failure != null) {
						throw failure;
					}
					check(row.get(c), call(fixture, camel(header.substring(0, header.length() - 2)), new ArrayList<String[]>()));
				} catch (Throwable e) {
					mark(row.get(c), EXCEPTION, row.get(c)[1] + describe(e));
				}
			}
		}
	}

	/**
	 * One action: "check" followed by an action and the value it must give, or an action alone, right
	 * unless it returns false.
	 */
	static void doWith(Object fixture, List<String[]> row) {
		try {
			if (row.size() > 2 && text(row.get(0)).equalsIgnoreCase("check")) {
				check(row.get(row.size() - 1), call(fixture, row.subList(1, row.size() - 1)));
			} else if (!row.isEmpty()) {
				mark(row.get(0), Boolean.FALSE.equals(call(fixture, row)) ? WRONG : RIGHT, null);
			}
		} catch (Throwable e) {
			mark(row.get(0), EXCEPTION, row.get(0)[1] + describe(e));
		}
	}

	static void check(String[] cell, Object actual) throws Exception {
		if (parse(text(cell), actual.getClass()).equals(actual)) {
			mark(cell, RIGHT, null);
		} else {
			mark(cell, WRONG, "<b>expected</b> " + cell[1] + " <b>actual</b> " + escape(String.valueOf(actual)));
		}
	}

	/**
	 * The words at even places make the method name, the cells between them are its arguments.
	 */
	static Object call(Object fixture, List<String[]> cells) throws Throwable {
		String name = "";
		for (int i = 0; i < cells.size(); i += 2) {
			name += " " + text(cells.get(i));
		}
		List<String[]> args = new ArrayList<String[]>();
		for (int i = 1; i < cells.size(); i += 2) {
			args.add(cells.get(i));
		}
		return call(fixture, camel(name.trim()), args);
	}

	static Object call(Object fixture, String name, List<String[]> args) throws Throwable {
		for (Method method : fixture.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(name) && types.length == args.size()) {
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					values[i] = parse(text(args.get(i)), types[i]);
				}
				return method.invoke(fixture, values);
			}
		}
		throw new NoSuchMethodException(fixture.getClass().getName() + "." + name + " with " + args.size() + " argument(s)");
	}

	static void input(Object fixture, String name, String value) throws Throwable {
		try {
			Field field = fixture.getClass().getField(name);
			field.set(fixture, parse(value, field.getType()));
		} catch (NoSuchFieldException e) {
			List<String[]> args = new ArrayList<String[]>();
			args.add(new String[] { "", value });
			call(fixture, "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), args);
		}
	}

	/**
	 * A String as it is; any other type through its static valueOf(String) or a String constructor.
	 */
	static Object parse(String text, Class<?> type) throws Exception {
		type = MethodType.methodType(type).wrap().returnType();
		if (type == String.class) {
			return text;
		}
		try {
			return type.getMethod("valueOf", String.class).invoke(null, text);
		} catch (NoSuchMethodException e) {
			return type.getConstructor(String.class).newInstance(text);
		}
	}

	static void mark(String[] cell, String color, String contents) {
		cell[0] += " style=\"background-color: " + color + ";\"";
		if (contents != null) {
			cell[1] = contents;
		}
	}

	/**
	 * On one line, as the runner's readers take it.
	 */
	static String describe(Throwable e) {
		while (e instanceof InvocationTargetException) {
			e = e.getCause();
		}
		return "<hr/><pre>" + escape(e.toString()).replaceAll("\\s+", " ") + "</pre>";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * "is positive" gives "isPositive".
	 */
	static String camel(String words) {
		String[] parts = words.trim().split("\\s+");
		StringBuffer name = new StringBuffer(parts[0]);
		for (int i = 1; i < parts.length; i++) {
			name.append(Character.toUpperCase(parts[i].charAt(0))).append(parts[i].substring(1));
		}
		return name.toString();
	}

	/**
	 * A cell's text without markup.
	 */
	static String text(String[] cell) {
		return cell[1].replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace('\u00a0', ' ').trim();
	}

	/**
	 * The table's cells by row, each as {opening tag without its '>', contents}.
	 */
	static List<List<String[]>> cells(String table) {
		List<List<String[]>> rows = new ArrayList<List<String[]>>();
		Matcher row = ROW.matcher(table);
		while (row.find()) {
			List<String[]> cells = new ArrayList<String[]>();
			Matcher cell = CELL.matcher(row.group());
			while (cell.find()) {
				cells.add(new String[] { cell.group(1), cell.group(2) });
			}
			rows.add(cells);
		}
		return rows;
	}

	static String render(String table, List<List<String[]>> rows) {
		StringBuffer buffer = new StringBuffer();
		Matcher cell = CELL.matcher(table);
		for (List<String[]> row : rows) {
			for (String[] data : row) {
				cell.find();
				cell.appendReplacement(buffer, Matcher.quoteReplacement(data[0] + ">" + data[1] + "</td>"));
			}
		}
		cell.appendTail(buffer);
		return buffer.toString();
	}
}
