/*
 * Wraps a JazzConnect connection for login checks and logout, and treats a missing connection as
 * logged out.
 */
package ca.cyrovio.agileplanner.adapter.jazz.internal;

import ca.cyrovio.agileplanner.adapter.jazz.IConnection;
import ca.cyrovio.jazzconnect.IJazzConnection;

public class Connection implements IConnection{
	
	private IJazzConnection connection;
	
	public Connection(IJazzConnection connection){
		this.connection = connection;
	}
	
	public boolean isLoggedIn() {
		boolean isLoggedIn = false;
		if(connection != null){
			isLoggedIn = connection.isLoggedIn();
		}
		return isLoggedIn;
		
	}
	
	public void logout() {
		if(connection != null){
			connection.logout();
			// Dropping the reference makes later isLoggedIn calls return false and later logout
			// calls do nothing.
			connection = null;
		}
	}

}
