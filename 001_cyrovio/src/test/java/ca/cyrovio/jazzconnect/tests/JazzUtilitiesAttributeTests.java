/*
 * Runs against the live repository from TestSetup. The project area is fetched and the integer
 * attribute "testCount" is created once for the class, and each test gets a fresh work item
 * carrying that attribute. The tests check that lookup ignores case, that creating an existing
 * identifier succeeds without changing its type, that setAttributeValue takes only the attribute's
 * own Java type and returns false otherwise, and that saved values read back. mockUtil works on
 * JazzConnectionMock, and its createAttribute is expected to return false.
 */
package ca.cyrovio.jazzconnect.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Custom attributes of the project area from TestSetup: created once, found by identifier in any
 * case, added to a work item and given values of their type only. mockUtil drives the failure path.
 */
public class JazzUtilitiesAttributeTests {

	/**
	 * These are static so that the one connection set up in setUpBeforeClass serves every test and
	 * is logged out once after all of them.
	 */
	static IJazzConnectionInternal connection;
	static JazzUtilities util;
	static JazzUtilities mockUtil;
	IWorkItem workItem;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		util = new JazzUtilities(connection, null);
		util.fetchProjectArea(setup.getProjectAreaName());
		// Built on the mock connection and never given a project area.
		mockUtil = new JazzUtilities(new JazzConnectionMock(), null);
		setup.turnOffLogging(util);
		setup.turnOffLogging(mockUtil);
		// Must run before any @Before method, since each one looks this attribute up and adds it
		// to a new work item.
		util.createAttribute("testCount", "integer", "Test Count");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}

	/**
	 * Each test gets a new work item that carries the attribute "testCount".
	 */
	@Before
	public void createWorkItemWithAttribute() throws TeamRepositoryException {
		workItem = util.createWorkItem();
		LinkedList<IAttribute> list = new LinkedList<IAttribute>();
		list.add(util.getAttribute("testCount"));
		util.addAttributes(workItem, list);
	}

	@Test
	public void createAttribute() throws TeamRepositoryException {
		assertTrue("Attribute not created", util.createAttribute("testLabel", "smallString", "Test Label"));
		// The identifier exists in another case, so nothing is created and the first type stays.
		assertTrue("Existing attribute not found", util.createAttribute("TESTLABEL", "integer", "Other"));
		// The lookup by "testlabel" finds the attribute created as "testLabel".
		assertEquals("Attribute created twice", "smallString", util.getAttribute("testlabel").getAttributeType());
		assertNull("Found an attribute that does not exist", util.getAttribute("noSuchAttribute"));
		assertFalse("A repository error should give false", mockUtil.createAttribute("testLabel", "smallString", "Test Label"));
	}

	@Test
	public void setAttributeValue() throws TeamRepositoryException {
		assertTrue("Value not set", util.setAttributeValue(workItem, "testCount", Integer.valueOf(3)));
		// Only a value of the attribute's type is taken; any other leaves the value as it was.
		assertFalse("Took a Long for an integer attribute", util.setAttributeValue(workItem, "testCount", Long.valueOf(4)));
		assertFalse("Took a String for an integer attribute", util.setAttributeValue(workItem, "testCount", "5"));
		// The read uses "TestCount", so lookup ignores case; the value is still 3 after the two
		// rejected sets.
		assertEquals("Value differs", Integer.valueOf(3), util.getAttributeValue(workItem, "TestCount"));
	}

	@Test
	public void attributeValueIsSaved() throws TeamRepositoryException {
		util.setAttributeValue(workItem, "testCount", Integer.valueOf(7));
		assertTrue("WorkItem not saved", util.save(workItem));
		// The value is read from the work item fetched back by its id after the save.
		IWorkItem stored = util.getWorkItemByID(workItem.getId());
		assertEquals("Saved value differs", Integer.valueOf(7), util.getAttributeValue(stored, "testCount"));
	}

	@Test
	public void attributeNotOnWorkItem() throws TeamRepositoryException {
		// This item is created without addAttributes, so it lacks testCount. Setting the value
		// returns false, and reading it throws TeamRepositoryException.
		IWorkItem plainItem = util.createWorkItem();
		assertFalse("Set a value of an attribute the work item lacks", util.setAttributeValue(plainItem, "testCount", Integer.valueOf(1)));
		assertFalse("Set a value of an attribute that does not exist", util.setAttributeValue(workItem, "noSuchAttribute", Integer.valueOf(1)));
		try {
			util.getAttributeValue(plainItem, "testCount");
			fail("Read a value of an attribute the work item lacks");
		} catch (TeamRepositoryException e) {
			// expected
		}
	}

	@Test
	public void classTypes() {
		assertEquals(Long.class, util.getClassType("long"));
		assertEquals(String.class, util.getClassType("smallString"));
		// "date" has no mapping, so it gives null.
		assertNull("Unknown types have no class", util.getClassType("date"));
		// The Object overload is compared with the string "class java.lang.Integer".
		assertEquals("class java.lang.Integer", util.getClassType((Object) Integer.valueOf(1)));
	}
}
