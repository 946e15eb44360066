/*
 * Shared fixture for the integration tests: it holds static connection settings, one static
 * JazzConnection and one Random for all instances. The constructor logs in only when there is no
 * connection or it has been logged out, and it seeds Random once. Because of this, every test
 * class that builds a TestSetup shares the same session and generator. turnOffLogging uses
 * reflection to silence the logger held in a JazzUtilities field named "log".
 */
package ca.cyrovio.jazzconnect.tests;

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

/**
 * Setup running tests:
 * - base urls
 * - username
 * - password
 * - active team area
 */
public class TestSetup {

	/**
	 * The constructor uses these static values to log in, and the getters expose them to the
	 * tests.
	 */
	static String server = "https://localhost:9443/jazz/";
	static String username = "testuser";
	static String password = "<password>";
	
	static String teamArea = "Iteration Sampler";
	/**
	 * Tests pass this name to fetchProjectArea when they resolve the project area.
	 */
	static String projectArea = "Iteration Sampler Team";
	 
	static Random rand = null; 
	 
	static JazzConnection con;
	static ITeamRepository repo = null;
	 
	public TestSetup() throws TeamRepositoryException {
		// A logged-out connection is replaced with a fresh login instead of being reused.
		if(con == null || !con.isLoggedIn()){
			con = new JazzConnection();
			con.login(server, username, password, null);
		}
		if(rand==null){
			// The generator is seeded from the clock, so each run produces different random
			// summaries.
			rand = new Random(new Date().getTime());
		}
	}
	 
	public Random getRandomGenerator() {
		return rand;
	}
	 
	public IJazzConnectionInternal getJazzConnection() {
		return con;
	}
	 
	public String getTeamAreaName() {
		return teamArea;
	}
	 
	public String getProjectAreaName() {
		return projectArea;
	}
	 
	public String getServer() {
		return server;
	}
	 
	public String getUsername() {
		return username;
	}
	 
	public String getPassword() {
		return password;
	}
	
	/**
	 * The code looks up the declared field named "log" on JazzUtilities, opens private access to
	 * it, and sets the Logger it holds in util to Level.OFF. The util argument must therefore be a
	 * JazzUtilities instance.
	 */
	public void turnOffLogging(IJazzUtilities util) throws SecurityException, IllegalArgumentException, IllegalAccessException {
		Class c = JazzUtilities.class;
		Field[] declaredFields = c.getDeclaredFields();
		Field logger = null;
		for(Field field : declaredFields) {
			if(field.getName().equals("log")) {
				logger = field;
			}
		}
		logger.setAccessible(true);
		((Logger)logger.get(util)).setLevel(Level.OFF);
	}

}
