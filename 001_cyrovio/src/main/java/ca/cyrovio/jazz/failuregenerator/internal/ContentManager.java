/*
 * Implements IContentManager with no fields: every retrieval, comparison and store operation
 * throws TeamRepositoryException, while the local helpers return false or null. Each of the
 * storeContent overloads throws whatever its mix of streams, lengths, UUIDs, delimiters or hash
 * codes, so no IContent ever comes back from this class. The streams passed in are never read or
 * closed; that stays with the caller.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.repository.client.IContentManager;
import com.ibm.team.repository.client.IContentManagerSession;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.common.LineDelimiter;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.utils.HashCode;

import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class ContentManager implements IContentManager{

	/**
	 * Throws instead of answering false, so a comparison can never conclude the contents differ.
	 */
	public boolean areContentBytesIdentical(IContent arg0, IContent arg1,
			IProgressMonitor arg2) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Always false, whatever the content.
	 */
	public boolean convertDelimitersDuringRetrieval(IContent arg0) {
		return false;
	}

	/**
	 * All four createSession overloads return null rather than throwing, so a session-based caller
	 * hits null where direct calls would hit an exception.
	 */
	public IContentManagerSession createSession(String arg0, long arg1,
			IProgressMonitor arg2) {
		return null;
	}

	public IContentManagerSession createSession(int arg0, String arg1,
			long arg2, IProgressMonitor arg3) {
		return null;
	}

	public IContentManagerSession createSession(String arg0, boolean arg1,
			long arg2, IProgressMonitor arg3) {
		return null;
	}

	public IContentManagerSession createSession(int arg0, boolean arg1,
			String arg2, long arg3, IProgressMonitor arg4) {
		return null;
	}

	/**
	 * Nothing is written to the output stream before the throw.
	 */
	public void retrieveContent(IContent arg0, OutputStream arg1,
			IProgressMonitor arg2) 
					throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");

	}

	/**
	 * Throws before any stream exists, so the caller has nothing to close.
	 */
	public InputStream retrieveContentStream(IContent arg0,
			IProgressMonitor arg1) 
					throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * The first of the storeContent overloads; like all the others it throws before reading the
	 * stream.
	 */
	public IContent storeContent(InputStream arg0, IProgressMonitor arg1) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(String arg0, String arg1, IProgressMonitor arg2) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(InputStream arg0, UUID arg1,
			IProgressMonitor arg2) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(InputStream arg0, long arg1,
			IProgressMonitor arg2) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(String arg0, String arg1, InputStream arg2,
			IProgressMonitor arg3) 
				throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(InputStream arg0, long arg1, UUID arg2,
			IProgressMonitor arg3) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(String arg0, String arg1, InputStream arg2,
			long arg3, IProgressMonitor arg4) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(String arg0, String arg1, InputStream arg2,
			UUID arg3, IProgressMonitor arg4) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * The LineDelimiter and UUID are ignored like every other argument.
	 */
	public IContent storeContent(String arg0, String arg1,
			LineDelimiter arg2, InputStream arg3, UUID arg4,
			IProgressMonitor arg5) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	public IContent storeContent(String arg0, String arg1, InputStream arg2,
			long arg3, UUID arg4, IProgressMonitor arg5) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Even the overload taking a precomputed HashCode throws without reading it.
	 */
	public IContent storeContent(String arg0, String arg1,
			LineDelimiter arg2, InputStream arg3, long arg4, UUID arg5,
			HashCode arg6, IProgressMonitor arg7) 
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	/**
	 * Returns null, so the manager cannot be traced back to the repository that supplied it.
	 */
	public ITeamRepository teamRepository() {
		return null;
	}

}
