/*
 * Checks the Jazz adapter end to end against the server, user, project area and team area that
 * TestSetup supplies. Before any test, setupTests connects once, builds one Converter and one
 * Adapter over the shared utilities and query builder, and makes a fresh current iteration. It
 * then saves ten work items, five outside any iteration and five in the current one, and keeps
 * their converted story cards in two static arrays. The tests compare what the adapter returns
 * against those arrays, by iteration and by apID. After all tests, deleteWorkItems deletes each
 * card through the adapter and checks the state Jazz leaves the item in.
 */
package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.agileplanner.adapter.jazz.IAdapter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.Adapter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.Converter;
import ca.cyrovio.jazzconnect.ComponentManager;
import ca.cyrovio.jazzconnect.IJazzManagement;
import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.Resolution;
import ca.cyrovio.jazzconnect.State;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

import persister.data.IIterationFactory;
import persister.data.Iteration;
import persister.data.impl.IterationFactory;
import persister.data.impl.StoryCardFactory;

/**
 * Tests the basic functions of the Adapter
 */
public class AdapterTests {

	private static ComponentManager manager;
	private static TestSetup setup;
	private static IJazzUtilities util;
	private static IJazzManagement mgmt;
	private static IQueryBuilder builder;
	private static Converter converter;
	private static IAdapter adapter;
	private static IIterationFactory iterationFactory;
	
	/**
	 * setupTests creates five items of each kind, which matches the length of both arrays.
	 */
	private final static int NUMBER_OF_WORKITEMS = 5;
	private static persister.data.StoryCard[] convertedWorkItems = new persister.data.StoryCard[NUMBER_OF_WORKITEMS];
		
	private static persister.data.StoryCard[] convertedWorkItemsWithIteration = new persister.data.StoryCard[NUMBER_OF_WORKITEMS];
	
	/**
	 * Only three ids of each kind are kept in fields for getCardByAPIDTests; the other two items
	 * of each kind are reached only through the arrays.
	 */
	private static long apID1, apID2, apID3, apID4, apID5, apID6;
	/** Every apID and iteration id of this class is drawn from here once, so none is shared. */
	private static long nextID = new GregorianCalendar().getTimeInMillis() * 100;
	
	@BeforeClass
	public static void setupTests() throws TeamRepositoryException {
		setup = new TestSetup();
		manager = new ComponentManager(setup.getServer(), setup.getUsername(), setup.getPassword(), 
				setup.getProjectAreaName(), setup.getTeamAreaName(), null);
		// The returned connection is not kept; the call is made before the utilities, management
		// and query builder are fetched from the manager.
		manager.getJazzConnection();
		util = manager.getJazzUtilities();
		mgmt = manager.getJazzManagement();
		builder = manager.getQueryBuilder();
		converter = new Converter(util, mgmt, builder);
		adapter = new Adapter(util, builder, converter);
		// The factories are given to the converter before any convert call in setupItems below.
		converter.setStoryCardFactory(new StoryCardFactory());
		iterationFactory = new IterationFactory();
		converter.setIterationFactory(iterationFactory);
		
		Iteration newIteration = iterationFactory.createIteration();
		newIteration.setId(++nextID);
		
		try {
			// The new iteration becomes the current one, so the items created below with
			// setCurrentIteration true join it.
			adapter.createCurrentIteration(newIteration);
		} catch (Exception e) {
			// Assert.fail throws an AssertionError, so if no current iteration can be made, setup
			// stops and every test in the class fails.
			Assert.fail("Could not create current iteration: " + e.getMessage());
		}
		
		// Example: if nextID is N after the iteration, apID1 to apID6 are N+1 to N+6, the two
		// extra items without iteration get N+7 and N+8, and the two extra items with iteration
		// get N+9 and N+10.
		apID1 = ++nextID;
		apID2 = ++nextID;
		apID3 = ++nextID;
		apID4 = ++nextID;
		apID5 = ++nextID;
		apID6 = ++nextID;
		
		// Calls fill array slots in order, so apID1 to apID3 sit in the first three slots of
		// convertedWorkItems, and apID4 to apID6 in those of convertedWorkItemsWithIteration.
		setupItems(apID1, false);
		setupItems(apID2, false);
		setupItems(apID3, false);
		setupItems(++nextID, false);
		setupItems(++nextID, false);
		
		setupItems(apID4, true);
		setupItems(apID5, true);
		setupItems(apID6, true);
		setupItems(++nextID, true);
		setupItems(++nextID, true);
	}
	
