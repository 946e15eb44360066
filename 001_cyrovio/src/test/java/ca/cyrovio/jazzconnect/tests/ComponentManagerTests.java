/*
 * Checks that a ComponentManager built from the shared test settings hands out its connection,
 * utilities, management object and query builder, and that a second manager pointed at a server
 * address the tests expect to fail throws TeamRepositoryException from each of the same getters.
 * Before every test both managers are rebuilt and their loggers silenced through reflection, so
 * the expected failures print nothing. After every test the working manager's connection is logged
 * out, and any exception from that step is swallowed.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.ComponentManager;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;

import com.ibm.team.repository.common.TeamRepositoryException;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ComponentManagerTests {

	/**
	 * Created once in setUpBeforeClass and read by setupTest and componentManager for the server,
	 * credentials and area names.
	 */
	private static TestSetup setup;
	private static IJazzConnectionInternal connection;
	/**
	 * Static, and replaced by setupTest before each test, so every test sees freshly built
	 * managers.
	 */
	private static ComponentManager manager;
	private static ComponentManager invalidManager;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		setup = new TestSetup();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		if (connection != null) {
			connection.logout();
		}
	}

	@Before
	public void setupTest() throws SecurityException, IllegalArgumentException,
			IllegalAccessException {
		manager = null;
		manager = new ComponentManager(setup.getServer(), setup.getUsername(),
				setup.getPassword(), setup.getProjectAreaName(),
				setup.getTeamAreaName(), null);
		Assert.assertNotNull("No ComponentManager instance!?!", manager);
		turnOffLogging(manager);

		// Uses the same settings as the working manager except the server address, so any failure
		// in its getters comes from the connection alone.
		invalidManager = new ComponentManager("http://localhost:9999/jazz",
				setup.getUsername(), setup.getPassword(),
				setup.getProjectAreaName(), setup.getTeamAreaName(), null);
		Assert.assertNotNull("No InvalidComponentManager instance!?!",
				invalidManager);
		turnOffLogging(invalidManager);
	}

	@After
	public void tearDownTest() {
		try {
			if (manager != null) {
				// getJazzConnection can throw here, which is why the call sits in a try block with
				// an empty catch.
				manager.getJazzConnection().logout();
			}
		} catch (TeamRepositoryException e) {
			// ignored, there is no connection to log out from
		}
	}

	/**
	 * Looks up the declared field named log on ComponentManager, makes it accessible and sets that
	 * Logger's level to OFF for the given manager. It requires ComponentManager to declare a field
	 * with exactly that name holding a Logger; if several matched, the loop would keep the last.
	 */
	private void turnOffLogging(ComponentManager mgr)
			throws SecurityException, IllegalArgumentException,
			IllegalAccessException {
		Class cm = ComponentManager.class;
		Field[] fields = cm.getDeclaredFields();
		Field logger = null;
		for (Field field : fields) {
			if (field.getName().equals("log")) {
				logger = field;
			}
		}
		logger.setAccessible(true);
		((Logger) logger.get(mgr)).setLevel(Level.OFF);
	}

	/**
	 * Only checks construction; constructing with a bad server address also succeeds in setupTest,
	 * so a connection failure only shows once a getter runs.
	 */
	@Test
	public void componentManager() {
		manager = null;
		manager = new ComponentManager(setup.getServer(), setup.getUsername(),
				setup.getPassword(), setup.getProjectAreaName(),
				setup.getTeamAreaName(), null);
		Assert.assertNotNull("No ComponentManager instance!?!", manager);
	}

	@Test
	public void getJazzConnection() {
		try {
			Assert.assertNotNull("Testsetup failed...", manager);
			Assert.assertNotNull("No Jazz Connection available",
					manager.getJazzConnection());
		} catch (TeamRepositoryException e) {
			Assert.fail("No Jazz connection available");
		}
	}

	@Test
	public void getJazzConnectionWhenNotConnected() {
		try {
			// Must throw TeamRepositoryException: a normal return reaches Assert.fail, while the
			// empty catch turns the expected exception into a pass. The other WhenNotConnected
			// tests follow the same pattern.
			invalidManager.getJazzConnection();
			Assert.fail("Component Manager should throw an exception since Jazz connection is invalid");
		} catch (TeamRepositoryException e) {
			// this is expected, so do nothing
		}
	}

	@Test
	public void getJazzUtilities() {
		try {
			Assert.assertNotNull("Testsetup failed...", manager);
			Assert.assertNotNull("No Jazz Connection available",
					manager.getJazzUtilities());
		} catch (TeamRepositoryException e) {
			Assert.fail("No Jazz connection available");
		}
	}

	@Test
	public void getJazzUtilitiesWhenNotConnected() {
		try {
			invalidManager.getJazzUtilities();
			Assert.fail("Component Manager should throw an exception since Jazz connection is invalid");
		} catch (TeamRepositoryException e) {
			// this is expected, so do nothing
		}
	}

	@Test
	public void getJazzManagement() {
		try {
			Assert.assertNotNull("Testsetup failed...", manager);
			Assert.assertNotNull("No Jazz Connection available",
					manager.getJazzManagement());
		} catch (TeamRepositoryException e) {
			Assert.fail("No Jazz connection available");
		}
	}

	@Test
	public void getJazzManagementWhenNotConnected() {
		try {
			invalidManager.getJazzManagement();
			Assert.fail("Component Manager should throw an exception since Jazz connection is invalid");
		} catch (TeamRepositoryException e) {
			// this is expected, so do nothing
		}
	}

	@Test
	public void getQueryBuilder() {
		try {
			Assert.assertNotNull("Testsetup failed...", manager);
			Assert.assertNotNull("No Jazz Connection available",
					manager.getQueryBuilder());
		} catch (TeamRepositoryException e) {
			Assert.fail("No Jazz connection available");
		}
	}

	@Test
	public void getQueryBuilderWhenNotConnected() {
		try {
			invalidManager.getQueryBuilder();
			Assert.fail("Component Manager should throw an exception since Jazz connection is invalid");
		} catch (TeamRepositoryException e) {
			// this is expected, so do nothing
		}
	}
}
