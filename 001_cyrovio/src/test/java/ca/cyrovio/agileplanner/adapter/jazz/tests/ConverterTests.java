/*
 * Checks the Converter against a live Jazz repository: values must survive conversion both ways
 * between Jazz work items and story cards, and iterations must convert. Class setup connects
 * through ComponentManager, builds one Converter with story card and iteration factories, then
 * fills one work item and one story card with known values that the tests read back. Private
 * Converter methods are reached by reflection, found by name among its declared methods. All
 * fixtures are static and built once, so every test depends on setupTests having finished and none
 * resets them.
 */
package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.agileplanner.adapter.jazz.internal.Converter;
import ca.cyrovio.jazzconnect.ComponentManager;
import ca.cyrovio.jazzconnect.IJazzManagement;
import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.State;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import persister.data.IIterationFactory;
import persister.data.IStoryCardFactory;
import persister.data.Iteration;
import persister.data.impl.IterationFactory;
import persister.data.impl.StoryCardFactory;

/**
 * Tests the functionality of the Converter class
 */
public class ConverterTests {
	private static ComponentManager manager = null;
	private static TestSetup setup = null;

	/**
	 * Taken from the connected manager and handed to the Converter; util is also used directly to
	 * build work items and read their values back.
	 */
	private static IJazzUtilities util = null;
	private static IJazzManagement mgmt = null;
	private static IQueryBuilder builder = null;

	/**
	 * Only set in setupItems to build the story card fixture; the converter is given its own
	 * separate StoryCardFactory.
	 */
	private static IStoryCardFactory storyCardFactory = null;
	private static IIterationFactory iterationFactory = null;

	private static Converter converter = null;
	/**
	 * Fixtures whose values set in setupItems are the expected values in the two convert tests.
	 */
	private static IWorkItem workItem = null;
	private static persister.data.StoryCard storyCard = null;

	@BeforeClass
	public static void setupTests() throws TeamRepositoryException {
		setup = new TestSetup();
		manager = new ComponentManager(setup.getServer(), setup.getUsername(),
				setup.getPassword(), setup.getProjectAreaName(),
				setup.getTeamAreaName(), null);

		manager.getJazzConnection();
		util = manager.getJazzUtilities();
		mgmt = manager.getJazzManagement();
		builder = manager.getQueryBuilder();

		// Must exist before setupItems runs, because getAttributeList invokes getAttributeSet on
		// this instance; with a null target, invoking an instance method throws
		// NullPointerException.
		converter = new Converter(util, mgmt, builder);
		converter.setStoryCardFactory(new StoryCardFactory());
		converter.setIterationFactory(new IterationFactory());

		// Runs last so that util and converter are ready.
		setupItems();
	}

