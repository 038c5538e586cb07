/*
 * Orders records by their first column, using the natural-order comparison inherited from
 * NaturalOrderComparator. Both arguments must be ValueRecord instances, or the casts throw
 * ClassCastException.
 */
package unnamed;

class PortComparator extends NaturalOrderComparator
{
    private final AccessCredentialsPage model;
    
    PortComparator(AccessCredentialsPage model, UnusedStub unused)
    {
        this(model);
    }

    private PortComparator(AccessCredentialsPage model)
    {
        this.model = model;
    }   
    
    public int compare(Object o1, Object o2)
    {
        final Object s1 = ((ValueRecord)o1).getColumnValue(0);
        final Object s2 = ((ValueRecord)o2).getColumnValue(0);
        return super.compare(s1,s2);
    }
    
}
