package unnamed;

/** 
 * A cell with indexed values.
 */	
public interface Cell extends ConfigItem {
	/**
	 * Values are read and written by position; the interface sets no index range.
	 */
	public Object get(int i);
	public void set(int i, Object object);
	
	public boolean isValid();
}
