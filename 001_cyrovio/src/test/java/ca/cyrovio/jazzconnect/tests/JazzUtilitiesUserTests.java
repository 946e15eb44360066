package ca.cyrovio.jazzconnect.tests;

import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.internal.IJazzConnectionInternal;
import ca.cyrovio.jazzconnect.internal.JazzUtilities;

import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.process.client.workingcopies.ITeamAreaWorkingCopy;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Random;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Integration tests for user lookup, creation and team membership, run against the live connection
 * from TestSetup. mockUtil wraps JazzConnectionMock to drive the failure paths. Random numeric
 * strings serve as names and ids, so users created on earlier runs do not collide with new ones.
 */
public class JazzUtilitiesUserTests {

    static IJazzConnectionInternal connection;
    static Random rand;
    static JazzUtilities util;
    static JazzConnectionMock mockConnection;
    static IJazzUtilities mockUtil;
    static TestSetup setup;

    /**
     * Do some initial setup necessary for all tests to run. The setup is
     * provided by the TestSetup class.
     * 
     * @throws Exception
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        setup = new TestSetup();
        connection = setup.getJazzConnection();
        rand = setup.getRandomGenerator();
        util = new JazzUtilities(connection, null);
        // The exception-handling tests treat this mock as a terminated connection, so every call
        // made through mockUtil is expected to fail.
        mockConnection = new JazzConnectionMock();
        mockUtil = new JazzUtilities(mockConnection, null);
        setup.turnOffLogging(util);
        setup.turnOffLogging(mockUtil);
    }

    /**
     * Tear down method to ensure an logout from the system after the test
     * finished.
     * 
     * @throws Exception
     */
    @AfterClass
    public static void tearDownAfterClass() throws Exception {
        // Runs once after all tests, so the shared connection stays logged in for the whole class.
        connection.logout();
    }

    /**
     * Expects receiving the user "ADMIN" by his/her user-id (the default admin
     * user)
     * 
     * @throws TeamRepositoryException
     *             to show this might happen (NullPointerException whould
     *             indicate the top member function returned null)
     */
    @Test
    public void getExistingUserByID() throws TeamRepositoryException {
        // This relies on the default admin account existing with user id "ADMIN".
        Assert.assertEquals("Received wrong user (id)", "ADMIN", util
                .getExistingUserByID("ADMIN").getUserId());
    }

    /**
     * Expects receiving an existing user by his/her user-name (a user that
     * already should have been added to the system)
     * 
     * @throws TeamRepositoryException
     *             to show this might happen (NullPointerException whould
     *             indicate the top member function returned null)
     */
    @Test
    public void getExistingUserByName() throws TeamRepositoryException {
        // This relies on a user with this display name already existing in the repository. This
        // test does not create it.
        Assert.assertEquals("Received wrong user (name)", "jblake",
                util.getExistingUserByName("Jordan Blake").getUserId());
    }

    /**
     * Expects an exception to be thrown. If no exception occurs, the fetching
     * of the non-existing user didn't work
     */
    @Test
    public void getNonExistingUser() {
        try {
            // rand.nextInt() may be negative, so the id can look like "-42". The test assumes no
            // user has such an id.
            util.getExistingUserByID("" + rand.nextInt());
            Assert
                    .fail("Fetching non-existing user should cause an Exception");
        } catch (TeamRepositoryException e) {
            // tests succeeded
        }
    }

    /**
     * createUser test method: the test is supposed to create a new user and to
     * response (without error - exception)
     */
    @Test
    public void createUser() {
        // Name and id are separate random values. The lookups below go by id, which shows the id
        // and not the name was stored as the user id.
        String user = "" + rand.nextInt();
        String userid = "" + rand.nextInt(); // should be a random number! The
        // fetching should work either
        // with ids or name

        String email = "mail@example.com";

        // check if user doesn't exist (since the probably would cause an
        // exception later on)
        try {
            // If the name is found here, the test fails before anything is created.
            util.getExistingUserByID(user);
            Assert.fail("Ooops... generated username does exist");
        } catch (TeamRepositoryException e) {
            // tests succeeded
        }

        // create user
        try {
            // The argument order is (name, userId, email), and all the checks below look the user
            // up by userId.
            util.createUser(user, userid, email);

            // check if user has been created with proper data
            Assert.assertEquals("Lately created user not found", user, util
                    .getExistingUserByID(userid).getName());
            Assert.assertEquals("lately created user's userID is wrong", userid, 
            		util.getExistingUserByID(userid).getUserId());
            Assert.assertEquals("lately created user's email is wrong", email,
                    util.getExistingUserByID(userid).getEmailAddress());
        } catch (TeamRepositoryException e) {
            Assert.fail(e.getMessage());
        }
    }