	public static void setupItems() {
		// The attributes the Converter reports are added to the new work item so that the custom
		// attributes set below exist on it.
		LinkedList<IAttribute> list = getAttributeList();

		try {
			// Any repository error is rethrown as AssertionError, which fails class setup and with
			// it every test.
			workItem = util.createWorkItem();
			util.addAttributes(workItem, list);

			util.setCreator(workItem, "JazzTest");
			util.setDescription(workItem, "Simple Description");
			util.setSummary(workItem, "Simple Summary");
			util.setDuration(workItem, 100);
			util.setOwner(workItem, "JazzTestUser");
			util.setState(workItem, State.NEW);

			// Matched one by one in convertWorkItemToStoryCard. apID and parent are stored as Long
			// and the rest of the numbers as Integer, the same types the reverse test casts to
			// when reading.
			util.setAttributeValue(workItem, "acceptanceTestText", "Acp-Test");
			util.setAttributeValue(workItem, "acceptanceTestUrl",
					"http://www.example.com/test");
			util.setAttributeValue(workItem, "fitID", "Fit-666");
			util.setAttributeValue(workItem, "color", "blue");
			util.setAttributeValue(workItem, "apID", new Long(15));
			util.setAttributeValue(workItem, "height", new Integer(100));
			util.setAttributeValue(workItem, "width", new Integer(200));
			util.setAttributeValue(workItem, "xLocation", new Integer(300));
			util.setAttributeValue(workItem, "yLocation", new Integer(400));
			util.setAttributeValue(workItem, "rotationAngle", new Integer(250));
			util.setAttributeValue(workItem, "parent", new Long(0));

			storyCardFactory = new StoryCardFactory();

			// Every value differs from the work item fixture, for example color red against blue
			// and id 225 against 15, so the reverse test cannot pass by reading the wrong fixture.
			storyCard = storyCardFactory.createStoryCard();
			storyCard.setAcceptanceTestText("Acceptance-Test");
			storyCard.setAcceptanceTestUrl("http://www.example.com/aptest");
			storyCard.setFitId("FitID: 666");
			storyCard.setColor("red");
			storyCard.setId(225);
			storyCard.setHeight(111);
			storyCard.setWidth(222);
			storyCard.setLocationX(333);
			storyCard.setLocationY(444);
			// Set as the float 252 but expected back in the work item as the Integer 252.
			storyCard.setRotationAngle(252f);
			storyCard.setParent(1);
			storyCard.setMostlikelyEstimate(44);
			storyCard.setCardOwner("TestUser");
			storyCard.setDescription("Simple Card Description");
			storyCard.setName("Simple Card Name");
			// Status is set but no test checks it.
			storyCard.setStatus("ToDo");

		} catch (TeamRepositoryException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Reads Converter's attribute list through reflection. If several methods share the name,
	 * whichever comes last in the array is used. If none exists, setAccessible throws
	 * NullPointerException. invoke passes no arguments, so the method must take none. Any
	 * reflection error fails the test.
	 */
	private static LinkedList<IAttribute> getAttributeList() {
		Method[] methods = Converter.class.getDeclaredMethods();
		Method getAttributeSet = null;
		for (Method m : methods) {
			if (m.getName().equals("getAttributeSet")) {
				getAttributeSet = m;
			}
		}

		getAttributeSet.setAccessible(true);
		LinkedList<IAttribute> list = null;
		try {
			list = (LinkedList<IAttribute>) getAttributeSet.invoke(converter);
		} catch (IllegalArgumentException e) {
			throw new AssertionError(e);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e);
		}

		return list;
	}

	@Test
	public void addToList() {
		// Same lookup as getAttributeList: the last method named addToList wins, and if there is
		// none, setAccessible throws NullPointerException.
		Method[] methods = Converter.class.getDeclaredMethods();
		Method addToList = null;
		for (Method m : methods) {
			if (m.getName().equals("addToList")) {
				addToList = m;
			}
		}

		addToList.setAccessible(true);

		LinkedList<IAttribute> list = new LinkedList<IAttribute>();
		IAttribute att = null;

		try {
			// A real repository attribute is fetched so that the list gets a non-null element.
			att = util.getAttribute("target");
		} catch (TeamRepositoryException e1) {
			throw new AssertionError(e1);
		}

		// The size is checked after each call: the first call gives 1, the same attribute again
		// gives 2, so duplicates are kept, and a null attribute must leave the size at 2.
		try {
			Assert.assertEquals("List is not empty for some reason", 0,
					list.size());
			// Two arguments are passed, so addToList must take a list and an attribute in that
			// order.
			addToList.invoke(converter, list, att);
			Assert.assertEquals("Element has not beed added to the list", 1,
					list.size());
			addToList.invoke(converter, list, att);
			Assert.assertEquals("Second Element has not beed added to the list",
					2, list.size());
			addToList.invoke(converter, list, null);
			Assert.assertEquals("Null has been added to list!", 2, list.size());

		} catch (IllegalArgumentException e) {
			throw new AssertionError(e);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void attributeList() {
		try {
			Assert.assertNotNull("Attribute not found: acceptanceTestText",
					util.getAttribute("acceptanceTestText"));
			Assert.assertNotNull("Attribute not found: acceptanceTestUrl",
					util.getAttribute("acceptanceTestUrl"));
			Assert.assertNotNull("Attribute not found: fitID",
					util.getAttribute("fitID"));
			Assert.assertNotNull("Attribute not found: color",
					util.getAttribute("color"));
			Assert.assertNotNull("Attribute not found: apID",
					util.getAttribute("apID"));
			Assert.assertNotNull("Attribute not found: height",
					util.getAttribute("height"));
			Assert.assertNotNull("Attribute not found: width",
					util.getAttribute("width"));
			Assert.assertNotNull("Attribute not found: xLocation",
					util.getAttribute("xLocation"));
			Assert.assertNotNull("Attribute not found: yLocation",
					util.getAttribute("yLocation"));
			Assert.assertNotNull("Attribute not found: rotationAngle",
					util.getAttribute("rotationAngle"));
			Assert.assertNotNull("Attribute not found: parent",
					util.getAttribute("parent"));
		} catch (TeamRepositoryException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void convertWorkItemToStoryCard() {
		persister.data.StoryCard card = null;

		try {
			// Expected values trace back to setupItems, for example apID Long 15 becomes card id
			// 15.
			card = converter.convert(workItem);

			Assert.assertEquals("AcceptanceTestText doesn't match", "Acp-Test",
					card.getAcceptanceTestText());
			Assert.assertEquals("AcceptanceTestUrl doesn't match",
					"http://www.example.com/test", card.getAcceptanceTestUrl());
			Assert.assertEquals("Fit-ID doesn't match", "Fit-666",
					card.getFitId());
			Assert.assertEquals("Color doesn't match", "blue", card.getColor());
			Assert.assertEquals("AgilePlanner ID doesn't match", 15,
					card.getId());
			Assert.assertEquals("Height doesn't match", 100, card.getHeight());
			Assert.assertEquals("Width doesn't match", 200, card.getWidth());
			Assert.assertEquals("X-Location doesn't match", 300,
					card.getLocationX());
			Assert.assertEquals("Y-Location doesn't match", 400,
					card.getLocationY());
			// A delta of 0 means the angle must come back as exactly 250.0.
			Assert.assertEquals("Rotation Angle doesn't match", 250.0,
					card.getRotationAngle(), 0);
			// The Long 0 set as parent must come back as 0.
			Assert.assertEquals("Parent doesn't match", 0, card.getParent());
		} catch (TeamRepositoryException e) {
			Assert.fail("can not convert work item to story card : "
					+ e.getMessage());
		}
	}

	@Test
	public void convertStoryCardToWorkItem() {
		IWorkItem item = null;
		try {
			// The card's mostlikelyEstimate of 44 is expected back as the work item duration, and
			// its name as the summary.
			item = converter.convert(storyCard);

			Assert.assertEquals("Description doesn't match",
					"Simple Card Description", util.getDescription(item));
			Assert.assertEquals("Name doesn't match", "Simple Card Name",
					util.getSummary(item));
			Assert.assertEquals("Estimate doesn't match", 44,
					util.getDuration(item));
			Assert.assertEquals("AcceptanceTestText doesn't match",
					"Acceptance-Test",
					(String) util.getAttributeValue(item,
							"acceptanceTestText"));
			Assert.assertEquals("AcceptanceTestUrl doesn't match",
					"http://www.example.com/aptest",
					(String) util.getAttributeValue(item, "acceptanceTestUrl"));
			Assert.assertEquals("FitID doesn't match", "FitID: 666",
					(String) util.getAttributeValue(item, "fitID"));
			Assert.assertEquals("Color doesn't match", "red",
					(String) util.getAttributeValue(item, "color"));
			// The card id 225 is read back as a Long attribute; the height, width, location and
			// angle fields are read as Integer.
			Assert.assertEquals("Agile Planner ID doesn't match", 225,
					((Long) util.getAttributeValue(item, "apID")).longValue());
			Assert.assertEquals("Height doesn't match", 111,
					((Integer) util.getAttributeValue(item, "height"))
							.intValue());
			Assert.assertEquals("Width doesn't match", 222,
					((Integer) util.getAttributeValue(item, "width"))
							.intValue());
			Assert.assertEquals("X-Location doesn't match", 333,
					((Integer) util.getAttributeValue(item, "xLocation"))
							.intValue());
			Assert.assertEquals("Y-Location doesn't match", 444,
					((Integer) util.getAttributeValue(item, "yLocation"))
							.intValue());
			Assert.assertEquals("Rotation Angle doesn't match", 252,
					((Integer) util.getAttributeValue(item, "rotationAngle"))
							.intValue());
			// The card's parent of 1 is expected back as a Long.
			Assert.assertEquals("Parent doesn't match", 1,
					((Long) util.getAttributeValue(item, "parent")).longValue());

		} catch (TeamRepositoryException e) {
			Assert.fail("can not convert story card to work item : "
					+ e.getMessage());
		}
	}

	@Test
	public void convertIteration() {
		IIteration[] iterations = null;
		iterations = util.getCurrentIterations();
		Iteration apIteration;

		for (IIteration iter : iterations) {
			apIteration = converter.convert(iter);
			Assert.assertNotNull("Iteration was null", apIteration);
		}
	}

	@Test
	public void convertIterationWithoutEndDate() throws Exception {
		// The start and end both get the current time; the end date is then cleared so the
		// converter meets an iteration with no end.
		IIteration iteration = util.generateIteration("No end", "9", new GregorianCalendar(), new GregorianCalendar(), "");
		iteration.setEndDate(null);
		// A missing end date must convert to a null end date rather than throw.
		Assert.assertNull(converter.convert(iteration).getEndDate());
	}
}
