/*
 * Integration tests for work-item queries against a live repository, plus a state round-trip on an
 * unsaved item. Class setup logs in through TestSetup, fetches the project and team areas, builds
 * one QueryBuilder over the project area, and saves eight work items: seven in the first current
 * iteration (one with no explicit state and one per State value) and one carrying a long-valued
 * apID attribute of 666. The tests build criteria with the shared builder and run them through
 * queryWorkItems, which they expect to return null, not an empty array, when nothing matches. A
 * second JazzUtilities over JazzConnectionMock covers the failure path, and the connection is
 * logged out after all tests.
 */
package ca.cyrovio.jazzconnect.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.State;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;
import ca.cyrovio.jazzconnect.internal.QueryBuilder;
import ca.cyrovio.jazzconnect.internal.ServiceLookup;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JazzUtilitiesQueryTests {

	/**
	 * Shared static fixtures, all filled once in setUpBeforeClass and then only read by the tests,
	 * so every test depends on that method having completed.
	 */
	private static Random rand;
	private static JazzUtilities util;
	/**
	 * Built over the project area fetched in setup; this one instance serves all query tests.
	 */
	private static IQueryBuilder builder;
	private static IJazzConnectionInternal connection;
	/**
	 * This mock-backed pair is used only by queryWorkItemsExceptionHandling.
	 */
	private static JazzConnectionMock mockConnection;
	private static IJazzUtilities mockUtil;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		rand = setup.getRandomGenerator();
		
		// A null monitor is passed here; JazzUtilitiesSetupTests expects the constructor to
		// substitute a non-null default in that case.
		util = new JazzUtilities(connection, null);
		mockConnection = new JazzConnectionMock();
		mockUtil = new JazzUtilities(mockConnection, null);
		// The project area must be fetched before the QueryBuilder below is created, because the
		// builder is handed util.getProjectArea().
		util.fetchProjectArea(setup.getProjectAreaName());
		util.fetchTeamArea(setup.getTeamAreaName());
		
		ServiceLookup lookup = new ServiceLookup(connection);
		builder = new QueryBuilder(util.getProjectArea(), lookup, null);
		
		//Turn off logging functionality
		setup.turnOffLogging(util);
		setup.turnOffLogging(mockUtil);
			
		//create work item, 
		//change state on work items, and create a work item with apID
		setupWorkItems();	
	}

	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}

	/**
	 * @see QueryBuilder
	 */
	private static void setupWorkItems(){
		// Each run saves new items and none are deleted, so the repository grows from run to run
		// and the count checks in the tests are lower bounds rather than exact numbers.
		try{
			//create work item
			IWorkItem wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			// Every item except the apID one goes into the first current iteration;
			// getCurrentIterations() must return at least one entry, or indexing [0] throws
			// ArrayIndexOutOfBoundsException.
			util.setIteration(wi, util.getCurrentIterations()[0]);
			util.save(wi);

			//change states
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			util.setIteration(wi, util.getCurrentIterations()[0]);
			// One item per State value follows, so each EQUALS query in workItemByState has at
			// least one match.
			util.setState(wi, State.CLOSED);
			util.save(wi);
	
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			util.setIteration(wi, util.getCurrentIterations()[0]);
			util.setState(wi, State.IN_PROGRESS);
			util.save(wi);
	
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			util.setIteration(wi, util.getCurrentIterations()[0]);
			util.setState(wi, State.NEW);
			util.save(wi);
		
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			util.setIteration(wi, util.getCurrentIterations()[0]);
			util.setState(wi, State.REOPENED);
			util.save(wi);
			
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			util.setIteration(wi, util.getCurrentIterations()[0]);
			util.setState(wi, State.RESOLVED);
			util.save(wi);
			
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query");
			util.setSummary(wi, "This WorkItem will be used to test Queries");
			util.setIteration(wi, util.getCurrentIterations()[0]);
			util.setState(wi, State.VERIFIED);
			util.save(wi);
			
			//Work item with apID
			wi = util.createWorkItem();
			util.setDescription(wi,"JUnit-Test-WorkItem: Query with apID");
			util.setSummary(wi, "This WorkItem contains a AgilePlanner-ID (apID) that's value = 666");
			// The long-typed apID attribute is created, looked up, attached to this item through a
			// one-element list, and only then given the value 666 as a Long to match its declared
			// type.
			util.createAttribute("apID", "long", "Agile Planner ID");
			IAttribute att = util.getAttribute("apID");
			
			//add workItemattribute
			LinkedList<IAttribute> list = new LinkedList<IAttribute>();
			list.add(att);
			util.addAttributes(wi, list);
			util.setAttributeValue(wi, "apID", new Long(666));
			util.save(wi);
			
		} catch (TeamRepositoryException e){
			// Failing here throws out of @BeforeClass, so JUnit reports the whole class as failed
			// and runs none of its tests.
			fail("Setup failed: " + e.getMessage());
		}
	}
	/**
	 * @see  JazzUtilities 
	 */
	@Test
	public void workItemByID(){
		try{
			// Relies on an item with ID 1 already existing in the repository; setup does not
			// create it, it only adds items.
			IWorkItem[] items = util.queryWorkItems(builder.workItemByID(AttributeOperation.EQUALS,1));
			assertNotNull("Query (id) returned null",items);
			assertEquals("Query returned WorkItem with wrong ID",1,items[0].getId());
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}
	}
	
	/**
	 * @see  JazzUtilities 
	 */	
	@Test
	public void workItemByIDThatNoExists(){
		try{
			IWorkItem[] items = util.queryWorkItems(builder.workItemByID(AttributeOperation.EQUALS,-12));
			// No item can have ID -12, and the no-hit result is expected to be null rather than an
			// empty array.
			assertNull("Query (id) returned WorkItem whose ID is impossible!",items);
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}
	}
	
	/**
	 * @see  JazzUtilities 
	 */		
	@Test
	public void manyWorkItemsByID(){
		try{
			// NOT_EQUALS 1 should match every saved item except ID 1; setup alone saves eight, so
			// more than one result is expected and none may carry ID 1.
			IWorkItem[] items = util.queryWorkItems(builder.workItemByID(AttributeOperation.NOT_EQUALS,1));
			assertNotNull("Query (id) returned null",items);
			assertTrue("Query (id) returned to less work items",items.length > 1);
			
			for(IWorkItem it : items){
				assertTrue("Query returned WorkItem with not wanted ID",1 != it.getId());
			}
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}		
	}
	
	/**
	 * @see  JazzUtilities 
	 */
	@Test
	public void workItemsInCurrentIteration(){
		IIteration[] iterations = util.getCurrentIterations();
		// This is a Java assert statement, checked only when the JVM runs with assertions enabled
		// (-ea), and separate from the JUnit assertions.
		assert iterations.length >= 1 : "No current iteration available"; 
		try{
			IWorkItem[] items = util.queryWorkItems(builder.workItemByIteration(AttributeOperation.EQUALS,iterations[0]));
			assertNotNull("Query (id) returned null",items);
			// Setup places seven items in iterations[0] on each run, so at least six must come
			// back.
			assertTrue("Found to less WorkItems in current Iteration",items.length >= 6);
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}
	}
	
	/**
	 * @see JazzUtilities 
	 * @see QueryBuilder
	 */
	@Test
	public void workItemsInNewIteration(){
		
		// The random suffix keeps this iteration's name distinct from those created in earlier
		// runs.
		String iterInfo = "Unit-Test-Query" + rand.nextInt();
		try{
			// Start and end are both the current time; the iteration is saved before the query
			// refers to it.
			IIteration it = util.createIteration(iterInfo, iterInfo, new GregorianCalendar(), new GregorianCalendar(), "test description");
			util.save(it);
			IWorkItem[] items = util.queryWorkItems(builder.workItemByIteration(AttributeOperation.EQUALS,it));
			// Nothing was assigned to the fresh iteration, so the no-hit null result is expected.
			assertNull("Query should return null because - no WorkItem is part of the given iteration",items);
			
		} catch (TeamRepositoryException e){
			fail("Test-Setup failed: " + e.getMessage());
		}
		
	}
	
	/**
	 * @see  JazzUtilities 
	 */
	@Test
	public void workItemBySummary(){
		try{
			// The seven setup items outside the apID one share a summary ending in "Queries",
			// while the apID item's summary lacks it, hence at least seven hits, each rechecked
			// through getSummary.
			IWorkItem[] items = util.queryWorkItems(builder.workItemBySummary(AttributeOperation.CONTAINS, "Queries"));
			assertNotNull("Query (summary) returned null",items);
			assertTrue("Got to less WorkItems", items.length >= 7);
			for(IWorkItem it: items){
				assertTrue("Work Item doesn't contain the wanted text",util.getSummary(it).contains("Queries"));
			}
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}
	}
	
	/**
	 * @see  JazzUtilities 
	 */
	@Test
	public void workItemSummaryWithoutHits(){
		try{
			// A random int followed by a random double forms a summary text that no saved item is
			// expected to have exactly.
			IWorkItem[] items = util.queryWorkItems(builder.workItemBySummary(AttributeOperation.EQUALS, rand.nextInt() + "" + rand.nextDouble()));
			assertNull("Query (summary) returned workItem that shouldn't exist",items);
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}	
	}
	
	/**
	 * @see  JazzUtilities 
	 */
	@Test
	public void workItemsStates() {
		try{
			// The item is never saved; each setState is read straight back with getState, checking
			// the in-memory round-trip for all six State values.
			IWorkItem workItem = util.createWorkItem();
			util.setState(workItem, State.CLOSED);
			assertEquals("Closed-state doesn't match", util.getState(workItem), State.CLOSED);
			
			util.setState(workItem, State.IN_PROGRESS);
			assertEquals("in-progress-state doesn't match", util.getState(workItem), State.IN_PROGRESS);
			
			util.setState(workItem, State.NEW);
			assertEquals("new-state doesn't match", util.getState(workItem), State.NEW);
			
			util.setState(workItem, State.REOPENED);
			assertEquals("reopened-state doesn't match", util.getState(workItem), State.REOPENED);
			
			util.setState(workItem, State.RESOLVED);
			assertEquals("resolved-state doesn't match", util.getState(workItem), State.RESOLVED);
			
			util.setState(workItem, State.VERIFIED);
			assertEquals("verified-state doesn't match", util.getState(workItem), State.VERIFIED);
		} catch (TeamRepositoryException e){
			fail(e.getMessage());
		}
	}
	
	/**
	 * @see  JazzUtilities 
	 */
	@Test
	public void workItemByState(){
		
		State state = State.CLOSED;
		try{
			// The same query-and-check block repeats for each State value; setup saved one item in
			// each, so every query must return non-null.
			IWorkItem[] items = util.queryWorkItems(builder.workItemByState(AttributeOperation.EQUALS, state));
			assertNotNull("Query (state) should return at least 1 Work Item", items);
			
			for(IWorkItem it: items ){
					// Compares the repository's state identifier string with State.toString(), so
					// both must use the same text for this to pass.
					assertTrue("Work Items has the wrong state",it.getState2().getStringIdentifier().equals(state.toString()));
			}

			state = State.IN_PROGRESS;
			items = util.queryWorkItems(builder.workItemByState(AttributeOperation.EQUALS, state));
			assertNotNull("Query (state) should return at least 1 Work Item", items);
			
			for(IWorkItem it: items ){
					assertTrue("Work Items has the wrong state",it.getState2().getStringIdentifier().equals(state.toString()));
			}
			
			state = State.NEW;
			items = util.queryWorkItems(builder.workItemByState(AttributeOperation.EQUALS, state));
			assertNotNull("Query (state) should return at least 1 Work Item", items);
			
			for(IWorkItem it: items ){
					assertTrue("Work Items has the wrong state",it.getState2().getStringIdentifier().equals(state.toString()));
			}
			
			state = State.REOPENED;
			items = util.queryWorkItems(builder.workItemByState(AttributeOperation.EQUALS, state));
			assertNotNull("Query (state) should return at least 1 Work Item", items);
			
			for(IWorkItem it: items ){
					assertTrue("Work Items has the wrong state",it.getState2().getStringIdentifier().equals(state.toString()));
			}
			
			state = State.RESOLVED;
			items = util.queryWorkItems(builder.workItemByState(AttributeOperation.EQUALS, state));
			assertNotNull("Query (state) should return at least 1 Work Item", items);
			
			for(IWorkItem it: items ){
					assertTrue("Work Items has the wrong state",it.getState2().getStringIdentifier().equals(state.toString()));
			}

			state = State.VERIFIED;
			items = util.queryWorkItems(builder.workItemByState(AttributeOperation.EQUALS, state));
			assertNotNull("Query (state) should return at least 1 Work Item", items);
			
			for(IWorkItem it: items ){
					assertTrue("Work Items has the wrong state",it.getState2().getStringIdentifier().equals(state.toString()));
			}
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}		
	}
	
	@Test
	public void queryWorkItemsExceptionHandling(){
		// Runs a null query on the mock-backed instance outside any try block; the assertion
		// expects the exception raised inside to be absorbed and turned into a null result.
		assertNull("Due to the exception, result should be null",mockUtil.queryWorkItems(null));
	}
	
	/**
	 * @see  JazzUtilities 
	 */	
	@Test
	public void getWorkItemByAPID(){
		try{
			// Matches the value 666 set in setup; the last element of the result is read back with
			// getAttributeValue and unboxed from Long for the == comparison.
			IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, 666));
			assertNotNull("Query (apID) returned no workItem", items);
			IWorkItem wi = items[items.length-1];
			assertTrue("Attribute Value (apID) doesn't match",(Long) util.getAttributeValue(wi, "apID") == 666);
		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}	
	}
	
	/**
	 * @see  JazzUtilities 
	 */	
	@Test
	public void getWorkItemByNonExistingAPID(){
		try{
			// Setup only ever sets apID to 666, so -1 should match nothing and yield null.
			IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, -1));
			assertNull("Query (apID) returned workItem that should not exist!", items);

		} catch (TeamRepositoryException e){
			fail("Test failed: " + e.getMessage());
		}
	}
	
}
