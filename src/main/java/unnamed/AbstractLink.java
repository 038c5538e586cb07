package unnamed;

import java.util.BitSet;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A link between two nodes.
 */
public abstract class AbstractLink implements ToolTipProvider {

    private static final NodeComparator comparator = new NodeComparator();
    protected final WidgetNode first;
	protected final WidgetNode second;
	private boolean swapped;

    protected PortModel view;
    protected boolean selected;

    protected HashMap properties = new HashMap(17);
    protected Vector actions = new Vector();
    protected String[] names = new String[0];
    protected int index = -1;
    protected boolean enabled;
	
	protected String[][] labels = new String[][] { new String[0], new String[0] };
	protected String[][] displayLabels = new String[][] { new String[0], new String[0] };
	protected int displayIndex = -1;

	protected int[] indices = new int[0];
	protected boolean hidden;

	protected String[] descriptions = new String[0];
    protected boolean visible = true;
    protected String title;
    protected String tooltip;

	private java.util.Hashtable propertyTable;
        
    protected AbstractLink(WidgetNode first, WidgetNode second) { 
	    super();
	    // The ends are stored in NodeComparator order, so first never ranks above second; swapped
	    // records whether the constructor arguments were reversed to achieve this.
	    if (comparator.compare(first, second) > 0) {
		    this.first = second;
		    this.second = first;
		    swapped = true;
		}
	    else {
		    this.first = first;
		    this.second = second;
		}
	}
	
	/**
	 * @return the node given first to the constructor
	 */
	public final WidgetNode getFirst() {
		// This returns the constructor's first argument, which may be the field second when
		// swapped is set.
		if(swapped) return second;
		return first;
	}

	/**
	 * @return the node given second to the constructor
	 */
	public final WidgetNode getSecond() {
		if(swapped) return first;
		return second;
	}

	/** 
	 * Returns the view of this link. 
	 * 
	 * @return the view
	 */
	public final PortModel getView() { 
		return view; 
	}

	/** 
	 * Callback method allowing the view-model to 
	 * notify linked view-objects changes in state.
	 *
	 * @param flag flag indicating whether this link should be selected/highlighted
	 */
	public void setSelected(boolean flag) {
		selected = flag;
	}
 
	/**
	 * @return true if the selected flag has been set, otherwise false
	 */
	public final boolean isSelected() {
		return selected;
	}
 
    /** 
	 * @return true if both end nodes are active and displayed
	 */
	public boolean isResolved() { 
		return first.isActive()
		    && second.isActive()
			&& first.shouldDisplay()
		    && second.shouldDisplay();
	}
  
	/** 
	 * Set node label info for the given nodes.
	 * 
	 * @param n1 a WidgetNode, one of the end-points of this link
	 * @param n1Labels the label(s) for n1
	 * @param n2 a WidgetNode, the other end-point of this link
	 * @param n2Labels the label(s) for n2
	 * @throws ActionException if a specified end-point doesn't match a link-end-point
	 */
	public void setLabels(WidgetNode n1, String[] n1Labels, WidgetNode n2, String[] n2Labels)
		throws ActionException {
		// Index 0 is the field first, the lower-ranked end in NodeComparator order, not
		// necessarily the constructor's first argument.
		int i1 = indexOfNode(n1);
		int i2 = indexOfNode(n2);
		// Both nodes must be distinct ends of this link; passing the same end twice is rejected.
		if (n1 == n2 || i1 == -1 || i2 == -1) {
			throw new ActionException("node1 = " + n1 + ", node2 = " + n2);
		}
		// A null label array clears that end's labels instead of failing.
		if(n1Labels == null) n1Labels = new String[0];
		if(n2Labels == null) n2Labels = new String[0];
		// Copies are stored, so later changes to the caller's arrays do not affect this link.
		labels[i1] = new String[n1Labels.length];
		labels[i2] = new String[n2Labels.length];
		System.arraycopy(n1Labels, 0, labels[i1], 0, n1Labels.length);
		System.arraycopy(n2Labels, 0, labels[i2], 0, n2Labels.length);
	}

	/** 
	 * Get the displayed labels associated with a given end-point of this link.
	 * 
	 * @param n a WidgetNode, one of the end-points of this link
	 * @return an array of node label strings
	 * @throws NodeException if the specified end-point doesn't match a link-end-point
	 */
	public String[] getLabels(WidgetNode n) throws NodeException {
		// This reads displayLabels, which only setIndices fills; labels passed to setLabels show
		// up only after the next setIndices call.
		int i = indexOfNode(n);
		if (i == -1) {
			throw new NodeException("node = " + n);
		}
		return displayLabels[i];
	}

