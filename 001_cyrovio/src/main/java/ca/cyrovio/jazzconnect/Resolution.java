/*
 * Pairs each resolution constant with the string identifier of the matching EclipseWayWorkflow
 * resolution, read once when the enum is initialised.
 */
package ca.cyrovio.jazzconnect;

import com.ibm.team.workitem.common.internal.workflow.EclipseWayWorkflow;

public enum Resolution {
	INVALID(EclipseWayWorkflow.RESOLUTION_INVALID.getStringIdentifier()), FIXED(EclipseWayWorkflow.RESOLUTION_FIXED
			.getStringIdentifier()), DUPLICATE(
			EclipseWayWorkflow.RESOLUTION_DUPLICATE.getStringIdentifier()), LATER(
					EclipseWayWorkflow.RESOLUTION_LATER.getStringIdentifier()), FIXED_UPSTREAM(
							EclipseWayWorkflow.RESOLUTION_FIXEDUPSTREAM.getStringIdentifier()), WONTFIX(
									EclipseWayWorkflow.RESOLUTION_WONTFIX.getStringIdentifier()), WORKSFORME(
											EclipseWayWorkflow.RESOLUTION_WORKSFORME.getStringIdentifier());

	private String resolution;

	Resolution(String resolution) {
		this.resolution = resolution;
	}

	/**
	 * Returns the workflow identifier rather than the constant name, so converting FIXED to a
	 * string yields the identifier of RESOLUTION_FIXED, not the text FIXED.
	 */
	@Override
	public String toString() {
		return this.resolution;
	}
}
