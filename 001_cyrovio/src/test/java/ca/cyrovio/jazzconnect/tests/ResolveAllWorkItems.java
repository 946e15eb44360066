/*
 * Logs in once, fetches the named project and team areas, and binds a query builder to the project
 * area. The single test then queries the work items whose state is NOT_EQUALS RESOLVED and, for
 * each one in turn, sets the state, saves it and reads the state back. The connection is held in a
 * static field so the class-level teardown can log out of the same session.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.State;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;
import ca.cyrovio.jazzconnect.internal.QueryBuilder;
import ca.cyrovio.jazzconnect.internal.ServiceLookup;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IWorkItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Sets every work item in the project area that is not yet resolved to RESOLVED and saves it.
 * Running it changes the repository for all later tests.
 */
public class ResolveAllWorkItems {
	
	private static JazzUtilities util;
	private static IQueryBuilder builder;
	private static IJazzConnectionInternal connection;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		util = new JazzUtilities(connection, null);
		// The project area must be fetched before the builder is built, because the builder takes
		// util.getProjectArea().
		util.fetchProjectArea(setup.getProjectAreaName());
		util.fetchTeamArea(setup.getTeamAreaName());
		ServiceLookup lookup = new ServiceLookup(connection);
		builder = new QueryBuilder(util.getProjectArea(), lookup, null);
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}
	
	
	@Test
	public void resolveAllWorkItems() throws TeamRepositoryException {
		try {
			IWorkItem[] items = util.queryWorkItems(builder.workItemByState(AttributeOperation.NOT_EQUALS, State.RESOLVED));
			for(IWorkItem wi : items) {
				util.setState(wi, State.RESOLVED);
				util.save(wi);
				// A failed assertion stops the loop, so earlier items stay saved as resolved while
				// later ones are left unchanged.
				assertEquals(util.getState(wi), State.RESOLVED);
			}
			assertTrue(true);
		} catch (TeamRepositoryException e) {
			// Rethrowing hands the exception to JUnit, which reports the test as an error, not as
			// a failed assertion.
			throw e;
		}

	}
	

}
