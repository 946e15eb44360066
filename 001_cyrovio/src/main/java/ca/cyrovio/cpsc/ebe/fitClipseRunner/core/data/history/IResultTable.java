package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;

import java.util.List;

public interface IResultTable extends IResult {

	public List<CellAddress> getAllAddresses();

	public boolean isPass(CellAddress address);

	public boolean isFail(CellAddress address);

	public void setNeverPassed(CellAddress address);

	public List<ITableCellVisitor> getVisitorsForAllResultCells();

	/**
	 * Given a visitor will return the address of the first cell to match the visitor.
	 * 
	 * @param visitor
	 * @return
	 */
	public CellAddress visit(ITableCellVisitor visitor);

	public boolean isNeverPassed(CellAddress address);
}
