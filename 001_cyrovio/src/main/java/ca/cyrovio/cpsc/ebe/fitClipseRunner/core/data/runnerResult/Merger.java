/*
 * Turns the results of several runs of one test into HTML side by side. The type of the first
 * table picks the layout, and every table's getMerger result is cast to the matching merger
 * interface. The parameters, row count, action sentences and table breaks all come from the first
 * merger, so every run must share that layout. Cells with a fixture, interpreter or method error
 * get a yellow background and a horizontal rule before the error text.
 */
package ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.runnerResult;

import ca.cyrovio.cpsc.ebe.fitClipseRunner.core.data.structure.Table;

import java.util.ArrayList;
import java.util.List;

public class Merger {
	public Merger(){}
	
	/**
	 * An empty group returns an empty list; otherwise the first element alone decides between
	 * action and column merging.
	 */
	public List<Table> merger(List<IRunnerResultTable> group) throws Exception{
		assert(group != null);
		List<Table> result = new ArrayList<Table>();
		if(group.size() > 0)
		{
			if(group.get(0) instanceof IRunnerActionResultTable)
				result = mergeActions(group);
			else
				result = mergeColumns(group);
		}
		return result;
	}

	/**
	 * Builds one table: a fixture row, then a parameter and method header row, then one row per
	 * data row of the first merger.
	 */
	private List<Table> mergeColumns(List<IRunnerResultTable> group) throws Exception
	{
		List<IColumnTableMerger> mergers = new ArrayList<IColumnTableMerger>();
		for(IRunnerResultTable table: group)
		{
			mergers.add((IColumnTableMerger)table.getMerger());
		}
		StringBuffer buffer = new StringBuffer();
		List<Table> result = new ArrayList<Table>();
		buffer.append("<table border=\"1\" cellspacing=\"0\">");
		
		//*******************
		//* First Row - Name of Fixture with blank cells above parameters
		//*******************
		buffer.append("<tr>");
		// One blank cell per parameter keeps the fixture cells above the method columns.
		for(int i = 0 ; i < mergers.get(0).properties().size() ; i++)
		{
			buffer.append("<td>");
			buffer.append("&nbsp;</td>");
		}
		
		for(IColumnTableMerger table: mergers)
		{
			buffer.append("<td");
			if(!table.fixtureError().equals("") ||
					!table.interpreterError().equals("") )
			{
				buffer.append(" style=\"background:#FFFFAA;\"");
			}
			// Each run's fixture cell spans its own methods, e.g. a run with 3 methods gets
			// colspan="3".
			buffer.append(" colspan=\""+table.methodCount()+"\">");
			buffer.append(table.fixtureName());
			if(!table.fixtureError().equals("") ||
					!table.interpreterError().equals("") )
			{
				buffer.append("<hr />");//place a horizontal separator if exceptions were thrown.
			}
			buffer.append(table.interpreterError());
			buffer.append(table.fixtureError());
			buffer.append("</td>");
		}
		
		buffer.append("</tr>");
		
		//*******************
		//* Second Row - Name the parameters, then the methods
		//*******************
		buffer.append("<tr>");
		// Parameter names come only from the first merger.
		for(String prop:mergers.get(0).properties())
		{
			buffer.append("<td>");
			buffer.append(prop);
			buffer.append("</td>");
		}
		for(IColumnTableMerger table: mergers)
		{
			for(int i=0; i< table.methodCount();i++)
			{
				buffer.append("<td");
				if(!table.getMethodError(i).equals(""))
				{
					buffer.append(" style=\"background:#FFFFAA;\"");
				}
				buffer.append(">");
				buffer.append(table.getMethod(i));
				if(!table.getMethodError(i).equals(""))
				{
					buffer.append("<hr />");//place a horizontal separator if exceptions were thrown.
					buffer.append(table.getMethodError(i));
				}					
				buffer.append("</td>");
			}
		}
		buffer.append("</tr>");
		
		//*******************
		//* Content Rows - Begin with pertinent parameters, then, results of methods
		//*******************
		for(int i=0;i < mergers.get(0).rowCount(); i++)
		{
			
			// Parameter values come from the first merger, and each run then adds its result cells
			// for row i.
			buffer.append("<tr>");
			for(int prop_num=0; prop_num < mergers.get(0).properties().size(); prop_num++)
			{
				buffer.append("<td>");
				buffer.append(mergers.get(0).param(i, prop_num));
				buffer.append("</td>");
			}
			for(IColumnTableMerger table: mergers)
			{
				for(int method_num=0; method_num < table.methodCount(); method_num++)
				{
					buffer.append("<td");
					// A color that is empty or only whitespace leaves the cell unstyled.
					if(!table.resultColor(i, method_num).matches("^\\s*$"))
					{
						buffer.append(" style=\"background:"+table.resultColor(i, method_num)+";\"");
					}
					buffer.append(">");
					buffer.append(table.result(i, method_num)); 					
					// Any error text follows the result, set off by a rule.
					if(!table.resultError(i,method_num).equals("")){
						buffer.append("<hr />");
						buffer.append(table.resultError(i,method_num));
					}
					buffer.append("</td>");
				}
			}
			buffer.append("</tr>");
		}
		buffer.append("</table>");
		result.add(new Table(buffer.toString()));
		return result;
	}