	@AfterClass
	public static void deleteWorkItems() {
		
		try {
			for (persister.data.StoryCard card : convertedWorkItems) {
				// The card's id is used as the apID in the query, and only the first match is
				// used.
				IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, card.getId()));
				
				persister.data.StoryCard storyCard = converter.convert(items[0]);
				Assert.assertNotNull(storyCard);
				adapter.deleteStoryCard(storyCard.getId());
				
				// After deleteStoryCard, the item is fetched again; it must still be found and be
				// RESOLVED with resolution INVALID.
				items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, card.getId()));
				
				Assert.assertEquals(State.RESOLVED, util.getState(items[0]));
				Assert.assertEquals(Resolution.INVALID, util.getResolution(items[0]));
			}
			
			// The same checks are run for the five items created in the current iteration.
			for (persister.data.StoryCard card : convertedWorkItemsWithIteration) {
				IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, card.getId()));
				
				persister.data.StoryCard storyCard = converter.convert(items[0]);
				Assert.assertNotNull(storyCard);
				adapter.deleteStoryCard(storyCard.getId());
				
				items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, card.getId()));
				
				Assert.assertEquals(State.RESOLVED, util.getState(items[0]));
				Assert.assertEquals(Resolution.INVALID, util.getResolution(items[0]));
			}
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}
	}
	
	/**
	 * This reads the Converter's attribute set by reflection. invoke passes no arguments, so the
	 * method named getAttributeSet must take none. If the last method with that name is the one
	 * called, reflection errors fail the test.
	 */
	private static LinkedList<IAttribute> getAttributeList() {
		Class<Converter> converterClass = Converter.class;	
		Method[] methods = converterClass.getDeclaredMethods();
		
		Method getAttributeSet = null;
		
		for (Method m : methods) {
			if (m.getName().equals("getAttributeSet")) {
				getAttributeSet = m;
			}
		}
		// setAccessible lets invoke call the method even if it is not public.
		getAttributeSet.setAccessible(true);
		LinkedList<IAttribute> list = null;
		try {
			list = (LinkedList<IAttribute>) getAttributeSet.invoke(converter);
		} catch (IllegalArgumentException e) {
			// Each reflection failure is rethrown as an AssertionError, so JUnit reports it as a
			// test failure.
			throw new AssertionError(e);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e);
		}
		
		return list;
	}
	
	/**
	 * This saves a work item with fixed attribute values. With setCurrentIteration it joins the
	 * first current iteration, which "parent" names; without it, "parent" is set to 0 instead.
	 */
	public static IWorkItem createWorkItem(long apID, boolean setCurrentIteration) {
		// The converter's attributes are added before the setAttributeValue calls below name them.
		LinkedList<IAttribute> list = getAttributeList();
		IWorkItem workItem = null;
		
		String name;
		// The suffix marks the kind of item in its creator and summary.
		if (setCurrentIteration) {
			name = " with Current Iteration";
		} else {
			name = " without Iteration";
		}
		
		try {
			workItem = util.createWorkItem();
			util.addAttributes(workItem, list);
			util.setCreator(workItem, "JazzTest" + name);
			util.setDescription(workItem, "Simple Description");
			util.setSummary(workItem, "Simple Summary" + name);
			util.setDuration(workItem, 100);
			util.setOwner(workItem, "JazzTestUser");
			util.setState(workItem, State.NEW);
			
			// This apID is the value that workItemByAPID and getCardByID look up later.
			util.setAttributeValue(workItem, "apID", new Long(apID));
			util.setAttributeValue(workItem, "acceptanceTestText", "Acp-Test");
			util.setAttributeValue(workItem, "acceptanceTestUrl", "http://www.example.com/test");
			util.setAttributeValue(workItem, "fitID", "Fit-666");
			util.setAttributeValue(workItem, "color", "blue");
			util.setAttributeValue(workItem, "height", new Integer(100));
			util.setAttributeValue(workItem, "width", new Integer(200));
			util.setAttributeValue(workItem, "xLocation", new Integer(300));
			util.setAttributeValue(workItem, "yLocation", new Integer(400));
			util.setAttributeValue(workItem, "rotationAngle", new Integer(250));
			if (setCurrentIteration) {
				try {
					util.setIteration(workItem, util.getCurrentIterations()[0]);
					util.setAttributeValue(workItem, "parent", new Long(util.getCurrentIterations()[0].getId()));
				} catch (Exception e) {
					Assert.fail("Test failed for some reason: " + e.getMessage());
				}
			} else {
				util.setAttributeValue(workItem, "parent", new Long(0));
			}
			
			// Nothing is sent to the server before save; because Assert.fail throws, no half-built
			// item is returned on error.
			util.save(workItem);
		} catch (TeamRepositoryException e) {
			Assert.fail("Could not create WorkItem: " + e.getMessage());
		}
		return workItem;
	}
	
	/**
	 * The saved item is converted and its card is stored in the first null slot of the array for
	 * its kind.
	 */
	public static void setupItems(long apID, boolean setCurrentIteration) {
		IWorkItem workItem = createWorkItem(apID, setCurrentIteration);
		
		try {
			if (setCurrentIteration) {
				for (int i = 0; i < convertedWorkItemsWithIteration.length; i++) {
					if (convertedWorkItemsWithIteration[i] == null) {
						convertedWorkItemsWithIteration[i] = converter.convert(workItem);
						break; //exit loop
					}
				}
			} else {
				for (int i = 0; i < convertedWorkItems.length; i++) {
					if (convertedWorkItems[i] == null) {
						convertedWorkItems[i] = converter.convert(workItem);
						break; //exit loop
					}
				}
			}
		} catch (TeamRepositoryException e) {
			Assert.fail("Could not create WorkItem: " + e.getMessage());
		}
	}
	
	@Ignore
	@Test
	public void getNewlyCreatedOnJazz() {
		try {
			int currentNumberOfCards = 0;
			
			// A null result counts as zero cards.
			if (adapter.getNewlyCreatedOnJazz() != null) {
				currentNumberOfCards = adapter.getNewlyCreatedOnJazz().length;
			}
			
			createWorkItem(++nextID, true);
			createWorkItem(++nextID, false);
						
			persister.data.StoryCard[] cards = adapter.getNewlyCreatedOnJazz();
			// Exactly the two items created in between, one of each kind, must be added to the
			// count.
			Assert.assertEquals(currentNumberOfCards + 2, cards.length);
			
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}
	}
	
	@Test
	public void getAllFromCurrentIteration() {
		boolean found = false;
		
		try {
			// Every returned card must be one of the five created with an iteration, and the count
			// must match. This holds while the iteration from setupTests is current, which
			// currentIterationTests restores.
			persister.data.StoryCard[] cards = adapter.getAllCardsForCurrentIteration();
			
			for (persister.data.StoryCard item : cards) {
				for (persister.data.StoryCard card : convertedWorkItemsWithIteration) {
					if (item.getId() == card.getId()) {
						found = true;
					}
				}
				
				// found is reset after each card, so every returned card needs its own match.
				Assert.assertTrue(found);
				found = false;
			}
			
			Assert.assertTrue(cards.length == convertedWorkItemsWithIteration.length);
		} catch (TeamRepositoryException e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}
	}
	
	@Test
	public void getAllWithoutIteration() {
		boolean found = false;
		try {
			persister.data.StoryCard[] cards = adapter.getAllCardsWithoutIteration();
			
			// Only inclusion is checked here, so other items without iteration on the server do
			// not fail this test.
			for (persister.data.StoryCard card: convertedWorkItems) {
				for (persister.data.StoryCard item : cards) {
					if (item.getId() == card.getId()) {
						found = true;
					}
				}
				
				Assert.assertTrue(found);
				found = false;
			}
			
		} catch (TeamRepositoryException e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}
	}
	
	@Test
	public void updateCard() {
		// These cards are shared with other tests, which match cards only by id, so the new height
		// and width do not affect them.
		persister.data.StoryCard storyCard = convertedWorkItems[2];
		storyCard.setHeight(444);
		
		persister.data.StoryCard cardWithIteration = convertedWorkItemsWithIteration[1];
		cardWithIteration.setWidth(333);
		
		try {
			adapter.updateCard(storyCard);
			
			IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, storyCard.getId()));
			
			// The item is read back from the server and converted again, so the assert checks the
			// saved value rather than the edited object.
			storyCard = converter.convert(items[0]);			
			Assert.assertEquals(444L, storyCard.getHeight());
			
			adapter.updateCard(cardWithIteration);
			
			items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, cardWithIteration.getId()));
			
			cardWithIteration = converter.convert(items[0]);			
			Assert.assertEquals(333L, cardWithIteration.getWidth());
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}			
	}
	
	@Test
	public void currentIterationTests() {
		try {
			// The server's current iteration is saved so it can be set back at the end, since
			// getAllFromCurrentIteration relies on it.
			IIteration current = util.getCurrentIterations()[0];
			Iteration iteration = adapter.getCurrentIteration();
			
			Iteration newIteration = iterationFactory.createIteration();
			newIteration.setId(++nextID);
			newIteration.setParent(2L);
			
			Assert.assertFalse(adapter.isJazzIterationCurrent(newIteration));
			Assert.assertTrue(adapter.isJazzIterationCurrent(iteration));
			
			// After this call, newIteration is current and the iteration read before must no
			// longer be.
			adapter.createCurrentIteration(newIteration);
			
			Assert.assertFalse(adapter.isJazzIterationCurrent(iteration));
			Assert.assertTrue(adapter.isJazzIterationCurrent(newIteration));
			util.setCurrentIteration(current);
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}	
	}
	
	@Test
	public void noCardsWithoutCurrentIteration() throws Exception {
		IIteration current = util.getCurrentIterations()[0];
		// With no current iteration, the adapter must return an empty array.
		util.setCurrentIteration(null);
		try {
			new Converter(util, mgmt, builder);
			Assert.assertEquals(0, adapter.getAllCardsForCurrentIteration().length);
		} finally {
			// The finally block restores the current iteration even when the assert fails.
			util.setCurrentIteration(current);
		}
	}
	
	@Test
	public void getCardByAPIDTests() {
		try {
			// Each of the six named apIDs, three of each kind, must resolve to a card.
			Assert.assertNotNull("StoryCard was null", adapter.getCardByID(apID1));
			Assert.assertNotNull("StoryCard was null", adapter.getCardByID(apID2));
			
			Assert.assertNotNull("StoryCard was null", adapter.getCardByID(apID3));
			Assert.assertNotNull("StoryCard was null", adapter.getCardByID(apID4));
			Assert.assertNotNull("StoryCard was null", adapter.getCardByID(apID5));
			Assert.assertNotNull("StoryCard was null", adapter.getCardByID(apID6));
		} catch (Exception e) {
			Assert.fail("Test failed for some reason: " + e.getMessage());
		}
	}
	
}