	private int indexOfNode(WidgetNode n) {
		if(n == null) return -1;
		if(n == first) return 0;
		if(n == second) return 1;
		return -1;
	}
  
	/**
	 * Indicate the label(s) associated with this link to display. 
	 * Calling setIndices(null), removes the label(s).
	 * 
	 * @param bits the corresponding label indices
	 */
	public void setIndices(java.util.BitSet bits) {
		// Example: bits {1,3} gives indices [1,3]; with labels[0] = {"a","b",null,"d"},
		// displayLabels[0] becomes {"b","d"}.
		if (bits != null) {
			int nBits = 0;
			// BitSet.length() is the highest set bit plus one, so this loop visits every set bit.
			for (int i = 0; i < bits.length(); i++) {
				if (bits.get(i)) nBits++;
			}
			indices = new int[nBits];
			int i2 = 0;
			for (int i = 0; i < bits.length(); i++) {
				if (bits.get(i))
					indices[i2++] = i;
			}
		} else {
			indices = new int[0];
		}
		int nFirst = 0;
		// Indices ascend, so the loop stops at the first index past this end's labels, and null
		// labels are skipped; with only two labels the example above yields {"b"}.
		for (int i = 0; i < indices.length && indices[i] < labels[0].length; i++) {
			if(labels[0][indices[i]] != null) nFirst++;
		}
		displayLabels[0] = new String[nFirst];
		int f = 0;
		for (int i = 0; i < indices.length && indices[i] < labels[0].length; i++) {
			if (labels[0][indices[i]] != null) displayLabels[0][f++] = labels[0][indices[i]];
		}
		int nSecond = 0;
		for (int i = 0; i < indices.length && indices[i] < labels[1].length; i++) {
			if(labels[1][indices[i]] != null) nSecond++;
		}
		displayLabels[1] = new String[nSecond];
		int s2 = 0;
		for (int i = 0; i < indices.length && indices[i] < labels[1].length; i++) {
			if (labels[1][indices[i]] != null) displayLabels[1][s2++] = labels[1][indices[i]];
		}
	}
       
    /**
	 * @return an array of indices representing those labels visible on the link
	 */
	public int[] getIndices() { 
		return indices;
	}
       
	/** 
	 * Callback method allowing the view-model to 
	 * notify linked view-objects changes in state.
	 *
	 * @param flag hidden or not
	 */
	public void setHidden(boolean flag) {
		hidden = flag;
	}
 
	/**
	 * @return true if the hidden flag has been set, otherwise false
	 */
	public boolean isHidden() {
		return hidden;
	}

	/** 
	 * Set edge description info for this link.  Calling
	 * setDescriptions(null), removes the descriptions.
	 * 
	 * @param desc strings for descriptions
	 */
	public void setDescriptions(String[] desc) {
		// A null desc throws here; the exception is caught, printed and the descriptions are
		// cleared.
		try {
			descriptions = new String[desc.length];
			System.arraycopy(desc, 0, descriptions, 0, desc.length);
		}
		catch(NullPointerException npe) {
			descriptions = new String[0];
			System.err.println(npe);
		}
	}

	/** 
	 * Returns the descriptions of this link.
	 * @return an array of description strings
	 */
	public String[] getDescriptions() {
		return descriptions;
	}

	/** 
	 * Tell if this edge will be visible or not on the graph.
	 * @return true if this edge will be visible on the graph
	 */
	public boolean isVisible() {
		return visible;
	}

	/** 
	 * Returns the text of this link, always empty.
	 */
	public String getText() {
		return "";
	}

	private Dictionary getPropertyDictionary() { 
		// The table is created on first use, so links without properties carry no table.
		if (propertyTable == null) { 
			propertyTable = new Hashtable(2);
		}
		return propertyTable;
	}

	public final Object getProperty(Object key) {
		// A read never creates the table.
		if (propertyTable == null) return null;
		return getPropertyDictionary().get(key);
	}

	public final void setProperty(Object key, Object property) {
		getPropertyDictionary().get(key);
		// A null value removes the key, since Hashtable does not accept null values.
		if (property != null) {
			getPropertyDictionary().put(key, property);
		}
		else {
			getPropertyDictionary().remove(key);
		}
	}

	public void addAction(TreeAction a) {
		// The target is the view at the time of adding; a later view change does not retarget
		// actions already added.
		a.setTarget(view);
        actions.addElement(a);
    }

    public void clearActions(ActionScope scope) {
        actions.clear();
	}

	public TreeAction[] getActions(ActionScope scope) {
		// A new array is returned on each call.
		return (TreeAction[]) actions.toArray(new TreeAction[0]);
	}
		
	public String toString() { 
		return "TALink["+first+", "+second+"]";
	}

}
