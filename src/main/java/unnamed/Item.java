/*
 * Holder with public fields. Its detail is private and is reached only through the static
 * setDetail and getDetail helpers.
 */
package unnamed;

/**
 * An item.
 *
 */
public class Item {
	
	public String name;
  public String description;
  public String type;
  public String value;
  public String unit;
  public String label;
  
  private String detail;

  /**
   * Returns the stored value, so a call can be used inline.
   */
  static String setDetail(Item item, String detail) {
    return (item.detail = detail);
  }

  static String getDetail(Item item) {
    return item.detail;
  }

}
