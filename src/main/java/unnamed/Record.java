/*
 * Public-field holder with the same fields as Item plus a code. Its comment is private and is
 * reached only through the static setComment and getComment helpers.
 */
package unnamed;

/**
 * A record.
 *
 */
public class Record {

	public String name;
  public String description;
  public String type;
  public String value;
  public String unit;
  public String label;

  public String code;
  
  private String comment;

  /**
   * Returns the stored value, so a call can be used inline.
   */
  static String setComment(Record rec, String comment) {
    return (rec.comment = comment);
  }

  static String getComment(Record rec) {
    return rec.comment;
  }
}
