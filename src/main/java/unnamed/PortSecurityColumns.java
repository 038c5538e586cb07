/*
 * Works out which of eight port security columns a table shows, depending on what the device
 * accepts. updateVisibleColumns must run first: until then both getters return null and
 * indexOfColumn has no array to search.
 */
package unnamed;

class PortSecurityColumns
{
	/**
	 * Hidden flags indexed by full column number; true means the column is left out.
	 */
	boolean[] lk;
	
	private final String[] columnNames;
	private String[] visibleColumnNames;
	private int[] visibleColumnIndexes;
	private final int[] allColumnIndexes;
	
	private final Device module;
	
	PortSecurityColumns(Device module)
	{
		this.module = module;
		lk         = null;
		columnNames = new String[] {"Static-Access Interface",
									 "Security",
									 "Trap",
									 "Shutdown",
									 "Secure Address Count",
									 "Maximum Secure Address Count",
									 "Security Reject Count",
									 "Action"
									 };
		visibleColumnNames   = null;
		visibleColumnIndexes = null;
		allColumnIndexes = new int[]{0,1,2,3,4,5,6,7};
	}
	
	public String[] getVisibleLabels()
	{
		return visibleColumnNames;
	}
	
	public int[] getVisibleIndexes()
	{
		return visibleColumnIndexes;
	}
	
	public void updateVisibleColumns(Device settings) 
	{
		// A fresh array on each call, so flags from an earlier device do not carry over.
		lk = new boolean[8];
		
		int maxsize = columnNames.length;
		// Example: with "portsecurity_actions", Trap and Shutdown are hidden, leaving six columns
		// 0,1,4,5,6,7; without it, Action is hidden, leaving seven columns 0 to 6.
		if (settings.accepts("portsecurity_actions")) 
		{
			lk[2] = true; // hide trap
			lk[3] = true; // hide shutdown
			maxsize -= 2;
		}
		else
		{
			lk[7] = true; // hide action
			maxsize -= 1;
		}
		visibleColumnIndexes = new int[maxsize];
		visibleColumnNames   = new String[maxsize];
		int idx = 0;
		for (int i=0; i<allColumnIndexes.length; i++) 
		{
			int col = allColumnIndexes[i];
			if (!lk[col]) 
			{
				visibleColumnIndexes[idx] = col;
				visibleColumnNames[idx] = columnNames[col];
				idx++;
			}
		}
	}
	
	/**
	 * Maps a full column index to its position among the visible columns, or -1 if hidden; with
	 * Trap and Shutdown hidden, column 4 maps to 2.
	 */
	public int indexOfColumn(int visCol) 
	{
		int colIdx = -1;
		for (int i=0; i<visibleColumnIndexes.length; i++) 
		{
			if (visibleColumnIndexes[i] == visCol) 
			{
				colIdx = i;
				break;
			}
		}
		return colIdx;
	}
}
