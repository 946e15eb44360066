/*
 * Tests iteration handling in JazzUtilities: creating and saving iterations, finding them among
 * the iteration handles, making one current, reading its fields back, and linking or unlinking it
 * on a work item. One JazzUtilities on a live connection, with the project and team area from
 * TestSetup fetched first, serves all tests. A second one built on JazzConnectionMock checks that
 * the list getters answer null when the repository call fails. Tests first call
 * provideNewIterationInformation, which overwrites the shared static fields, so those fields
 * describe only the iteration of the test currently running.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class JazzUtilitiesIterationTests {

	static IJazzConnectionInternal connection;
	static Random rand;
	static JazzUtilities util;
	static JazzConnectionMock mockConnection;
	static IJazzUtilities mockUtil;

	/**
	 * Shared inputs for the iteration under test, rewritten by provideNewIterationInformation
	 * before each use.
	 */
	static String id;
	static String name;
	static Calendar start;
	static Calendar end;
	static String description;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		rand = setup.getRandomGenerator();
		util = new JazzUtilities(connection, null);
		// Selects the project area and then the team area named in TestSetup on this instance
		// before any test runs.
		util.fetchProjectArea(setup.getProjectAreaName());
		util.fetchTeamArea(setup.getTeamAreaName());
		mockConnection = new JazzConnectionMock();
		// Its connection hands out a JazzMock repository, which the tests expect to make the list
		// getters fail; both instances get logging turned off so those failures stay quiet.
		mockUtil = new JazzUtilities(mockConnection, null);

		setup.turnOffLogging(util);
		setup.turnOffLogging(mockUtil);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}

	public static void provideNewIterationInformation() {
		// A random UUID keeps the iteration id distinct across tests and runs; the name appends a
		// random integer for the same purpose.
		id = UUID.randomUUID().toString();
		name = "Test" + rand.nextInt();
		start = new GregorianCalendar();
		end = new GregorianCalendar();
		// Adding 2 to WEEK_OF_MONTH moves the end 14 days past the start while keeping the same
		// time of day.
		end.add(Calendar.WEEK_OF_MONTH, 2);
		description = "some description";
	}

	@Test
	public void createNewIteration() {
		provideNewIterationInformation();

		try {
			IIteration iter = util.createIteration(name, id, start, end,
					description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
		} catch (TeamRepositoryException e) {
			Assert.fail("Unable to create new Iteration");
		}
	}

	@Test
	public void saveIteration() {
		IIteration iter = null;
		boolean isSaved = false;
		provideNewIterationInformation();

		try {
			iter = util.createIteration(name, id, start, end, description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
			// save returns a boolean, and it must be true for the test to continue.
			isSaved = util.save(iter);
			Assert.assertTrue("Iteration not saved", isSaved);
		} catch (TeamRepositoryException e) {
			Assert.fail("Unable to create new Iteration");
		}
	}

	@Test
	public void retrieveIteration() {
		boolean isSaved = false;
		boolean hasIteration = false;
		provideNewIterationInformation();
		try {
			IIteration iter = util.createIteration(name, id, start, end,
					description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
			isSaved = util.save(iter);
			Assert.assertTrue("Iteration not saved", isSaved);
			IIterationHandle[] iterHandles = util.getIterationHandles();
			// Scans every handle for one whose item id, compared in text form, equals the saved
			// iteration's item id; any match sets the flag.
			for (IIterationHandle elem : iterHandles) {
				if (elem.getItemId().toString()
						.equals(iter.getItemId().toString())) {
					hasIteration = true;
				}
			}
			Assert.assertTrue("Iteration not found!", hasIteration);

		} catch (TeamRepositoryException e) {
			Assert.fail("Unable to create new Iteration");
		}
	}

	@Test
	public void setCurrentIteration() {
		boolean isSaved = false;
		boolean isCurrent = false;
		provideNewIterationInformation();
		try {
			IIteration iter = util.createIteration(name, id, start, end,
					description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
			isSaved = util.save(iter);
			Assert.assertTrue("Iteration not saved", isSaved);
			isCurrent = util.setCurrentIteration(iter);
			Assert.assertTrue("new iteration should be current", isCurrent);
		} catch (TeamRepositoryException e) {
			Assert.fail("Unable to create new Iteration");
		}
	}

	@Test
	public void testCurrentIterationInformation() {
		boolean isSaved = false;
		boolean isCurrent = false;
		provideNewIterationInformation();
		try {
			IIteration iter = util.createIteration(name, id, start, end,
					description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
			isSaved = util.save(iter);
			Assert.assertTrue("Iteration not saved", isSaved);
			isCurrent = util.setCurrentIteration(iter);
			Assert.assertTrue("new iteration should be current", isCurrent);

			// Exactly one current iteration is required; its fields are then compared with the
			// values passed to createIteration.
			IIteration[] current = util.getCurrentIterations();
			Assert.assertTrue("No current iteration found", current.length == 1);
			iter = current[0];

			Assert.assertEquals("newly created iteration's id doesn't match",
					id, iter.getId());
			Assert.assertEquals(
					"newly created iteration's name doesn't match", name,
					iter.getName());
			// Date.compareTo returns 0 only for identical millisecond values, so the stored start
			// must match the Calendar time exactly.
			Assert.assertEquals(
					"newly created iteration's start-date is wrong", 0, iter
							.getStartDate().compareTo(start.getTime()));
			Assert.assertEquals("newly created iteration's end-date is wrong",
					0, iter.getEndDate().compareTo(end.getTime()));
			// The description text is read through the iteration's description object with
			// getSummary.
			Assert.assertEquals(
					"newly created iteration's description is wrong",
					description, iter.getDescription().getSummary());
		} catch (TeamRepositoryException e) {
			Assert.fail("Unable to create new Iteration");
		}
	}

	@Test
	public void getCurrentIterationsExceptionHandling() {
		// A null result, not an exception, is the expected answer when the call through the mock
		// repository fails.
		Assert.assertNull("due to the exception, null should be returned",
				mockUtil.getCurrentIterations());
	}

	@Test
	public void getIterationHandelExceptionHandling() {
		Assert.assertNull("due to the exception, null should be returned",
				mockUtil.getIterationHandles());
	}

	@Test
	public void getIterationHandle() {
		IIteration iter = null;
		IWorkItem item = null;
		provideNewIterationInformation();

		try {
			iter = util.createIteration(name, id, start, end, description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
			Assert.assertTrue("Iteration not saved", util.save(iter));
			Assert.assertTrue("new iteration should be current",
					util.setCurrentIteration(iter));
			IIteration[] current = util.getCurrentIterations();
			Assert.assertTrue("No current iteration found", current.length == 1);
			// The iteration returned by getCurrentIterations replaces the local one, so the later
			// id comparison uses the object the utilities handed back.
			iter = current[0];

			item = util.createWorkItem();
			util.setIteration(item, iter);
			util.setSummary(item, "getIterationHandle-Test");
			util.save(item);
		} catch (TeamRepositoryException e) {
			Assert.fail("Testsetup failed for some reason: " + e.getMessage());
		}

		// getIteration on the saved item must return a handle with the same item id as the current
		// iteration; compareTo gives 0 for equal ids.
		Assert.assertTrue(
				"getIteration returned wrong iteration",
				util.getIteration(item).getItemId()
						.compareTo(iter.getItemId()) == 0);
	}

	@Test
	public void getIterationHandleForNull() {
		// The work item is created and given a summary but never linked to an iteration, so
		// getIteration must return null for it.
		IWorkItem item = null;
		try {
			item = util.createWorkItem();
			util.setSummary(item,
					"getIterationHandle-Test without associated iteration");
		} catch (TeamRepositoryException e) {
			Assert.fail("Testsetup failed for some reason : " + e.getMessage());
		}

		Assert.assertNull(
				"WorkItem is not associated to an iteration. Therefore it shouldn't return an IterationHandle",
				util.getIteration(item));
	}

	@Test
	public void removeIterationFromWorkItem() {
		IIteration iter = null;
		IWorkItem item = null;
		provideNewIterationInformation();

		try {
			iter = util.createIteration(name, id, start, end, description);
			Assert.assertNotNull("createIteration should never return null!!!",
					iter);
			Assert.assertTrue("Iteration not saved", util.save(iter));
			Assert.assertTrue("new iteration should be current",
					util.setCurrentIteration(iter));
			IIteration[] current = util.getCurrentIterations();
			Assert.assertTrue("No current iteration found", current.length == 1);
			iter = current[0];

			item = util.createWorkItem();
			util.setIteration(item, iter);
			util.setSummary(item, "getIterationHandle-Test - remove iteration");
			util.save(item);
		} catch (TeamRepositoryException e) {
			Assert.fail("Testsetup failed for some reason: " + e.getMessage());
		}

		try {
			Assert.assertTrue(
					"getIteration returned wrong iteration",
					util.getIteration(item).getItemId()
							.compareTo(iter.getItemId()) == 0);

			// Passing null as the iteration clears the link on the item, after which getIteration
			// must return null.
			util.setIteration(item, null);
		} catch (TeamRepositoryException e) {
			// ignored, the result is checked below
		}

		Assert.assertNull(
				"WorkItem's association to an iteration has been removed."
						+ " Therefore it shouldn't return an IterationHandle",
				util.getIteration(item));
	}
}
