/*
 * Stores each run's result as an XML file under root/id/. Before storing, it marks as never-passed
 * those failed cells that no earlier run of the same id had as pass or fail. The id and history
 * fields cache the runs of the last loaded id, so consecutive addToHistory calls for one id read
 * the disk only once.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.history;

import ca.cyrovio.cpsc.ase.util.FileUtils;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.CellAddress;
import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.xml.Converter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class provides the gateway to manage the history and compute a full set of results for all the tests
 * 
 */
public class Manager {
	public File root;

	public String id;

	public List<HTMLResultDoc> history;

	public Manager(File root) {
		root.mkdirs();
		this.root = root;
		this.history = new ArrayList<HTMLResultDoc>();
	}

	void load(String id) throws IOException {
		this.id = id;
		this.history = new ArrayList<HTMLResultDoc>();
		List<File> files = FileUtils.getAllFiles(new File(root, id));

		for (File file : files) {
			String xml = FileUtils.readAll(file);
			this.history.add((HTMLResultDoc) Converter.fromXml(xml));
		}
		// The parameters are named in swapped order, so this sorts the newest start time first.
		Collections.sort(this.history, new Comparator<HTMLResultDoc>() {
			public int compare(HTMLResultDoc o2, HTMLResultDoc o1) {
				return o1.getStartTime().compareTo(o2.getStartTime());
			}

		});
	}

	boolean alwaysFailed(CellAddress address) {

		return false;
	}

	
	
	/**
	 * Marking must come before the new doc joins history; otherwise it would be compared with
	 * itself and its failures never flagged.
	 */
	public void addToHistory(HTMLResultDoc doc) throws IOException {
		if (!doc.getID().equals(this.id)) {
			load(doc.getID());
		}

		checkRegressionState(doc);
		
		String xml = Converter.toXml(doc);

		// Colons in the timestamp become dots because some systems forbid colons in file names;
		// two runs of one id with equal start times share a file.
		String filePath = root.getAbsolutePath() + "/" + doc.getID() + "/" + doc.getStartTime().toString().replaceAll(":", ".") + ".xml";

		File saveLocation = new File(filePath);
		saveLocation.getParentFile().mkdirs();
		saveLocation.createNewFile();

		FileUtils.write(xml, saveLocation);

		this.history.add(doc);
	}

	/**
	 * Always rereads from disk, replacing the cached id and history.
	 */
	public List<IResult> getHistory(String id) throws IOException {
		load(id);

		return Collections.unmodifiableList(this.history);

	}
	
	List<HTMLResultDoc> getHistory() {
		return Collections.unmodifiableList(this.history);
	}

	/**
	 * Tables are matched between runs by their position in the document, and cells within a table
	 * by visitor.
	 */
	void checkRegressionState(HTMLResultDoc result) {
		for (int i = 0; i < result.tables().size(); i++) {
			IResultTable table = result.tables().get(i);
			for (ITableCellVisitor visitor : getVisitorsForFailedTestCells(table)) {
				if (hasNeverPassedInHistory(visitor, i)) {
					CellAddress address = table.visit(visitor);
					table.setNeverPassed(address);					
				}
			}
		}

	}

	private List<ITableCellVisitor> getVisitorsForFailedTestCells(IResultTable table) {
		List<ITableCellVisitor> visitors = new ArrayList<ITableCellVisitor>();

		for (ITableCellVisitor visitor : table.getVisitorsForAllResultCells()) {
			CellAddress address = table.visit(visitor);
			if (address != null && table.isFail(address)) {
				visitors.add(visitor);
			}
		}

		return visitors;
	}

	/**
	 * Returns true on an empty history, so every failure of a first run is marked; older runs with
	 * too few tables are skipped.
	 */
	private boolean hasNeverPassedInHistory(ITableCellVisitor visitor, int tableNum) {
		for (HTMLResultDoc oldResult : this.history) {
			if (tableNum < oldResult.tables().size()) {
				IResultTable oldTable = oldResult.tables().get(tableNum);
				CellAddress resultAddress = oldTable.visit(visitor);

				if (resultAddress != null) {
					if (oldTable.isPass(resultAddress) || oldTable.isFail(resultAddress)) {
						return false;
					}
				}
			}
		}

		return true;
	}
}
