/*
 * Runs work-item tests for JazzUtilities against two instances: one on a live connection from
 * TestSetup, the other on a JazzConnectionMock, which checks how methods react when the repository
 * calls fail. The static fields are built once per class and shared by every test, while the
 * workItem field is rebuilt before each test so that values set by one test never show up in
 * another. Each test sets a field through util and reads it back through the matching getter, or
 * hands a real item to mockUtil and checks its failure result.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.Resolution;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.List;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

public class JazzUtilitiesWorkItemTests {

	private static IJazzConnectionInternal connection;
	static Random rand;
	static JazzUtilities util;
	static JazzConnectionMock mockConnection;
	static IJazzUtilities mockUtil;
	/**
	 * Per-test fixture that resetWorkItem replaces before every test method, so each test starts
	 * from a freshly created, unsaved item.
	 */
	IWorkItem workItem;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		rand = setup.getRandomGenerator();
		util = new JazzUtilities(connection, null);
		assert(util != null):"No instance of util to test...";
		// The project area is fetched once here, before resetWorkItem runs for the first test, and
		// stays set on util for every test in the class.
		util.fetchProjectArea(setup.getProjectAreaName());
		
		mockConnection = new JazzConnectionMock();
		mockUtil = new JazzUtilities(mockConnection, null);
		
		// Both instances are silenced because several tests deliberately drive mockUtil into
		// failing calls.
		setup.turnOffLogging(util);
		setup.turnOffLogging(mockUtil);
	}
	
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// Only the live connection is logged out; the mock needs no teardown.
		connection.logout();
	}
	
	@Before
	public void resetWorkItem() throws TeamRepositoryException {
		workItem = null;
		// A TeamRepositoryException here propagates out of the @Before method, so JUnit reports
		// the test as failed without running its body.
		workItem = util.createWorkItem();
	}
	
	
	// ######################################################################
	// Test Methods
	// ######################################################################

	
	@Test
	public void createWorkItem() {
		try {
			IWorkItem item = util.createWorkItem();
			Assert.assertNotNull("No Work Item created", item);
		} catch (TeamRepositoryException e) {
			Assert.fail("TeamRepositoryExceptin: Unkown Error!");
		}
	}

	@Test
	public void checkConvinienceCreateMethod() {
		String summary = "Simple Summary...";
		String description = "Short Description of...";
		String owner = "Jordan Blake";
		String creator = "ADMIN";
		int duration = 10;
		// A null attribute list is passed on purpose, so the convenience method must accept having
		// no extra attributes.
		List<IAttribute> myAttributes = null;
		
		try {
			// Owner is given by full name and creator by user id, so both lookup paths are
			// exercised in one call.
			IWorkItem item = util.createWorkItem(summary, description, owner, creator, duration, myAttributes);
			Assert.assertEquals("Summary seems to differ", summary, util.getSummary(item));
			Assert.assertEquals("Description seems to differ", description, util.getDescription(item));
			// Owner and creator are only checked for non-null, since the item stores contributor
			// handles rather than the strings passed in.
			Assert.assertNotNull("Owner seems not to be set", item.getOwner());
			Assert.assertNotNull("Creater seems not to be set", item.getCreator());
			Assert.assertEquals("Duration seems to differ", duration, util.getDuration(item));
		} catch (TeamRepositoryException e) {
			Assert.fail("something went wrong");
		}
		
	}
	
	@Test
	public void saveWorkItem() {
		String summary = "Simple Summary...";
		String description = "Short Description of...";
		String owner = "Jordan Blake";
		String creator = "ADMIN";
		int duration = 10;
		List<IAttribute> myAttributes = null;
		
		try {
			IWorkItem item = util.createWorkItem(summary, description, owner, creator, duration, myAttributes);
			// The save result is a boolean, so success is asserted directly instead of relying on
			// the absence of an exception.
			Assert.assertTrue("WorkItem might not be saved", util.save(item));
		} catch (TeamRepositoryException e) {
			Assert.fail("something went wrong");
		}
	}	

	@Test
	public void saveWorkItemExceptionHandling() {
		IWorkItem item = null;		
		
		try {
			// The item comes from the live util, so only the save step runs through the mock
			// connection.
			item = util.createWorkItem();
			// The mock is expected to report failure by returning false rather than by throwing;
			// the catch below therefore treats any exception as a failed preparation.
			Assert.assertFalse("Exception should occur and therefore the method " +
					"should return false", mockUtil.save(item));
		} catch (TeamRepositoryException e) {
			Assert.fail("Test preparation failure");
		}
		
	}	
	
	
	@Test
	public void checkSimpleDescription() {
		String description = "Simple Description";
		
		try {
			// Uses the per-test workItem, so the description set here is the only one the getter
			// can return.
			util.setDescription(workItem, description);
			Assert.assertEquals("WorkItem's Simple description differs", 
					"Simple Description", util.getDescription(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}

	@Ignore
	@Test
	public void checkComplexDescription() {
		String description = "More complex Description\n\nKey\tValue\n\n\n" +
				"Demo's over";
		
		try {
			util.setDescription(workItem, description);
			Assert.assertEquals("WorkItem's complex description differs", 
					"More complex Description\n\nKey\tValue\n\n\nDemo's over", 
					util.getDescription(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void checkEmptyDescription() {
		// An empty string must round-trip as "" rather than as null.
		String description = "";
		
		try {
			util.setDescription(workItem, description);
			Assert.assertEquals("WorkItem seems to have an description", 
					"", util.getDescription(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void checkEmptySummary() {
		String summary = "";
		
		try {
			util.setSummary(workItem, summary);
			Assert.assertEquals("WorkItem seems to have an summary!?!", 
					"", util.getSummary(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void checkSummary() {
		String summary = "Short Summary of what to do";
		
		try {
			util.setSummary(workItem, summary);
			Assert.assertEquals("WorkItem's summary differs", 
					"Short Summary of what to do", util.getSummary(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	/**
	 * Zero is checked separately from a positive value so the lower bound of the duration range is
	 * covered.
	 */
	@Test
	public void checkDuration0Hours() {
		int duration = 0;
		
		try {
			util.setDuration(workItem, duration);
			Assert.assertEquals("WorkItem's duration (0) is not correct", 
					duration, util.getDuration(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void checkDuration4Hours() {
		int duration = 4;
		
		try {
			util.setDuration(workItem, duration);
			Assert.assertEquals("WorkItem's duration (4) is not correct",
					duration, util.getDuration(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void setOwner() {
		try {
			// Owner is set by user id here, unlike the full name used in
			// checkConvinienceCreateMethod.
			util.setOwner(workItem, "ADMIN");
			Assert.assertNotNull("WorkItem's Owner seems not be set", workItem.getOwner());
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void getOwner() {
		try {
			util.setOwner(workItem, "ADMIN");
			// The getter is expected to return the same user id that was passed to setOwner.
			Assert.assertEquals("WorkItem's owner seems not to be set", "ADMIN", util.getOwner(workItem));
		} catch (TeamRepositoryException e) {
			Assert.fail("Unknown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void setOwnerExceptionHandling() {
		try {
			IWorkItem item = util.createWorkItem();
			// This test fails only if mockUtil.setOwner throws a TeamRepositoryException for the
			// unknown user; no return value is checked.
			mockUtil.setOwner(item, "does_not_exist");
		} catch (TeamRepositoryException e) {
			Assert.fail("Test preparation failed");
		}
	}

	@Test
	public void setCreatorExceptionHandling() {
		try {
			IWorkItem item = util.createWorkItem();
			mockUtil.setCreator(item, "does_not_exist");
		} catch (TeamRepositoryException e) {
			Assert.fail("Test preparation failed");
		}
	}
	
	@Test
	public void setCreator() {
		try {
			util.setCreator(workItem, "ADMIN");
			Assert.assertNotNull("WorkItem's Creator seems not be set", workItem.getCreator());
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
	
	@Test
	public void getWorkItem(){
		// Expects a work item with id 1 to already exist in the repository; getWorkItemByID is
		// called with no try block, so it does not declare a checked exception here.
		IWorkItem workItem = util.getWorkItemByID(1);
		Assert.assertNotNull("No workItem received", workItem);
		Assert.assertEquals("Received wrong WorkItem (id doesn't match)", 1L, workItem.getId());		
	}

	@Test
	public void getWorkItemByIdExceptionHandling(){
		// The mock's failure must surface as a null result, not as a thrown exception.
		Assert.assertNull("Due to the exception, no work item should be retrieved", mockUtil.getWorkItemByID(-2));
	}
	
	@Test
	public void getNotExistingWorkItem(){
		// A negative id on the live connection must also give null, the same result as the mock
		// failure above.
		Assert.assertNull("Reveived non-existing workItem!?!", util.getWorkItemByID(-1));
	}
	
	@Test
	public void checkResolution(){
		// Each set overwrites the previous resolution on the same workItem, so every assertion
		// checks only the value just set.
		try {
			util.setResolution(workItem, Resolution.FIXED);
			// The resolution is compared through its toString form against the identifier the
			// repository is expected to store for each constant.
			Assert.assertEquals("1", util.getResolution(workItem).toString());
			
			util.setResolution(workItem, Resolution.DUPLICATE);
			Assert.assertEquals("2", util.getResolution(workItem).toString());
			
			util.setResolution(workItem, Resolution.WONTFIX);
			Assert.assertEquals("3", util.getResolution(workItem).toString());
			
			util.setResolution(workItem, Resolution.WORKSFORME);
			Assert.assertEquals("4", util.getResolution(workItem).toString());
			
			util.setResolution(workItem, Resolution.INVALID);
			Assert.assertEquals("5", util.getResolution(workItem).toString());
			
			util.setResolution(workItem, Resolution.LATER);
			Assert.assertEquals("7", util.getResolution(workItem).toString());
			
			util.setResolution(workItem, Resolution.FIXED_UPSTREAM);
			Assert.assertEquals("8", util.getResolution(workItem).toString());
			
		} catch (TeamRepositoryException e) {
			Assert.fail("Unkown error: " + e.getMessage()); 
		}
	}
}
