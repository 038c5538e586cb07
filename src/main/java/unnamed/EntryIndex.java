package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** This class is a search index of devices, ports and links.
 *  If specified by null, then the EntryIndex will be empty.
 */
public class EntryIndex {
    
    // The items to index
    private List items = null;
    
    /** Prepare to index all the info.
     *  @param items The items to index, including null for an empty index.
     */
    public EntryIndex(List items) {
        if (items!=null) {
            // The list is copied, so later changes to the caller's list leave the index unchanged.
            // A null list leaves items null, and every method treats that as empty.
            this.items = new ArrayList(items);
        }
    }
    
    /** Lookup for the first item that is up. */
    public Device findFirst() {
        // The cast selects the lookup without criteria, so only the up check applies.
        return findFirstIn((DeviceFilter)null);
    }
    
    /** Lookup for the first item that is up and matches the criteria.
     *  @param config The criteria, or null for none
     */
    public Device findFirst(DeviceFilter config) {
        return findFirstIn(config);
    }
    
    // Locate the first item
    private Device findFirstIn(DeviceFilter config) {
        // Check if empty
        if (items==null) {
            return null;
        }
        
        // Convert all the items to hosts
        Device item = null;
        // Every item must be a StringFilter, or the cast throws ClassCastException. Entries that
        // are not a device, port or link yield null and are passed over. The first entry that
        // yields a device wins, so list order decides the result.
        for (Iterator it=items.iterator(); it.hasNext();) {
            item = findFirstInEntry((StringFilter)it.next(),config,true);
            if (item!=null) {
                break;
            }
        }
        
        // Return the best item
        return item;
    }
    
    // Find the first item within an entry
    private Device findFirstInEntry(StringFilter filter, DeviceFilter config, boolean hostsUp) {
        // Obtain the item
        Device item = null;
        if (filter instanceof Device) {
            item = matchItem((Device)filter,config,hostsUp);
        } else if (filter instanceof NetworkPort) {
            // A port stands for its owning device. A null owner gives no match.
            item = matchItem(((NetworkPort)filter).getOwner(),config,hostsUp);
        } else if (filter instanceof LinkRecord) {
            // Try the left item first
            item = matchItem(((LinkRecord)filter).getLeftDevice(),config,hostsUp);
            // The right device is tried only when the left one is null, down or rejected.
            if (item==null) {
                item = matchItem(((LinkRecord)filter).getRightDevice(),config,hostsUp);
            }
        }
    
        // Return the best item
        return item;
    }
    
    // Match an item.  Host must be up if hostsUp is specified.
    private Device matchItem(Device item, DeviceFilter config, boolean hostsUp) {
        // Check the item
        if (item==null) {
            return null;
        }
        
        // Handle the host being down
        if ((hostsUp)&&(!item.isUp())) {
            return null;
        }
        
        // Handle no host criteria
        if (config==null) {
            return item;
        }
        
        // Handle the criteria
        if (config.accepts(item)) {
            return item;
        }
        
        // The item was unmatched
        return null;
    }

//////////////////////////////////////////////////////////////////////////////
// AUXILIARY SEARCH SECTION

    /** Lookup for all the items that are up. */
    public List getAll() {
        return collectMatches(null,true);
    }

    /** Find all up items that match the criteria (exactly). */
    public List getAllMatching(DeviceFilter config) {
        return collectMatches(config,true);
    }

    /** Find all items that match the criteria, even if the host is not up. */
    public List getAllMatchingAny(DeviceFilter config) {
        return collectMatches(config,false);
    }
    
    // Locate all the matching items
    private List collectMatches(DeviceFilter config, boolean hostsUp) {
        // Create a place to collect all the items
        List colect = new ArrayList();
        if (items==null) {
            return colect;
        }
        
        // Convert all the items to hosts
        for (Iterator it=items.iterator(); it.hasNext();) {
            colect = collectEntry(colect,(StringFilter)it.next(),config,hostsUp);
        }
        
        // Return the collection
        return colect;
    }
    
    // Collect the matching items within an entry
    private List collectEntry(List colect, StringFilter filter, DeviceFilter config, boolean hostsUp) {
        // Obtain the item
        Device item = null;
        Device item2 = null;
        if (filter instanceof Device) {
            item = matchItem((Device)filter,config,hostsUp);
        } else if (filter instanceof NetworkPort) {
            item = matchItem(((NetworkPort)filter).getOwner(),config,hostsUp);
        } else if (filter instanceof LinkRecord) {
            // Try both sides of the link
            item = matchItem(((LinkRecord)filter).getLeftDevice(),config,hostsUp);
            // Unlike findFirst, both sides are matched, so one link can add two devices.
            item2 = matchItem(((LinkRecord)filter).getRightDevice(),config,hostsUp);
        }
    
        // Add the items not yet collected
        if (item!=null) {
            // indexOf compares with equals, so a device equal to one already collected is added
            // once. Each check is a linear scan of the collection.
            if (colect.indexOf(item)==-1) {
                colect.add(item);
            }
        }
        if (item2!=null) {
            if (colect.indexOf(item2)==-1) {
                colect.add(item2);
            }
        }
    
        // Return the collection
        return colect;
    }

//////////////////////////////////////////////////////////////////////////////
// FIELD RETRIEVERS
    
    /** Obtain the names of the ports owned by the given host. */
    public List namesOf(Device item) {
        List names = new ArrayList();
        if (items==null) {
            return names;
        }
        
        // Process all the items, comparing the owners with equals
        for (Iterator it=items.iterator(); it.hasNext();) {
            Object obj = it.next();

            // Gather this name
            if (obj instanceof NetworkPort) {
                // item must not be null once a port is reached, or this throws
                // NullPointerException.
                if (item.equals(((NetworkPort)obj).getOwner())) {
                    // Gather this port
                    names.add(((NetworkPort)obj).getName());
                }
            }
        }
        
        // Return the names
        return names;
    }

    /** Obtain the shortened names of the ports owned by the given host. */
    public List valuesOf(Device item) {
        if (this.items==null) {
            // This returns the shared immutable empty list, while namesOf returns a new list.
            // Callers must not add to it.
            return Collections.EMPTY_LIST;
        }
        List values = new ArrayList();
        
        // Process all the items, comparing the owners with equals
        for (Iterator it = this.items.iterator(); it.hasNext();) {
            Object obj = it.next();

            if (obj instanceof NetworkPort) {
                if ((item.equals(((NetworkPort)obj).getOwner()))) {
                    // Gather this name
                    values.add(InterfaceNames.shortenName(((NetworkPort)obj).getName()));
                }
            }
        }
        
        // Return the values
        return values;
    }
    
//////////////////////////////////////////////////////////////////////////////
// COMPLEX VALIDATIONS

    /** Returns true if empty. */
    public boolean isEmpty() {
        // A null list and an empty list both count as empty.
        if (items==null) {
            return true;
        }
        
        // Check if the items are empty
        return items.isEmpty();
    }
}
