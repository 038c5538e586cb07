/*
 * Splits a string on ": " once, at construction, into a list of parts, then hands the parts out
 * through a plain iterator over that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * A very simple delimited iterator
 */
class DelimitedIterator implements Iterator {

	String delimiter;
	List parts;

	// iterator for the list part
	Iterator iterator;

  private final SyslogMessage owner;
	
	public DelimitedIterator(SyslogMessage outer, String settString) {
    this.owner = outer;
		delimiter = ": ";
		parts = new ArrayList();
		iterator = null;
		split(settString);
	}
	
	/**
	 * Appends to parts and replaces the iterator, so a second call adds more parts and restarts
	 * iteration at the first part. Example: "a: b: c" gives a, b and c. A string without the
	 * delimiter gives itself as the only part, and a trailing ": " gives an empty last part.
	 */
	public void split(String line) {
		int start = 0;
		int end = 0;				
		int where;
		
		while((where = line.indexOf(delimiter,start)) != -1) {
			end = where;
			parts.add(line.substring(start, end));
			start = where + delimiter.length();
		}
		parts.add(line.substring(start));
		iterator = parts.iterator();
	}
	
	public boolean hasNext() {
		return iterator.hasNext();
	}
	
	public boolean hasMoreParts() {
		return iterator.hasNext();
	}
	
	public Object next() {
		return iterator.next();
	}
	
	public String nextPart() {
		return (String)iterator.next();
	}
	
	/**
	 * Removes through the list iterator, so the part is dropped from parts as well.
	 */
	public void remove() {
		iterator.remove();
	}

}
