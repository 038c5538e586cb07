/*
 * Builds a four-string ValueRecord row, passing an int array holding 0; the extra constructor
 * argument is ignored.
 */
package unnamed;

class FourStringRow extends ValueRecord {

	private FourStringRow(String first,String second,String third,String fourth) {
		super(new Object[] { first, second, third, fourth},new int[] { 0});
	}

	FourStringRow(String first,String second,String third,String fourth,EmptyStub unused) {
		this(first,second,third,fourth);
	}

}
