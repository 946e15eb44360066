/*
 * Checks JazzUtilities.getTeamArea against a live repository after the project area named by
 * TestSetup has been fetched once in class setup. The configured team-area name must resolve to an
 * area with exactly that name. A random number, an empty string and null must each give null
 * rather than an exception.
 */
package ca.cyrovio.jazzconnect.tests;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JazzUtilitiesTeamAreaTests {

	static Random rand;
	static JazzUtilities util;
	static IJazzConnectionInternal connection;
	
	/**
	 * @see TestSetup
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		rand = setup.getRandomGenerator();
		util = new JazzUtilities(connection, null);
		//Turn off logging functionality
		setup.turnOffLogging(util);
		// Fetched once before any test, so every getTeamArea call runs with the project area
		// already set.
		util.fetchProjectArea(setup.getProjectAreaName());
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}
	
	@Test
	public void getTeamArea(){
		String teamAreaName = null;
		try {
			// A second TestSetup is created only to read the configured name; a
			// TeamRepositoryException from it becomes a test failure.
			teamAreaName = new TestSetup().getTeamAreaName();
		} catch (TeamRepositoryException e1) {
			fail("Testsetup failure: can't access TestSetup for any reason");
		}
		
		assertNotNull("Testsetup failure: no TeamAreaName available", teamAreaName);
		
		try{
			ITeamArea teamArea = util.getTeamArea(teamAreaName);
			assertNotNull("No TeamArea received",teamArea);
			assertTrue("Received wrong TeamArea", teamArea.getName().equals(teamAreaName));
		} catch(TeamRepositoryException e){
			fail(e.getMessage());
		}
	}
	
	@Test
	public void getNotExistingTeamArea(){
		try{
			// A random integer rendered as text serves as a name that no team area is expected to
			// have.
			ITeamArea teamArea = util.getTeamArea(rand.nextInt() + "");
			assertNull("The received Team Area should not exist",teamArea);
		} catch(TeamRepositoryException e){
			fail(e.getMessage());
		}
	}
	
	@Test
	public void getTeamAreaWithEmptyName(){
		try{
			ITeamArea teamArea = util.getTeamArea("");
			assertNull("The received Team Area should not exist",teamArea);
		} catch(TeamRepositoryException e){
			fail(e.getMessage());
		}
	}
	
	@Test
	public void getTeamAreaWithNull(){
		try{
			// Null must be handled without throwing and give null, the same as the empty name
			// above.
			ITeamArea teamArea = util.getTeamArea(null);
			assertNull("The received Team Area should not exist",teamArea);
		} catch(TeamRepositoryException e){
			fail(e.getMessage());
		}
	}
	
}
