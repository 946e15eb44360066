/*
 * Pairs each work item state constant with the string identifier of the matching
 * EclipseWayWorkflow state, read once when the enum is initialised.
 */
package ca.cyrovio.jazzconnect;

import com.ibm.team.workitem.common.internal.workflow.EclipseWayWorkflow;

public enum State {
	NEW(EclipseWayWorkflow.STATE_NEW.getStringIdentifier()), IN_PROGRESS(
			EclipseWayWorkflow.STATE_INPROGRESS.getStringIdentifier()), RESOLVED(
			EclipseWayWorkflow.STATE_RESOLVED.getStringIdentifier()), VERIFIED(
			EclipseWayWorkflow.STATE_VERIFIED.getStringIdentifier()), CLOSED(
			EclipseWayWorkflow.STATE_CLOSED.getStringIdentifier()), REOPENED(
			EclipseWayWorkflow.STATE_REOPENED.getStringIdentifier());

	private String state;

	State(String state) {
		this.state = state;
	}

	/**
	 * Gives the workflow identifier, not the constant name, when a state is turned into a string.
	 */
	@Override
	public String toString() {
		return this.state;
	}
}
