/*
 * Checks JazzUtilities.getProjectArea on a live connection: the area named in TestSetup must come
 * back carrying that name, and a random numeric name, an empty name or null must yield null rather
 * than an exception. One utilities instance and connection serve every test, and the connection is
 * logged out after the class.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.process.common.IProjectArea;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Random;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class JazzUtilitiesProjectAreaTest {

	static Random rand;
	static JazzUtilities util;
	static IJazzConnectionInternal connection;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		rand = setup.getRandomGenerator();
		util = new JazzUtilities(connection, null);
		setup.turnOffLogging(util);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}

	@Test
	public void getProjectArea() {
		String projAreaName = null;

		try {
			// A fresh TestSetup is built just to read the area name, so a failure here is reported
			// as a setup fault, not a lookup fault.
			projAreaName = (new TestSetup()).getProjectAreaName();
		} catch (TeamRepositoryException e1) {
			Assert.fail("Testsetup failure: can't access TestSetup for any reason");
		}
		Assert.assertNotNull(
				"Testsetup failure: no ProjectAreaName available",
				projAreaName);

		try {
			IProjectArea projArea = util.getProjectArea(projAreaName);
			Assert.assertNotNull("No Project Area received", projArea);
			Assert.assertTrue("Received wrong Project Area", projArea.getName()
					.equals(projAreaName));

		} catch (TeamRepositoryException e) {
			Assert.fail(e.getMessage());
		}
	}

	@Test
	public void getNotExistingProjectArea() {
		// A random integer as text names an area the test expects not to exist.
		String projAreaName = "" + rand.nextInt();

		try {
			IProjectArea projArea = util.getProjectArea(projAreaName);
			Assert.assertNull(
					"The received Project Area should not exist", projArea);
		} catch (TeamRepositoryException e) {
			Assert.fail(e.getMessage());
		}

	}

	@Test
	public void getProjectAreaWithEmptyName() {
		try {
			IProjectArea projArea = util.getProjectArea("");
			Assert.assertNull(
					"The received Project Area should not exist",
					projArea);
		} catch (TeamRepositoryException e) {
			Assert.fail(e.getMessage());
		}

	}
	
	@Test
	public void getProjectAreaWithNull() {
		try {
			// null is handled like an unknown name: the test fails if getProjectArea throws
			// instead of returning null.
			IProjectArea projArea = util.getProjectArea(null);
			Assert.assertNull(
					"The received Project Area should not exist",
					projArea);
		} catch (TeamRepositoryException e) {
			Assert.fail(e.getMessage());
		}

	}

}
