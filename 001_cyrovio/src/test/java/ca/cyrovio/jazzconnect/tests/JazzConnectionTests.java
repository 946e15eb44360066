/*
 * Exercises JazzConnection login, logout and repository access against the server named by
 * TestSetup. Each test builds its own connection in the con field, and the @After method logs it
 * out, so every test must assign con before anything else can fail. Good credentials must leave
 * isLoggedIn true; unknown or empty usernames must throw TeamRepositoryException; for wrong or
 * empty passwords either an exception or a logged-out connection counts as a pass.
 */
package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzConnection;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Date;
import java.util.Random;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class JazzConnectionTests {

	static Random rand;
	IJazzConnectionInternal con;
	static String server;

	@BeforeClass
	public static void setUpBeforeClass() throws TeamRepositoryException {
		// Seeded from the current time, so each run draws different random usernames.
		rand = new Random(new Date().getTime());
		// Only the server address is kept; the tests pass their own credentials to login instead
		// of TestSetup's.
		server = (new TestSetup()).getServer();
	}

	@After
	public void logout() {
		con.logout();

	}

	@Test
	public void performCorrectLogin() {
		this.con = new JazzConnection();

		try {
			con.login(server, "ADMIN", "ADMIN", null);
			Assert.assertTrue("Login was not successful", con.isLoggedIn());
		} catch (TeamRepositoryException e) {
			Assert.fail("Can't login to Jazz for some reason");
		}
	}

	@Test
	public void performCorrectLogout() {
		this.con = new JazzConnection();

		try {
			con.login(server, "ADMIN", "ADMIN", null);
			Assert.assertTrue("Login was not successful", con.isLoggedIn());
			con.logout();
			Assert.assertFalse("Still logged in", con.isLoggedIn());

		} catch (TeamRepositoryException e) {
			Assert.fail("Can't login to Jazz for some reason");
		}
	}

	@Test
	public void performCorrectLoginWithOtherUser() {
		this.con = new JazzConnection();

		try {
			con.login(server, "test", "test", null);
			Assert.assertTrue("Login was not successful", con.isLoggedIn());
		} catch (TeamRepositoryException e) {
			Assert.fail("Can't login to Jazz for some reason");
		}
	}

	@Test
	public void loginWithWrongUsername() {
		this.con = new JazzConnection();
		try {
			// A random integer rendered as text serves as a username the test expects the server
			// not to know.
			con.login(server, "" + rand.nextInt(), "ADMIN", null);
			Assert.fail("Logged in successfully with unknown username");
		} catch (TeamRepositoryException e) {
			// a failed login is the expected result
		}
	}

	@Test
	public void loginWithEmptyUsername() {
		this.con = new JazzConnection();
		try {
			con.login(server, "", "ADMIN", null);
			Assert.fail("Logged in successfully with empty username");
		} catch (TeamRepositoryException e) {
			// good
		}
	}

	@Test
	public void loginWithWrongPassword() {
		this.con = new JazzConnection();

		try {
			con.login(server, "ADMIN", "blub", null);
			// Either outcome passes: an exception lands in the catch, and a normal return must
			// leave the connection logged out.
			Assert.assertFalse("Logged in successfully with wrong password",
					con.isLoggedIn());
		} catch (TeamRepositoryException e) {
			// a failed login is the expected result
		}
	}

	@Test
	public void loginWithEmptyPassword() {
		this.con = new JazzConnection();

		try {
			con.login(server, "ADMIN", "", null);
			Assert.assertFalse("Logged in successfully with wrong password",
					con.isLoggedIn());
		} catch (TeamRepositoryException e) {
			// a failed login is the expected result
		}
	}

	@Test
	public void getExistingConnection() {
		ITeamRepository repo = null;
		this.con = new JazzConnection();

		try {
			con.login(server, "ADMIN", "ADMIN", null);
			Assert.assertTrue("Login was not successful", con.isLoggedIn());
		} catch (TeamRepositoryException e) {
			Assert.fail("Can't login to Jazz for some reason");
		}

		try {
			// After a successful login the connection must return a repository that itself reports
			// being logged in.
			repo = con.getRepositoryConnection();
			Assert.assertNotNull("Got no repository-connection", repo);
			Assert.assertTrue("Received invalid connection", repo.loggedIn());
		} catch (TeamRepositoryException e) {
			Assert.fail("Can't retrieve existing connection");
		}

	}

	@Test
	public void getNonExistingConnection() {
		this.con = new JazzConnection();

		try {
			// With no prior login, asking for the repository must throw; a returned value fails
			// the test.
			con.getRepositoryConnection();
			Assert.fail("Received non-existing connection");
		} catch (TeamRepositoryException e) {
			// this case should happen
		}
	}

}
