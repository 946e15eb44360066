/*
 * Checks how JazzUtilities handles its private progress-monitor field, reading and writing it by
 * reflection under the name "monitor". Class setup logs in through TestSetup and builds one
 * instance with a null monitor. The tests cover three cases: replacing the field through
 * setProgressMonitor, the constructor storing a monitor it is given, and the constructor supplying
 * a non-null default when given null. The connection is logged out after all tests.
 */
package ca.cyrovio.jazzconnect.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.repository.common.TeamRepositoryException;

import java.lang.reflect.Field;
import java.util.Random;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JazzUtilitiesSetupTests {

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
		setup.turnOffLogging(util);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		connection.logout();
	}
	
	/**
	 * @see JazzUtilities
	 */
	@Test
	public void progressMonitor(){
		NullProgressMonitor monitor = new NullProgressMonitor();
		Class jazzUtil = JazzUtilities.class;
		// getDeclaredFields returns the private fields declared in JazzUtilities itself but not
		// inherited ones, so "monitor" is found only if declared directly in that class.
		Field[] utilFields = jazzUtil.getDeclaredFields();
		Field progressMonitor = null;
		
		for(Field field : utilFields){
			if(field.getName().equals("monitor"))
				progressMonitor = field;
		}
	    
		assertNotNull("monitor-Field not found!", progressMonitor);
	    
	    // setAccessible(true) is required to get and set the private field; it is first forced to
	    // null so that the later non-null read can only come from setProgressMonitor.
	    progressMonitor.setAccessible(true);
	    try {
			progressMonitor.set(util, null);
		} catch (IllegalArgumentException e) {
			fail("Testsetup failed: " + e.getMessage());
		} catch (IllegalAccessException e) {
			fail("Testsetup failed: " + e.getMessage());
		}
		
	    try {
			assertNull("Testsetup failure: monitor-field should be 'null'", progressMonitor.get(util));
		    assertNotNull("Testsetup failure: Can't create NullProgressMonitor", monitor);
		    // After this call the field must hold a monitor again; a null read means
		    // setProgressMonitor did not store its argument.
		    util.setProgressMonitor(monitor);
		    IProgressMonitor utilMonitor = (IProgressMonitor) progressMonitor.get(util);
		    assertNotNull("Monitor-Field has not been set!" , utilMonitor);
		} catch (IllegalArgumentException e) {
			fail("Test-Failure: " + e.getMessage());
		} catch (IllegalAccessException e) {
			fail("Test-Failure: " + e.getMessage());
		}
	}
	
	/**
	 * @see JazzUtilities
	 */
	@Test
	public void utilityWithMonitor(){
		IJazzUtilities monitorUtil = null;
	    IProgressMonitor mon = new NullProgressMonitor();
	    try {
			monitorUtil = new JazzUtilities(connection, mon);
		} catch (TeamRepositoryException e) {
			fail("Unknown error: " + e.getMessage());
		}
		assertNotNull("Testsetup failed: no instance of JazzUtilities available", monitorUtil);
		
		Class jazz = JazzUtilities.class;
	    Field[] fields = jazz.getDeclaredFields();

	    Field monitor = null;
	    for(Field field : fields ){
	    	if(field.getName().equals("monitor"))
	    		monitor = field;
	    }
	    
	    monitor.setAccessible(true);
	    try {
			// assertEquals against the same NullProgressMonitor instance checks that the
			// constructor keeps the monitor it was given.
			assertEquals("ProgressMonitor has not been set", mon, monitor.get(monitorUtil));
		} catch (Exception e) {
			fail("Reflection error: " + e.getMessage());
		}
	}
	
	/**
	 * @see JazzUtilities
	 */
	@Test
	public void utilityWithoutMonitor(){
		IJazzUtilities monitorUtil = null;
	    try {
			monitorUtil = new JazzUtilities(connection, null);
		} catch (TeamRepositoryException e) {
			fail("Unknown error: " + e.getMessage());
		}
		assertNotNull("Testsetup failed: no instance of JazzUtilities available", monitorUtil);
		
		Class jazz = JazzUtilities.class;
	    Field[] fields = jazz.getDeclaredFields();

	    Field monitor = null;
	    for(Field field : fields ){
	    	if(field.getName().equals("monitor"))
	    		monitor = field;
	    }
	    
	    monitor.setAccessible(true);
	    try {
			// Constructing with a null monitor must still leave a non-null default in the field.
			assertNotNull("ProgressMonitor has not been set to default-value", monitor.get(monitorUtil));
		} catch (Exception e) {
			fail("Reflection error: " + e.getMessage());
		}
	}
}
