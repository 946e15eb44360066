/*
 * Groups the connection, service lookup, utility and copy-manager test classes into one JUnit
 * suite, so running this class runs each listed class in the order given.
 */
package ca.cyrovio.jazzconnect.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ ComponentManagerTests.class, JazzConnectionTests.class,
		ServiceLookupTests.class, JazzUtilitiesProjectAreaTest.class,
		JazzUtilitiesTeamAreaTests.class, JazzUtilitiesUserTests.class,
		JazzUtilitiesWorkItemTests.class, JazzUtilitiesIterationTests.class,
		JazzUtilitiesAttributeTests.class, JazzUtilitiesQueryTests.class,
		JazzUtilitiesSetupTests.class, JazzWorkItemCopyManagerTests.class })
public class AllTests {

}