    /**
     * autocreateUser test method: the test is supposed to automatically create
     * a new user if not already existing
     */
    @Test
    public void autocreateUser() {
        String user = "" + rand.nextInt();

        // check if user doesn't exist (since the probably would cause an
        // exception later on)
        try {
            util.getExistingUserByID(user);
            Assert.fail("Ooops... generated username does exist");
        } catch (TeamRepositoryException e) {
            // tests succeeded
        }

        // try to automatically create user
        try {
            // getUserByName is expected to create a missing user, while getExistingUserByName is
            // expected to throw. The assertion below confirms the user was created.
            util.getUserByName(user);

            // check if user has been created with proper data
            Assert.assertEquals("Lately created user not found", user, util
                    .getExistingUserByName(user).getName());
        } catch (TeamRepositoryException e) {
            Assert.fail(e.getMessage());
        }
    }

    /**
     * Test if a terminated connection causes an exception
     */
    @Test
    public void getUserByNameExceptionHandling() {
        try {
            // This goes through mockUtil, so the failure must surface as a TeamRepositoryException
            // and not be absorbed.
            mockUtil.getUserByName("" + rand.nextInt());
            Assert.fail("Method is supposed to throw an exception");
        } catch (TeamRepositoryException e) {
            // test succeeded
        }
    }

    /**
     * User-creation test method: the test is expected to throw an Exception
     * since too less input data has been submitted
     */
    @Test
    public void createUserWithInsufficientParameters() {
        String user = "" + rand.nextInt();

        // check if user doesn't exist (since the probably would cause an
        // exception later on)
        try {
            util.getExistingUserByID(user);
            Assert.fail("Ooops... generated username does exist");
        } catch (TeamRepositoryException e) {
            // tests succeeded
        }

        // create without eMail
        try {
            // Either exception counts as a rejection, so the check may happen locally or on the
            // server. The same random value is used as both name and id in all three calls.
            util.createUser(user, user, null);
            Assert.fail("Created user successfully without eMail");
        } catch (TeamRepositoryException e) {
            // test succeeded
        } catch (IllegalArgumentException e) {
            // test succeeded
        }

        // create without short-user-id
        try {
            util.createUser(user, null, "mail@example.com");
            Assert.fail("Created user successfully without short-user-id");
        } catch (TeamRepositoryException e) {
            // test succeeded
        } catch (IllegalArgumentException e) {
            // test succeeded
        }

        // create without username
        try {
            util.createUser(null, user, "mail@example.com");
            Assert.fail("Created user successfully without username");
        } catch (TeamRepositoryException e) {
            // test succeeded
        } catch (IllegalArgumentException e) {
            // test succeeded
        }

    }

    /**
     * User-creation test method: the test is supposed to create a new user and
     * to response (without error - exception)
     */
    @Test
    public void createUserOnlyWithUsername() {
        String user = "" + rand.nextInt();

        // check if user doesn't exist (since the probably would cause an
        // exception later on)
        try {
            util.getExistingUserByID(user);
            Assert.fail("Ooops... generated username does exist");
        } catch (TeamRepositoryException e) {
            // tests succeeded
        }

        // create user
        try {
            // Only the name is given. The lookup by id with that same name expects the user id to
            // default to the name.
            util.createUser(user);

            // check if user has been created with proper data
            Assert.assertEquals("Lately created user not found", user, util
                    .getExistingUserByID(user).getName());
        } catch (TeamRepositoryException e) {
            Assert.fail(e.getMessage());
        }
    }

    /**
     * User-creation test method: the test is supposed to create a new user and
     * to response (without error - exception)
     */
    @Test
    public void createUserWithUsernameAndUserID() {
        String user = "" + rand.nextInt();
        String userid = "" + rand.nextInt(); // should be a random number! The
        // fetching should work either
        // with ids or name

        // check if user doesn't exist (since the probably would cause an
        // exception later on)
        try {
            util.getExistingUserByID(userid);
            Assert.fail("Ooops... generated username does exist");
        } catch (TeamRepositoryException e) {
            // tests succeeded
        }

        // create user
        try {
            // The two-argument form leaves out the email. Unlike the explicit null email in
            // createUserWithInsufficientParameters, this is expected to succeed.
            util.createUser(user, userid);

            // check if user has been created with proper data
            Assert.assertEquals("Lately created user not found", user, util
                    .getExistingUserByID(userid).getName());
            Assert.assertEquals("lately created user's userID is wrong", userid, 
            		util.getExistingUserByID(userid).getUserId());
        } catch (TeamRepositoryException e) {
            Assert.fail(e.getMessage());
        }
    }

