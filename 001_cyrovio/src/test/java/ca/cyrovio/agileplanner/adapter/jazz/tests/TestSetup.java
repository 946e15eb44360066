package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzConnection;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TestSetup {
	/**
	 * Connection settings that ConverterTests passes unchanged to ComponentManager.
	 */
	static String server = "https://localhost:9443/jazz/";
	static String username = "test";
	static String password = "test";
	static String teamArea = "JUnit Team";
	static String projectArea = "JUnit Project";

	static Random rand = null;
	static JazzConnection con;
	static ITeamRepository repo = null;

	/**
	 * Creates the shared random generator on first use.
	 * 
	 * @throws TeamRepositoryException
	 */
	public TestSetup() throws TeamRepositoryException {
		// The generator is static and created only by the first instance, so later instances share
		// it. It is seeded with the current time, so sequences differ between runs.
		if (rand == null) {
			rand = new Random(new Date().getTime());
		}
	}

	/**
	 * @return the shared random generator
	 */
	public Random getRandomGenerator() {
		return rand;
	}

	/**
	 * @return the Jazz connection
	 */
	public IJazzConnectionInternal getJazzConnection() {
		return con;
	}

	/**
	 * @return the team area name
	 */
	public String getTeamAreaName() {
		return teamArea;
	}

	/**
	 * @return the project area name
	 */
	public String getProjectAreaName() {
		return projectArea;
	}

	/**
	 * @return the server address
	 */
	public String getServer() {
		return server;
	}

	/**
	 * @return the user name
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Turns off the logger of the given utilities instance.
	 * 
	 * @param util
	 *            utilities instance whose logger is silenced
	 * @throws SecurityException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public void turnOffLogging(IJazzUtilities util) throws SecurityException,
			IllegalArgumentException, IllegalAccessException {
		// Looks up the field of JazzUtilities declared as "log". If there is none, setAccessible
		// throws NullPointerException.
		Field logger = null;
		for (Field f : JazzUtilities.class.getDeclaredFields()) {
			if (f.getName().equals("log")) {
				logger = f;
			}
		}
		logger.setAccessible(true);
		// Field.get requires util to be a JazzUtilities unless the field is static. Otherwise it
		// throws IllegalArgumentException.
		Logger log = (Logger) logger.get(util);
		// Level.OFF suppresses every message logged through this logger.
		log.setLevel(Level.OFF);
	}
}
