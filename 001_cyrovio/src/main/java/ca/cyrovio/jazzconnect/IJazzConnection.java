package ca.cyrovio.jazzconnect;

/**
 * The IJazzConnection interface allows for clients to query for a logged in
 * status, and also to log off from the connection. It also prevents
 * IJazzUtilties from being created outside of the ComponentManager class.
 * 
 * @see ComponentManager
 * 
 */
public interface IJazzConnection {

	/**
	 * Log off the current connection if one exists.
	 */
	public void logout();

	/**
	 * Verifies if there is a valid connection to a repository.
	 * 
	 * @return Whether there is a valid connection to a repository.
	 */
	public boolean isLoggedIn();
}
