package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.agileplanner.adapter.jazz.ComponentManager;
import ca.cyrovio.agileplanner.adapter.jazz.IAdapter;

import com.ibm.team.repository.common.TeamRepositoryException;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

/**
 * Test the functionality of the ComponentManager
 */
public class ComponentManagerTests {

	private static TestSetup setup;
	
	@BeforeClass
	public static void testSetup() {
		// A TeamRepositoryException here is only printed, and setup then stays null.
		try {
			setup = new TestSetup();
		} catch (TeamRepositoryException e) {
			e.printStackTrace();
		}
	}

	@Ignore
	@Test
	public void getJazzAdapter() {
		IAdapter adapter = null;
		try {
			// Exceptions are only printed, so the test fails only when no exception occurs and the
			// adapter is null.
			adapter = ComponentManager.getAdapter(setup.getServer(), setup.getUsername(), setup.getPassword(), 
					setup.getProjectAreaName(), setup.getTeamAreaName(), null, null, null, 2L, null);
			Assert.assertNotNull("Got no adapter", adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