	/**
	 * Builds a sentence column plus one column per run. Whenever the first merger marks an action
	 * as starting a new table, it splits the output into several tables.
	 */
	private List<Table> mergeActions(List<IRunnerResultTable> group) throws Exception {
		List<IActionTableMerger> mergers = new ArrayList<IActionTableMerger>();	
		for(IRunnerResultTable table: group)
		{
			mergers.add((IActionTableMerger)table.getMerger());
		}
		StringBuffer buffer = new StringBuffer();
		List<Table> result = new ArrayList<Table>();
		
		buffer.append("<table border=\"1\" cellspacing=\"0\">");
		buffer.append("<tr>");
		buffer.append("<td>");
		buffer.append("&nbsp;");
		buffer.append("</td>");
		for(IActionTableMerger table: mergers)
		{
			buffer.append("<td");
			if(!table.fixtureError().equals("") ||
				!table.interpreterError().equals("") )
			{
				buffer.append(" style=\"background: #FFFFAA;\"");
			}
			buffer.append(">");
			buffer.append(table.fixtureName());
			if(!table.fixtureError().equals("") ||
					!table.interpreterError().equals("") )
			{
				buffer.append("<hr />");//place a horizontal separator if exceptions were thrown.
			}
			buffer.append(table.interpreterError());
			buffer.append(table.fixtureError());
			buffer.append("</td>");
		}
		buffer.append("</tr>");
		
		for(int i=0;i < mergers.get(0).actionCount(); i++)
		{
			
			// If action i starts a new table, the current table is closed first, so row i becomes
			// the first row of the next table.
			if(mergers.get(0).isNewTable(i))
			{
				buffer.append("</table>\n");
				result.add(new Table(buffer.toString()));
				// The next table opens with a bare table tag, without the border attributes of the
				// first.
				buffer = new StringBuffer("<table>\n");
			}
			buffer.append("<tr>");
			buffer.append("<td>");
			buffer.append(mergers.get(0).actionSentence(i));
			buffer.append("</td>");
			for(IActionTableMerger table: mergers)
			{
				// The style is always written, even when the color is empty.
				buffer.append("<td style=\"background:"+table.actionColor(i)+";\">");
				
				// Error text takes precedence; failure text shows only when there is no error.
				if(!table.actionError(i).equals(""))
				{
					buffer.append(table.actionError(i));
				}
				else
				{
					buffer.append(table.actionFailure(i));
				}
				// The trailing non-breaking space keeps empty cells from collapsing.
				buffer.append("&nbsp;</td>");
			}
			
			buffer.append("</tr>");
		}
		buffer.append("</table>");
		result.add(new Table(buffer.toString()));
		return result;
	}
	
	
}