    /**
     * User-creation test method: the test is expected to throw an Exception
     * since the user already exists
     */
    @Test
    public void createUserWhoAlreadyExists() {
        // The prefix keeps this name apart from the plain numeric names used by the other tests.
        String username = "DoubleTestUser" + rand.nextInt();

        try {
            // create user
            util.createUser(username, username, "mail@example.com");
            // The first call creates the user, and this identical second call must throw.
            util.createUser(username, username, "mail@example.com");
            Assert.fail("Created user that already exists!");
        } catch (TeamRepositoryException e) {
            // test succeeded
        }
    }

    /**
     * add-user-to-team test method: adds a user to a team using the standard
     * role
     */
    @Test
    public void addUserToTeam() {
        // teamSetup makes sure the contributor is not a member beforehand, so any membership seen
        // afterwards comes from addUserToTeam.
        IContributor contributor = teamSetup();
        try {
            util.addUserToTeam(contributor, "contributor");
            Assert.assertTrue("Team Memeber has not been added", isPartOfTheTeam(contributor));
        } catch (TeamRepositoryException e) {
            Assert.fail("Failure: " + e.getMessage());
        }
    }

    /**
     * add-user-to-team test method: this method is supposed to cause an
     * exception since an invalid role has been submitted
     */
    @Test
    public void addUserWithNonExistingRole() {
        IContributor contributor = teamSetup();
        try {
            // This role name must not exist in the project's process, otherwise the add succeeds
            // and the test fails.
            util.addUserToTeam(contributor, "jazzFailureTest");
            Assert.fail("Method should cause an exception since the role should"
                    +" not exist");
        } catch (TeamRepositoryException e) {
            // test succeeded
        }
    }

    /**
     * Helper method: used to check if the user is part of the team after
     * adding.
     * 
     * @param contributor
     *            to be checked
     * @return True if user is part of the team.
     */
    private boolean isPartOfTheTeam(IContributor contributor) {
        // Returns true if any member handle has the contributor's item id. Members are compared by
        // item id because the handles from getMembers are separate objects from the fetched
        // contributor.
        boolean isPart = false;

        // get team members
        ITeamArea teamArea = util.getTeamArea();
        IContributorHandle[] contributorHandles = teamArea.getMembers();

        // check if contributor is team member
        for (IContributorHandle user : contributorHandles) {
            if (user.getItemId().compareTo(contributor.getItemId()) == 0)
                isPart = true;
        }

        return isPart;
    }

    /**
     * Helper method: prepares the team-setup by
     * <ul>
     * <li>setting the project and team area (taken from the test setup)</li>
     * <li>getting the user "JazzTestUser" (created if necessary)</li>
     * <li>removing user from team if already part of the team</li>
     * </ul>
     * 
     * @return the prepared user
     */
    private IContributor teamSetup() {
        IContributor contributor = null;
        // set team area
        try {
            util.fetchProjectArea(setup.getProjectAreaName());
            util.fetchTeamArea(setup.getTeamAreaName());
        } catch (TeamRepositoryException e1) {
            // Assert.fail throws, so teamArea is never read after a failed fetch.
            Assert.fail("Testsetup failed: no team area - " + e1.getMessage());
        }
        ITeamArea teamArea = util.getTeamArea();

        // get user (create if necessary) - this user should not be part of the
        // team
        try {
            // The same fixed user is reused by both team tests and across runs. getUserByName
            // creates it on first use.
            contributor = util.getUserByName("JazzTestUser");
            Assert.assertNotNull("Testsetup failed: no contributor", contributor);

            // remove user from team if already part of the team
            IProcessItemService service = (IProcessItemService) connection
                    .getRepositoryConnection().getClientLibrary(
                            IProcessItemService.class);
            // Membership is changed through a private working copy, and the changes only take
            // effect on save.
            ITeamAreaWorkingCopy copy = (ITeamAreaWorkingCopy) service
                    .getWorkingCopyManager().createPrivateWorkingCopy(teamArea);

            // Members are read from the fetched teamArea, not from the working copy.
            IContributorHandle[] contributorHandles = teamArea.getMembers();
            for (IContributorHandle user : contributorHandles) {
                if (user.getItemId().compareTo(contributor.getItemId()) == 0) {
                    copy.removeMembers(new IContributor[] { contributor });
                }
            }
            // Save runs even when nothing was removed.
            copy.save(null);
        } catch (TeamRepositoryException e) {
            Assert.fail("Testsetup failed: " + e.getMessage());
        }

        // This is non-null here because every failure path above throws through Assert.fail.
        return contributor;
    }

    /**
     * getUserName to get the real name of the user (not user-id)
     */
    @Test
    public void getUserName() {
        try {
            // The admin account is looked up by name "ADMIN", so both its display name and its
            // user id are expected to be "ADMIN".
            Assert.assertEquals("Usersame doesn't match", "ADMIN", util
                    .getUserName(util.getExistingUserByName("ADMIN")));
        } catch (TeamRepositoryException e) {
            Assert.fail("unknown error: " + e.getMessage());
        }
    }
}
