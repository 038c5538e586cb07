/*
 * Holds one address entry as a five-slot ValueRecord: address, reset flag, status, age and
 * interface name, with index array {0}.
 */
package unnamed;

class AddressRow extends ValueRecord {

    private AddressRow(String addStr, Boolean resetStatus, String status, String age, String interfaceName) {
        super(new Object[] { addStr, resetStatus, status, age, interfaceName }, new int[] { 0 });
    }

    AddressRow(String addStr, Boolean resetStatus, String status, String age, String interfaceName, AddressRowAccess access) {
        this(addStr, resetStatus, status, age, interfaceName);
    }
}
