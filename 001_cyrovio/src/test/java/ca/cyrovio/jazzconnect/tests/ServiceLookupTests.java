/*
 * Builds one login and one ServiceLookup in class setup, and all four tests share them. Each test
 * asks the lookup for one client service and asserts that it is an instance of the matching client
 * interface. A TeamRepositoryException from a getter is caught and fails that test with the
 * exception's message, and the others still run.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.ServiceLookup;

import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IAuditableClient;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.client.IWorkItemClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Checks that each ServiceLookup getter returns a service of the expected client interface, using
 * one shared login.
 */
public class ServiceLookupTests {
	
	private static IJazzConnectionInternal connection;
	private static ServiceLookup lookup;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestSetup setup = new TestSetup();
		connection = setup.getJazzConnection();
		// The lookup is constructed from the connection, so it can only be made after the login
		// above.
		lookup = new ServiceLookup(connection);
	}
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// Logout runs once after the last test, so every test reuses the same session.
		connection.logout();
	}
	@Test
	public void processItemService() {
		try {
			// instanceof is false for null, so a null service also fails this assertion.
			assertTrue("Got the wrong service", lookup.getProcessItemService() instanceof IProcessItemService);
		} catch (TeamRepositoryException e) {
			fail(e.getMessage());
		}
	}
	
	@Test
	public void workItemClient() {
		try {
			assertTrue("Got the wrong service", lookup.getWorkItemClient() instanceof IWorkItemClient);
		} catch (TeamRepositoryException e) {
			fail(e.getMessage());
		}
	}
	
	@Test
	public void queryClient() {
		try {
			assertTrue("Got the wrong service", lookup.getQueryClient() instanceof IQueryClient);
		} catch (TeamRepositoryException e) {
			fail(e.getMessage());
		}
	}
	
	@Test
	public void auditableClient() {
		try {
			// Unlike the other three, this assertion has no message, so a failure reports no text
			// of its own.
			assertTrue(lookup.getAuditableClient() instanceof IAuditableClient);
		} catch (TeamRepositoryException e) {
			fail(e.getMessage());
		}
	}

}
