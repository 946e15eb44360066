/*
 * Checks that, after the connection is logged out, each of three calls through ErrorFacade fails
 * with a plain exception whose message starts with "Caught: ", never with a
 * TeamRepositoryException. The adapter stack is built from a live ComponentManager before the
 * logout.
 */
package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.agileplanner.adapter.jazz.IAdapter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.Adapter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.Converter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.ErrorFacade;
import ca.cyrovio.jazzconnect.ComponentManager;

import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.concurrent.Callable;

import org.junit.Assert;
import org.junit.Test;

import persister.data.impl.IterationFactory;

/**
 * Test that the ErrorFacade hands repository errors on as plain exceptions
 */
public class ErrorFacadeTests {

	@Test
	public void repositoryErrorsBecomePlainExceptions() throws Exception {
		TestSetup setup = new TestSetup();
		ComponentManager manager = new ComponentManager(setup.getServer(), setup.getUsername(), setup.getPassword(),
				setup.getProjectAreaName(), setup.getTeamAreaName(), null);
		Converter converter = new Converter(manager.getJazzUtilities(), manager.getJazzManagement(), manager.getQueryBuilder());
		IAdapter facade = new ErrorFacade(new Adapter(manager.getJazzUtilities(), manager.getQueryBuilder(), converter));
		// The logout comes after the facade is built, so only the three calls below meet the
		// logged-out connection.
		manager.getJazzConnection().logout();
		assertPlainException("getAllUnresolvedCards", () -> facade.getAllUnresolvedCards());
		assertPlainException("updateIteration", () -> {
			facade.updateIteration(new IterationFactory().createIteration());
			return null;
		});
		assertPlainException("getCardByID", () -> facade.getCardByID(1));
	}

	/**
	 * A TeamRepositoryException is caught before Exception, so a repository error that leaks
	 * through fails the test instead of reaching the prefix check. The AssertionError from a call
	 * that returns normally is an Error and is not caught by either clause.
	 */
	private static void assertPlainException(String method, Callable<?> call) {
		try {
			call.call();
			Assert.fail("No exception from " + method + " after logout");
		} catch (TeamRepositoryException e) {
			Assert.fail("Repository error passed on: " + e.getMessage());
		} catch (Exception e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("Caught: "));
		}
	}
}
