package unnamed;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ValueList that reads in four Strings from a list and can write them.
 *
 */
public class StringQuad2 implements ValueList {

	/**
	 * The first Object this list holds.
	 */
	String first;

	/**
	 * The second Object this list holds.
	 */
	String second;

	/**
	 * The third Object this list holds.
	 */
	String third;

	/**
	 * The fourth Object this list holds.
	 */
	String fourth;

	/**
	 * Constructor.
	 * @param properties the four values.
	 */
	StringQuad2(String[] properties) {
		// The array needs at least four entries; any beyond the fourth are ignored.
		this.first = properties[0];
		this.second = properties[1];
		this.third = properties[2];
		this.fourth = properties[3];
	}

	/**
	 * Constructor.
	 * @param first the first value.
	 * @param second the second value.
	 * @param third the third value.
	 * @param fourth the fourth value.
	 */
	StringQuad2(String first, String second, String third, String fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	/**
	 * Returns the value at the given column, indexing from zero, or null
	 * for an unknown column.
	 * @param column the column number.
	 * @return the value at the specified column.
	 */
	public Object get(int column) {
		String value = null;
		// Columns other than 0 to 3 yield null.
		switch (column) {
			case 0:
				value = first;
				break;
			case 1:
				value = second;
				break;
			case 2:
				value = third;
				break;
			case 3:
				value = fourth;
				break;
		}
		return value;
	}

	/**
	 * Method that sets the specified column to the specified value.
	 * @param column the column number.
	 * @param value the value to set the specified column.
	 */
	public void set(int column, Object value) {
		// Columns other than 0 to 3 are ignored; the value must be a String or null for the cast
		// to succeed.
		switch (column) {
			case 0:
				this.first = (String)value;
				break;
			case 1:
				this.second = (String)value;
				break;
			case 2:
				this.third = (String)value;
				break;
			case 3:
				this.fourth = (String)value;
				break;
		}
	}

	/**
	 * Returns the class name followed by the four values.
	 */
	public String toString() {
		return this.getClass().getName() +
			": " + first + " " +
			second + " " +
			third + " " +
			fourth;
	}

	/**
     * Returns a shallow copy, or null if cloning fails.
     */
	public Object clone() {
		Object newObject = null;
		try {
			newObject = super.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return newObject;
	}

    /**
     * Compares all four values.
     */
	public boolean equals(Object righthand) {
		if(righthand == null) {
			return false;
		}
		StringQuad2 quad = (StringQuad2)righthand;
		if (this.first.equals(quad.first) == false) {
			return false;
		}
		if (this.second.equals(quad.second) == false) {
			return false;
		}
		if (this.third.equals(quad.third) == false) {
			return false;
		}
		if (this.fourth.equals(quad.fourth) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Compares the first three values.
	 */
	public boolean sameKey(ConfigItem righthand) {

		if(righthand == null) {
			return false;
		}
		StringQuad2 quad = (StringQuad2)righthand;
		if (first.equals(quad.first) == false) {
			return false;
		}
		if (second.equals(quad.second) == false) {
			return false;
		}
		if (third.equals(quad.third) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Copies all four values from the given item.
	 */
	public void copyFrom(ConfigItem righthand) {

		StringQuad2 quad = (StringQuad2)righthand;

		first = quad.first;
		second = quad.second;
		third = quad.third;
		fourth = quad.fourth;
	}

	/**
	 * Splits a string at parentheses and commas into a list, skipping
	 * every token that follows a kept one.
	 *
	 * @param property the string to split.
	 * @return the list of kept tokens.
	 *
	 */
	public List tokenize(String property) {
		// Delimiters are dropped and adjacent ones produce no empty token: "(a,b),(c,d)" gives a,
		// b, c, d, of which a and c are kept.
		StringTokenizer tokens = new StringTokenizer(property, "(),");
		List elements = new Vector();

		while(tokens.hasMoreElements()) {
			elements.add(tokens.nextElement());
			// Skip the token that follows.
			if(tokens.hasMoreElements()) {
				tokens.nextElement();
			}
		}
		return elements;
	}

	/**
	 * Always valid.
	 */
	public boolean isValid() {
		return true;
	}
}
