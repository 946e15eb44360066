package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.agileplanner.adapter.jazz.IConnection;
import ca.cyrovio.agileplanner.adapter.jazz.internal.Connection;
import ca.cyrovio.jazzconnect.ComponentManager;
import ca.cyrovio.jazzconnect.IJazzConnection;

import com.ibm.team.repository.common.TeamRepositoryException;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test the functionality of the adapters connection to the Jazz-Server,
 * more precisely that the login, logout works and to see if we get a connection-
 * object at all
 */
public class ConnectionTests {
	
	private static ComponentManager manager;
	private static IJazzConnection jazzConnection;
	private static TestSetup setup;
	
	/**
	 * One connection is shared by the whole class; connect() logs it out, so anything using it
	 * afterwards sees it logged out.
	 */
	@BeforeClass
	public static void setupTests() throws TeamRepositoryException {
		setup = new TestSetup();
		manager = new ComponentManager(setup.getServer(), setup.getUsername(), setup.getPassword(), 
				setup.getProjectAreaName(), setup.getTeamAreaName(), null);
		jazzConnection = manager.getJazzConnection();
	}
	
	@Test
	public void connect() {
		// The manager's connection is already logged in, so isLoggedIn is true before logout.
		IConnection con = new Connection(jazzConnection);
		Assert.assertNotNull("No connection-object available", con);
		Assert.assertTrue("Is not logged in for some reason", con.isLoggedIn());
		con.logout();
		Assert.assertFalse("Is still connected/logged in", con.isLoggedIn());
	}
	
	@Test
	public void connectWithNull() {
		// A null connection must report as not logged in rather than throw.
		IConnection con = new Connection(null);
		Assert.assertFalse("Logged in without server-connection!?!", con.isLoggedIn());
	}
}
