/*
 * Runs JazzWorkItemCopyManager against a live repository, so the results depend on what the server
 * holds. One class-level setup logs in through TestSetup, loads work item 1 as the shared copyable
 * item and resolves the project area. It then builds a single ServiceLookup, manager and
 * QueryBuilder that every test uses. Most tests read getConnectedWorkItemCount before and after
 * getWorkingCopy or removeWorkingCopy and compare the two values. The @After hook empties the
 * manager after each test, and the connection is logged out once when all tests are done.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;
import ca.cyrovio.jazzconnect.internal.JazzWorkItemCopyManager;
import ca.cyrovio.jazzconnect.internal.QueryBuilder;
import ca.cyrovio.jazzconnect.internal.ServiceLookup;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.Random;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class JazzWorkItemCopyManagerTests {
	
	static Random rand;
	static JazzUtilities util;
	static IJazzConnectionInternal connection;
	static JazzWorkItemCopyManager manager;
	static IWorkItem copyableItem;
	static ServiceLookup lookup;
	static TestSetup setup;
	static QueryBuilder builder;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The TestSetup constructor logs in only when no logged-in connection exists, so building
		// it here reuses any session that is already open.
		setup = new TestSetup();
		connection = setup.getJazzConnection();
		rand = setup.getRandomGenerator();
		util = new JazzUtilities(connection, null);
		// The repository must hold a work item with ID 1. It is loaded before turnOffLogging runs,
		// so this call still logs.
		copyableItem = util.getWorkItemByID(1);
		setup.turnOffLogging(util);
		// This must run before the QueryBuilder below is created, because that builder takes
		// util.getProjectArea().
		util.fetchProjectArea(setup.getProjectAreaName());
		lookup = new ServiceLookup(connection);
		manager = new JazzWorkItemCopyManager(lookup, null);
		builder = new QueryBuilder(util.getProjectArea(), lookup, null);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}
	
	@After
	public void removeAllHandles(){
		// Clearing after each test stops working copies left by one test from shifting the counts
		// that the next test compares.
		manager.removeAllWorkingCopies();
	}

	@Test
	public void getWorkingCopy() {
		int count = manager.getConnectedWorkItemCount();
		try {
			manager.getWorkingCopy(copyableItem);
		} catch (TeamRepositoryException e) {
			fail("Test failed for some reason: " + e.getMessage());
		}
		// A work item fetched from the server becomes connected, so the count must rise, for
		// example from 0 to 1.
		assertTrue("added wrong (since local) work item", count < manager.getConnectedWorkItemCount());
	}
	
	@Test
	public void getWorkingCopyfromLocalWorkItem(){
		IWorkItem item = null;
		try {
			item = util.createWorkItem();
		} catch (TeamRepositoryException e) {
			fail("Testsetup failed: " + e.getMessage());
		}
		assertNotNull("Testsetup failed: not WorkItem available", item);
		int count = manager.getConnectedWorkItemCount();
		try {
			manager.getWorkingCopy(item);
		} catch (TeamRepositoryException e) {
			fail("Test failed for some reason: " + e.getMessage());
		}
		// A work item just made by createWorkItem adds no connection, so the count must stay the
		// same.
		assertEquals("added wrong (since local) work item", count, manager.getConnectedWorkItemCount());
	}
	
	@Test
	public void getSecondCopy(){
		try {
			manager.getWorkingCopy(copyableItem);
			int count = manager.getConnectedWorkItemCount();
			manager.getWorkingCopy(copyableItem);
			// Asking again for an item that is already connected reuses its entry, so the count
			// taken after the first call is unchanged.
			assertEquals("Should receive a copy -> count should not change", count, manager.getConnectedWorkItemCount());
			manager.removeAllWorkingCopies();
			// Once removeAllWorkingCopies has run, the library's own working-copy manager must
			// hold no copy of the item.
			assertNull("Second connect not released", lookup.getWorkItemClient().getWorkItemWorkingCopyManager().getWorkingCopy(copyableItem));
		} catch (TeamRepositoryException e) {
			fail("Test failed for some reason: " + e.getMessage());
		}
		
	}

	@Test
	public void removeExisting() {
		IWorkItem item = null;
		try {
			item = manager.getWorkingCopy(copyableItem);
		} catch (TeamRepositoryException e) {}
		
		// The count is read while the copy is connected, so removing that copy must make it
		// smaller.
		int count = manager.getConnectedWorkItemCount();
		assertNotNull("Testsetup failed: not workItem", item);
		manager.removeWorkingCopy(item);
		assertTrue("doesn't remove the work item", count > manager.getConnectedWorkItemCount());
	}

	@Test
	public void removeNotExistingWorkItem() {
		IWorkItem item = null;
		try {
			item = util.createWorkItem();
			// This keeps the manager non-empty, so removing an item it never connected is tested
			// against real entries.
			manager.getWorkingCopy(copyableItem); // need at least one work item inside the map
		} catch (TeamRepositoryException e) {
			fail("Testsetup failed: " + e.getMessage());
		}
		assertNotNull("Testsetup failed: not WorkItem available", item);
		int count = manager.getConnectedWorkItemCount();
		manager.removeWorkingCopy(item);
		assertEquals("removed wrong work item", count, manager.getConnectedWorkItemCount());
	}

	@Test
	public void removeAllWorkItems() {
		IWorkItem[] items = null;
		int base = manager.getConnectedWorkItemCount();
		try {
			// The repository needs more than one item whose summary contains "Test". Each item
			// adds one connection: with base 0 and 3 matches, the count must reach 3.
			items = util.queryWorkItems(new QueryBuilder(util.getProjectArea(), lookup, null).workItemBySummary(AttributeOperation.CONTAINS, "Test"));
			assertNotNull("No WorkItems available", items);
			assertTrue("Testsetup failed: too less WorkItems available", items.length > 1);
			int amount = items.length;
			for(IWorkItem item : items){
				manager.getWorkingCopy(item);
			}
			assertTrue("wrong count of work items", base + amount == manager.getConnectedWorkItemCount());
		} catch (TeamRepositoryException e) {
			fail("Testsetup failed: " + e.getMessage());
		}
		manager.removeAllWorkingCopies();
		// The test expects exactly 0 here, not base, so removeAllWorkingCopies must drop every
		// connection.
		assertEquals("WorkItems were not removed", 0, manager.getConnectedWorkItemCount());		
	}

	@Test
	public void count() {
		// The manager is cleared first, so the expected values 0 and then 1 do not depend on
		// earlier tests.
		manager.removeAllWorkingCopies();
		assertEquals("Wrong inital state: can't count?", 0, manager.getConnectedWorkItemCount());
		try {
			manager.getWorkingCopy(copyableItem);
		} catch (TeamRepositoryException e) {
			fail("Testsetup failed: " + e.getMessage());
		}
		assertEquals("Wrong state. can't count?", 1, manager.getConnectedWorkItemCount());
	}

	@Test
	public void returnSameItemIfItsAWorkingCopy() {
		IWorkItem workItem = null;
		try {
			workItem = util.createWorkItem();
		} catch (TeamRepositoryException e){
			fail("Testsetup failed: " + e.getMessage());
		}
		assertNotNull("TestSetup failed - no WorkItem available", workItem);
		try {
		    IWorkItem workItemCopy = manager.getWorkingCopy(workItem);
		    // For a locally created item, getWorkingCopy must hand back the same item rather than
		    // a new copy.
		    assertEquals("References differ!", workItem, workItemCopy);
		} catch (TeamRepositoryException e){
			fail("Unknown error: " + e.getMessage());
		}
	}
	
	@Test
	public void alterWorkItem(){
		IWorkItem wItem = null;
		// The random suffix makes the summary unique, so the EQUALS query below finds the item
		// just saved, and copies[0] is that item.
		String workItemSummary = "Alter-Check-" + setup.getRandomGenerator().nextInt();
		try {
			wItem = util.createWorkItem();			
			util.setSummary(wItem, workItemSummary);
			util.save(wItem);	
		} catch (TeamRepositoryException e){
			fail("Testsetup failed: " + e.getMessage());
		}
		assertNotNull("TestSetup failed - no WorkItem available", wItem);
		try {
		    IWorkItem[] copies = util.queryWorkItems(builder.workItemBySummary(AttributeOperation.EQUALS, workItemSummary));
			assertNotNull("Recievt not a single work item!", copies);
		    IWorkItem copy = copies[0];
		    util.setDescription(copy, "Modified description");
		    // util.save returns a boolean that shows whether the edited copy was stored.
		    assertTrue("Modified copy not saved", util.save(copy));
		} catch (TeamRepositoryException e){
			fail("Unknown error: " + e.getMessage());
		}
	}

}
