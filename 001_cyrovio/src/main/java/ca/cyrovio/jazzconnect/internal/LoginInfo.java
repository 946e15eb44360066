/*
 * Holds a user id and a password, fixed at construction, and hands them back unchanged through the
 * repository's login-info interface.
 */
package ca.cyrovio.jazzconnect.internal;

import com.ibm.team.repository.client.ITeamRepository;

/**
 * The credentials JazzConnection answers the repository's login challenge
 * with.
 * 
 */
public class LoginInfo implements ITeamRepository.ILoginHandler.ILoginInfo {

	private String userId;
	private String password;

	public LoginInfo(String userId, String password) {
		this.userId = userId;
		this.password = password;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public String getPassword() {
		return password;
	}
}
