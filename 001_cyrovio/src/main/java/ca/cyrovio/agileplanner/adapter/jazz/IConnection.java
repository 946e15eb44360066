package ca.cyrovio.agileplanner.adapter.jazz;

/**
 * Connection Interface for Agile Planner
 * Provides both methods for an API Facade
 */
public interface IConnection {

	/**
	 * Check if the login into repository was successful
	 */
	public boolean isLoggedIn();
	
	/**
	 * Logout from Jazz
	 */
	public void logout();
	
}
